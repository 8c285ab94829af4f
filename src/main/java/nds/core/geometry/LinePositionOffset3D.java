/*
 * Serializes a point given as an index along a line plus a 3D offset: a variable-size index, two
 * 5-bit widths for the horizontal and vertical parts, then a PositionOffset3D read with both
 * widths and both shifts. The two shifts are constructor parameters that are never written, so a
 * reader must supply the writer's values. Before writing the offset, write checks that all four
 * parameters held inside offset_ match this object's, so the widths and shifts set here must agree
 * with how the offset was built. Size, offset initialization, read and write share one field
 * order.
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

public class LinePositionOffset3D implements Writer, SizeOf
{
    public LinePositionOffset3D(byte shiftXY, byte shiftZ)
    {
        shiftXY_ = shiftXY;
        shiftZ_ = shiftZ;
    }

    public LinePositionOffset3D(BitStreamReader in, byte shiftXY, byte shiftZ) throws IOException
    {
        shiftXY_ = shiftXY;
        shiftZ_ = shiftZ;
        read(in);
    }

    /**
     * Sets the widths and the offset independently; any disagreement between them is caught only
     * in write.
     */
    public LinePositionOffset3D(byte shiftXY, byte shiftZ, int linePosition, byte numBitsXY, byte numBitsZ, PositionOffset3D offset)
    {
        this(shiftXY, shiftZ);
        setLinePosition(linePosition);
        setNumBitsXY(numBitsXY);
        setNumBitsZ(numBitsZ);
        setOffset(offset);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Example from bit 0 with linePosition 200: the varsize needs two bytes, 16 bits, then the two
     * widths add 10, so the offset is sized from bit 26.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(linePosition_);
        endBitPosition += 5;
        // Second 5-bit field, holding the vertical width.
        endBitPosition += 5;
        endBitPosition += offset_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - _bitPosition);
    }

    public byte getShiftXY()
    {
        return shiftXY_;
    }

    public byte getShiftZ()
    {
        return shiftZ_;
    }

    public int getLinePosition()
    {
        return linePosition_;
    }

    public void setLinePosition(int linePosition_)
    {
        this.linePosition_ = linePosition_;
    }

    public byte getNumBitsXY()
    {
        return numBitsXY_;
    }

    public void setNumBitsXY(byte numBitsXY_)
    {
        this.numBitsXY_ = numBitsXY_;
    }

    public byte getNumBitsZ()
    {
        return numBitsZ_;
    }

    public void setNumBitsZ(byte numBitsZ_)
    {
        this.numBitsZ_ = numBitsZ_;
    }

    public PositionOffset3D getOffset()
    {
        return offset_;
    }

    public void setOffset(PositionOffset3D offset_)
    {
        this.offset_ = offset_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LinePositionOffset3D)
        {
            LinePositionOffset3D that = (LinePositionOffset3D)obj;
            // Both shifts take part in equality although they are not encoded, so objects with
            // identical bits but different shifts compare unequal.
            return shiftXY_ == that.shiftXY_ &&
                   shiftZ_ == that.shiftZ_ &&
                   linePosition_ == that.linePosition_ &&
                   numBitsXY_ == that.numBitsXY_ &&
                   numBitsZ_ == that.numBitsZ_ &&
                   ((offset_ == null) ? (that.offset_ == null) : offset_.equals(that.offset_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getShiftXY());
        result = HashCodeUtil.calcHashCode(result, getShiftZ());
        result = HashCodeUtil.calcHashCode(result, linePosition_);
        result = HashCodeUtil.calcHashCode(result, numBitsXY_);
        result = HashCodeUtil.calcHashCode(result, numBitsZ_);
        result = HashCodeUtil.calcHashCode(result, offset_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        linePosition_ = _in.readVarSize();
        // Each 5-bit field holds 0 to 31, which fits in a byte.
        numBitsXY_ = (byte)_in.readBits(5);
        numBitsZ_ = (byte)_in.readBits(5);
        // Argument order is both widths first, then both shifts; both widths must already be read
        // because the offset's layout depends on them.
        offset_ = new PositionOffset3D(_in, getNumBitsXY(), getNumBitsZ(), getShiftXY(), getShiftZ());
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
        endBitPosition += 5;
        // Mirrors bitSizeOf but returns the end position, with the offset supplying its own end.
        endBitPosition = offset_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.writeVarSize(linePosition_);
        _out.writeBits(numBitsXY_, 5);
        _out.writeBits(numBitsZ_, 5);
        // Four parameter checks run after linePosition and both widths are written, so a mismatch
        // throws with those bits already in the stream.
        if (offset_.getNumBitsXY() != getNumBitsXY())
            throw new ZserioError("Write: Wrong parameter numBitsXY for field LinePositionOffset3D.offset: " + offset_.getNumBitsXY() + " != " + getNumBitsXY() + "!");
        if (offset_.getNumBitsZ() != getNumBitsZ())
            throw new ZserioError("Write: Wrong parameter numBitsZ for field LinePositionOffset3D.offset: " + offset_.getNumBitsZ() + " != " + getNumBitsZ() + "!");
        if (offset_.getShiftXY() != getShiftXY())
            throw new ZserioError("Write: Wrong parameter shiftXY for field LinePositionOffset3D.offset: " + offset_.getShiftXY() + " != " + getShiftXY() + "!");
        if (offset_.getShiftZ() != getShiftZ())
            throw new ZserioError("Write: Wrong parameter shiftZ for field LinePositionOffset3D.offset: " + offset_.getShiftZ() + " != " + getShiftZ() + "!");
        offset_.write(_out);
    }

    /**
     * Both shifts are fixed at construction and passed only to the offset.
     */
    private final byte shiftXY_;
    private final byte shiftZ_;
    private int linePosition_;
    private byte numBitsXY_;
    private byte numBitsZ_;
    private PositionOffset3D offset_;
}
