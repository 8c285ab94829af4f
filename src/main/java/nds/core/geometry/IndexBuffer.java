/*
 * Holds a count-prefixed list of index entries, each bounded by a position buffer size that is
 * fixed at construction and never written to the stream. The stream layout is a varsize count
 * followed by the entries as a packed array, and read, bitSizeOf, initializeOffsets and write all
 * walk that same layout. The inner factory passes positionBufferSize to every entry it creates, so
 * decoded entries inherit the parent's bound and use the packing context that IndexBufferEntry
 * defines.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class IndexBuffer implements Writer, SizeOf
{
    /**
     * Leaves numEntries at zero and the array null, so setIndices must run before bitSizeOf,
     * initializeOffsets or write, because each of them dereferences the array.
     */
    public IndexBuffer(int positionBufferSize_)
    {
        this.positionBufferSize_ = positionBufferSize_;
    }

    public IndexBuffer(BitStreamReader in, int positionBufferSize_) throws IOException
    {
        this.positionBufferSize_ = positionBufferSize_;
        read(in);
    }

    public IndexBuffer(int positionBufferSize_, int numEntries_, IndexBufferEntry[] indices_)
    {
        this(positionBufferSize_);
        setNumEntries(numEntries_);
        setIndices(indices_);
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

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numEntries_);

        // The packed size depends on the entry values, since they pass through a shared delta
        // context, so it cannot be derived from the count alone.
        endBitPosition += indices_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getPositionBufferSize()
    {
        return positionBufferSize_;
    }

    public int getNumEntries()
    {
        return numEntries_;
    }

    public void setNumEntries(int numEntries_)
    {
        this.numEntries_ = numEntries_;
    }

    public IndexBufferEntry[] getIndices()
    {
        return (indices_ == null) ? null : (IndexBufferEntry[])indices_.getRawArray();
    }

    public void setIndices(IndexBufferEntry[] indices_)
    {
        // Wraps the caller's array without comparing its length to numEntries; a mismatch is only
        // caught when write runs.
        this.indices_ = new Array(new RawArray.ObjectRawArray<IndexBufferEntry>(IndexBufferEntry.class,
                indices_),
                new ArrayTraits.WritePackableObjectArrayTraits<IndexBufferEntry>(new ZserioElementFactory_indices()),
                ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IndexBuffer)
        {
            final IndexBuffer that = (IndexBuffer)obj;
            // The bound is part of equality, so two buffers with the same indices but different
            // position buffer sizes are not equal.
            return positionBufferSize_ == that.positionBufferSize_ &&
                    numEntries_ == that.numEntries_ &&
                    ((indices_ == null) ? (that.indices_ == null) : indices_.equals(that.indices_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getPositionBufferSize());
        result = HashCodeUtil.calcHashCode(result, numEntries_);
        result = HashCodeUtil.calcHashCode(result, indices_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The count must be read first because it decides how many packed entries readPacked
        // consumes.
        numEntries_ = in.readVarSize();
        indices_ = new Array(new RawArray.ObjectRawArray<IndexBufferEntry>(IndexBufferEntry.class),
                new ArrayTraits.WritePackableObjectArrayTraits<IndexBufferEntry>(new ZserioElementFactory_indices()),
                ArrayType.NORMAL);
        indices_.readPacked(in, getNumEntries());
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

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numEntries_);

        // This is assigned rather than added because initializeOffsetsPacked returns an absolute
        // end position, whereas bitSizeOfPacked returns a length.
        endBitPosition = indices_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarSize(numEntries_);
        // The count has already been emitted when this check runs, so a length mismatch throws
        // with the stream partly written.
        if (indices_.size() != getNumEntries())
            throw new ZserioError("Write: Wrong array length for field " +
                    "IndexBuffer.indices: " + indices_.size() + " != " + (getNumEntries()) + "!");
        indices_.writePacked(out);
    }

    /**
     * Builds the array elements during reads, supplying the owner's positionBufferSize so that
     * each entry can size its bit field and check its bound.
     */
    private final class ZserioElementFactory_indices implements
            PackableElementFactory<IndexBufferEntry>
    {
        @Override
        public IndexBufferEntry create(BitStreamReader in, int index) throws IOException
        {
            return new IndexBufferEntry(in,
                    IndexBuffer.this.getPositionBufferSize());
        }

        @Override
        public PackingContext createPackingContext()
        {
            return new IndexBufferEntry.ZserioPackingContext();
        }

        @Override
        public IndexBufferEntry create(PackingContext context,
                BitStreamReader in, int index) throws IOException
        {
            return new IndexBufferEntry(context, in,
                    IndexBuffer.this.getPositionBufferSize());
        }
    }

    private final int positionBufferSize_;
    private int numEntries_;
    private Array indices_;
}
