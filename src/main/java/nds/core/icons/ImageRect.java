/*
 * Holds a rectangle as four signed varint32 edges and serializes them one after another. Sizing,
 * offset setup, reading and writing all visit the edges in the same fixed order. The encoded
 * length therefore depends on the edge values, not on the start position.
 */
package nds.core.icons;

/**
 * A rectangle in image coordinates, given by its left, top, right and bottom edges. Each edge is a
 * signed varint32, like the coordinates of ImageAnchorPos.
 */
public class ImageRect implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves all four edges at zero until they are set or read.
     */
    public ImageRect()
    {
    }

    /**
     * Reads the four edges at once, taking as many bytes as their varint encodings need.
     */
    public ImageRect(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public ImageRect(
            int left_,
            int top_,
            int right_,
            int bottom_)
    {
        setLeft(left_);
        setTop(top_);
        setRight(right_);
        setBottom(bottom_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * bitSizeOf, initializeOffsets, read and write must all handle the edges in the order left,
     * top, right, bottom. The size of each varint depends on its magnitude, not on bitPosition.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(left_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(top_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(right_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(bottom_);

        // Subtracting the start leaves just the sum of the four varint sizes, so the result is the
        // same for any bitPosition.
        return (int)(endBitPosition - bitPosition);
    }

    public int getLeft()
    {
        return left_;
    }

    public void setLeft(int left_)
    {
        this.left_ = left_;
    }

    public int getTop()
    {
        return top_;
    }

    public void setTop(int top_)
    {
        this.top_ = top_;
    }

    public int getRight()
    {
        return right_;
    }

    public void setRight(int right_)
    {
        this.right_ = right_;
    }

    public int getBottom()
    {
        return bottom_;
    }

    public void setBottom(int bottom_)
    {
        this.bottom_ = bottom_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ImageRect)
        {
            final ImageRect that = (ImageRect)obj;
            // Compares each edge with its counterpart by value, so a rectangle whose left and
            // right values are swapped is not equal.
            return (left_ == that.left_) &&
                   (top_ == that.top_) &&
                   (right_ == that.right_) &&
                   (bottom_ == that.bottom_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Folds the edges into the hash in the same order equals compares them, starting from the
        // seed 23.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, left_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, top_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, right_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, bottom_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Each read takes a variable number of bytes, so an edge read out of order would misalign
        // every later one.
        left_ = in.readVarInt32();

        top_ = in.readVarInt32();

        right_ = in.readVarInt32();

        bottom_ = in.readVarInt32();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        // The rectangle holds no offsets, so this just adds its size to the start position.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeVarInt32(left_);

        out.writeVarInt32(top_);

        out.writeVarInt32(right_);

        out.writeVarInt32(bottom_);
    }

    private int left_;
    private int top_;
    private int right_;
    private int bottom_;
}
