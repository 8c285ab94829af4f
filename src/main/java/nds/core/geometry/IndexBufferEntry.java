/*
 * Stores one index into a position buffer as a bit field numBits(positionBufferSize) wide, and
 * requires the index to be strictly below that size. Each operation comes in a plain form and a
 * packed form; the packed form routes the value through the DeltaContext held in
 * ZserioPackingContext. initPackingContext must run for every element of the array before packed
 * sizing, offsets or writing. Both the reads and the writes enforce the bound through
 * checkConstraints.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BuiltInOperators;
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

public class IndexBufferEntry implements PackableWriter, PackableSizeOf
{
    /**
     * Per-array state shared by all the entries of one packed array; its single DeltaContext
     * tracks the index field across elements.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getIndex()
        {
            return index_;
        }

        private DeltaContext index_ = new DeltaContext();
    }

    public IndexBufferEntry(int positionBufferSize_)
    {
        this.positionBufferSize_ = positionBufferSize_;
    }

    public IndexBufferEntry(BitStreamReader in, int positionBufferSize_) throws IOException
    {
        this.positionBufferSize_ = positionBufferSize_;
        read(in);
    }

    public IndexBufferEntry(PackingContext context, BitStreamReader in,
            int positionBufferSize_) throws IOException
    {
        this.positionBufferSize_ = positionBufferSize_;
        read(context, in);
    }

    public IndexBufferEntry(int positionBufferSize_, int index_)
    {
        this(positionBufferSize_);
        setIndex(index_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Feeds this element's index into the shared delta context so that it can choose an
        // encoding for the whole array; packed sizing and writing rely on this having run for
        // every element.
        zserioContext.getIndex().init(
                new ArrayTraits.BitFieldIntArrayTraits(BuiltInOperators.numBits(getPositionBufferSize())),
                new ArrayElement.IntArrayElement(index_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(/*bitPosition*/ 0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The width depends only on the bound; for example, a bound of 8 gives 3 bits, which is
        // enough for the values 0 to 7.
        endBitPosition += BuiltInOperators.numBits(getPositionBufferSize());

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // The packed size comes from the delta context and can differ from the plain bit-field
        // width computed above.
        endBitPosition += zserioContext.getIndex().bitSizeOf(
                new ArrayTraits.BitFieldIntArrayTraits(BuiltInOperators.numBits(getPositionBufferSize())),
                new ArrayElement.IntArrayElement(index_));

        return (int)(endBitPosition - bitPosition);
    }

    public int getPositionBufferSize()
    {
        return positionBufferSize_;
    }

    public int getIndex()
    {
        return index_;
    }

    public void setIndex(int index_)
    {
        this.index_ = index_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IndexBufferEntry)
        {
            final IndexBufferEntry that = (IndexBufferEntry)obj;
            return positionBufferSize_ == that.positionBufferSize_ &&
                    index_ == that.index_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getPositionBufferSize());
        result = HashCodeUtil.calcHashCode(result, index_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // readBits can return any value that fits in the field, so with a bound that is not a
        // power of two, for example 5 in 3 bits, the values 5 to 7 can be read and are then
        // rejected by checkConstraints.
        index_ = (int)in.readBits(BuiltInOperators.numBits(getPositionBufferSize()));
        checkConstraints();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        index_ = ((ArrayElement.IntArrayElement)zserioContext.getIndex().read(
                new ArrayTraits.BitFieldIntArrayTraits(BuiltInOperators.numBits(getPositionBufferSize())),
                in)).get();
        checkConstraints();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(/*bitPosition*/ 0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BuiltInOperators.numBits(getPositionBufferSize());

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // Adds the delta context's size to the start position, since the field needs no alignment
        // and has no offsets of its own.
        endBitPosition += zserioContext.getIndex().bitSizeOf(
                new ArrayTraits.BitFieldIntArrayTraits(BuiltInOperators.numBits(getPositionBufferSize())),
                new ArrayElement.IntArrayElement(index_));

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Checked before any bits are written, so an out-of-range index throws with nothing
        // emitted for this entry.
        checkConstraints();
        out.writeBits(index_, BuiltInOperators.numBits(getPositionBufferSize()));
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        checkConstraints();
        zserioContext.getIndex().write(
                new ArrayTraits.BitFieldIntArrayTraits(BuiltInOperators.numBits(getPositionBufferSize())),
                out,
                new ArrayElement.IntArrayElement(index_));
    }

    private void checkConstraints()
    {
        // The bound is exclusive, so valid indices run from 0 to positionBufferSize minus 1, and a
        // bound of 0 rejects every non-negative index.
        if (!(getIndex() < getPositionBufferSize()))
            throw new ConstraintError("Constraint violated at IndexBufferEntry.index!");
    }

    /**
     * Supplied by the owner rather than read from the stream, yet it still takes part in equals
     * and hashCode.
     */
    private final int positionBufferSize_;
    private int index_;
}
