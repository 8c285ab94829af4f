/*
 * Describes a range by a start and an end position, each stored as a variable-length unsigned
 * 32-bit integer, and enforces that the end is not before the start. checkConstraints enforces
 * this on read, after both values are taken from the stream, and on write, before any bits are
 * emitted; the setters and constructors do not check it. Size and offset calculation walk the same
 * two fields in the same order as read and write.
 */
package nds.core.location;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class RoadLocationIdRange implements Writer, SizeOf
{
    public RoadLocationIdRange()
    {
    }

    public RoadLocationIdRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public RoadLocationIdRange(
            int startPosition_,
            int endPosition_
    )
    {
        setStartPosition(startPosition_);
        setEndPosition(endPosition_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Variable-length encoding makes the size depend on the value, so small positions take
        // fewer bits than large ones and the size must be recomputed after any setter.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(startPosition_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(endPosition_);

        return (int)(endBitPosition - bitPosition);
    }

    public int getStartPosition()
    {
        return startPosition_;
    }

    public void setStartPosition(int startPosition_)
    {
        this.startPosition_ = startPosition_;
    }

    public int getEndPosition()
    {
        return endPosition_;
    }

    public void setEndPosition(int endPosition_)
    {
        this.endPosition_ = endPosition_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadLocationIdRange) {
            final RoadLocationIdRange that = (RoadLocationIdRange)obj;
            return ((startPosition_ == that.startPosition_)) &&
                    ((endPosition_ == that.endPosition_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, startPosition_);
        result = HashCodeUtil.calcHashCode(result, endPosition_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        startPosition_ = in.readVarUInt32();
        endPosition_ = in.readVarUInt32();
        // Runs after both fields are assigned, so when it throws, this object already holds the
        // rejected values.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(startPosition_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(endPosition_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Checked first so that a bad range, for example start 5 and end 3, throws before anything
        // is written; start 5 with end 5 passes.
        checkConstraints();
        out.writeVarUInt32(startPosition_);
        out.writeVarUInt32(endPosition_);
    }

    private void checkConstraints()
    {
        if (getEndPosition() < getStartPosition())
        {
            throw new ConstraintError("Constraint violated at RoadLocationIdRange.endPosition!");
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////
    private int startPosition_;
    private int endPosition_;
}
