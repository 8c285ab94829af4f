/*
 * Enumerates the kinds of core property and codes each one as a zserio variable-length unsigned
 * 16-bit integer. That encoding's length depends on the value, so bitSizeOf asks
 * BitSizeOfCalculator instead of returning a constant, and initializeOffsets advances by that
 * value-dependent size. The two ZSERIO_REMOVED items, values 1 and 2, can still be decoded through
 * readEnum and toEnum, but write refuses them. Data holding them can therefore be read but not
 * produced.
 */
package nds.core.properties;

/**
 * The type of the property
 */
public enum CorePropertyType implements zserio.runtime.io.Writer,zserio.runtime.SizeOf,zserio.runtime.ZserioEnum
{
    ATTRIBUTE_REASON((short)0),
    ZSERIO_REMOVED_METRIC_UNIT((short)1),
    ZSERIO_REMOVED_IMPERIAL_UNIT((short)2),
    ATTRIBUTE_CONFIDENCE((short)3),
    ATTRIBUTE_AGE((short)4),
    ATTRIBUTE_SOURCE((short)5),
    ICON_SET_REFERENCE((short)6),
    ICON_SET_REFERENCE_WITH_HEADING((short)7),
    GLOBAL_ICON_SET_REFERENCE((short)8),
    GLOBAL_ICON_SET_REFERENCE_WITH_HEADING((short)9),
    TOLL_PAYMENT((short)10),
    DISPUTED_ENTITY((short)11);

    private CorePropertyType(short value)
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
        // The size comes from this item's own value, so different items may take different numbers
        // of bits.
        return zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(value);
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
        // Removed items fail with ZserioError before any bits are written. bitSizeOf and
        // initializeOffsets still report a size for them, so sizing succeeds even though writing
        // will not.
        if ((this == ZSERIO_REMOVED_METRIC_UNIT) || (this == ZSERIO_REMOVED_IMPERIAL_UNIT))
            throw new zserio.runtime.ZserioError("Trying to write removed enumeration item '" + this + "'!");
        _out.writeVarUInt16(getValue());
    }

    public static CorePropertyType readEnum(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // readVarUInt16 yields the decoded number. Values above 11 have no item and make toEnum
        // throw IllegalArgumentException.
        return toEnum(_in.readVarUInt16());
    }

    /**
     * Cases 1 and 2 stay mapped so that streams holding the removed items still decode.
     */
    public static CorePropertyType toEnum(short value)
    {
        switch (value)
        {
            case 0:
                return ATTRIBUTE_REASON;
            case 1:
                return ZSERIO_REMOVED_METRIC_UNIT;
            case 2:
                return ZSERIO_REMOVED_IMPERIAL_UNIT;
            case 3:
                return ATTRIBUTE_CONFIDENCE;
            case 4:
                return ATTRIBUTE_AGE;
            case 5:
                return ATTRIBUTE_SOURCE;
            case 6:
                return ICON_SET_REFERENCE;
            case 7:
                return ICON_SET_REFERENCE_WITH_HEADING;
            case 8:
                return GLOBAL_ICON_SET_REFERENCE;
            case 9:
                return GLOBAL_ICON_SET_REFERENCE_WITH_HEADING;
            case 10:
                return TOLL_PAYMENT;
            case 11:
                return DISPUTED_ENTITY;
            default:
                throw new IllegalArgumentException("Unknown value for enumeration CorePropertyType: " + value + "!");
        }
    }

    /**
     * Compared exactly and case-sensitively, in declaration order, including the removed items; an
     * unknown name throws IllegalArgumentException.
     */
    public static CorePropertyType toEnum(String itemName)
    {
        if (itemName.equals("ATTRIBUTE_REASON"))
            return ATTRIBUTE_REASON;
        if (itemName.equals("ZSERIO_REMOVED_METRIC_UNIT"))
            return ZSERIO_REMOVED_METRIC_UNIT;
        if (itemName.equals("ZSERIO_REMOVED_IMPERIAL_UNIT"))
            return ZSERIO_REMOVED_IMPERIAL_UNIT;
        if (itemName.equals("ATTRIBUTE_CONFIDENCE"))
            return ATTRIBUTE_CONFIDENCE;
        if (itemName.equals("ATTRIBUTE_AGE"))
            return ATTRIBUTE_AGE;
        if (itemName.equals("ATTRIBUTE_SOURCE"))
            return ATTRIBUTE_SOURCE;
        if (itemName.equals("ICON_SET_REFERENCE"))
            return ICON_SET_REFERENCE;
        if (itemName.equals("ICON_SET_REFERENCE_WITH_HEADING"))
            return ICON_SET_REFERENCE_WITH_HEADING;
        if (itemName.equals("GLOBAL_ICON_SET_REFERENCE"))
            return GLOBAL_ICON_SET_REFERENCE;
        if (itemName.equals("GLOBAL_ICON_SET_REFERENCE_WITH_HEADING"))
            return GLOBAL_ICON_SET_REFERENCE_WITH_HEADING;
        if (itemName.equals("TOLL_PAYMENT"))
            return TOLL_PAYMENT;
        if (itemName.equals("DISPUTED_ENTITY"))
            return DISPUTED_ENTITY;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration CorePropertyType!");
    }

    private short value;
}
