package nds.core.icons;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Available icon formats.
 */
public enum IconFormat implements Writer, SizeOf, ZserioEnum
{
    /** PNG-8-bit. */
    PNG((short)0),

    /** PNG -8-bit extension needed for 9-Patch. */
    PNG_9_PATCH((short)1),

    /** Scalable Vector Graphics. */
    SVG((short)2),

    /** The glTF™ version 2.0 is a runtime 3D asset delivery format. */
    GLTF_V20((short)3);

    /**
     * This value is the code written to the stream, so a constant's code must stay fixed for
     * existing data to keep decoding.
     */
    private IconFormat(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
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
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out)
            throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static IconFormat readEnum(BitStreamReader in)
            throws IOException
    {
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
    public static IconFormat toEnum(short value)
    {
        // Codes 4 to 255 read from a stream throw here. Decoding an unknown format fails instead
        // of falling back to a default.
        switch (value)
        {
        case 0:
            return PNG;
        case 1:
            return PNG_9_PATCH;
        case 2:
            return SVG;
        case 3:
            return GLTF_V20;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration IconFormat: " + value + "!");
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
    public static IconFormat toEnum(String itemName)
    {
        // Names match exactly and are case-sensitive. A null name throws NullPointerException at
        // the first check.
        if (itemName.equals("PNG"))
            return PNG;
        if (itemName.equals("PNG_9_PATCH"))
            return PNG_9_PATCH;
        if (itemName.equals("SVG"))
            return SVG;
        if (itemName.equals("GLTF_V20"))
            return GLTF_V20;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration IconFormat!");
    }

    private short value;
}
