/*
 * Maps the two lane layout kinds to and from their one-byte wire value and their item names.
 * readEnum reads an unsigned byte and passes it to toEnum(short), and write emits getValue() as an
 * unsigned byte. The size and offset methods report a fixed 8 bits, so a containing structure can
 * compute positions without looking at the value.
 */
package nds.lane.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Layout of the lanes of a lane group, stored as one unsigned byte. ORDERED lanes carry a
 * directed lane ID, UNORDERED lanes a plain lane ID and their lane relations.
 */
public enum LaneLayoutType implements Writer, SizeOf, ZserioEnum
{
    ORDERED((short)0),
    UNORDERED((short)1);

    private LaneLayoutType(short value)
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
        // Always 8 bits, whatever the position, which matches the single writeUnsignedByte in
        // write.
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
        // An enum holds no offsets of its own, so this only advances the position: a start at bit
        // 3 ends at bit 11.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // getValue() is 0 or 1, which always fits the unsigned byte written here.
        out.writeUnsignedByte(getValue());
    }

    public static LaneLayoutType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    public static LaneLayoutType toEnum(short value)
    {
        switch (value)
        {
        case 0 : return ORDERED;
        case 1 : return UNORDERED;
        }

        // Reached for any value other than 0 or 1, for example a stored byte of 2, so readEnum
        // reports bad input as IllegalArgumentException rather than IOException.
        throw new IllegalArgumentException("Unknown value for enumeration LaneLayoutType: " + value + "!");
    }

    public static LaneLayoutType toEnum(String itemName)
    {
        if (itemName.equals("ORDERED"))
            return ORDERED;

        if (itemName.equals("UNORDERED"))
            return UNORDERED;

        // Matching is exact and case-sensitive, so "ordered" ends up here, and a null itemName
        // throws NullPointerException at the first equals call.
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration LaneLayoutType!");
    }

    private short value;
}
