/*
 * Wraps a 29-bit flag set of vehicle kinds, with six named single-bit flags in Values, and
 * supports bitwise combination plus bit stream encoding. Plain write and the stream constructor
 * use a varuint32. The packed overloads take a packing context that must be a DeltaContext, which
 * initPackingContext prepares before the packed bitSizeOf or write calls. Every combining
 * operation builds a new instance, and no shown method changes the value of an existing one.
 */
package nds.core.vehicle;

/**
 * Bitmask of big vehicle types, stored as a varuint32 with at most 29 bits set.
 */
public final class BigVehicleTypes implements zserio.runtime.io.PackableWriter, 
        zserio.runtime.PackableSizeOf, 
        zserio.runtime.ZserioBitmask
{
    public BigVehicleTypes()
    {
        this(0);
    }

    public BigVehicleTypes(int value)
    {
        // Rejects negatives and anything above 29 bits, so 0x20000000 throws while 0x1FFFFFFF, all
        // flags set, is accepted.
        if (value < 0 || value > 0x1FFFFFFF)
            throw new java.lang.IllegalArgumentException(
                    "Value for bitmask 'BigVehicleTypes' out of bounds: " + value + "!");
        this.value = value;
    }

    public BigVehicleTypes(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        value = in.readVarUInt32();
    }

    public BigVehicleTypes(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The context must be a DeltaContext, or the cast throws ClassCastException; reading goes
        // through it with varuint32 traits so it matches what the packed write produced.
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        value = ((zserio.runtime.array.ArrayElement.IntArrayElement)
                ctx.read(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), in)).get();
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        // Registers this value with the context under the same varuint32 traits used by the packed
        // read, size and write methods, which must agree for the packed form to decode.
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        ctx.init(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        return zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        // Packed size comes from the context, so it can differ from the plain varuint32 size
        // returned by bitSizeOf(long).
        return ctx.bitSizeOf(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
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
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof BigVehicleTypes))
            return false;

        BigVehicleTypes otherBigVehicleTypes = (BigVehicleTypes)other;
        // Equality and hashCode use only the raw value, so an instance built by combining flags
        // equals one built from the same number.
        return value == otherBigVehicleTypes.value;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        // Each named flag is tested by masking with it and comparing the result to the flag
        // itself; bits with no name, such as 0x40, appear only in the leading number. For example,
        // 9 prints as 9[MINIVAN | NORMAL_TRUCK].
        if (and(Values.MINIVAN).equals(Values.MINIVAN))
            stringBuilder.append(stringBuilder.length() == 0 ? "MINIVAN" : " | MINIVAN");
        if (and(Values.ONE_BOX_TYPE_VEHICLE).equals(Values.ONE_BOX_TYPE_VEHICLE))
            stringBuilder.append((stringBuilder.length() == 0) ? "ONE_BOX_TYPE_VEHICLE" : " | ONE_BOX_TYPE_VEHICLE");
        if (and(Values.LIGHT_TRUCK).equals(Values.LIGHT_TRUCK))
            stringBuilder.append((stringBuilder.length() == 0) ? "LIGHT_TRUCK" : " | LIGHT_TRUCK");
        if (and(Values.NORMAL_TRUCK).equals(Values.NORMAL_TRUCK))
            stringBuilder.append((stringBuilder.length() == 0) ? "NORMAL_TRUCK" : " | NORMAL_TRUCK");
        if (and(Values.TANK_TRUCK).equals(Values.TANK_TRUCK))
            stringBuilder.append((stringBuilder.length() == 0) ? "TANK_TRUCK" : " | TANK_TRUCK");
        if (and(Values.RECREATION_VEHICLE).equals(Values.RECREATION_VEHICLE))
            stringBuilder.append((stringBuilder.length() == 0) ? "RECREATION_VEHICLE" : " | RECREATION_VEHICLE");

        return String.valueOf(value) + "[" + stringBuilder.toString() + "]";
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeVarUInt32(value);
    }

    @Override
    public void write(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        ctx.write(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), out,
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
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

    /**
     * Gets result of bitwise OR between this and the other bitmask.
     *
     * @param other Other bitmask.
     *
     * @return Result of bitwise OR.
     */
    public BigVehicleTypes or(BigVehicleTypes other)
    {
        // Both operands are within 29 bits, so the result also passes the constructor's range
        // check; the same holds for and and xor.
        return new BigVehicleTypes(value | other.value);
    }

    /**
     * Gets result of bitwise AND between this and the other bitmask.
     *
     * @param other Other bitmask.
     *
     * @return Result of bitwise AND.
     */
    public BigVehicleTypes and(BigVehicleTypes other)
    {
        return new BigVehicleTypes(value & other.value);
    }

    /**
     * Gets result of bitwise XOR between this and the other bitmask.
     *
     * @param other Other bitmask.
     *
     * @return Result of bitwise XOR.
     */
    public BigVehicleTypes xor(BigVehicleTypes other)
    {
        return new BigVehicleTypes(value ^ other.value);
    }

    /**
     * Gets result of bitwise NOT of this bitmask.
     *
     * @return Result of bitwise NOT operation.
     */
    public BigVehicleTypes not()
    {
        // The mask keeps the result within 29 bits: for value 0x1, ~value is 0xFFFFFFFE, negative
        // as an int, and masking gives 0x1FFFFFFE, which the constructor accepts where the raw
        // complement would throw.
        return new BigVehicleTypes(~value & 0x1FFFFFFF);
    }

    /**
     * Six single-bit constants, bits 0 through 5, shared as instances for testing and combining
     * flags.
     */
    public final static class Values
    {
        public final static BigVehicleTypes MINIVAN = new BigVehicleTypes(0x1);

        public final static BigVehicleTypes ONE_BOX_TYPE_VEHICLE = new BigVehicleTypes(0x2);

        public final static BigVehicleTypes LIGHT_TRUCK = new BigVehicleTypes(0x4);

        public final static BigVehicleTypes NORMAL_TRUCK = new BigVehicleTypes(0x8);

        public final static BigVehicleTypes TANK_TRUCK = new BigVehicleTypes(0x10);

        public final static BigVehicleTypes RECREATION_VEHICLE = new BigVehicleTypes(0x20);
    }

    private int value;
}
