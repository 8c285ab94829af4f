/*
 * Represents the layer content kind as an enum with the single constant FEATURE, stored as the
 * unsigned byte 0. It reads and writes exactly one byte and reports a fixed size of 8 bits at any
 * position.
 */
package nds.system.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Kind of content a layer holds, stored on the stream as one unsigned byte.
 */
public enum LayerType implements Writer, SizeOf, ZserioEnum
{
    FEATURE((short)0);

    private LayerType(short value)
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
        // Returns the end position, 8 bits past the start.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static LayerType readEnum(BitStreamReader in) throws IOException
    {
        // The byte is read before it is checked, so any value other than 0 throws
        // IllegalArgumentException from toEnum with the stream already moved past it.
        final short value = in.readUnsignedByte();
        return toEnum(value);
    }

    public static LayerType toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return FEATURE;
        }

        throw new IllegalArgumentException("Unknown value for enumeration LayerType: " + value + "!");
    }

    public static LayerType toEnum(String itemName)
    {
        // Only the exact name FEATURE is accepted; other spellings throw, and a null name throws
        // NullPointerException.
        if (itemName.equals("FEATURE"))
            return FEATURE;

        throw new IllegalArgumentException("Enum item '" + itemName + "'" + " doesn't exist in enumeration LayerType!");
    }

    private short value;
}
