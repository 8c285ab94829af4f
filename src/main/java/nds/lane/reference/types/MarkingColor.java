/*
 * Maps thirteen road marking colors to the fixed codes 0 to 12 and serializes each as one unsigned
 * 8-bit field, either plainly or through a zserio delta packing context when the color sits in a
 * packed array. Writers call write, and readers call readEnum, which passes the code to toEnum, so
 * a byte outside 0 to 12 fails with IllegalArgumentException. Every packed overload casts the
 * context to DeltaContext and passes the same 8-bit bitfield traits, which keeps initialization,
 * sizing, writing and reading of one element in agreement. Offsets are the start position plus the
 * size, because the enum holds no offset fields.
 */
package nds.lane.reference.types;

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

public enum MarkingColor implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * Zero is a real code, not an absent value: a stored byte 0 decodes to UNKNOWN.
     */
    UNKNOWN((short)0),
    WHITE((short)1),
    LIGHT_GRAY((short)2),
    GRAY((short)3),
    DARK_GRAY((short)4),
    BLACK((short)5),
    RED((short)6),
    YELLOW((short)7),
    GREEN((short)8),
    CYAN((short)9),
    BLUE((short)10),
    ORANGE((short)11),
    PURPLE((short)12);

    private MarkingColor(short value)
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
        // Boxes the code as a Short so generic runtime code can read any enum's value as a Number.
        return Short.valueOf(value);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        DeltaContext deltaContext = (DeltaContext)context.cast();
        // The width 8 here must stay equal to the 8 bits used by bitSizeOf(long), write and
        // readEnum, or the packed and plain encodings would disagree.
        deltaContext.init(new ArrayTraits.BitFieldShortArrayTraits(8),
                          new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The width is fixed whatever the position or value, so a color starting at bit 13 still
        // takes 8 bits.
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        DeltaContext deltaContext = (DeltaContext)context.cast();
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                                      new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // For example, a start at bit 16 returns 24, the position just past this byte.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out)
    throws IOException
    {
        // Codes 0 to 12 fit in an unsigned byte, so the short is written without loss.
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out)
    throws IOException
    {
        DeltaContext deltaContext = (DeltaContext)context.cast();
        deltaContext.write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                                                           new ArrayElement.ShortArrayElement(value));
    }

    public static MarkingColor readEnum(BitStreamReader in) throws IOException
    {
        // The unsigned byte read back goes to toEnum, which rejects codes 13 to 255.
        return toEnum(in.readUnsignedByte());
    }

    public static MarkingColor readEnum(PackingContext context, BitStreamReader in)
    throws IOException
    {
        DeltaContext deltaContext = (DeltaContext)context.cast();
        // The delta context returns a generic element, which is cast to ShortArrayElement to match
        // the bitfield short traits used to read it.
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    public static MarkingColor toEnum(short value)
    {
        switch(value)
        {
        case 0:
            return UNKNOWN;
        case 1:
            return WHITE;
        case 2:
            return LIGHT_GRAY;
        case 3:
            return GRAY;
        case 4:
            return DARK_GRAY;
        case 5:
            return BLACK;
        case 6:
            return RED;
        case 7:
            return YELLOW;
        case 8:
            return GREEN;
        case 9:
            return CYAN;
        case 10:
            return BLUE;
        case 11:
            return ORANGE;
        case 12:
            return PURPLE;
        }

        // Any code without a case ends here; for example, 13 produces a message containing 13.
        throw new IllegalArgumentException("Unknown value for enumeration MarkingColor: " + value + "!");
    }

    public static MarkingColor toEnum(String itemName)
    {
        // Matching is exact and case-sensitive, so "white" throws, and a null name throws
        // NullPointerException from equals.
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;
        if (itemName.equals("WHITE"))
            return WHITE;
        if (itemName.equals("LIGHT_GRAY"))
            return LIGHT_GRAY;
        if (itemName.equals("GRAY"))
            return GRAY;
        if (itemName.equals("DARK_GRAY"))
            return DARK_GRAY;
        if (itemName.equals("BLACK"))
            return BLACK;
        if (itemName.equals("RED"))
            return RED;
        if (itemName.equals("YELLOW"))
            return YELLOW;
        if (itemName.equals("GREEN"))
            return GREEN;
        if (itemName.equals("CYAN"))
            return CYAN;
        if (itemName.equals("BLUE"))
            return BLUE;
        if (itemName.equals("ORANGE"))
            return ORANGE;
        if (itemName.equals("PURPLE"))
            return PURPLE;

        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration MarkingColor!");
    }

    private short value;
}
