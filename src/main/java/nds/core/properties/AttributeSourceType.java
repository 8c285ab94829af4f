/*
 * Enumerates where an attribute value came from and codes it as a 4-bit unsigned field in a zserio
 * bit stream. write emits each item's byte, and readEnum maps it back through toEnum, so the two
 * are inverses for items 0 to 2.
 */
package nds.core.properties;

/**
 * The source of a value for an attribute: captured,
 * generated from fleet data or artificially inserted.
 */
public enum AttributeSourceType implements zserio.runtime.io.Writer,zserio.runtime.SizeOf,zserio.runtime.ZserioEnum
{
    CAPTURED((byte)0),
    FLEET_DATA((byte)1),
    ARTIFICIAL((byte)2);

    private AttributeSourceType(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return value;
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        // A fixed 4 bits whatever the position, so initializeOffsets starting at bit 10 returns
        // 14.
        return 4;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition) throws zserio.runtime.ZserioError
    {
        return _bitPosition + bitSizeOf(_bitPosition);
    }

    public void write(zserio.runtime.io.BitStreamWriter _out) throws java.io.IOException
    {
        _out.writeBits(getValue(), 4);
    }

    public static AttributeSourceType readEnum(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // Four bits can hold 0 to 15, but only 0 to 2 map to items; values 3 to 15 make toEnum
        // throw IllegalArgumentException.
        return toEnum((byte)_in.readBits(4));
    }

    public static AttributeSourceType toEnum(byte value)
    {
        switch (value)
        {
            case 0:
                return CAPTURED;
            case 1:
                return FLEET_DATA;
            case 2:
                return ARTIFICIAL;
            default:
                throw new IllegalArgumentException("Unknown value for enumeration AttributeSourceType: " + value + "!");
        }
    }

    /**
     * Exact, case-sensitive match against the three item names; anything else throws
     * IllegalArgumentException.
     */
    public static AttributeSourceType toEnum(String itemName)
    {
        if (itemName.equals("CAPTURED"))
            return CAPTURED;
        if (itemName.equals("FLEET_DATA"))
            return FLEET_DATA;
        if (itemName.equals("ARTIFICIAL"))
            return ARTIFICIAL;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration AttributeSourceType!");
    }

    private byte value;
}
