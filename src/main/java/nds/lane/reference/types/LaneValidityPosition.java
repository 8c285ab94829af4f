/*
 * Wraps one position value stored as a varuint32, so the encoded size grows with the value: 0 to
 * 127 take 8 bits and 128 to 16383 take 16. Sizing, offset setup and writing all use that one
 * encoding, and equality compares only the value.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A position along a lane, stored as one varuint32.
 */
public class LaneValidityPosition implements Writer, SizeOf
{
    public LaneValidityPosition()
    {
    }

    public LaneValidityPosition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneValidityPosition(
            int position_)
    {
        setPosition(position_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        // The size doesn't depend on the start position; for example, position 300 gives 16 bits
        // wherever it starts.
        endBitPosition_ += BitSizeOfCalculator.getBitSizeOfVarUInt32(position_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    public int getPosition()
    {
        return position_;
    }

    public void setPosition(int position_)
    {
        this.position_ = position_;
    }

    @Override
    public boolean equals(Object obj_)
    {
        if (obj_ instanceof LaneValidityPosition)
        {
            LaneValidityPosition that = (LaneValidityPosition)obj_;
            return position_ == that.position_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, position_);

        return result;
    }

    public void read(BitStreamReader in_) throws IOException
    {
        position_ = in_.readVarUInt32();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        // There are no offsets inside, so this only advances by the value's size. For example, a
        // start of 40 with position 5 returns 48.
        endBitPosition_ += BitSizeOfCalculator.getBitSizeOfVarUInt32(position_);

        return endBitPosition_;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Uses the same varuint32 encoding that bitSizeOf measures, so the written bits and the
        // computed size stay in step.
        out.writeVarUInt32(position_);
    }

    private int position_;
}
