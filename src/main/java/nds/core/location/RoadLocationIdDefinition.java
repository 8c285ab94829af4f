/*
 * Maps the four kinds of road location identifier to codes 0 to 3 and stores the chosen kind as
 * one unsigned byte. readEnum reads the byte and passes it to toEnum, write emits getValue, and
 * bitSizeOf is a constant 8 whatever the position.
 */
package nds.core.location;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum RoadLocationIdDefinition implements Writer, SizeOf, ZserioEnum
{
    UUID_RFC_4122((short)0),
    INTEGER_64((short)1),
    INTEGER_32((short)2),
    BYTES((short)3);

    RoadLocationIdDefinition(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return Short.valueOf(value);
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
        // Advances by the constant size, so a call at bit 10 returns 18.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static RoadLocationIdDefinition readEnum(BitStreamReader in) throws IOException
    {
        // The byte is read unsigned, so every code from 0 to 255 arrives as a non-negative short
        // before lookup.
        final short enumValue = in.readUnsignedByte();
        return toEnum(enumValue);
    }

    public static RoadLocationIdDefinition toEnum(short value)
    {
        switch (value)
        {
        case 0:
            return UUID_RFC_4122;
        case 1:
            return INTEGER_64;
        case 2:
            return INTEGER_32;
        case 3:
            return BYTES;
        }
        // Any code outside 0 to 3, such as 4, has no item and ends in this exception rather than a
        // null result.
        throw new IllegalArgumentException("Unknown value for enumeration RoadLocationIdDefinition: " + value + "!");
    }

    public static RoadLocationIdDefinition toEnum(String itemName)
    {
        // Names must match exactly and case-sensitively, so "bytes" is rejected.
        if (itemName.equals("UUID_RFC_4122"))
        {
            return UUID_RFC_4122;
        }
        if (itemName.equals("INTEGER_64"))
        {
            return INTEGER_64;
        }
        if (itemName.equals("INTEGER_32"))
        {
            return INTEGER_32;
        }
        if (itemName.equals("BYTES"))
        {
            return BYTES;
        }
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration RoadLocationIdDefinition!");
    }

    private short value;
}
