/*
 * Holds a length and a range within that length, encoded as a var-uint32 length followed by a
 * Range that takes that length as its parameter. read decodes the length before the range so the
 * range can be parsed with it. write keeps the same order and checks that the range was built with
 * the same length. bitSizeOf and initializeOffsets follow the same two fields.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LaneLengthRange implements Writer, SizeOf
{
    public LaneLengthRange()
    {
    }

    public LaneLengthRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneLengthRange(
        int length_,
        nds.core.types.Range range_)
    {
        setLength(length_);
        setRange(range_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // For example, a length of 100 costs 8 bits and 200 costs 16, before the range's own bits
        // are added.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        endBitPosition += range_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getLength()
    {
        return length_;
    }

    public void setLength(int length_)
    {
        this.length_ = length_;
    }

    public nds.core.types.Range getRange()
    {
        return range_;
    }

    public void setRange(nds.core.types.Range range_)
    {
        this.range_ = range_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneLengthRange)
        {
            final LaneLengthRange that = (LaneLengthRange)obj;
            return (length_ == that.length_) && (range_ == null ? that.range_ == null : range_.equals(that.range_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, length_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, range_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        length_ = in.readVarUInt32();
        // The range is parameterized by the length just read, so this line must follow the length
        // read.
        range_ = new nds.core.types.Range(in , getLength());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        // The nested call returns the absolute end position, so its result replaces the running
        // value instead of being added to it.
        endBitPosition = range_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(length_);
        // A range whose length parameter differs from length_ is rejected, since reading the
        // stream back would rebuild it with length_ and could decode it differently.
        if (range_.getLength() != getLength())
            throw new zserio.runtime.ZserioError("Write: Wrong parameter length for field LaneLengthRange.range: " + range_.getLength() + " != " + getLength() + "!");
        range_.write(out);
    }

    private int length_;
    private nds.core.types.Range range_;
}
