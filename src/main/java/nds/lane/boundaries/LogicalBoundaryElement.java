/*
 * Wraps a single logical boundary type enum and reads, writes and sizes it as a zserio bit stream.
 * Every size and offset calculation delegates to the enum, so the element is exactly as wide as
 * its type value.
 */
package nds.lane.boundaries;

import zserio.runtime.SizeOf;
import zserio.runtime.io.Writer;

public class LogicalBoundaryElement implements Writer, SizeOf
{
    /**
     * Leaves type_ null, so setType must be called before sizing or writing.
     */
    public LogicalBoundaryElement()
    {
    }

    public LogicalBoundaryElement(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public LogicalBoundaryElement(
            nds.lane.types.LogicalBoundaryType type_)
    {
        setType(type_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * The result depends only on type_; bitPosition is passed through to the enum and then
     * subtracted out again.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.lane.types.LogicalBoundaryType getType()
    {
        return type_;
    }

    public void setType(nds.lane.types.LogicalBoundaryType type_)
    {
        this.type_ = type_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LogicalBoundaryElement)
        {
            LogicalBoundaryElement other = (LogicalBoundaryElement)obj;
            // Compares the enum's numeric value instead of using reference identity, and two null
            // types count as equal.
            return (type_ == null ? other.type_ == null :
                    other.type_ != null && type_.getValue() == other.type_.getValue());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = zserio.runtime.HashCodeUtil.HASH_SEED;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, type_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Replaces type_ with the enum decoded at the reader's current position.
        type_ = nds.lane.types.LogicalBoundaryType.readEnum(in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Returns the absolute end position, not a size: start plus the enum's width.
     */
    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        type_.write(out);
    }

    private nds.lane.types.LogicalBoundaryType type_;
}
