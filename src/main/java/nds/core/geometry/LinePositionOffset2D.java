/*
 * Serializes a point given as an index along a line plus a 2D offset: a variable-size index, a
 * 5-bit width, then a PositionOffset2D read with that width and this object's shift. The shift is
 * a constructor parameter that is never written, so a reader needs the writer's value. The width
 * stored here must match the width held inside offset_, which write checks before emitting the
 * offset. Size, offset initialization, read and write share one field order.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LinePositionOffset2D implements Writer, SizeOf
{
    public LinePositionOffset2D(byte shift)
    {
        shift_ = shift;
    }

    public LinePositionOffset2D(BitStreamReader in, byte shift) throws IOException
    {
        shift_ = shift;
        read(in);
    }

    public LinePositionOffset2D(byte shift, int linePosition, byte numBits, PositionOffset2D offset)
    {
        this(shift);
        setLinePosition(linePosition);
        setNumBits(numBits);
        setOffset(offset);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Example from bit 0 with linePosition 3: the varsize takes 8 bits and the width field 5, so
     * the offset is sized starting at bit 13.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(linePosition_);
        endBitPosition += 5;
        // The offset's size depends on its own width parameter, so it is asked for its size at its
        // starting bit rather than given a fixed count.
        endBitPosition += offset_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - _bitPosition);
    }

    public byte getShift()
    {
        return shift_;
    }

    public int getLinePosition()
    {
        return linePosition_;
    }

    public void setLinePosition(int linePosition_)
    {
        this.linePosition_ = linePosition_;
    }

    public byte getNumBits()
    {
        return numBits_;
    }

    public void setNumBits(byte numBits_)
    {
        this.numBits_ = numBits_;
    }

    public PositionOffset2D getOffset()
    {
        return offset_;
    }

    public void setOffset(PositionOffset2D offset_)
    {
        this.offset_ = offset_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LinePositionOffset2D)
        {
            LinePositionOffset2D that = (LinePositionOffset2D)obj;
            return shift_ == that.shift_ &&
                   linePosition_ == that.linePosition_ &&
                   numBits_ == that.numBits_ &&
                   ((offset_ == null) ? (that.offset_ == null) : offset_.equals(that.offset_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getShift());
        result = HashCodeUtil.calcHashCode(result, linePosition_);
        result = HashCodeUtil.calcHashCode(result, numBits_);
        result = HashCodeUtil.calcHashCode(result, offset_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        linePosition_ = _in.readVarSize();
        // A 5-bit field holds 0 to 31, so the cast to byte loses nothing.
        numBits_ = (byte)_in.readBits(5);
        // The width just read is handed to the offset, which is why numBits must come before the
        // offset in the stream.
        offset_ = new PositionOffset2D(_in, getNumBits(), getShift());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(linePosition_);
        endBitPosition += 5;
        // Mirrors bitSizeOf but returns the end position, delegating the last step to the offset.
        endBitPosition = offset_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.writeVarSize(linePosition_);
        _out.writeBits(numBits_, 5);
        // These checks run after linePosition and numBits are already written, so a mismatch
        // throws with those bits in the stream.
        if (offset_.getNumBits() != getNumBits())
            throw new ZserioError("Write: Wrong parameter numBits for field LinePositionOffset2D.offset: " + offset_.getNumBits() + " != " + getNumBits() + "!");
        if (offset_.getShift() != getShift())
            throw new ZserioError("Write: Wrong parameter shift for field LinePositionOffset2D.offset: " + offset_.getShift() + " != " + getShift() + "!");
        offset_.write(_out);
    }

    /**
     * Fixed at construction and excluded from the encoding, yet it takes part in equality and
     * hashing.
     */
    private final byte shift_;
    private int linePosition_;
    private byte numBits_;
    private PositionOffset2D offset_;
}
