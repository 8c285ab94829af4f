/*
 * Maps each marking material to an unsigned 8-bit code and serializes it either plainly or in a
 * packed form driven by a DeltaContext. The plain path writes and reads one byte, like the other
 * enumerations in this package. The packed path routes the same code through a context supplied by
 * the caller. initPackingContext feeds the value in first, and the context-taking overloads of
 * bitSizeOf, initializeOffsets, write and readEnum then let that context decide the encoding.
 */
package nds.lane.types;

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

public enum MarkingMaterial implements PackableWriter, PackableSizeOf, ZserioEnum
{
    UNKNOWN((short)0),
    VIBRATION_MARKINGS((short)1),
    PAINTED_VIBRATION_DIVIDER((short)2),
    PAINTED((short)3);

    private MarkingMaterial(short value)
    {
        // Codes run from 0 to 3, so every constant fits the 8-bit field used by both the plain and
        // the packed paths.
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return Short.valueOf(value);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // The context is cast to DeltaContext, so packing this type relies on the caller supplying
        // a delta context. The traits describe an unsigned 8-bit field, which matches the plain
        // encoding.
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        deltaContext.init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // This plain width ignores any packing. The context overload below can report a different
        // size.
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        // The packed size comes from the context rather than a fixed 8, and bitPosition is not
        // used.
        final DeltaContext deltaContext = (DeltaContext)context.cast();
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
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        // Follows the same offset rule as the plain version, but advances by the packed size that
        // the context reports.
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        // Uses the same 8-bit traits as initPackingContext and bitSizeOf, so the written bits
        // agree with the size the context reported.
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        deltaContext.write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(value));
    }

    public static MarkingMaterial readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    public static MarkingMaterial readEnum(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // The context returns a generic element, which is cast back to ShortArrayElement to get
        // the code. An undefined code still fails in toEnum with IllegalArgumentException.
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    public static MarkingMaterial toEnum(short value)
    {
        // Any value outside 0 to 3 falls through to the exception, for example a read byte of 4.
        switch(value)
        {
        case 0 : return UNKNOWN;
        case 1 : return VIBRATION_MARKINGS;
        case 2 : return PAINTED_VIBRATION_DIVIDER;
        case 3 : return PAINTED;
        }

        throw new IllegalArgumentException("Unknown value for enumeration MarkingMaterial: " + value + "!");
    }

    /**
     * Names must match exactly, including case. A null itemName throws NullPointerException from
     * the first equals call.
     */
    public static MarkingMaterial toEnum(String itemName)
    {
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;

        if (itemName.equals("VIBRATION_MARKINGS"))
            return VIBRATION_MARKINGS;

        if (itemName.equals("PAINTED_VIBRATION_DIVIDER"))
            return PAINTED_VIBRATION_DIVIDER;

        if (itemName.equals("PAINTED"))
            return PAINTED;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration MarkingMaterial!");
    }

    private short value;
}
