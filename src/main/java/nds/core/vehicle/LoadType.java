/*
 * Defines a bitmask type over a variable-length unsigned 32-bit integer, with twelve named
 * single-bit flags in the nested Values class. Instances are immutable: or, and, xor and not each
 * build a new LoadType, and toString uses and against each flag to list the set names. Values are
 * serialized either on their own through readVarUInt32/writeVarUInt32, or inside packed arrays
 * through a DeltaContext taken from the PackingContext. In the packed case, initPackingContext
 * feeds each element's value into the shared context, which the packed size, write and read calls
 * then use.
 */
package nds.core.vehicle;

import java.io.IOException;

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

public final class LoadType implements PackableWriter, PackableSizeOf, ZserioBitmask
{
    public LoadType()
    {
        this(0);
    }

    /**
     * Only values from 0 to 536870911 (2^29 - 1, the 29 low bits) are accepted, so every LoadType
     * built by the bitwise helpers stays within the varuint32 range.
     */
    public LoadType(int value)
    {
        if (value < 0 || value > 536870911)
            throw new IllegalArgumentException("Value for bitmask 'LoadType' out of bounds: " + value + "!");

        this.value = value;
    }

    /**
     * Reads the value unchecked; the accepted range rests on what readVarUInt32 itself returns.
     */
    public LoadType(BitStreamReader in) throws IOException
    {
        value = in.readVarUInt32();
    }

    /**
     * Packed read: the DeltaContext decodes the element with varuint32 traits, and the result is
     * unwrapped from its IntArrayElement.
     */
    public LoadType(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        value = ((ArrayElement.IntArrayElement)deltaContext.read(new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
    }

    /**
     * Records this value in the shared delta context, so later packed bitSizeOf and write calls
     * can size or encode it against the other elements.
     */
    public void initPackingContext(PackingContext context)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        deltaContext.init(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(value));
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size depends only on the magnitude of value, so bitPosition is ignored; a varuint32
     * needs no alignment.
     */
    public int bitSizeOf(long bitPosition)
    {
        return BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    /**
     * The size comes from the delta context's current state rather than from the value alone,
     * which is why the context must already be initialized.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        return deltaContext.bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(value));
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end bit position, because a bitmask holds no offsets of its own.
     */
    public long initializeOffsets(long bitPosition)
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public boolean equals(Object other)
    {
        // A null argument fails instanceof and returns false.
        if (!(other instanceof LoadType))
            return false;

        final LoadType otherLoadType = (LoadType)other;
        return value == otherLoadType.value;
    }

    @Override
    public int hashCode()
    {
        // Starts from the seed 23 and mixes in value, so equal values hash equally, as equals
        // requires.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public String toString()
    {
        // Each named flag that is fully set is appended, joined with " | "; for example, value 34
        // (2 | 32) gives "34[EXPLOSIVE | GAS]". Value 0, or bits above 2048 such as 4096, give an
        // empty bracket list, as in "0[]".
        final StringBuilder builder = new StringBuilder();
        if ((and(Values.WATER_POLLUTING)).equals(Values.WATER_POLLUTING))
        {
            builder.append((builder.length() == 0) ? "WATER_POLLUTING" : " | WATER_POLLUTING");
        }
        if ((and(Values.EXPLOSIVE)).equals(Values.EXPLOSIVE))
        {
            builder.append((builder.length() == 0) ? "EXPLOSIVE" : " | EXPLOSIVE");
        }
        if ((and(Values.OTHER_DANGEROUS_GOODS)).equals(Values.OTHER_DANGEROUS_GOODS))
        {
            builder.append((builder.length() == 0) ? "OTHER_DANGEROUS_GOODS" : " | OTHER_DANGEROUS_GOODS");
        }
        if ((and(Values.NO_LOAD)).equals(Values.NO_LOAD))
        {
            builder.append((builder.length() == 0) ? "NO_LOAD" : " | NO_LOAD");
        }
        if ((and(Values.SPECIAL_LOAD)).equals(Values.SPECIAL_LOAD))
        {
            builder.append((builder.length() == 0) ? "SPECIAL_LOAD" : " | SPECIAL_LOAD");
        }
        if ((and(Values.GAS)).equals(Values.GAS))
        {
            builder.append((builder.length() == 0) ? "GAS" : " | GAS");
        }
        if ((and(Values.FLAMMABLE_LIQUIDS)).equals(Values.FLAMMABLE_LIQUIDS))
        {
            builder.append((builder.length() == 0) ? "FLAMMABLE_LIQUIDS" : " | FLAMMABLE_LIQUIDS");
        }
        if ((and(Values.FLAMMABLE_SOLIDS)).equals(Values.FLAMMABLE_SOLIDS))
        {
            builder.append((builder.length() == 0) ? "FLAMMABLE_SOLIDS" : " | FLAMMABLE_SOLIDS");
        }
        if ((and(Values.OXIDIZERS_AND_ORGANIC_PEROXIDES)).equals(Values.OXIDIZERS_AND_ORGANIC_PEROXIDES))
        {
            builder.append((builder.length() == 0) ? "OXIDIZERS_AND_ORGANIC_PEROXIDES" : " | OXIDIZERS_AND_ORGANIC_PEROXIDES");
        }
        if ((and(Values.TOXIC_AND_INFECTIOUS_SUBSTANCES)).equals(Values.TOXIC_AND_INFECTIOUS_SUBSTANCES))
        {
            builder.append((builder.length() == 0) ? "TOXIC_AND_INFECTIOUS_SUBSTANCES" : " | TOXIC_AND_INFECTIOUS_SUBSTANCES");
        }
        if ((and(Values.RADIOACTIVE_SUBSTANCES)).equals(Values.RADIOACTIVE_SUBSTANCES))
        {
            builder.append((builder.length() == 0) ? "RADIOACTIVE_SUBSTANCES" : " | RADIOACTIVE_SUBSTANCES");
        }
        if ((and(Values.CORROSIVE_SUBSTANCES)).equals(Values.CORROSIVE_SUBSTANCES))
        {
            builder.append((builder.length() == 0) ? "CORROSIVE_SUBSTANCES" : " | CORROSIVE_SUBSTANCES");
        }

        return Integer.toString(value) + "[" + builder.toString() + "]";
    }

    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(value);
    }

    /**
     * Packed write; it must follow initPackingContext on the same context so that the encoding
     * matches the size from the packed bitSizeOf.
     */
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        deltaContext.write(new ArrayTraits.VarUInt32ArrayTraits(), out, new ArrayElement.IntArrayElement(value));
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

    public LoadType or(LoadType other)
    {
        return new LoadType(this.value | other.value);
    }

    public LoadType and(LoadType other)
    {
        return new LoadType(this.value & other.value);
    }

    public LoadType xor(LoadType other)
    {
        return new LoadType(this.value ^ other.value);
    }

    /**
     * Masking with 536870911 keeps the complement within the constructor's range; for example,
     * not() of 1 yields 536870910 rather than a negative int.
     */
    public LoadType not()
    {
        return new LoadType(~this.value & 536870911);
    }

    private int value;

    /**
     * Each constant holds a single bit from 1 up to 2048, so combinations are built with or and
     * tested with and.
     */
    public final static class Values
    {
        public final static LoadType WATER_POLLUTING = new LoadType(1);

        public final static LoadType EXPLOSIVE = new LoadType(2);

        public final static LoadType OTHER_DANGEROUS_GOODS = new LoadType(4);

        public final static LoadType NO_LOAD = new LoadType(8);

        public final static LoadType SPECIAL_LOAD = new LoadType(16);

        public final static LoadType GAS = new LoadType(32);

        public final static LoadType FLAMMABLE_LIQUIDS = new LoadType(64);

        public final static LoadType FLAMMABLE_SOLIDS = new LoadType(128);

        public final static LoadType OXIDIZERS_AND_ORGANIC_PEROXIDES = new LoadType(256);

        public final static LoadType TOXIC_AND_INFECTIOUS_SUBSTANCES = new LoadType(512);

        public final static LoadType RADIOACTIVE_SUBSTANCES = new LoadType(1024);

        public final static LoadType CORROSIVE_SUBSTANCES = new LoadType(2048);
    }
}
