/*
 * Pairs a start and an end LaneValidityPosition and writes them back to back, start first, with no
 * header, count or constraint of its own. read, write, bitSizeOf and initializeOffsets all handle
 * the two fields in that order, so the written bits, the computed size and the assigned offsets
 * agree.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LaneValidityRange implements Writer, SizeOf
{
    public LaneValidityRange()
    {
    }

    /**
     * Reads both positions at once, so the stream must be at the start of the record.
     */
    public LaneValidityRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneValidityRange(
            LaneValidityPosition start_,
            LaneValidityPosition end_)
    {
        setStart(start_);
        setEnd(end_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Sums the two sizes, measuring the end at the bit where the start finishes. Both fields must
     * be non-null here, and also in write and initializeOffsets.
     */
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ += start_.bitSizeOf(endBitPosition_);
        endBitPosition_ += end_.bitSizeOf(endBitPosition_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    public LaneValidityPosition getStart()
    {
        return start_;
    }

    public void setStart(LaneValidityPosition start_)
    {
        this.start_ = start_;
    }

    public LaneValidityPosition getEnd()
    {
        return end_;
    }

    public void setEnd(LaneValidityPosition end_)
    {
        this.end_ = end_;
    }

    @Override
    public boolean equals(Object obj_)
    {
        if (obj_ instanceof LaneValidityRange)
        {
            LaneValidityRange that = (LaneValidityRange)obj_;
            // Compares field by field and tolerates nulls, so two ranges with both fields null are
            // equal.
            return ((start_ == null) ? (that.start_ == null) : start_.equals(that.start_)) &&
                   ((end_ == null) ? (that.end_ == null) : end_.equals(that.end_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Combines start and then end, the same two fields that equals compares.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, start_);
        result = HashCodeUtil.calcHashCode(result, end_);

        return result;
    }

    public void read(BitStreamReader in_) throws IOException
    {
        // Start is read before end; this order must match write and bitSizeOf, or every stored
        // range would come back with its ends swapped.
        start_ = new LaneValidityPosition(in_);
        end_ = new LaneValidityPosition(in_);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ = start_.initializeOffsets(endBitPosition_);
        endBitPosition_ = end_.initializeOffsets(endBitPosition_);

        return endBitPosition_;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        start_.write(out);
        end_.write(out);
    }

    private LaneValidityPosition start_;
    private LaneValidityPosition end_;
}
