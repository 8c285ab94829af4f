/*
 * Maps four road surface states to fixed numeric codes and serializes one of them as an 8-bit
 * unsigned value, plain or through a delta context. Writing uses the constant's stored code.
 * Reading goes through readEnum and the numeric toEnum, while toEnum(String) maps exact constant
 * names back to constants. Packed calls expect a DeltaContext that initPackingContext has already
 * fed with this value, using the same 8-bit width everywhere.
 */
package nds.core.conditions;

/**
 * Road surface state. On the wire this is an unsigned 8-bit value. Only the numbers below are
 * valid.
 */
public enum Surface implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf, zserio.runtime.ZserioEnum
{
    /**
     * These numbers are the encoded values. Changing one breaks data already written, and
     * toEnum(short) must change with it.
     */
    DRY((short)0),
    WET((short)1),
    SNOWY((short)2),
    ICY((short)3);

    private Surface(short value)
    {
        // Each constant keeps its code in value_, which is only assigned here.
        value_ = value;
    }

    public short getValue()
    {
        return value_;
    }

    @Override
    public Number getGenericValue()
    {
        // Boxes the short so generic code can read the value without knowing the enum type.
        return Short.valueOf(value_);
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext _context)
    {
        // The context is cast to DeltaContext, so callers pass the enum's own child context, not a
        // structure-level ZserioPackingContext.
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        // Packed form treats the value as an 8-bit bitfield, the same width as the unpacked form.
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
        // Always 8 bits, whatever the position.
        return 8;
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext _context, long _bitPosition)
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        // The packed size depends on the state the delta context gathered during
        // initPackingContext, not only on this value.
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
        // There are no offsets inside, so the end is the start plus the fixed size.
        return _bitPosition + bitSizeOf(_bitPosition);
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext _context, long _bitPosition)
    {
        // Same arithmetic as the plain path but with the packed size. Starting at bit 40 with a
        // packed size of 3, the end is 43.
        return _bitPosition + bitSizeOf(_context, _bitPosition);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Writes one unsigned byte, matching the 8 bits that bitSizeOf reports.
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        // Uses the same 8-bit traits as readEnum(PackingContext, BitStreamReader), so a value
        // written here is decoded there by a matching context.
        _deltaContext.write(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), out, new zserio.runtime.array.ArrayElement.ShortArrayElement(value_));
    }

    public static Surface readEnum(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Any byte from 4 to 255 makes toEnum throw IllegalArgumentException.
        return toEnum(in.readUnsignedByte());
    }

    public static Surface readEnum(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)_context.cast();
        // The decoded short still goes through toEnum(short), so a value outside 0 to 3 throws
        // IllegalArgumentException here too.
        return toEnum(((zserio.runtime.array.ArrayElement.ShortArrayElement)_deltaContext.read(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    /**
     * Every constant needs a case here. A missing case makes valid data unreadable.
     */
    public static Surface toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return DRY;
        case (short)1:
            return WET;
        // For example, a stream byte of 2 reaches this case and yields SNOWY.
        case (short)2:
            return SNOWY;
        case (short)3:
            return ICY;
        default:
            // The message carries the rejected number. A value of 7 gives "Unknown value for
            // enumeration Surface: 7!".
            throw new IllegalArgumentException("Unknown value for enumeration Surface: " + value + "!");
        }
    }

    /**
     * Matching is exact and case-sensitive. A null itemName throws NullPointerException from the
     * first equals call.
     */
    public static Surface toEnum(String itemName)
    {
        if (itemName.equals("DRY"))
            return DRY;
        if (itemName.equals("WET"))
            return WET;
        if (itemName.equals("SNOWY"))
            return SNOWY;
        if (itemName.equals("ICY"))
            return ICY;
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration Surface!");
    }

    /**
     * Set once per constant by the constructor and never reassigned afterwards.
     */
    private short value_;
}
