/*
 * Holds a trailer-count condition as a short count plus an inclusive flag, and serializes it to a
 * zserio bit stream either plainly or through a packing context. The plain path writes the count
 * as an unsigned byte and the flag as one bit. The packed path sends the count through the
 * DeltaContext held by ZserioPackingContext, while the flag stays a plain bit. For packed use,
 * initPackingContext must run on the same context before the packed bitSizeOf, initializeOffsets
 * and write. The packed read must use a context that was fed the same way.
 */
package nds.core.conditions;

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
 * Wire layout is the number of trailers as one unsigned byte followed by one bit for isInclusive, so 9 bits
 * unpacked. read, write, bitSizeOf and initializeOffsets must agree on that order.
 */
public class NumTrailersCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Only numTrailers takes part in delta packing. The isInclusive flag is always a plain bit.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Returns the same DeltaContext instance on every call, so the state recorded by
         * initPackingContext is seen by the later packed calls on that context.
         */
        public DeltaContext getNumTrailers()
        {
            return numTrailers_;
        }

        private DeltaContext numTrailers_ = new DeltaContext();
    }

    public NumTrailersCondition()
    {
    }

    public NumTrailersCondition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public NumTrailersCondition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public NumTrailersCondition(short numTrailers_, boolean isInclusive_)
    {
        this.numTrailers_ = numTrailers_;
        this.isInclusive_ = isInclusive_;
    }

    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // Feeds the current count into the delta context as an 8-bit bitfield. The packed
        // bitSizeOf, read and write use the same traits type, so they agree on the width.
        _zserioContext_.getNumTrailers().init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(numTrailers_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Both widths are fixed, so the result is always 9 whatever bitPosition is. For example,
        // bitPosition 5 brings endBitPosition to 14 and returns 9.
        long endBitPosition = bitPosition;

        // field numTrailers
        endBitPosition += 8;

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // The packed width of the count comes from the delta context and can differ from 8 bits.
        // The flag still adds exactly one bit.
        long endBitPosition = bitPosition;

        // field numTrailers
        endBitPosition += _zserioContext_.getNumTrailers().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(numTrailers_));

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public short getNumTrailers()
    {
        return numTrailers_;
    }

    public void setNumTrailers(short numTrailers_)
    {
        this.numTrailers_ = numTrailers_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof NumTrailersCondition)
        {
            NumTrailersCondition other = (NumTrailersCondition)obj;
            // Compares the raw short values directly. A null argument or an object of another type
            // falls through to false.
            return numTrailers_ == other.numTrailers_ &&
                    isInclusive_ == other.isInclusive_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numTrailers_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The byte is read as unsigned, so after a read numTrailers_ lies in 0 to 255 even though
        // it is a short.
        numTrailers_ = in.readUnsignedByte();
        isInclusive_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // The delta context returns an ArrayElement, which is cast to ShortArrayElement and
        // unwrapped. The traits must match the ones used by the packed write.
        numTrailers_ = ((ArrayElement.ShortArrayElement)_zserioContext_.getNumTrailers().read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // Returns an absolute end position rather than a size. Starting at bit 16, the result is
        // 16 + 9 = 25.
        return bitPosition + bitSizeOf(bitPosition);
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The count goes first and the flag second, mirroring read(BitStreamReader), so a round
        // trip restores both fields.
        out.writeUnsignedByte(numTrailers_);
        out.writeBool(isInclusive_);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        _zserioContext_.getNumTrailers().write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(numTrailers_));
        out.writeBool(isInclusive_);
    }

    /**
     * A short is used so the full unsigned byte range 0 to 255 that read produces fits without
     * sign problems.
     */
    private short numTrailers_;
    private boolean isInclusive_;
}
