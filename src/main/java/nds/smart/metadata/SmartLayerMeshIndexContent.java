/*
 * Holds two one-bit flags and moves them to and from a zserio bit stream. The flags are always
 * read and written in the same fixed order, the headers flag first. The encoded form is therefore
 * always exactly two bits, whatever the values are.
 */
package nds.smart.metadata;

public class SmartLayerMeshIndexContent implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerMeshIndexContent()
    {
    }

    /**
     * Fills both flags straight from the stream, using two bits from its current position.
     */
    public SmartLayerMeshIndexContent(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public SmartLayerMeshIndexContent(
            boolean hasHeaders_,
            boolean hasSizes_)
    {
        setHasHeaders(hasHeaders_);
        setHasSizes(hasSizes_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size depends on neither the start position nor the flag values: for bitPosition 13 the
     * end becomes 15 and the result is 2.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 1;
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getHasHeaders()
    {
        return hasHeaders_;
    }

    public void setHasHeaders(boolean hasHeaders_)
    {
        this.hasHeaders_ = hasHeaders_;
    }

    public boolean getHasSizes()
    {
        return hasSizes_;
    }

    public void setHasSizes(boolean hasSizes_)
    {
        this.hasSizes_ = hasSizes_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerMeshIndexContent)
        {
            SmartLayerMeshIndexContent that = (SmartLayerMeshIndexContent)obj;
            return (hasHeaders_ == that.hasHeaders_) &&
                    (hasSizes_ == that.hasSizes_);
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, hasHeaders_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, hasSizes_);

        return result;
    }

    /**
     * Must read in the same order that write() emits, headers before sizes, or the two flags would
     * swap on a round trip.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        hasHeaders_ = in.readBool();
        hasSizes_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * There are no offsets to set here; the method only returns the end position so a containing
     * structure can continue from it, e.g. 40 in gives 42 out.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 1;
        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeBool(hasHeaders_);
        out.writeBool(hasSizes_);
    }

    private boolean hasHeaders_;
    private boolean hasSizes_;
}
