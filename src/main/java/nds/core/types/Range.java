/*
 * Pairs a start and an end RangePosition that share one length bound, fixed when the Range is
 * constructed. The length is not part of the stream: read passes it to both children, whose own
 * checks then reject any position above it. write checks that each child carries the same length
 * before writing it, and throws ZserioError otherwise.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class Range implements Writer, SizeOf
{
    /**
     * start_ and end_ stay null until they are set or read, and bitSizeOf, initializeOffsets and
     * write all need both.
     */
    public Range(int length_)
    {
        this.length_ = length_;
    }

    public Range(BitStreamReader in, int length_) throws IOException
    {
        // length_ must be assigned before read, because read passes it to each RangePosition.
        this.length_ = length_;
        read(in);
    }

    public Range(int length_,
            RangePosition start_,
            RangePosition end_)
    {
        this(length_);
        setStart(start_);
        setEnd(end_);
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

        // Only the two positions count toward the size, because length_ is never written.
        endBitPosition += start_.bitSizeOf(endBitPosition);
        endBitPosition += end_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getLength()
    {
        return length_;
    }

    public RangePosition getStart()
    {
        return start_;
    }

    public void setStart(RangePosition start_)
    {
        this.start_ = start_;
    }

    public RangePosition getEnd()
    {
        return end_;
    }

    public void setEnd(RangePosition end_)
    {
        this.end_ = end_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Range)
        {
            final Range that = (Range)obj;
            // length_ takes part in equality, so two ranges with the same positions but different
            // bounds are not equal; RangePosition.equals also compares each child's own length.
            return length_== that.length_ &&
                    (start_ == null ? that.start_ == null
                            : start_.equals(that.start_)) &&
                    (end_ == null ? that.end_ == null
                            : end_.equals(that.end_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, getLength());
        result = HashCodeUtil.calcHashCode(result, start_);
        result = HashCodeUtil.calcHashCode(result, end_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // start_ is read before end_, and each child checks that its position is at most the
        // length as it is read.
        start_ = new RangePosition(in, getLength());

        end_ = new RangePosition(in, getLength());
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = start_.initializeOffsets(endBitPosition);

        endBitPosition = end_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // A child built with a different length would be checked against its own bound, so this
        // match ties it to the range's bound; for example, a Range of length 100 with a start
        // built for 50 throws here. Because start is written before end is checked, a mismatch in
        // end throws after start's bits are already in the stream.
        if (start_.getLength() != getLength())
            throw new ZserioError("Write: Wrong parameter length for field Range.start: " +
                    start_.getLength() + " != " + getLength() + "!");
        start_.write(out);

        if (end_.getLength() != getLength())
            throw new ZserioError("Write: Wrong parameter length for field Range.end: " +
                    end_.getLength() + " != " + getLength() + "!");
        end_.write(out);
    }

    /**
     * This value is never serialized, so a reader must supply the same length that the writer
     * used.
     */
    private final int length_;
    private RangePosition start_;
    private RangePosition end_;
}
