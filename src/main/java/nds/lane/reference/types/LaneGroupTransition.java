/*
 * Reads and writes a lane-group transition record: a Var4ByteId, a var-uint16 option count, and
 * then, only when the count is positive, exactly that many LaneGroupTransitionOption elements. The
 * count and the array are stored separately. read derives the array length from the count, and
 * write refuses to emit an array whose size differs from it. isOptionsUsed depends only on
 * numOptions_, not on whether options_ is set.
 */
package nds.lane.reference.types;

import java.io.IOException;

import nds.core.types.Var4ByteId;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A transition of a lane group.
 */
public class LaneGroupTransition implements Writer, SizeOf
{
    /**
     * Leaves laneGroupId_ null; set it before sizing or writing.
     */
    public LaneGroupTransition()
    {
    }

    public LaneGroupTransition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Does not check that numOptions_ equals the length of options_; write does that check.
     */
    public LaneGroupTransition(
            nds.core.types.Var4ByteId laneGroupId_, short numOptions_, nds.lane.reference.types.LaneGroupTransitionOption[] options_)
    {

        setLaneGroupId(laneGroupId_);
        setNumOptions(numOptions_);
        setOptions(options_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        endBitPosition += laneGroupId_.bitSizeOf(endBitPosition);

        // The count is always present, even when it is zero.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numOptions_);

        // With a count of zero the array adds nothing, even if options_ holds elements.
        if (isOptionsUsed())
            endBitPosition += options_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition_);
    }

    public Var4ByteId getLaneGroupId()
    {
        return laneGroupId_;
    }

    public void setLaneGroupId(Var4ByteId laneGroupId_)
    {
        this.laneGroupId_ = laneGroupId_;
    }

    public short getNumOptions()
    {
        return numOptions_;
    }

    public void setNumOptions(short numOptions_)
    {
        this.numOptions_ = numOptions_;
    }

    public nds.lane.reference.types.LaneGroupTransitionOption[] getOptions()
    {
        return (options_ == null) ? null : (nds.lane.reference.types.LaneGroupTransitionOption[])options_.getRawArray();
    }

    public void setOptions(nds.lane.reference.types.LaneGroupTransitionOption[] options_)
    {
        if (options_ == null)
        {
            this.options_ = null;
        }
        else
        {
            // NORMAL arrays carry no length prefix, so numOptions_ is the only stored length.
            this.options_ = new Array(
                    new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupTransitionOption.class, options_),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_options()),
                    ArrayType.NORMAL
            );
        }
    }

    public boolean isOptionsUsed()
    {
        // Uses a strict greater-than, so a count of zero, or a negative short given to the setter,
        // means no options are read, written, sized or compared.
        return (getNumOptions() > 0);
    }

    public boolean isOptionsSet()
    {
        return options_ != null;
    }

    public void resetOptions()
    {
        options_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LaneGroupTransition))
            return false;

        LaneGroupTransition other = (LaneGroupTransition)obj;
        // When both counts are zero, options_ is skipped, so leftover option arrays never break
        // equality.
        return  (laneGroupId_ == null ? other.laneGroupId_ == null :
                           laneGroupId_.equals(other.laneGroupId_)) &&
                numOptions_ == other.numOptions_ &&
                (!isOptionsUsed() ? !other.isOptionsUsed() :
                           options_ == null ? other.options_ == null :
                           options_.equals(other.options_))
        ;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, laneGroupId_);
        result = HashCodeUtil.calcHashCode(result, numOptions_);
        if (isOptionsUsed())
            result = HashCodeUtil.calcHashCode(result, options_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        laneGroupId_ = new Var4ByteId(in);
        numOptions_ = in.readVarUInt16();
        // Example: a count of 2 reads two options. A count of 0 leaves options_ untouched, keeping
        // any earlier array as unused data.
        if (getNumOptions() > 0)
        {
            options_ = new Array(
                    new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupTransitionOption.class),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_options()),
                    ArrayType.NORMAL
            );
            // The array length comes from the count read just above.
            options_.read(in, getNumOptions());
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        endBitPosition = laneGroupId_.initializeOffsets(endBitPosition);

        // The count's var-uint16 length is added because it is a plain field with no nested
        // initializeOffsets.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numOptions_);

        if (isOptionsUsed())
            endBitPosition = options_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        laneGroupId_.write(out);
        out.writeVarUInt16(numOptions_);
        if (isOptionsUsed())
        {
            // On a mismatch ZserioError is thrown after laneGroupId_ and the count have already
            // been written to out.
            if (options_.size() != getNumOptions())
                throw new ZserioError("Write: Wrong array length for field LaneGroupTransition.options: " + options_.size() + " != " + getNumOptions() + "!");
            options_.write(out);
        }
    }

    private Var4ByteId laneGroupId_;
    private short numOptions_;
    private Array options_;

    /**
     * Builds each option directly from the stream; the index is ignored.
     */
    private static final class ZserioElementFactory_options implements ElementFactory<LaneGroupTransitionOption>
    {
        @Override
        public LaneGroupTransitionOption create(BitStreamReader in, int index) throws IOException
        {
            return new LaneGroupTransitionOption(in);
        }
    }
}
