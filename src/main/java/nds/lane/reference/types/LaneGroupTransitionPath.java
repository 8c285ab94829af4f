/*
 * Encodes an ordered list of LaneGroupTransition values behind a one-byte count. The count is an
 * unsigned 8-bit field held in a short, which limits it to 0..255. It sets the length of a NORMAL
 * runtime Array, which stores no length of its own. The count and the array are set separately,
 * and write rejects them if their sizes differ.
 */
package nds.lane.reference.types;

public class LaneGroupTransitionPath implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public LaneGroupTransitionPath()
    {
    }

    public LaneGroupTransitionPath(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * The two values are stored without being compared, so an inconsistent pair is caught only by
     * write.
     */
    public LaneGroupTransitionPath(
            short numLaneGroups_,
            nds.lane.reference.types.LaneGroupTransition[] laneGroupTransitions_)
    {
        setNumLaneGroups(numLaneGroups_);
        setLaneGroupTransitions(laneGroupTransitions_);

    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Counts the fixed 8 bits of the count field. For example, two transitions take 8 bits
        // plus the size of both elements.
        endBitPosition += 8;

        endBitPosition += laneGroupTransitions_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public short getNumLaneGroups()
    {
        return numLaneGroups_;
    }

    public void setNumLaneGroups(short numLaneGroups_)
    {
        this.numLaneGroups_ = numLaneGroups_;
    }

    public nds.lane.reference.types.LaneGroupTransition[] getLaneGroupTransitions()
    {
        return laneGroupTransitions_ == null ? null : laneGroupTransitions_.<nds.lane.reference.types.LaneGroupTransition[]>getRawArray();
    }

    public void setLaneGroupTransitions(nds.lane.reference.types.LaneGroupTransition[] laneGroupTransitions_)
    {
        this.laneGroupTransitions_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray<nds.lane.reference.types.LaneGroupTransition>(nds.lane.reference.types.LaneGroupTransition.class, laneGroupTransitions_), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits<nds.lane.reference.types.LaneGroupTransition>(new ZserioElementFactory_laneGroupTransitions()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneGroupTransitionPath)
        {
            final LaneGroupTransitionPath that = (LaneGroupTransitionPath)obj;
            // Compares both the count and the element contents. The same two fields feed hashCode,
            // which keeps equality and hashing consistent.
            return (numLaneGroups_ == that.numLaneGroups_) &&
                   ((laneGroupTransitions_ == null) ? that.laneGroupTransitions_ == null : laneGroupTransitions_.equals(that.laneGroupTransitions_));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numLaneGroups_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, laneGroupTransitions_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The count is read first because it sets how many transitions follow.
        numLaneGroups_ = in.readUnsignedByte();

        laneGroupTransitions_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray<nds.lane.reference.types.LaneGroupTransition>(nds.lane.reference.types.LaneGroupTransition.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits<nds.lane.reference.types.LaneGroupTransition>(new ZserioElementFactory_laneGroupTransitions()), zserio.runtime.array.ArrayType.NORMAL);
        // Each of the numLaneGroups elements is decoded by the factory, which calls the reading
        // constructor of LaneGroupTransition.
        laneGroupTransitions_.read(in, getNumLaneGroups());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 8;
        // The array returns an absolute end position, so it replaces the running total instead of
        // being added to it.
        endBitPosition = laneGroupTransitions_.initializeOffsets(endBitPosition);
        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The count byte is emitted before the length check, so a mismatch throws after that byte
        // has been written.
        out.writeUnsignedByte(numLaneGroups_);

        // Rejects a count that differs from the array length. For example, a count of 3 with 2
        // transitions throws ZserioError.
        if (laneGroupTransitions_.size() != getNumLaneGroups())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field LaneGroupTransitionPath.laneGroupTransitions: " + laneGroupTransitions_.size() + " != " + getNumLaneGroups() + "!");
        laneGroupTransitions_.write(out);
    }

    private short numLaneGroups_;
    private zserio.runtime.array.Array laneGroupTransitions_;

    private static final class ZserioElementFactory_laneGroupTransitions implements zserio.runtime.array.ElementFactory<nds.lane.reference.types.LaneGroupTransition>
    {
        @Override
        public nds.lane.reference.types.LaneGroupTransition create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.lane.reference.types.LaneGroupTransition(in);
        }
    }
}
