/*
 * Lists three split/merge priorities as 4-bit codes 0 to 2 and encodes them plainly with writeBits
 * or, in packed sequences, through a DeltaContext with 4-bit traits. Reading mirrors writing and
 * maps codes back through toEnum, which rejects every other value.
 */
package nds.lane.lanes;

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

/**
 * Priority of lanes when splitting or merging.
 */
public enum LaneSplitMergePriority implements PackableWriter, PackableSizeOf, ZserioEnum
{
    MAJOR((byte)0x0),
    EQUAL((byte)0x1),
    MINOR((byte)0x2);

    private LaneSplitMergePriority(byte value)
    {
        value_ = value;
    }

    public byte getValue()
    {
        return value_;
    }

    @Override
    public Number getGenericValue()
    {
        return Byte.valueOf(value_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        DeltaContext deltaContext = context.cast();
        // Records this code with the delta context as a 4-bit field. The same 4-bit traits are
        // used in the packed size, write and read paths so that they stay in step.
        deltaContext.init(new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(value_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Plain encoding is a fixed 4-bit field, whatever the position.
        return 4;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = context.cast();
        // The packed size is whatever the delta context computes for this value, and it can differ
        // from the plain 4 bits.
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(value_));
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
    public long initializeOffsets(PackingContext context, long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes the code into 4 bits, and codes 0 to 2 fit with room to spare.
        out.writeBits(getValue(), 4);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = context.cast();
        deltaContext.write(new ArrayTraits.BitFieldByteArrayTraits(4), out, new ArrayElement.ByteArrayElement(value_));
    }

    public static LaneSplitMergePriority readEnum(BitStreamReader in) throws IOException
    {
        // readBits(4) yields 0 to 15, and the cast to byte keeps that value. Codes 3 to 15 then
        // fail in toEnum. Example: bits 0010 give 2, which is MINOR.
        return toEnum((byte)in.readBits(4));
    }

    public static LaneSplitMergePriority readEnum(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext deltaContext = context.cast();
        return toEnum(((ArrayElement.ByteArrayElement)deltaContext.read(new ArrayTraits.BitFieldByteArrayTraits(4), in)).get());
    }

    public static LaneSplitMergePriority toEnum(byte value)
    {
        // Any code other than 0, 1 or 2 throws IllegalArgumentException.
        switch (value)
        {
        case 0x0:
            return MAJOR;
        case 0x1:
            return EQUAL;
        case 0x2:
            return MINOR;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration LaneSplitMergePriority: " + value + "!");
        }
    }

    public static LaneSplitMergePriority toEnum(String itemName)
    {
        // Matches the exact, case-sensitive name, and an unknown name throws
        // IllegalArgumentException.
        if (itemName.equals("MAJOR"))
        {
            return MAJOR;
        }
        if (itemName.equals("EQUAL"))
        {
            return EQUAL;
        }
        if (itemName.equals("MINOR"))
        {
            return MINOR;
        }

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration LaneSplitMergePriority!");
    }

    private byte value_;
}
