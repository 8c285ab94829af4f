/*
 * Holds a position together with the bit width it is stored in, and writes the width first so a
 * reader learns how many bits to take for the position. read checks the width after decoding both
 * fields, and write checks it before emitting anything.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * The layout is a 5-bit numBits, then a position numBits wide. The size is 5 + numBits, so numBits
 * 8 gives 13 bits.
 */
public class PercentagePosition implements Writer, SizeOf
{
    /**
     * Leaves numBits at 0, which write rejects with ConstraintError until a width is set.
     */
    public PercentagePosition()
    {
    }

    public PercentagePosition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public PercentagePosition(
            byte numBits_,
            int position_)
    {
        setNumBits(numBits_);
        setPosition(position_);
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

        endBitPosition += 5;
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

    public int getPosition()
    {
        return position_;
    }

    public void setPosition(int position_)
    {
        this.position_ = position_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PercentagePosition)
        {
            final PercentagePosition that = (PercentagePosition)obj;
            return numBits_ == that.numBits_ &&
                    position_ == that.position_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, numBits_);
        result = HashCodeUtil.calcHashCode(result, position_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Five bits allow widths from 0 to 31.
        numBits_ = (byte)in.readBits(5);

        // The position is read unsigned with the width just decoded, so it can only be read after
        // numBits.
        position_ = (int)in.readBits(getNumBits());

        // Validation runs after both fields are read, so the object already holds the decoded
        // values when ConstraintError is thrown.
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

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Checked before any bits are written, so a width of 0 fails without touching the stream.
        checkConstraints();

        out.writeBits(numBits_, 5);
        // The width written above tells the reader how many bits this field takes, so with numBits
        // 8 it holds 0 to 255.
        out.writeBits(position_, getNumBits());
    }

    private void checkConstraints()
    {
        // numBits must be at least 1, as in PercentageRange.
        if (!(getNumBits() > 0))
            throw new ConstraintError("Constraint violated at PercentagePosition.numBits!");
    }

    private byte numBits_;
    private int position_;
}
