/*
 * Enumerates the kinds of reason an attribute value can have and stores each one as a single
 * unsigned byte in a zserio bit stream. Each item holds a short value. write emits it with
 * writeUnsignedByte, and readEnum turns the byte read back into an item through toEnum, so the two
 * are inverses for items 0 to 3.
 */
package nds.core.properties;

/**
 * The kind of reason given for the value of an attribute.
 */
public enum AttributeReasonType implements zserio.runtime.io.Writer,zserio.runtime.SizeOf,zserio.runtime.ZserioEnum
{
    DYNAMICALLY_CONTROLLED((short)0),
    POSTED((short)1),
    COUNTRY_DRIVING_RULES((short)2),
    LEARNED_FROM_BEHAVIOR((short)3);

    private AttributeReasonType(short value)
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
        // Always 8 bits, whatever the position, so initializeOffsets advances by exactly 8, for
        // example from bit 16 to bit 24.
        return 8;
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
        _out.writeUnsignedByte(getValue());
    }

    public static AttributeReasonType readEnum(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // Only 0 to 3 have items. Any other byte value, up to 255, makes toEnum throw
        // IllegalArgumentException.
        return toEnum(_in.readUnsignedByte());
    }

    public static AttributeReasonType toEnum(short value)
    {
        switch (value)
        {
            case 0:
                return DYNAMICALLY_CONTROLLED;
            case 1:
                return POSTED;
            case 2:
                return COUNTRY_DRIVING_RULES;
            case 3:
                return LEARNED_FROM_BEHAVIOR;
            default:
                throw new IllegalArgumentException("Unknown value for enumeration AttributeReasonType: " + value + "!");
        }
    }

    /**
     * Compared exactly and case-sensitively, in declaration order; an unknown name throws
     * IllegalArgumentException.
     */
    public static AttributeReasonType toEnum(String itemName)
    {
        if (itemName.equals("DYNAMICALLY_CONTROLLED"))
            return DYNAMICALLY_CONTROLLED;
        if (itemName.equals("POSTED"))
            return POSTED;
        if (itemName.equals("COUNTRY_DRIVING_RULES"))
            return COUNTRY_DRIVING_RULES;
        if (itemName.equals("LEARNED_FROM_BEHAVIOR"))
            return LEARNED_FROM_BEHAVIOR;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration AttributeReasonType!");
    }

    private short value;
}
