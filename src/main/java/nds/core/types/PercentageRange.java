/*
 * Encodes a start and an end position as unsigned fields of equal width, where the width comes
 * from a preceding 5-bit numBits header, and turns each position into a fraction of the largest
 * value that width can hold. read must decode numBits first because it sets the width of the next
 * two fields. Both read and write run checkConstraints, which requires numBits above zero and an
 * end strictly greater than the start. The encoded size is always 5 + 2 * numBits bits.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class PercentageRange implements Writer, SizeOf
{
    public PercentageRange()
    {
    }

    public PercentageRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public PercentageRange(
            byte numBits_,
            int startPosition_,
            int endPosition_)
    {
        setNumBits(numBits_);
        setStartPosition(startPosition_);
        setEndPosition(endPosition_);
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

        // The size is 5 header bits plus two fields of numBits each; for example, numBits 8 gives
        // 5 + 8 + 8 = 21 bits.
        endBitPosition += 5;
        endBitPosition += getNumBits();
        endBitPosition += getNumBits();

        return (int)(endBitPosition - bitPosition);
    }

    public byte getNumBits()
    {
        return numBits_;
    }

    public void setNumBits(byte numBits_)
    {
        this.numBits_ = numBits_;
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

    public double funcStartPercentageValue()
    {
        // The divisor 2^numBits - 1 is the largest value numBits bits can hold; for numBits 8 and
        // start 51 this gives 51 / 255 = 0.2. For numBits 31, the int shift wraps to
        // Integer.MIN_VALUE and the subtraction wraps back to 2147483647, so the divisor stays
        // correct. With numBits 0 on an unchecked instance, the divisor is 0 and the result is NaN
        // or Infinity.
        return getStartPosition() / (double)((1 << getNumBits()) - 1);
    }

    public double funcEndPercentageValue()
    {
        // This uses the same scaling as the start, so once checkConstraints passes, the end
        // fraction is always larger than the start fraction.
        return getEndPosition() / (double)((1 << getNumBits()) - 1);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PercentageRange)
        {
            final PercentageRange that = (PercentageRange)obj;
            return numBits_ == that.numBits_ &&
                    startPosition_ == that.startPosition_ &&
                    endPosition_ == that.endPosition_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, numBits_);
        result = HashCodeUtil.calcHashCode(result, startPosition_);
        result = HashCodeUtil.calcHashCode(result, endPosition_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // numBits must be read first because it gives the width of the two position fields that
        // follow; 5 bits allow 0 to 31.
        numBits_ = (byte)in.readBits(5);

        // With at most 31 bits, the long from readBits fits a non-negative int, so the cast keeps
        // the value.
        startPosition_ = (int)in.readBits(getNumBits());

        endPosition_ = (int)in.readBits(getNumBits());

        // Constraints are checked only after all three fields are consumed, so invalid data raises
        // ConstraintError with the stream already advanced past the record.
        checkConstraints();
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

        endBitPosition += 5;
        endBitPosition += getNumBits();
        endBitPosition += getNumBits();

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Validation runs before any bits are written, so an invalid range writes nothing.
        checkConstraints();

        out.writeBits(numBits_, 5);
        out.writeBits(startPosition_, getNumBits());
        out.writeBits(endPosition_, getNumBits());
    }

    private void checkConstraints()
    {
        // numBits 0 would make both positions zero-width and the percentage divisor zero.
        if (!(getNumBits() > 0))
            throw new ConstraintError("Constraint violated at PercentageRange.numBits!");

        // The comparison is strict, so equal positions, such as start 3 and end 3, are rejected.
        if (!(getEndPosition() > getStartPosition()))
            throw new ConstraintError("Constraint violated at PercentageRange.endPosition!");
    }

    private byte numBits_;
    private int startPosition_;
    private int endPosition_;
}
