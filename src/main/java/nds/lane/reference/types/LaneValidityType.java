/*
 * Maps the seven validity kinds to fixed byte codes 0 to 6 and back. Each item writes its code as
 * one unsigned byte, so its size is always 8 bits at any position. A byte read from the stream
 * goes through toEnum, which rejects codes it doesn't know. Names are resolved separately by
 * exact, case-sensitive matching.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * How a lane position or lane range is given, stored as one unsigned byte. NONE and COMPLETE
 * carry no position data.
 */
public enum LaneValidityType implements Writer, SizeOf, ZserioEnum
{
    NONE((short)0),
    COMPLETE((short)1),
    POSITION((short)2),
    LENGTH((short)3),
    GEOMETRY((short)4),
    GEOMETRY_OFFSET((short)5),
    PERCENTAGE((short)6);

    private LaneValidityType(short value)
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
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Only advances past the byte; for example, 13 becomes 21.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static LaneValidityType readEnum(BitStreamReader in) throws IOException
    {
        // A byte outside 0 to 6, for example 7, throws IllegalArgumentException instead of
        // returning an item.
        return toEnum(in.readUnsignedByte());
    }

    public static LaneValidityType toEnum(short value)
    {
        switch (value)
        {
        case 0 : return NONE;
        case 1 : return COMPLETE;
        case 2 : return POSITION;
        case 3 : return LENGTH;
        case 4 : return GEOMETRY;
        case 5 : return GEOMETRY_OFFSET;
        case 6 : return PERCENTAGE;
        }

        // Reached for any value without a case, including negative values passed in by a caller.
        throw new IllegalArgumentException("Unknown value for enumeration LaneValidityType: " + value + "!");
    }

    public static LaneValidityType toEnum(String itemName)
    {
        // Matching is exact, so "none" is rejected. A null name fails with NullPointerException at
        // this first equals call.
        if (itemName.equals("NONE"))
            return NONE;

        if (itemName.equals("COMPLETE"))
            return COMPLETE;

        if (itemName.equals("POSITION"))
            return POSITION;

        if (itemName.equals("LENGTH"))
            return LENGTH;

        if (itemName.equals("GEOMETRY"))
            return GEOMETRY;

        if (itemName.equals("GEOMETRY_OFFSET"))
            return GEOMETRY_OFFSET;

        if (itemName.equals("PERCENTAGE"))
            return PERCENTAGE;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration LaneValidityType!");
    }

    /**
     * Set once per item by the constructor; this is the byte that write emits.
     */
    private short value;
}
