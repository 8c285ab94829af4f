/*
 * Serializes a LaneRange followed by a varuint16 reference lane index that exists only when the
 * range type is not COMPLETE. read, write, bitSizeOf and initializeOffsets each test that
 * condition after handling the range, keeping the stream layout consistent, and equals and
 * hashCode ignore an unused index. The range must be set before any of these run, because the
 * condition dereferences it.
 */
package nds.lane.reference.types;

public class LaneGroupRange implements zserio.runtime.io.Writer,
                                       zserio.runtime.SizeOf
{
    public LaneGroupRange()
    {
    }

    public LaneGroupRange(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * The index may be null for a COMPLETE range, since it is then never read, written or
     * compared.
     */
    public LaneGroupRange(
            nds.lane.reference.types.LaneRange range_, Short referenceLaneIdx_)
    {
        setRange(range_);
        setReferenceLaneIdx(referenceLaneIdx_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Returns only the difference from the start position; for example, a COMPLETE range
        // contributes just its own bits, while an index of 5 adds another 8.
        long endBitPosition = bitPosition;

        endBitPosition += range_.bitSizeOf(endBitPosition);

        if (isReferenceLaneIdxUsed())
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(referenceLaneIdx_);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.lane.reference.types.LaneRange getRange()
    {
        return range_;
    }

    public void setRange(nds.lane.reference.types.LaneRange range_)
    {
        this.range_ = range_;
    }

    public Short getReferenceLaneIdx()
    {
        return referenceLaneIdx_;
    }

    public void setReferenceLaneIdx(Short referenceLaneIdx_)
    {
        this.referenceLaneIdx_ = referenceLaneIdx_;
    }

    // The reference lane index is only present when the range does not cover the complete lane group.
    public boolean isReferenceLaneIdxUsed()
    {
        return (getRange().getType() != nds.lane.reference.types.LaneValidityType.COMPLETE);
    }

    public boolean isReferenceLaneIdxSet()
    {
        return referenceLaneIdx_ != null;
    }

    public void resetReferenceLaneIdx()
    {
        referenceLaneIdx_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneGroupRange)
        {
            final LaneGroupRange that = (LaneGroupRange)obj;

            // The index is compared only when this object uses one, so two COMPLETE ranges that
            // differ only in a leftover index are equal.
            return ((range_ == null) ? that.range_ == null : range_.equals(that.range_)) &&
                    ((!isReferenceLaneIdxUsed()) ? !that.isReferenceLaneIdxUsed() : ((referenceLaneIdx_ == null) ? that.referenceLaneIdx_ == null : referenceLaneIdx_.equals(that.referenceLaneIdx_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, range_);
        // Skips an unused index so hashing agrees with equals.
        if (isReferenceLaneIdxUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, referenceLaneIdx_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        range_ = new nds.lane.reference.types.LaneRange(in);

        // The range is read first because its type decides whether an index follows.
        if (getRange().getType() != nds.lane.reference.types.LaneValidityType.COMPLETE)
            referenceLaneIdx_ = in.readVarUInt16();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Assigned rather than added, because the range returns an end position rather than a
        // size.
        endBitPosition = range_.initializeOffsets(endBitPosition);

        if (isReferenceLaneIdxUsed())
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(referenceLaneIdx_);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        range_.write(out);

        // A used but null index fails when unboxed, so set it before writing a non-COMPLETE range;
        // an index set on a COMPLETE range is dropped.
        if (isReferenceLaneIdxUsed())
            out.writeVarUInt16(referenceLaneIdx_);
    }

    private nds.lane.reference.types.LaneRange range_;
    private Short referenceLaneIdx_;
}
