/*
 * Maps each of the two projection methods to an unsigned 8-bit code and writes it to, or reads it
 * from, a zserio bit stream. The size is a fixed 8 bits at any position, so initializeOffsets only
 * moves the position forward by 8. readEnum reads one byte and hands it to toEnum(short), which
 * rejects any code other than 0 or 1.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum MapProjectionMethod implements Writer, SizeOf, ZserioEnum
{
    WGS_84_EPSG_4326((short)0),
    WEB_MERCATOR_EPSG_3857((short)1);

    private MapProjectionMethod(short value)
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
        // The position is ignored because the value always takes exactly one unsigned byte, as
        // write emits.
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
        // For example, starting at bit position 3, the next free position is 11.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static MapProjectionMethod readEnum(BitStreamReader in) throws IOException
    {
        // The byte can hold 0 to 255, but only 0 and 1 map to a constant; toEnum throws
        // IllegalArgumentException for the rest.
        short value = in.readUnsignedByte();

        return toEnum(value);
    }

    public static MapProjectionMethod toEnum(short value)
    {
        switch (value)
        {
        case 0:
            return WGS_84_EPSG_4326;
        case 1:
            return WEB_MERCATOR_EPSG_3857;
        default:
            throw new IllegalArgumentException(
                    "Unknown value for enumeration MapProjectionMethod: " + value + "!");
        }
    }

    public static MapProjectionMethod toEnum(String itemName)
    {
        // Matches the exact, case-sensitive constant name; a null itemName throws
        // NullPointerException here.
        if (itemName.equals("WGS_84_EPSG_4326"))
            return WGS_84_EPSG_4326;
        if (itemName.equals("WEB_MERCATOR_EPSG_3857"))
            return WEB_MERCATOR_EPSG_3857;
        throw new IllegalArgumentException(
                "Enum item '" + itemName + "' doesn't exist in enumeration MapProjectionMethod!");
    }

    private short value;
}
