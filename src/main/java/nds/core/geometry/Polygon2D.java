/*
 * Describes one polygon as a run of entries in an index buffer: an index type, a start index and a
 * position count. The index buffer is a constructor parameter that is not serialized. It is used
 * only by the constraint that startIndex + numPositions must not exceed its entry count, which is
 * checked after every read and before every write. Each operation has a plain form (the enum, then
 * two varsizes) and a packed form that goes through a ZserioPackingContext shared by an array's
 * elements, which initPackingContext fills from the field values.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class Polygon2D implements PackableWriter, PackableSizeOf
{
    /**
     * Holds one DeltaContext per serialized field, so each field is delta-packed against the same
     * field of the other elements in the array.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getIndexType()
        {
            return indexType_;
        }

        public DeltaContext getStartIndex()
        {
            return startIndex_;
        }

        public DeltaContext getNumPositions()
        {
            return numPositions_;
        }

        private DeltaContext indexType_ = new DeltaContext();
        private DeltaContext startIndex_ = new DeltaContext();
        private DeltaContext numPositions_ = new DeltaContext();
    }

    public Polygon2D(
            IndexBuffer ib_)
    {
        this.ib_ = ib_;
    }

    public Polygon2D(BitStreamReader in,
            IndexBuffer ib_) throws IOException
    {
        this.ib_ = ib_;

        read(in);
    }

    public Polygon2D(PackingContext context, BitStreamReader in,
            IndexBuffer ib_) throws IOException
    {
        this.ib_ = ib_;

        read(context, in);
    }

    public Polygon2D(
            IndexBuffer ib_,
            IndexType indexType_,
            int startIndex_,
            int numPositions_)
    {
        this(ib_);

        setIndexType(indexType_);
        setStartIndex(startIndex_);
        setNumPositions(numPositions_);
    }

    /**
     * Feeds the current field values into the contexts, and packed sizing, offsets and writing
     * then use them. startIndex and numPositions are registered with varsize traits, matching
     * their plain encoding.
     */
    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        indexType_.initPackingContext(zserioContext.getIndexType());
        zserioContext.getStartIndex().init(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(startIndex_));
        zserioContext.getNumPositions().init(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(numPositions_));
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Plain size is the enum's own size plus one varsize each for startIndex and numPositions.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += indexType_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(startIndex_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Packed size comes from the context's state for each field, so it can differ from the plain
     * bitSizeOf for the same values.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        endBitPosition += indexType_.bitSizeOf(zserioContext.getIndexType(), endBitPosition);

        endBitPosition += zserioContext.getStartIndex().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(startIndex_));

        endBitPosition += zserioContext.getNumPositions().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(numPositions_));

        return (int)(endBitPosition - bitPosition);
    }

    public IndexBuffer getIb()
    {
        return ib_;
    }

    public IndexType getIndexType()
    {
        return indexType_;
    }

    public void setIndexType(IndexType indexType_)
    {
        this.indexType_ = indexType_;
    }

    public int getStartIndex()
    {
        return startIndex_;
    }

    public void setStartIndex(int startIndex_)
    {
        this.startIndex_ = startIndex_;
    }

    public int getNumPositions()
    {
        return numPositions_;
    }

    public void setNumPositions(int numPositions_)
    {
        this.numPositions_ = numPositions_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Polygon2D)
        {
            final Polygon2D that = (Polygon2D)obj;

            // The index buffer is compared with equals and the index type by numeric value, so two
            // polygons over unequal buffers are never equal.
            return ((ib_ == null) ? (that.ib_ == null) : ib_.equals(that.ib_)) &&
                   ((indexType_ == null) ?
                           (that.indexType_ == null) : (that.indexType_ != null && indexType_.getValue() == that.indexType_.getValue())) &&
                   (startIndex_ == that.startIndex_) &&
                   (numPositions_ == that.numPositions_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, getIb());
        result = HashCodeUtil.calcHashCode(result, indexType_);
        result = HashCodeUtil.calcHashCode(result, startIndex_);
        result = HashCodeUtil.calcHashCode(result, numPositions_);

        return result;
    }

    /**
     * The field order here must match both write methods.
     */
    public void read(BitStreamReader in) throws IOException
    {
        indexType_ = IndexType.readEnum(in);

        startIndex_ = in.readVarSize();

        numPositions_ = in.readVarSize();

        // A stream whose polygon runs past the buffer throws ConstraintError. For example, start 8
        // with 5 positions gives 13, which is over 12 entries, while 4 positions gives exactly 12
        // and passes.
        checkConstraints();
    }

    /**
     * The casts assume the context came from createPackingContext for this type, so any other
     * PackingContext subclass fails the cast.
     */
    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        indexType_ = IndexType.readEnum(zserioContext.getIndexType(), in);

        startIndex_ = ((ArrayElement.IntArrayElement)zserioContext.getStartIndex().read(
                new ArrayTraits.VarSizeArrayTraits(), in)).get();

        numPositions_ = ((ArrayElement.IntArrayElement)zserioContext.getNumPositions().read(
                new ArrayTraits.VarSizeArrayTraits(), in)).get();

        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += indexType_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(startIndex_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        return endBitPosition;
    }

    /**
     * The enum returns an end position directly, so it is assigned, while the two varsize fields
     * add their packed sizes on top.
     */
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        endBitPosition = indexType_.initializeOffsets(zserioContext.getIndexType(), endBitPosition);

        endBitPosition += zserioContext.getStartIndex().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(startIndex_));

        endBitPosition += zserioContext.getNumPositions().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(numPositions_));

        return endBitPosition;
    }

    public void write(BitStreamWriter out) throws IOException
    {
        // The check runs first, so an invalid polygon throws before any bit reaches out.
        checkConstraints();

        indexType_.write(out);

        out.writeVarSize(startIndex_);

        out.writeVarSize(numPositions_);
    }

    /**
     * The context must have been initialised through initPackingContext, or the delta contexts
     * have no state to write against.
     */
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        checkConstraints();

        indexType_.write(zserioContext.getIndexType(), out);

        zserioContext.getStartIndex().write(new ArrayTraits.VarSizeArrayTraits(), out,
                new ArrayElement.IntArrayElement(startIndex_));

        zserioContext.getNumPositions().write(new ArrayTraits.VarSizeArrayTraits(), out,
                new ArrayElement.IntArrayElement(numPositions_));
    }

    private void checkConstraints()
    {
        // Equality with the entry count is allowed. getIb() must be non-null for every read and
        // write, because this check calls getNumEntries() on it.
        if (getStartIndex() + getNumPositions() > getIb().getNumEntries())
        {
            throw new ConstraintError("Constraint violated at Polygon2D.numPositions!");
        }
    }

    /**
     * Set once by the constructor and shared with other polygons over the same buffer.
     */
    private final IndexBuffer ib_;
    private IndexType indexType_;
    private int startIndex_;
    private int numPositions_;
}
