/*
 * Maps five layer kinds to the unsigned 8-bit codes 0 to 4 and serializes each one as a single
 * byte. readEnum reads that byte and turns it into an item through toEnum, which throws
 * IllegalArgumentException for codes with no matching item. toEnum(String) looks items up by their
 * exact names.
 */
package nds.smart.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum SmartLayerType implements Writer, SizeOf, ZserioEnum
{
    SMART_LAYER_TILE((short)0),

    SMART_LAYER_OBJECT((short)1),

    SMART_LAYER_PATH((short)2),

    SMART_LAYER_MESH((short)3),

    SMART_LAYER_PATH_HORIZON((short)4);

    private SmartLayerType(short value)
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
        // The size is a fixed 8 bits, whatever the bit position.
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
        // For example, an item at bit 5 ends at bit 13.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static SmartLayerType readEnum(BitStreamReader in) throws IOException
    {
        // The byte can hold 0 to 255, but only 0 to 4 map to an item; a byte of 5 makes toEnum
        // throw.
        final short value = in.readUnsignedByte();
        return toEnum(value);
    }

    public static SmartLayerType toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return SMART_LAYER_TILE;
        case (short)1:
            return SMART_LAYER_OBJECT;
        case (short)2:
            return SMART_LAYER_PATH;
        case (short)3:
            return SMART_LAYER_MESH;
        case (short)4:
            return SMART_LAYER_PATH_HORIZON;
        }

        throw new IllegalArgumentException("Unknown value for enumeration SmartLayerType: " + value + "!");
    }

    /**
     * Matching is exact and case-sensitive; a null name throws NullPointerException at the first
     * equals call.
     */
    public static SmartLayerType toEnum(String itemName)
    {
        if (itemName.equals("SMART_LAYER_TILE"))
            return SMART_LAYER_TILE;
        if (itemName.equals("SMART_LAYER_OBJECT"))
            return SMART_LAYER_OBJECT;
        if (itemName.equals("SMART_LAYER_PATH"))
            return SMART_LAYER_PATH;
        if (itemName.equals("SMART_LAYER_MESH"))
            return SMART_LAYER_MESH;
        if (itemName.equals("SMART_LAYER_PATH_HORIZON"))
            return SMART_LAYER_PATH_HORIZON;

        throw new IllegalArgumentException("Enum item '" + itemName + "'" + " doesn't exist in enumeration SmartLayerType!");
    }

    /**
     * This holds the code that write emits and that toEnum maps back to the item.
     */
    private short value;
}
