/*
 * Holds a length and a position within that length, encoded with zserio as a var-uint32 length
 * followed by a RangePosition that takes that length as its parameter. Reading decodes the length
 * first and hands it to the RangePosition reader, so the two fields must stay in this order.
 * Writing emits the same order and refuses to write a position built with a different length.
 * bitSizeOf and initializeOffsets walk the same two fields to measure or lay out the encoding.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LaneLengthPosition implements Writer, SizeOf
{
    public LaneLengthPosition()
    {
    }

    public LaneLengthPosition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneLengthPosition(
        int length_,
        nds.core.types.RangePosition position_)
    {
        setLength(length_);
        setPosition(position_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The var-uint32 length grows with its value; for example, a length of 100 encodes in 8
        // bits and 200 in 16.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        // The nested position's size may depend on where it starts, so it receives the running end
        // position rather than 0.
        endBitPosition += position_.bitSizeOf(endBitPosition);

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

    public nds.core.types.RangePosition getPosition()
    {
        return position_;
    }

    public void setPosition(nds.core.types.RangePosition position_)
    {
        this.position_ = position_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneLengthPosition)
        {
            final LaneLengthPosition that = (LaneLengthPosition)obj;
            return (length_ == that.length_) && (position_ == null ? that.position_ == null : position_.equals(that.position_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, length_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, position_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        length_ = in.readVarUInt32();
        // The length just read becomes the nested position's parameter; reading these in the other
        // order would parse the position with a stale length.
        position_ = new nds.core.types.RangePosition(in , getLength());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        // Assigned rather than added, because the nested initializeOffsets returns an absolute end
        // position, not a size.
        endBitPosition = position_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(length_);
        // Refuses the write when the position's own length parameter differs from length_, because
        // a reader rebuilds the position with length_ and would not get the same value back.
        if (position_.getLength() != getLength())
            throw new zserio.runtime.ZserioError("Write: Wrong parameter length for field LaneLengthPosition.position: " + position_.getLength() + " != " + getLength() + "!");
        position_.write(out);
    }

    private int length_;
    private nds.core.types.RangePosition position_;
}
