/*
 * Holds a 16-bit flag set in an int and serialises it as one unsigned short. Values come in only
 * through the range-checked int constructor or a stream read, so every instance holds 0..65535.
 * Because of that, or, and and xor on two instances also stay in range, and only not needs a mask.
 * Equality and hashing use the value alone, so equal masks can serve as interchangeable map keys.
 */
package nds.smart.metadata;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioBitmask;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * 16-bit capability flag set, like the other service capability bitmasks; instances are immutable,
 * and every operation returns a new instance.
 */
public final class PathHorizonServiceCapabilities implements Writer, SizeOf, ZserioBitmask
{

    public PathHorizonServiceCapabilities()
    {
        // The empty mask: value 0, with no flags set.
        this(0);
    }

    public PathHorizonServiceCapabilities(
        int value
    )
    {
        // The value must fit the 16 unsigned bits that write() emits, so negatives and values
        // above 65535 are rejected.
        if (!(value >= 0 && value <= 65535))
            throw new java.lang.IllegalArgumentException("Value for bitmask 'PathHorizonServiceCapabilities' out of bounds: " + value + "!");
        this.value = value;
    }

    public PathHorizonServiceCapabilities(
        BitStreamReader in
    ) throws java.io.IOException
    {
        // No range check is needed here, because an unsigned short read is always 0..65535.
        value = in.readUnsignedShort();
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(
        final long bitPosition
    )
    {
        int endBitPosition = (int)bitPosition;

        // The size is always 16 bits, whatever the start position.
        endBitPosition += 16;

        return (int)(endBitPosition - bitPosition);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
        long bitPosition
    )
    {
        long endBitPosition = bitPosition;
        // The end is always the start plus 16 bits: a start of 5 ends at 21.
        endBitPosition += bitSizeOf(bitPosition);
        return endBitPosition;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof PathHorizonServiceCapabilities))
            return false;
        final PathHorizonServiceCapabilities otherPathHorizonServiceCapabilities = (PathHorizonServiceCapabilities) other;
        // Only the numeric value is compared, so two separately built masks with the same bits are
        // equal.
        return value == otherPathHorizonServiceCapabilities.value;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // The hash is derived from the value alone, which keeps it consistent with equals.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public void write(
        BitStreamWriter out
    ) throws java.io.IOException
    {
        // The constructors guarantee that value fits, so all 16 written bits carry the whole mask.
        out.writeUnsignedShort(value);
    }

    public int getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        // Boxed as Integer rather than Short, because values from 32768 to 65535 do not fit a
        // signed short.
        return Integer.valueOf(value);
    }

    public PathHorizonServiceCapabilities or(PathHorizonServiceCapabilities otherBitmask)
    {
        // Two values in 0..65535 OR to a value in the same range, for example 0x0001 | 0x0100 =
        // 0x0101 (257), so the constructor check never throws here. A null argument throws
        // NullPointerException.
        return new PathHorizonServiceCapabilities(this.value | otherBitmask.value);
    }

    public PathHorizonServiceCapabilities and(PathHorizonServiceCapabilities otherBitmask)
    {
        // The result can only lose bits, so it stays in range: 0x0101 & 0x0100 = 0x0100.
        return new PathHorizonServiceCapabilities(this.value & otherBitmask.value);
    }

    public PathHorizonServiceCapabilities xor(PathHorizonServiceCapabilities otherBitmask)
    {
        // XOR of two 16-bit values sets no bit above bit 15: 0x0101 ^ 0x0100 = 0x0001.
        return new PathHorizonServiceCapabilities(this.value ^ otherBitmask.value);
    }

    public PathHorizonServiceCapabilities not()
    {
        // The mask keeps the result within 0..65535. Without it, ~0 would be -1 and the
        // constructor would throw.
        return new PathHorizonServiceCapabilities(~this.value & 65535);
    }

    /**
     * Kept as an int, because Java's short is signed and cannot hold the upper half of the
     * unsigned 16-bit range.
     */
    private int value;

}
