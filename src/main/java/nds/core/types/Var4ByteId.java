/*
 * Wraps one id held in an int and encoded as a zserio varuint32. Plain read, write and size
 * methods handle the id directly, and packed variants go through a nested context holding one
 * delta context. Packed use needs initPackingContext over all of the array's elements before
 * packed bitSizeOf or write. Packed read needs a context prepared the same way. Equality and
 * hashing compare only the raw int.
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
 * An identifier stored as a varuint32, so it takes one to four bytes. Lane and boundary ids extend
 * it without adding fields.
 */
public class Var4ByteId implements PackableWriter, PackableSizeOf
{
    /**
     * One delta context for the id, used when ids are packed in arrays.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Returns the single DeltaContext shared by all ids packed with this context.
         */
        public DeltaContext getId()
        {
            return id_;
        }

        private DeltaContext id_ = new DeltaContext();
    }

    public Var4ByteId()
    {
    }

    public Var4ByteId(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public Var4ByteId(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Stores the int through the setter as given; no range check happens here.
     */
    public Var4ByteId(int id_)
    {
        setId(id_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = context.cast();
        // Unsigned varuint32 traits are used here and in every packed method, so the delta context
        // sees all ids the same way.
        zserioContext.getId().init(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(id_));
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

        // Example: id 100 fits in one byte, giving 8 bits, while id 200 needs two bytes, giving 16
        // bits.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(id_);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += zserioContext.getId().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(id_));

        return (int)(endBitPosition - bitPosition);
    }

    public int getId()
    {
        return id_;
    }

    public void setId(int id_)
    {
        this.id_ = id_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Var4ByteId)
        {
            final Var4ByteId that = (Var4ByteId)obj;
            return id_ == that.id_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, id_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        id_ = in.readVarUInt32();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        // The cast matches the IntArrayElement type used in init and write.
        id_ = ((ArrayElement.IntArrayElement)zserioContext.getId().read(
                new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // There are no offsets inside, so the end position is the start plus the id's size.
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
        // Plain varuint32 write, the reverse of read(BitStreamReader).
        out.writeVarUInt32(id_);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        zserioContext.getId().write(new ArrayTraits.VarUInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(id_));
    }

    private int id_;
}
