/*
 * Wraps one signed int encoded as a zserio varint32, which can be read and written on its own or
 * inside packed arrays through a nested context holding one delta context. The plain methods read,
 * write and size the value directly. The packed methods route the same value through the shared
 * delta context. For those, initPackingContext must have run over the array's elements before
 * bitSizeOf or write, and read must use a context prepared the same way. Equality and hashing look
 * only at the value.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * A reference with a direction, stored as one varint32 value, so it takes one to four bytes. Lane
 * and boundary references extend it without adding fields.
 */
public class Var4ByteDirectedReference implements PackableWriter, PackableSizeOf
{
    /**
     * One delta context for the value, used when references are packed in arrays.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Always returns the single DeltaContext held by this context, so every element packed
         * with it shares the same state.
         */
        public DeltaContext getValue()
        {
            return value_;
        }

        private DeltaContext value_ = new DeltaContext();
    }

    public Var4ByteDirectedReference()
    {
    }

    public Var4ByteDirectedReference(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public Var4ByteDirectedReference(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Negative values are accepted, since the value is encoded as a signed varint32.
     */
    public Var4ByteDirectedReference(int value_)
    {
        setValue(value_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = context.cast();
        // Registers the value with signed varint32 traits; bitSizeOf, read and write use the same
        // traits so the delta context treats every element alike.
        zserioContext.getValue().init(new ArrayTraits.VarInt32ArrayTraits(), new ArrayElement.IntArrayElement(value_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Example: value -1 fits in one byte, giving 8 bits, while 100 needs two bytes, giving 16
        // bits.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(value_);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += zserioContext.getValue().bitSizeOf(new ArrayTraits.VarInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(value_));

        return (int)(endBitPosition - bitPosition);
    }

    public int getValue()
    {
        return value_;
    }

    public void setValue(int value_)
    {
        this.value_ = value_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Var4ByteDirectedReference)
        {
            final Var4ByteDirectedReference that = (Var4ByteDirectedReference)obj;
            return value_ == that.value_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, value_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        value_ = in.readVarInt32();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        // The cast matches the IntArrayElement type that init and write pass to the delta context.
        value_ = ((ArrayElement.IntArrayElement)zserioContext.getValue().read(
                new ArrayTraits.VarInt32ArrayTraits(), in)).get();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // There are no offset fields inside, so the end position is the start plus the value's
        // size.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Plain varint32 write, independent of any packing context; read(BitStreamReader) reverses
        // it.
        out.writeVarInt32(value_);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        zserioContext.getValue().write(new ArrayTraits.VarInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(value_));
    }

    private int value_;
}
