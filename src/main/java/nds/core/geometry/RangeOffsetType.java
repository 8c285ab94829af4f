/*
 * Enumerates which ends of a line range carry an offset, and maps each constant to and from the
 * single unsigned byte in the stream, either by code or by exact name.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Tells which ends of a line range carry an offset. Each value is stored as one unsigned byte.
 */
public enum RangeOffsetType implements Writer, SizeOf, ZserioEnum
{
    START((short)0),
    END((short)1),
    START_AND_END((short)2);

    /**
     * The stream code of the constant. It is what write emits and what toEnum matches on, so it
     * must not change for existing data.
     */
    private short value;

    RangeOffsetType(short value)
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
    public long initializeOffsets()
    {
        return initializeOffsets(/*bitPosition*/ 0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Advances past the one byte and returns the end position, so starting at bit 40 gives 48.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static RangeOffsetType readEnum(BitStreamReader in) throws IOException
    {
        // Reads one unsigned byte, so any code from 0 to 255 can arrive, but only 0, 1 and 2 map
        // to a constant.
        return toEnum(in.readUnsignedByte());
    }

    public static RangeOffsetType toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return START;
        case (short)1:
            return END;
        case (short)2:
            return START_AND_END;
        }

        // Reached when no case returns, because the switch has no default branch.
        throw new IllegalArgumentException("Unknown value for enumeration RangeOffsetType: " + value + "!");
    }

    public static RangeOffsetType toEnum(String itemName)
    {
        // Names are matched exactly and case-sensitively, and a null name throws
        // NullPointerException here.
        if (itemName.equals("START"))
            return START;
        if (itemName.equals("END"))
            return END;
        if (itemName.equals("START_AND_END"))
            return START_AND_END;

        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration RangeOffsetType!");
    }
}
