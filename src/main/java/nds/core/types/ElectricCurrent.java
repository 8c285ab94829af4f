/*
 * Maps a two-item enumeration onto a single bit of a zserio bit stream. write emits the item's
 * byte value as one bit, and readEnum reads one bit back and resolves it through toEnum. The size
 * and offset methods report that fixed one-bit width. Both toEnum overloads reject anything but
 * the two items with IllegalArgumentException.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum ElectricCurrent implements Writer, SizeOf, ZserioEnum
{
    AC((byte)0),
    DC((byte)1),
    ;

    private ElectricCurrent(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return this.value;
    }

    public Number getGenericValue()
    {
        return Byte.valueOf(this.value);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The width is one bit at any bit position, since the value needs no alignment.
     */
    public int bitSizeOf(long bitPosition)
    {
        return 1;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // The end position is the start plus one bit, so 10 gives 11; there are no inner offsets
        // to set.
        final long endBitPosition = bitPosition + bitSizeOf(bitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeBits(getValue(), 1);
    }

    public static ElectricCurrent readEnum(BitStreamReader in) throws IOException
    {
        // A single bit can only be 0 or 1, so toEnum always finds an item on this path.
        byte rawValue = (byte)in.readBits(1);

        return toEnum(rawValue);
    }

    public static ElectricCurrent toEnum(byte rawValue)
    {
        switch (rawValue)
        {
        case 0:
            return AC;
        case 1:
            return DC;
        }

        throw new IllegalArgumentException("Unknown value for enumeration ElectricCurrent: " + rawValue + "!");
    }

    public static ElectricCurrent toEnum(String itemName)
    {
        if (itemName.equals("AC"))
            return AC;
        else if (itemName.equals("DC"))
            return DC;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration ElectricCurrent!");
    }

    private byte value;
}
