/*
 * Wraps an integer bitmask of lane access types and serializes it as a varuint32 whose length
 * grows with the value. The int constructor enforces the 29-bit range, and equality and hashing
 * compare only the raw value.
 */
package nds.core.types;

/**
 * Bitmask of lane access types, stored as a varuint32 with at most 29 bits set.
 */
public final class LaneAccessType implements zserio.runtime.io.Writer,
        zserio.runtime.SizeOf,
        zserio.runtime.ZserioBitmask
{
    public LaneAccessType()
    {
        // Starts with no bits set.
        this(0);
    }

    public LaneAccessType(int value)
    {
        // 0x1FFFFFFF is the largest allowed value, so 0x20000000 or any negative int throws.
        if (value < 0 || value > 0x1FFFFFFF)
            throw new java.lang.IllegalArgumentException(
                    "Value for bitmask 'LaneAccessType' out of bounds: " + value + "!");
        this.value = value;
    }

    public LaneAccessType(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Takes the decoded value as it is, without the range test that the int constructor
        // applies.
        value = in.readVarUInt32();
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The size depends on the size of the value, not on bitPosition, so small masks take fewer
        // bytes.
        return zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof LaneAccessType))
            return false;

        LaneAccessType otherLaneAccessType = (LaneAccessType)other;
        return value == otherLaneAccessType.value;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeVarUInt32(value);
    }

    /**
     * Gets bitmask raw value.
     *
     * @return Current bitmask raw value.
     */
    public int getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return Integer.valueOf(value);
    }

    private int value;
}
