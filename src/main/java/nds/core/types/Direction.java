/*
 * Enumerates directions relative to digitization and converts each constant to and from a single
 * unsigned byte in the stream, by code or by exact name. readEnum reads one byte, and toEnum turns
 * it into a constant or throws.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Direction relative to the digitization direction, stored as one unsigned byte.
 */
public enum Direction implements Writer, SizeOf, ZserioEnum
{
    /** In digitization direction. */
    POSITIVE((short)0),

    /** Against digitization direction. */
    NEGATIVE((short)1),

    /** In both directions. */
    BOTH((short)2);

    private Direction(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        // Autoboxes the short code into a Short.
        return value;
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Advances by exactly one byte with no alignment, so starting at bit 5 gives 13.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out)
            throws IOException
    {
        // Writes the code, not the ordinal, so the order of the constants does not affect the
        // encoding.
        out.writeUnsignedByte(getValue());
    }

    public static Direction readEnum(BitStreamReader in)
            throws IOException
    {
        // Any byte from 3 to 255 makes toEnum throw IllegalArgumentException, after the byte has
        // already been consumed.
        return toEnum(in.readUnsignedByte());
    }

    public static Direction toEnum(short value)
    {
        switch (value)
        {
        case 0:
            return POSITIVE;
        case 1:
            return NEGATIVE;
        case 2:
            return BOTH;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration Direction: " + value + "!");
        }
    }

    public static Direction toEnum(String itemName)
    {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException.
        if (itemName.equals("POSITIVE"))
            return POSITIVE;
        if (itemName.equals("NEGATIVE"))
            return NEGATIVE;
        if (itemName.equals("BOTH"))
            return BOTH;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration Direction!");
    }

    private short value;
}
