/*
 * Holds length, width, height and weight as four variable-length unsigned 32-bit integers and
 * reads, writes and sizes them in that order. Because each value's encoded size depends on its
 * magnitude, a size computed earlier goes stale after any setter call. No field is a nested
 * object, so every method also works on a default-constructed instance, which holds zero in all
 * four fields.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class VehicleDimensions implements Writer, SizeOf
{
    public VehicleDimensions()
    {
    }

    public VehicleDimensions(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public VehicleDimensions(int length, int width, int height, int weight)
    {
        setLength(length);
        setWidth(width);
        setHeight(height);
        setWeight(weight);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * The result never depends on bitPosition, which only cancels out in the subtraction; e.g.
     * values encoded in 8, 8, 16 and 24 bits give 56 from any starting bit.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(width_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(height_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(weight_);

        return (int)(endBitPosition - bitPosition);
    }

    public int getLength()
    {
        return length_;
    }

    public void setLength(int length)
    {
        length_ = length;
    }

    public int getWidth()
    {
        return width_;
    }

    public void setWidth(int width)
    {
        width_ = width;
    }

    public int getHeight()
    {
        return height_;
    }

    public void setHeight(int height)
    {
        height_ = height;
    }

    public int getWeight()
    {
        return weight_;
    }

    public void setWeight(int weight)
    {
        weight_ = weight;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof VehicleDimensions)
        {
            final VehicleDimensions other = (VehicleDimensions)obj;
            return length_ == other.length_ &&
                    width_ == other.width_ &&
                    height_ == other.height_ &&
                    weight_ == other.weight_;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, length_);
        result = HashCodeUtil.calcHashCode(result, width_);
        result = HashCodeUtil.calcHashCode(result, height_);
        result = HashCodeUtil.calcHashCode(result, weight_);

        return result;
    }

    /**
     * Reads the four values in the order write emits them; a swapped pair here would mix up the
     * dimensions without any error.
     */
    public void read(BitStreamReader in) throws IOException
    {
        length_ = in.readVarUInt32();
        width_ = in.readVarUInt32();
        height_ = in.readVarUInt32();
        weight_ = in.readVarUInt32();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Same arithmetic as bitSizeOf, but returns the absolute end position; e.g. a start of 200
     * plus 56 bits of values returns 256.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(width_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(height_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(weight_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(length_);

        out.writeVarUInt32(width_);

        out.writeVarUInt32(height_);

        out.writeVarUInt32(weight_);
    }

    /**
     * Kept in a signed int although each value is written as an unsigned varint.
     */
    private int length_;
    private int width_;
    private int height_;
    private int weight_;
}
