/*
 * Wraps a set of up to 29 flag bits, six of them named, and encodes it on a zserio stream as one
 * variable-length unsigned 32-bit integer. The int constructor rejects values outside
 * 0..536870911. The or, and, xor and not methods return new objects rather than changing this one.
 * toString lists the named flags that are set.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioBitmask;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public final class DriverAssistFunctions implements Writer, SizeOf, ZserioBitmask
{
    public DriverAssistFunctions()
    {
        this(0);
    }

    /**
     * 536870911 is 0x1FFFFFFF, the same mask that not() applies, so every value this constructor
     * accepts fits in 29 bits.
     */
    public DriverAssistFunctions(int value)
    {
        if (value < 0 || value > 536870911)
        {
            throw new IllegalArgumentException("Value for bitmask 'DriverAssistFunctions' out of bounds: " + value + "!");
        }

        this.value = value;
    }

    public DriverAssistFunctions(BitStreamReader in) throws IOException
    {
        value = in.readVarUInt32();
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The width depends only on the value, not on bitPosition. Small values, such as any single
     * named flag, encode in one byte.
     */
    public int bitSizeOf(long bitPosition)
    {
        return BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof DriverAssistFunctions))
            return false;

        DriverAssistFunctions otherDriverAssistFunctions = (DriverAssistFunctions)other;
        return value == otherDriverAssistFunctions.value;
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
        StringBuilder builder = new StringBuilder();
        // Each test keeps only that flag's bit and checks that it survived, then appends the name
        // joined by " | ". For example, value 5 prints "5[AUTONOMOUS_DRIVING_LEVEL_0 |
        // AUTONOMOUS_DRIVING_LEVEL_2]", and 64, which sets no named bit, prints "64[]".
        if (and(Values.AUTONOMOUS_DRIVING_LEVEL_0).equals(Values.AUTONOMOUS_DRIVING_LEVEL_0))
        {
            builder.append((builder.length() == 0) ? "AUTONOMOUS_DRIVING_LEVEL_0" : " | AUTONOMOUS_DRIVING_LEVEL_0");
        }
        if (and(Values.AUTONOMOUS_DRIVING_LEVEL_1).equals(Values.AUTONOMOUS_DRIVING_LEVEL_1))
        {
            builder.append((builder.length() == 0) ? "AUTONOMOUS_DRIVING_LEVEL_1" : " | AUTONOMOUS_DRIVING_LEVEL_1");
        }
        if (and(Values.AUTONOMOUS_DRIVING_LEVEL_2).equals(Values.AUTONOMOUS_DRIVING_LEVEL_2))
        {
            builder.append((builder.length() == 0) ? "AUTONOMOUS_DRIVING_LEVEL_2" : " | AUTONOMOUS_DRIVING_LEVEL_2");
        }
        if (and(Values.AUTONOMOUS_DRIVING_LEVEL_3).equals(Values.AUTONOMOUS_DRIVING_LEVEL_3))
        {
            builder.append((builder.length() == 0) ? "AUTONOMOUS_DRIVING_LEVEL_3" : " | AUTONOMOUS_DRIVING_LEVEL_3");
        }
        if (and(Values.AUTONOMOUS_DRIVING_LEVEL_4).equals(Values.AUTONOMOUS_DRIVING_LEVEL_4))
        {
            builder.append((builder.length() == 0) ? "AUTONOMOUS_DRIVING_LEVEL_4" : " | AUTONOMOUS_DRIVING_LEVEL_4");
        }
        if (and(Values.AUTONOMOUS_DRIVING_LEVEL_5).equals(Values.AUTONOMOUS_DRIVING_LEVEL_5))
        {
            builder.append((builder.length() == 0) ? "AUTONOMOUS_DRIVING_LEVEL_5" : " | AUTONOMOUS_DRIVING_LEVEL_5");
        }
        return String.valueOf(value) + "[" + builder.toString() + "]";
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(value);
    }

    public int getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return value;
    }

    /**
     * When both operands lie within 29 bits the result does too, so the constructor's range check
     * does not fire.
     */
    public DriverAssistFunctions or(DriverAssistFunctions arg)
    {
        return new DriverAssistFunctions(value | arg.value);
    }

    public DriverAssistFunctions and(DriverAssistFunctions arg)
    {
        return new DriverAssistFunctions(value & arg.value);
    }

    public DriverAssistFunctions xor(DriverAssistFunctions arg)
    {
        return new DriverAssistFunctions(value ^ arg.value);
    }

    /**
     * Masking with 0x1FFFFFFF drops the sign bit and upper bits that ~ sets, which would otherwise
     * make the value negative and fail the constructor. For example, not() of 0 gives 536870911.
     */
    public DriverAssistFunctions not()
    {
        return new DriverAssistFunctions(~value & 0x1FFFFFFF);
    }

    /**
     * Each constant sets a single bit, from bit 0 (value 1) to bit 5 (value 32). Combine them with
     * or() and test them with and().
     */
    public final static class Values
    {
        public final static DriverAssistFunctions AUTONOMOUS_DRIVING_LEVEL_0 = new DriverAssistFunctions(1);
        public final static DriverAssistFunctions AUTONOMOUS_DRIVING_LEVEL_1 = new DriverAssistFunctions(2);
        public final static DriverAssistFunctions AUTONOMOUS_DRIVING_LEVEL_2 = new DriverAssistFunctions(4);
        public final static DriverAssistFunctions AUTONOMOUS_DRIVING_LEVEL_3 = new DriverAssistFunctions(8);
        public final static DriverAssistFunctions AUTONOMOUS_DRIVING_LEVEL_4 = new DriverAssistFunctions(16);
        public final static DriverAssistFunctions AUTONOMOUS_DRIVING_LEVEL_5 = new DriverAssistFunctions(32);
    }

    private int value;
}
