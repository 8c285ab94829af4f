/*
 * Wraps a non-negative int as a set of public bus type flags and serializes it as a
 * variable-length unsigned 32-bit integer through the zserio runtime. The plain read, write and
 * size methods encode the value directly. The PackingContext overloads route it through a
 * DeltaContext so that arrays of these values can be delta-packed. Bitwise operators return new
 * instances, each checked by the range constructor, and toString tests every named flag with
 * and().
 */
package nds.core.vehicle;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.ZserioBitmask;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * <p>
 * A parameter indicating the type of a public bus. A bus may be both of a type with standing 
 * passengers and an articulated bus, for example.
 * </p>
 */
public final class PublicBusType implements PackableWriter, PackableSizeOf, ZserioBitmask
{
    public PublicBusType() {
        this(0);
    }

    /**
     * Rejects negatives and anything above 536870911 (0x1FFFFFFF). Every instance, including the
     * results of or, and, xor and not, therefore stays inside the range that the not() mask keeps.
     */
    public PublicBusType(int value) {
        if (value < 0 || value > 536870911) {
            throw new IllegalArgumentException(
                "Value for bitmask 'PublicBusType' out of bounds: " + value + "!");
        }

        this.value = value;
    }

    public PublicBusType(BitStreamReader in) throws java.io.IOException
    {
        value = in.readVarUInt32();
    }

    public PublicBusType(PackingContext _context, BitStreamReader in) throws java.io.IOException
    {
        // The cast fails unless the context is a DeltaContext, and the element is decoded in the
        // same packed form that write(PackingContext, out) produced.
        final DeltaContext _deltaContext = (DeltaContext)_context.cast();
        value = ((ArrayElement.IntArrayElement)
                _deltaContext.read(
                        new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
    }

    @Override
    public void initPackingContext(PackingContext _context)
    {
        // Call this for each element before bitSizeOf or write with the same context, so the delta
        // context sees all the values it will pack.
        final DeltaContext _deltaContext = (DeltaContext)_context.cast();
        _deltaContext.init(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        long bitPosition = _bitPosition;

        // A varint grows with the value, so small flag sets such as 1, 2 or 4 take fewer bits than
        // large ones.
        bitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(value);

        return (int)(bitPosition - _bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext _context, final long _bitPosition)
    {
        final DeltaContext _deltaContext = (DeltaContext)_context.cast();
        long bitPosition = _bitPosition;

        bitPosition += _deltaContext.bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
            new ArrayElement.IntArrayElement(value));

        return (int)(bitPosition - _bitPosition);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition)
    {
        long bitPosition = _bitPosition;

        // A single varint holds no offsets to fill in, so this only returns the position just past
        // the encoded value.
        bitPosition += bitSizeOf(bitPosition);

        return bitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext _context, final long _bitPosition)
    {
        long bitPosition = _bitPosition;

        bitPosition += bitSizeOf(_context, bitPosition);

        return bitPosition;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof PublicBusType)
        {
            final PublicBusType that = (PublicBusType)other;

            return value == that.value;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, value);

        return result;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();

        // A flag counts as set when masking with it returns it unchanged; value 5 passes for
        // ARTICULATED_BUS and HIGHSPEED_BUS and prints "5[ARTICULATED_BUS | HIGHSPEED_BUS]".
        if (and(Values.ARTICULATED_BUS).equals(Values.ARTICULATED_BUS))
        {
            // The separator is added only when a name is already present, so a single flag prints
            // without a leading bar.
            builder.append(builder.length() == 0 ? "ARTICULATED_BUS" : " | ARTICULATED_BUS");
        }
        if (and(Values.BUS_WITH_STANDING_PASSENGERS).equals(Values.BUS_WITH_STANDING_PASSENGERS))
        {
            builder.append(builder.length() == 0 ? "BUS_WITH_STANDING_PASSENGERS" :
                    " | BUS_WITH_STANDING_PASSENGERS");
        }
        if (and(Values.HIGHSPEED_BUS).equals(Values.HIGHSPEED_BUS))
        {
            builder.append(builder.length() == 0 ? "HIGHSPEED_BUS" : " | HIGHSPEED_BUS");
        }

        // Bits with no named flag, such as 8, show only in the numeric prefix: 8 prints "8[]".
        return String.valueOf(value) + "[" + builder.toString() + "]";
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        out.writeVarUInt32(value);
    }

    @Override
    public void write(PackingContext _context, BitStreamWriter out) throws java.io.IOException
    {
        final DeltaContext _deltaContext = (DeltaContext)_context.cast();
        _deltaContext.write(new ArrayTraits.VarUInt32ArrayTraits(), out,
            new ArrayElement.IntArrayElement(value));
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return value;
    }

    public PublicBusType or(PublicBusType other)
    {
        // Combining two in-range values with or, and or xor cannot leave the allowed range, so the
        // constructor check never throws here.
        return new PublicBusType(value | other.value);
    }

    public PublicBusType and(PublicBusType other)
    {
        return new PublicBusType(value & other.value);
    }

    public PublicBusType xor(PublicBusType other)
    {
        return new PublicBusType(value ^ other.value);
    }

    public PublicBusType not()
    {
        // A bare ~value is negative and the constructor would reject it, so the mask keeps only
        // the low bits; not of 1 yields 0x1FFFFFFE.
        return new PublicBusType((~value) & 0x1FFFFFFF);
    }

    /**
     * Single-bit flag constants; combine them with or() and test membership with and().
     */
    public static final class Values
    {
        public static final PublicBusType ARTICULATED_BUS = new PublicBusType(1);
        public static final PublicBusType BUS_WITH_STANDING_PASSENGERS = new PublicBusType(2);
        public static final PublicBusType HIGHSPEED_BUS = new PublicBusType(4);
    }

    private int value;
}
