/*
 * Enumerates which position, if any, goes with an attribute reason, and codes it as a 2-bit
 * unsigned value in a zserio bit stream. Each item carries a byte: write emits it, and readEnum
 * maps it back through toEnum.
 */
package nds.core.properties;

/**
 * Defines the dimension of the position associated with the reason (if any).
 */
public enum AttributeReasonPositionAvailability implements zserio.runtime.io.Writer,zserio.runtime.SizeOf,zserio.runtime.ZserioEnum
{
    NONE((byte)0),
    POSITION_2D((byte)1),
    POSITION_3D((byte)2);

    private AttributeReasonPositionAvailability(byte value)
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
        // The width is fixed and does not depend on position, so initializeOffsets simply advances
        // by 2, for example from bit 5 to bit 7.
        return 2;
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
        _out.writeBits(getValue(), 2);
    }

    public static AttributeReasonPositionAvailability readEnum(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // Two bits can hold 3, which has no item; toEnum then throws IllegalArgumentException.
        return toEnum((byte)_in.readBits(2));
    }

    public static AttributeReasonPositionAvailability toEnum(byte value)
    {
        switch (value)
        {
            case 0:
                return NONE;
            case 1:
                return POSITION_2D;
            case 2:
                return POSITION_3D;
            default:
                throw new IllegalArgumentException("Unknown value for enumeration AttributeReasonPositionAvailability: " + value + "!");
        }
    }

    /**
     * Names must match the item names exactly, including case; any other string throws
     * IllegalArgumentException.
     */
    public static AttributeReasonPositionAvailability toEnum(String itemName)
    {
        if (itemName.equals("NONE"))
            return NONE;
        if (itemName.equals("POSITION_2D"))
            return POSITION_2D;
        if (itemName.equals("POSITION_3D"))
            return POSITION_3D;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration AttributeReasonPositionAvailability!");
    }

    private byte value;
}
