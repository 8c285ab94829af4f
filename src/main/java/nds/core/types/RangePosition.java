/*
 * Holds one position, serialized as a variable-length unsigned 32-bit integer and bounded by a
 * length parameter that is given at construction and never written. Both read and write require
 * the position to be at most the length, and throw ConstraintError otherwise.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class RangePosition implements Writer, SizeOf
{
    public RangePosition(int length_)
    {
        this.length_ = length_;
    }

    public RangePosition(BitStreamReader in, int length_) throws IOException
    {
        this.length_ = length_;
        read(in);
    }

    public RangePosition(int length_,
            int position_)
    {
        this(length_);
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

        // The size depends only on the magnitude of the position, not on the bit position.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(position_);

        return (int)(endBitPosition - bitPosition);
    }

    public int getLength()
    {
        return length_;
    }

    public int getPosition()
    {
        return position_;
    }

    /**
     * The bound is not enforced here, only when the object is read or written.
     */
    public void setPosition(int position_)
    {
        this.position_ = position_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RangePosition)
        {
            final RangePosition that = (RangePosition)obj;
            // The length takes part in equality, so the same position under different bounds
            // compares unequal.
            return length_== that.length_ &&
                    position_ == that.position_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, getLength());
        result = HashCodeUtil.calcHashCode(result, position_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        position_ = in.readVarUInt32();

        // The check runs after the varint is consumed, so a ConstraintError leaves the stream
        // already past this field.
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

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(position_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Validation comes before writing, so a violating position writes nothing.
        checkConstraints();

        out.writeVarUInt32(position_);
    }

    private void checkConstraints()
    {
        // The bound is inclusive: with length 100, positions 0 through 100 pass and 101 fails.
        if (!(getPosition() <= getLength()))
            throw new ConstraintError("Constraint violated at RangePosition.position!");
    }

    /**
     * Set only by the constructors; read and write use it only for the bound check.
     */
    private final int length_;
    private int position_;
}
