/*
 * Reads, writes and sizes a record made of a Var4ByteDirectedReference followed by a VarSize
 * position, always in that order. Each operation has a plain form and a packed form. The packed
 * form takes a ZserioPackingContext that holds the reference's nested context and a DeltaContext
 * coding the position relative to other elements sharing it. bitSizeOf and initializeOffsets walk
 * the fields in the same order as read and write, so the reported sizes match the written bits.
 * initPackingContext prepares the context before the packed size, offset and write calls use it.
 */
package nds.lane.boundaries;

import java.io.IOException;

import nds.core.types.Var4ByteDirectedReference;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class BoundaryReferenceWithPosition implements PackableWriter , PackableSizeOf
{

    /**
     * One packing state per field: the reference keeps its own nested context, and the position
     * keeps a delta state.
     */
    public static final class ZserioPackingContext extends PackingContext
    {

        private Var4ByteDirectedReference.ZserioPackingContext reference_ = new Var4ByteDirectedReference.ZserioPackingContext();
        private DeltaContext position_ = new DeltaContext();

        public Var4ByteDirectedReference.ZserioPackingContext getReference()
        {
            return reference_;
        }
        public DeltaContext getPosition()
        {
            return position_;
        }
    }

    public BoundaryReferenceWithPosition() {
    }

    public BoundaryReferenceWithPosition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public BoundaryReferenceWithPosition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public BoundaryReferenceWithPosition(
            Var4ByteDirectedReference reference_,
            int position_)
    {
        setReference(reference_);
        setPosition(position_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Both fields register with the context in the same order in which they are later written.
        reference_.initPackingContext(zserioContext.getReference());
        zserioContext.getPosition().init(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(position_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The reference is sized at the current position, so any alignment it needs is counted
        // before the position field.
        endBitPosition += reference_.bitSizeOf(endBitPosition);

        // VarSize grows a byte at a time with the value: position 100 takes 8 bits, and position
        // 1000 takes 16 bits.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(position_);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += reference_.bitSizeOf(zserioContext.getReference(), endBitPosition);

        // The packed size of the position comes from the delta context, not from the plain VarSize
        // rule.
        endBitPosition += zserioContext.getPosition().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(position_));

        return (int)(endBitPosition - bitPosition);
    }

    public Var4ByteDirectedReference getReference()
    {
        return reference_;
    }

    public void setReference(Var4ByteDirectedReference reference_)
    {
        this.reference_ = reference_;
    }

    public int getPosition()
    {
        return position_;
    }

    /**
     * Values produced by readVarSize are non-negative and fit in an int.
     */
    public void setPosition(int position_)
    {
        this.position_ = position_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundaryReferenceWithPosition)
        {
            BoundaryReferenceWithPosition that = (BoundaryReferenceWithPosition)obj;
            // The reference compares through equals, with two nulls counting as equal; the
            // position compares by value.
            return ((reference_ == null) ? (that.reference_ == null) : reference_.equals(that.reference_)) &&
                    (position_ == that.position_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, reference_);
        // Mixed in the same order that equals compares, so equal objects hash alike.
        result = HashCodeUtil.calcHashCode(result, position_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The reference is read first because write puts it first; the position follows directly
        // after it.
        reference_ = new Var4ByteDirectedReference(in);
        position_ = in.readVarSize();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        reference_ = new Var4ByteDirectedReference(zserioContext.getReference(), in);
        // The delta context decodes the next position and returns it wrapped; get() unwraps the
        // int.
        position_ = ((ArrayElement.IntArrayElement)zserioContext.getPosition().read(
                new ArrayTraits.VarSizeArrayTraits(), in)).get();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The nested call returns an absolute end position, so it is assigned rather than added.
        endBitPosition = reference_.initializeOffsets(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(position_);

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition = reference_.initializeOffsets(zserioContext.getReference(), endBitPosition);

        endBitPosition += zserioContext.getPosition().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(position_));

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        reference_.write(out);
        out.writeVarSize(position_);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        reference_.write(zserioContext.getReference(), out);
        // Written through the delta context, so only a reader holding an equally prepared context
        // can decode it.
        zserioContext.getPosition().write(new ArrayTraits.VarSizeArrayTraits(), out,
                new ArrayElement.IntArrayElement(position_));
    }

    private Var4ByteDirectedReference reference_;
    private int position_;
}
