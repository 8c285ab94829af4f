/*
 * Holds a 29-bit flag set of energy types and moves it to and from a zserio bit stream, either on
 * its own as a varuint32 or as one element of a packed array through a shared delta context. Only
 * the int constructor checks the range 0 to 0x1FFFFFFF. The or, and, xor and not methods each
 * build a new instance through that constructor, and no method assigns the value after
 * construction, so an instance never changes. For packed arrays, initPackingContext must run for
 * every element before any context-taking bitSizeOf, initializeOffsets or write. Reading uses the
 * context constructor, in the same element order.
 */
package nds.core.vehicle;

/**
 * Bitmask of energy types of a vehicle, stored as a varuint32 with at most 29 bits set.
 */
public final class EnergyType implements zserio.runtime.io.PackableWriter, 
        zserio.runtime.PackableSizeOf, 
        zserio.runtime.ZserioBitmask
{
    /**
     * The empty bitmask, value 0, with no flags set.
     */
    public EnergyType()
    {
        this(0);
    }

    public EnergyType(int value)
    {
        // Rejects negatives and anything wider than 29 bits. For example, 0x20000000 throws, while
        // 0x1FFFFFFF is the largest value accepted.
        if (value < 0 || value > 0x1FFFFFFF)
            throw new java.lang.IllegalArgumentException(
                    "Value for bitmask 'EnergyType' out of bounds: " + value + "!");
        this.value = value;
    }

    /**
     * Consumes exactly the varuint32 that write(BitStreamWriter) produces.
     */
    public EnergyType(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Assigns the decoded value directly, without the range check of the int constructor.
        value = in.readVarUInt32();
    }

    public EnergyType(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // In packed arrays the value is decoded relative to the shared delta context. The context
        // must have been set up by initPackingContext over the same elements in the same order.
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        value = ((zserio.runtime.array.ArrayElement.IntArrayElement)
                ctx.read(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), in)).get();
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        // Adds this value to the delta context so packed bitSizeOf and write can encode deltas
        // between elements. Every element must be registered before either is called with the
        // context.
        ctx.init(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
    }

    /**
     * Size of the plain varuint32 encoding, measured from position 0.
     */
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The width depends only on the value; bitPosition plays no part.
        return zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    /**
     * Packed size comes from the delta context rather than from the value alone, so it can differ
     * from bitSizeOf for the same value.
     */
    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        final zserio.runtime.array.DeltaContext ctx = (zserio.runtime.array.DeltaContext)context.cast();
        return ctx.bitSizeOf(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * The type holds no offsets of its own, so this only returns the end position. For example, at
     * position 10 with a value that takes 8 bits, it returns 18.
     */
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

        if (!(other instanceof EnergyType))
            return false;

        EnergyType otherEnergyType = (EnergyType)other;
        // Equality compares only the raw value, matching hashCode.
        return value == otherEnergyType.value;
    }

    /**
     * Seeds with 23 and mixes in the raw value through HashCodeUtil, so equal values always give
     * equal hashes.
     */
    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    /**
     * Pairs with the reader constructor, and the number of bits written equals bitSizeOf().
     */
    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeVarUInt32(value);
    }

    /**
     * Counterpart of the context constructor. It writes through the same delta context that
     * bitSizeOf(context, ...) used to measure this element.
     */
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

    /**
     * Boxes the raw value for code that handles bitmasks through the ZserioBitmask interface.
     */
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
    public EnergyType or(EnergyType other)
    {
        // If both operands are within 29 bits, the result is too, so the constructor check passes.
        return new EnergyType(value | other.value);
    }

    /**
     * Gets result of bitwise AND between this and the other bitmask.
     *
     * @param other Other bitmask.
     *
     * @return Result of bitwise AND.
     */
    public EnergyType and(EnergyType other)
    {
        // AND cannot set a bit that is absent from either operand, so the result stays within
        // range.
        return new EnergyType(value & other.value);
    }

    /**
     * Gets result of bitwise XOR between this and the other bitmask.
     *
     * @param other Other bitmask.
     *
     * @return Result of bitwise XOR.
     */
    public EnergyType xor(EnergyType other)
    {
        // XOR of two 29-bit values also stays within 29 bits. For example, 0x3 ^ 0x5 = 0x6.
        return new EnergyType(value ^ other.value);
    }

    /**
     * Gets result of bitwise NOT of this bitmask.
     *
     * @return Result of bitwise NOT operation.
     */
    public EnergyType not()
    {
        // The mask keeps the result within 29 bits. Without it, ~value is negative and the
        // constructor would throw. For example, ~0x1 & 0x1FFFFFFF = 0x1FFFFFFE.
        return new EnergyType(~value & 0x1FFFFFFF);
    }

    /**
     * Raw flag bits and the only state of the object; nothing assigns them after construction.
     */
    private int value;
}
