/*
 * Names three triangle index layouts coded as the 8-bit values 0 to 2, with converters to and from
 * codes, item names and bit streams. Besides plain one-byte encoding it supports packed arrays:
 * the packed methods treat the given context as a DeltaContext with 8-bit traits, so a sequence of
 * these values can be delta-encoded. For that to work, initPackingContext must first run on every
 * element.
 */
package nds.core.geometry;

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

public enum IndexType implements PackableWriter, PackableSizeOf, ZserioEnum
{

    TRIANGLES((short)0),
    TRIANGLE_STRIP((short)1),
    TRIANGLE_FAN((short)2);

    private short value;

    IndexType(short value)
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
        return Short.valueOf(value);
    }


    @Override
    public void initPackingContext(PackingContext context)
    {
        ((DeltaContext)context.cast()).init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(/*bitPosition*/ 0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();

        // The packed size is decided by the delta context over all the initialized elements, so it
        // can be smaller than the plain 8 bits.
        return deltaContext.bitSizeOf(
                new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(/*bitPosition*/ 0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        // Adds the packed size, so the result depends on the same context state as bitSizeOf with
        // a context.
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
        final DeltaContext deltaContext = (DeltaContext)context.cast();

        deltaContext.write(
                new ArrayTraits.BitFieldShortArrayTraits(8),
                out,
                new ArrayElement.ShortArrayElement(value));
    }

    public static IndexType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    public static IndexType readEnum(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // The delta-decoded value still goes through toEnum, so a reconstructed code above 2
        // throws IllegalArgumentException.
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(
                new ArrayTraits.BitFieldShortArrayTraits(8),
                in)).get());
    }

    public static IndexType toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return TRIANGLES;
        case (short)1:
            return TRIANGLE_STRIP;
        case (short)2:
            return TRIANGLE_FAN;
        }

        // Any code other than 0, 1 or 2 ends here, including the values 3 to 255 that an unsigned
        // byte read can return.
        throw new IllegalArgumentException("Unknown value for enumeration IndexType: " + value + "!");
    }

    public static IndexType toEnum(String itemName)
    {
        if (itemName.equals("TRIANGLES"))
            return TRIANGLES;
        if (itemName.equals("TRIANGLE_STRIP"))
            return TRIANGLE_STRIP;
        if (itemName.equals("TRIANGLE_FAN"))
            return TRIANGLE_FAN;

        // Matching is exact and case-sensitive, and a null name throws NullPointerException from
        // the first equals call.
        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration IndexType!");
    }
}
