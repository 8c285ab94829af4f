/*
 * Enumerates the ways the icons of a set are arranged and converts each constant to and from the
 * single unsigned byte stored in the stream, either by code or by exact name. write emits getValue
 * as one byte, and readEnum reads one byte and hands it to toEnum, which throws for any code it
 * does not know.
 */
package nds.core.icons;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * How the icons of a set are arranged on display, stored as one unsigned byte.
 */
public enum IconDisplayArrangements implements Writer, SizeOf, ZserioEnum
{
    /** Side by side. */
    HORIZONTAL((short)0),

    /** One above the other. */
    VERTICAL((short)1),

    /** Drawn on top of each other. */
    OVERLAY((short)2);

    /**
     * This value is the code written to the stream, so a constant's code must stay fixed for
     * existing data to keep decoding.
     */
    private IconDisplayArrangements(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        // Returns the short code autoboxed to a Short, the same code getValue gives.
        return value;
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Always one unsigned byte, whatever the start position. This matches write and readEnum.
     */
    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * An enum holds no offsets, so this only advances past its single byte.
     */
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Starting at bit 24, for example, this returns 32.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out)
            throws IOException
    {
        // Writes the stream code, not the ordinal, so reordering the constants leaves the encoding
        // unchanged.
        out.writeUnsignedByte(getValue());
    }

    public static IconDisplayArrangements readEnum(BitStreamReader in)
            throws IOException
    {
        // The byte is consumed before toEnum checks it, so when an unknown code throws, the stream
        // is already one byte further on.
        return toEnum(in.readUnsignedByte());
    }

    /**
     * Maps integer value to the enum constant with the corresponding value.
     *
     * @param value Integer value.
     *
     * @return Enum constant.
     *
     * @throws IllegalArgumentException If mapping is not found.
     */
    public static IconDisplayArrangements toEnum(short value)
    {
        // Codes 3 to 255 read from a stream throw here.
        switch (value)
        {
        case 0:
            return HORIZONTAL;
        case 1:
            return VERTICAL;
        case 2:
            return OVERLAY;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration IconDisplayArrangements: " + value + "!");
        }
    }

    /**
     * Maps string value name to the enum constant.
     *
     * @param itemName String item name.
     *
     * @return Enum constant.
     *
     * @throws IllegalArgumentException If mapping is not found.
     */
    public static IconDisplayArrangements toEnum(String itemName)
    {
        // Names match exactly and are case-sensitive. A null name throws NullPointerException at
        // the first check.
        if (itemName.equals("HORIZONTAL"))
            return HORIZONTAL;
        if (itemName.equals("VERTICAL"))
            return VERTICAL;
        if (itemName.equals("OVERLAY"))
            return OVERLAY;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration IconDisplayArrangements!");
    }

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private short value;
}
