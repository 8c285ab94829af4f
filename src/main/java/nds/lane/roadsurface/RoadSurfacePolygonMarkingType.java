/*
 * Enumerates road-surface polygon marking kinds with the integer codes 0 to 18 and moves them
 * through a bit stream as variable-length unsigned 32-bit integers. Plain writes and reads use
 * writeVarUInt32 and readVarUInt32 directly. The packed variants send the same value through a
 * DeltaContext, which the caller prepares with initPackingContext before calling the packed size
 * or write methods. Size and offset methods follow the write path so callers can compute positions
 * before writing. toEnum maps a code or an item name back to its constant and throws for anything
 * else.
 */
package nds.lane.roadsurface;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public enum RoadSurfacePolygonMarkingType implements PackableWriter, PackableSizeOf, ZserioEnum
{
    UNKNOWN(0),
    DASH(1),
    TEXT(2),
    ARROW_STRAIGHT(3),
    ARROW_LEFT(4),
    ARROW_RIGHT(5),
    ARROW_STRAIGHT_AND_LEFT(6),
    ARROW_STRAIGHT_AND_RIGHT(7),
    ARROW_LEFT_AND_RIGHT(8),
    ARROW_SLIGHT_LEFT(9),
    ARROW_SLIGHT_RIGHT(10),
    ARROW_U_TURN(11),
    ARROW_STRAIGHT_AND_U_TURN(12),
    ARROW_LEFT_AND_U_TURN(13),
    ARROW_RIGHT_AND_U_TURN(14),
    SIGN(15),
    YIELD_INDICATION(16),
    VISUAL_SPEED_BUMP(17),
    SHADED_AREA(18);

    /**
     * Stores the code that is written to and read from the stream; it is set only here.
     */
    private RoadSurfacePolygonMarkingType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Boxes the same code as getValue so the ZserioEnum interface can handle any enum's value
     * generically.
     */
    public Number getGenericValue()
    {
        return Integer.valueOf(value);
    }

    /**
     * Adds this value to the delta context with VarUInt32 traits; bitSizeOf, write and readEnum
     * use the same traits type, which keeps the packed encoding consistent between them.
     */
    public void initPackingContext(PackingContext context)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        deltaContext.init(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(value));
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The position is ignored because a varuint's size depends only on its value; with the
     * runtime's VarUInt32 encoding every code here, being at most 18, takes 8 bits.
     */
    public int bitSizeOf(long position)
    {
        return BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    /**
     * The result may differ from the plain size because the delta context chooses the packed
     * encoding for the whole array.
     */
    public int bitSizeOf(PackingContext context, long position)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        return deltaContext.bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(value));
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * No offset fields exist, so this only advances past the value, e.g. bitPosition 16 with an
     * 8-bit value returns 24.
     */
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    /**
     * Writes the numeric code, not the ordinal or name.
     */
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(getValue());
    }

    /**
     * The context must be the one passed to initPackingContext for the same array, otherwise
     * packed sizes and written bits would not match.
     */
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
         deltaContext.write(new ArrayTraits.VarUInt32ArrayTraits(), out, new ArrayElement.IntArrayElement(value));
    }

    /**
     * A decoded code outside 0 to 18 makes toEnum throw IllegalArgumentException instead of
     * returning a constant.
     */
    public static RoadSurfacePolygonMarkingType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readVarUInt32());
    }

    /**
     * The delta context returns a generic array element, which is cast to IntArrayElement to
     * unwrap the decoded int.
     */
    public static RoadSurfacePolygonMarkingType readEnum(PackingContext context, BitStreamReader in)
            throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        return toEnum(((ArrayElement.IntArrayElement)deltaContext.read(
                new ArrayTraits.VarUInt32ArrayTraits(), in)).get());
    }

    /**
     * Maps each wire code to its constant; an unlisted code, e.g. 19, falls through the switch to
     * the exception.
     */
    public static RoadSurfacePolygonMarkingType toEnum(int value)
    {
        switch (value)
        {
        case 0: return UNKNOWN;
        case 1: return DASH;
        case 2: return TEXT;
        case 3: return ARROW_STRAIGHT;
        case 4: return ARROW_LEFT;
        case 5: return ARROW_RIGHT;
        case 6: return ARROW_STRAIGHT_AND_LEFT;
        case 7: return ARROW_STRAIGHT_AND_RIGHT;
        case 8: return ARROW_LEFT_AND_RIGHT;
        case 9: return ARROW_SLIGHT_LEFT;
        case 10: return ARROW_SLIGHT_RIGHT;
        case 11: return ARROW_U_TURN;
        case 12: return ARROW_STRAIGHT_AND_U_TURN;
        case 13: return ARROW_LEFT_AND_U_TURN;
        case 14: return ARROW_RIGHT_AND_U_TURN;
        case 15: return SIGN;
        case 16: return YIELD_INDICATION;
        case 17: return VISUAL_SPEED_BUMP;
        case 18: return SHADED_AREA;
        }

        throw new IllegalArgumentException("Unknown value for enumeration RoadSurfacePolygonMarkingType: " + value + "!");
    }

    /**
     * Matches names exactly and case-sensitively, so "dash" is rejected while "DASH" returns DASH;
     * a null argument throws NullPointerException at the first equals call.
     */
    public static RoadSurfacePolygonMarkingType toEnum(String itemName)
    {
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;
        if (itemName.equals("DASH"))
            return DASH;
        if (itemName.equals("TEXT"))
            return TEXT;
        if (itemName.equals("ARROW_STRAIGHT"))
            return ARROW_STRAIGHT;
        if (itemName.equals("ARROW_LEFT"))
            return ARROW_LEFT;
        if (itemName.equals("ARROW_RIGHT"))
            return ARROW_RIGHT;
        if (itemName.equals("ARROW_STRAIGHT_AND_LEFT"))
            return ARROW_STRAIGHT_AND_LEFT;
        if (itemName.equals("ARROW_STRAIGHT_AND_RIGHT"))
            return ARROW_STRAIGHT_AND_RIGHT;
        if (itemName.equals("ARROW_LEFT_AND_RIGHT"))
            return ARROW_LEFT_AND_RIGHT;
        if (itemName.equals("ARROW_SLIGHT_LEFT"))
            return ARROW_SLIGHT_LEFT;
        if (itemName.equals("ARROW_SLIGHT_RIGHT"))
            return ARROW_SLIGHT_RIGHT;
        if (itemName.equals("ARROW_U_TURN"))
            return ARROW_U_TURN;
        if (itemName.equals("ARROW_STRAIGHT_AND_U_TURN"))
            return ARROW_STRAIGHT_AND_U_TURN;
        if (itemName.equals("ARROW_LEFT_AND_U_TURN"))
            return ARROW_LEFT_AND_U_TURN;
        if (itemName.equals("ARROW_RIGHT_AND_U_TURN"))
            return ARROW_RIGHT_AND_U_TURN;
        if (itemName.equals("SIGN"))
            return SIGN;
        if (itemName.equals("YIELD_INDICATION"))
            return YIELD_INDICATION;
        if (itemName.equals("VISUAL_SPEED_BUMP"))
            return VISUAL_SPEED_BUMP;
        if (itemName.equals("SHADED_AREA"))
            return SHADED_AREA;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration RoadSurfacePolygonMarkingType!");
    }

    private int value;
}
