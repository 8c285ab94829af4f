/*
 * Names five visibility levels, each tied to a fixed numeric value that is stored as one unsigned
 * 8-bit field. Values convert back through toEnum, either from the number or from the exact item
 * name, and both forms throw on anything unknown. Plain and packed forms of size, offset, write
 * and read are offered. The packed forms hand the value to a DeltaContext that the caller
 * supplies.
 */
package nds.core.conditions;

public enum Visibility implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf, zserio.runtime.ZserioEnum
{
    /**
     * These numbers are the stored values, so changing one changes how existing bytes decode.
     */
    CLEAR((short)0),
    LESS_THAN_5M((short)1),
    LESS_THAN_25M((short)2),
    LESS_THAN_50M((short)3),
    LESS_THAN_100M((short)4);

    private Visibility(short value)
    {
        value_ = value;
    }

    public short getValue()
    {
        return value_;
    }

    @Override
    public Number getGenericValue()
    {
        // Boxes the value as a Short for code that works through the ZserioEnum interface.
        return Short.valueOf(value_);
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext _context)
    {
        // A bare DeltaContext is used instead of a nested context class because there is only one
        // value to track.
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        _deltaContext.init(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), new zserio.runtime.array.ArrayElement.ShortArrayElement(value_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        // Always 8 bits, whatever the position or item.
        return 8;
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext _context, long _bitPosition)
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        return _deltaContext.bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), new zserio.runtime.array.ArrayElement.ShortArrayElement(value_));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition) throws zserio.runtime.ZserioError
    {
        // Nothing here holds an offset, so this just returns the position after the 8-bit value.
        return _bitPosition + bitSizeOf(_bitPosition);
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext _context, long _bitPosition)
    {
        return _bitPosition + bitSizeOf(_context, _bitPosition);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // readEnum reads this back with readUnsignedByte, so the two must stay in step.
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        _deltaContext.write(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), out, new zserio.runtime.array.ArrayElement.ShortArrayElement(value_));
    }

    public static Visibility readEnum(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // A stored byte from 5 to 255 makes toEnum throw IllegalArgumentException.
        return toEnum(in.readUnsignedByte());
    }

    public static Visibility readEnum(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        return toEnum(((zserio.runtime.array.ArrayElement.ShortArrayElement)_deltaContext.read(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    /**
     * For example, 3 gives LESS_THAN_50M, while 7 or -1 throws.
     */
    public static Visibility toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return CLEAR;
        case (short)1:
            return LESS_THAN_5M;
        case (short)2:
            return LESS_THAN_25M;
        case (short)3:
            return LESS_THAN_50M;
        case (short)4:
            return LESS_THAN_100M;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration Visibility: " + value + "!");
        }
    }

    /**
     * Matching is exact and case-sensitive, so "clear" throws; a null name fails with a
     * NullPointerException on the first equals call.
     */
    public static Visibility toEnum(String itemName)
    {
        if (itemName.equals("CLEAR"))
            return CLEAR;
        if (itemName.equals("LESS_THAN_5M"))
            return LESS_THAN_5M;
        if (itemName.equals("LESS_THAN_25M"))
            return LESS_THAN_25M;
        if (itemName.equals("LESS_THAN_50M"))
            return LESS_THAN_50M;
        if (itemName.equals("LESS_THAN_100M"))
            return LESS_THAN_100M;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration Visibility!");
    }

    private short value_;
}
