/*
 * Maps the three lifetime kinds to the unsigned byte values 0, 1 and 2, and reads and writes them
 * as one byte. readEnum and toEnum(short) turn a stored byte back into a constant, toEnum(String)
 * does the same for the constant's name, and the size methods report a fixed 8 bits.
 */
package nds.smart.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Lifetime kind of a data layer, stored on the stream as one unsigned byte.
 */
public enum DataLayerLifetimeType implements Writer, SizeOf, ZserioEnum
{
    STATIC((short)0),

    DYNAMIC((short)1),

    LIVE((short)2);

    private DataLayerLifetimeType(short value)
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
        return 8;
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The size never depends on the position, since the byte is written without alignment.
        return bitSizeOf();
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
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static DataLayerLifetimeType readEnum(BitStreamReader in) throws IOException
    {
        // The byte is consumed before it is checked, so on a value from 3 to 255 toEnum throws
        // with the stream already past it.
        final short value = in.readUnsignedByte();
        return toEnum(value);
    }

    public static DataLayerLifetimeType toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return STATIC;
        case (short)1:
            return DYNAMIC;
        case (short)2:
            return LIVE;
        }

        throw new IllegalArgumentException("Unknown value for enumeration DataLayerLifetimeType: " + value + "!");
    }

    public static DataLayerLifetimeType toEnum(String itemName)
    {
        // Names must match exactly, including case; a null name throws NullPointerException from
        // the equals call.
        if (itemName.equals("STATIC"))
            return STATIC;
        if (itemName.equals("DYNAMIC"))
            return DYNAMIC;
        if (itemName.equals("LIVE"))
            return LIVE;

        throw new IllegalArgumentException("Enum item '" + itemName + "'" + " doesn't exist in enumeration DataLayerLifetimeType!");
    }

    private short value;
}
