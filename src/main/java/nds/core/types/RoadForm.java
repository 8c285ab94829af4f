/*
 * Maps fourteen road forms to 8-bit unsigned codes from 0 to 13 and moves them to and from a
 * zserio bit stream. The plain path always reads and writes one unsigned byte. The packed path
 * hands size, write and read to a DeltaContext, which must first receive the code through
 * initPackingContext. Decoding ends in toEnum, which throws IllegalArgumentException for any code
 * above 13 or any unknown name.
 */
package nds.core.types;

import java.io.IOException;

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

//// Road forms, encoded as 8-bit unsigned values.
public enum RoadForm implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * Codes run 0 to 13 without gaps, and toEnum(short) and toEnum(String) each list every item,
     * so all three places must change together.
     */
    ANY((short)0), // 0x00
    NORMAL((short)1), // 0x01
    DUAL_CARRIAGEWAY((short)2), // 0x02
    SLIP_ROAD((short)3), // 0x03
    RAMP((short)4), // 0x04
    INTERCHANGE((short)5), // 0x05
    ROUNDABOUT((short)6), // 0x06
    ROUNDABOUT_INTERIOR((short)7), // 0x07
    SQUARE((short)8), // 0x08
    PEDESTRIAN_WAY((short)9), // 0x09
    SPECIAL_TRAFFIC_FIGURE((short)10), // 0x0a
    PARALLEL_ROAD((short)11), // 0x0b
    SERVICE_ROAD((short)12), // 0x0c
    MINI_ROUNDABOUT((short)13); // 0x0d

    RoadForm(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        // Boxes the code as a Short so generic zserio code can read it without knowing this enum.
        return Short.valueOf(value);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // The context must be a DeltaContext, otherwise the cast throws ClassCastException.
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // Registers this code as an 8-bit bit-field element; the packed size, write and read
        // methods must use the same width 8.
        deltaContext.init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(getValue()));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Fixed at 8 bits to match writeUnsignedByte and readUnsignedByte.
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // The packed size depends on what the context gathered during init, so it can differ from
        // 8.
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(getValue()));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // End is start plus 8, for example start 0 gives 8.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The largest code is 13, so it always fits the unsigned byte.
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // Uses the same 8-bit traits as init and size, so the reader can decode with matching
        // traits.
        deltaContext.write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(getValue()));
    }

    public static RoadForm readEnum(BitStreamReader in) throws IOException
    {
        // Any byte from 14 to 255 makes toEnum throw, so bad input stops here.
        return toEnum(in.readUnsignedByte());
    }

    public static RoadForm readEnum(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext  deltaContext = (DeltaContext)context.cast();
        // Unwraps the short from the ShortArrayElement that the delta context returns, matching
        // the element type used on write.
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    public static RoadForm toEnum(short value)
    {
        // Example: 6 returns ROUNDABOUT, while 14 or -1 match no case and reach the exception.
        switch (value)
        {
        case 0:
            return ANY;
        case 1:
            return NORMAL;
        case 2:
            return DUAL_CARRIAGEWAY;
        case 3:
            return SLIP_ROAD;
        case 4:
            return RAMP;
        case 5:
            return INTERCHANGE;
        case 6:
            return ROUNDABOUT;
        case 7:
            return ROUNDABOUT_INTERIOR;
        case 8:
            return SQUARE;
        case 9:
            return PEDESTRIAN_WAY;
        case 10:
            return SPECIAL_TRAFFIC_FIGURE;
        case 11:
            return PARALLEL_ROAD;
        case 12:
            return SERVICE_ROAD;
        case 13:
            return MINI_ROUNDABOUT;
        }

        throw new IllegalArgumentException("Unknown value for enumeration RoadForm: " + value + "!");
    }

    public static RoadForm toEnum(String itemName)
    {
        // The match is case-sensitive and calls equals on itemName, so null throws
        // NullPointerException and "any" throws IllegalArgumentException.
        if (itemName.equals("ANY"))
            return ANY;
        if (itemName.equals("NORMAL"))
            return NORMAL;
        if (itemName.equals("DUAL_CARRIAGEWAY"))
            return DUAL_CARRIAGEWAY;
        if (itemName.equals("SLIP_ROAD"))
            return SLIP_ROAD;
        if (itemName.equals("RAMP"))
            return RAMP;
        if (itemName.equals("INTERCHANGE"))
            return INTERCHANGE;
        if (itemName.equals("ROUNDABOUT"))
            return ROUNDABOUT;
        if (itemName.equals("ROUNDABOUT_INTERIOR"))
            return ROUNDABOUT_INTERIOR;
        if (itemName.equals("SQUARE"))
            return SQUARE;
        if (itemName.equals("PEDESTRIAN_WAY"))
            return PEDESTRIAN_WAY;
        if (itemName.equals("SPECIAL_TRAFFIC_FIGURE"))
            return SPECIAL_TRAFFIC_FIGURE;
        if (itemName.equals("PARALLEL_ROAD"))
            return PARALLEL_ROAD;
        if (itemName.equals("SERVICE_ROAD"))
            return SERVICE_ROAD;
        if (itemName.equals("MINI_ROUNDABOUT"))
            return MINI_ROUNDABOUT;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration RoadForm!");
    }

    /**
     * Only the constructor assigns this field, so each constant keeps its declared code.
     */
    private short value;
}
