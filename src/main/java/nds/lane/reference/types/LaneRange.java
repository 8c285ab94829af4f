/*
 * Reads and writes a lane range record on a bit stream: a LaneValidityType value, then, only when
 * that type is neither COMPLETE nor NONE, a var-size count and that many LaneRangeChoice elements.
 * Each element is built by a factory that passes in the parent's type, so the element's payload
 * kind follows this record's type. read and write both run checkConstraints, which rejects a count
 * that is not positive. bitSizeOf and initializeOffsets walk the fields in the same order as
 * write, so the sizes and positions they compute match the written bits.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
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

public class LaneRange implements Writer, SizeOf
{
    public LaneRange()
    {
    }

    /**
     * Fills every field at once, so the stream must be positioned at the start of a LaneRange.
     */
    public LaneRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Goes through the setters, so the given elements are wrapped in the same array form that read
     * builds; no count or constraint check runs until write.
     */
    public LaneRange(
            LaneValidityType type_,
            Integer numRanges_,
            LaneRangeChoice[] range_)
    {
        setType(type_);
        setNumRanges(numRanges_);
        setRange(range_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds the size of each used field in write order, starting at bitPosition_. For example, if
     * the type value takes t bits and is COMPLETE, the result is just t. type_ must be non-null.
     */
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ += type_.bitSizeOf(endBitPosition_);

        if (isNumRangesUsed())
            endBitPosition_ += BitSizeOfCalculator.getBitSizeOfVarSize(numRanges_);

        if (isRangeUsed())
            endBitPosition_ += range_.bitSizeOf(endBitPosition_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    public LaneValidityType getType()
    {
        return type_;
    }

    public void setType(LaneValidityType type_)
    {
        this.type_ = type_;
    }

    public Integer getNumRanges()
    {
        return numRanges_;
    }

    public void setNumRanges(Integer numRanges_)
    {
        this.numRanges_ = numRanges_;
    }

    /**
     * Uses the same test as isRangeUsed and as the two tests inside read; all of them must stay in
     * step, or the count and the array would be written and read differently.
     */
    public boolean isNumRangesUsed()
    {
        return getType() != LaneValidityType.COMPLETE && getType() != LaneValidityType.NONE;
    }

    public boolean isNumRangesSet()
    {
        return numRanges_ != null;
    }

    public void resetNumRanges()
    {
        numRanges_ = null;
    }

    public LaneRangeChoice[] getRange()
    {
        return range_ == null ? null : (LaneRangeChoice[])range_.getRawArray();
    }

    public void setRange(LaneRangeChoice[] range_)
    {
        if (range_ == null)
        {
            this.range_ = null;
        }
        else
        {
            // The factory calls getType() when each element is read, not when this setter runs;
            // elements passed in here keep the type they were built with.
            this.range_ = new Array(new RawArray.ObjectRawArray(LaneRangeChoice.class, range_),
                    new ArrayTraits.WriteObjectArrayTraits(new ElementFactory<LaneRangeChoice>()
                    {
                        @Override
                        public LaneRangeChoice create(BitStreamReader in_, int index_) throws IOException
                        {
                            return new LaneRangeChoice(in_, getType());
                        }
                    }), ArrayType.NORMAL);
        }
    }

    public boolean isRangeUsed()
    {
        return getType() != LaneValidityType.COMPLETE && getType() != LaneValidityType.NONE;
    }

    public boolean isRangeSet()
    {
        return range_ != null;
    }

    public void resetRange()
    {
        range_ = null;
    }

    @Override
    public boolean equals(Object obj_)
    {
        if (obj_ instanceof LaneRange)
        {
            LaneRange that = (LaneRange)obj_;
            // Types are compared by numeric value. The count and the array are compared only when
            // this object uses them; when it does not, the other object must not use them either,
            // so leftover values in unused fields never affect equality.
            return ((type_ == null) ? (that.type_ == null) : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                   ((!isNumRangesUsed()) ? !that.isNumRangesUsed() :
                                 ((numRanges_ == null) ? (that.numRanges_ == null) : numRanges_.equals(that.numRanges_))) &&
                   ((!isRangeUsed()) ? !that.isRangeUsed() :
                                 ((range_ == null) ? (that.range_ == null) : range_.equals(that.range_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Follows equals by leaving out the count and the array when the type does not use them.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, type_);
        if (isNumRangesUsed())
            result = HashCodeUtil.calcHashCode(result, numRanges_);
        if (isRangeUsed())
            result = HashCodeUtil.calcHashCode(result, range_);

        return result;
    }

    public void read(BitStreamReader in_) throws IOException
    {
        type_ = LaneValidityType.readEnum(in_);

        if (getType() != LaneValidityType.COMPLETE && getType() != LaneValidityType.NONE)
            numRanges_ = in_.readVarSize();

        if (getType() != LaneValidityType.COMPLETE && getType() != LaneValidityType.NONE)
        {
            range_ = new Array(new RawArray.ObjectRawArray(LaneRangeChoice.class),
                        new ArrayTraits.WriteObjectArrayTraits(new ElementFactory<LaneRangeChoice>()
                    {
                        @Override
                        public LaneRangeChoice create(BitStreamReader in_, int index_) throws IOException
                        {
                            return new LaneRangeChoice(in_, getType());
                        }
                    }), ArrayType.NORMAL);
            // The array length comes from the count just read, and the factory builds each element
            // with this object's type.
            range_.read(in_, getNumRanges().intValue());
        }

        // Runs only after the whole record has been read, so a zero count is rejected after an
        // empty array has already been read.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Follows the same walk as bitSizeOf, but returns the absolute end position and lets the array
     * assign positions inside itself.
     */
    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ += type_.bitSizeOf(endBitPosition_);

        if (isNumRangesUsed())
            endBitPosition_ += BitSizeOfCalculator.getBitSizeOfVarSize(numRanges_);

        if (isRangeUsed())
            endBitPosition_ = range_.initializeOffsets(endBitPosition_);

        return endBitPosition_;
    }

    @Override
    public void write(BitStreamWriter out_) throws IOException
    {
        // Runs before any bits are written, so a count that is not positive throws with nothing
        // emitted. When the count is used and left null, the unboxing here throws
        // NullPointerException.
        checkConstraints();

        type_.write(out_);

        if (isNumRangesUsed())
            out_.writeVarSize(numRanges_);

        if (isRangeUsed())
        {
            // The type and the count are already written when this check throws, so a failed write
            // leaves a partial record in the stream. For example, a count of 3 with a 2-element
            // array throws "2 != 3".
            if (range_.size() != getNumRanges())
                throw new ZserioError("Write: Wrong array length for field LaneRange.range: " + range_.size() + " != " + getNumRanges() + "!");
            range_.write(out_);
        }
    }

    private void checkConstraints()
    {
        // Applies only when the count is part of the record; for COMPLETE or NONE any count value,
        // even null, is ignored.
        if (isNumRangesUsed())
        {
            /* constraint NumRanges > 0 */
            if (!( getNumRanges() .intValue() > 0))
                throw new ConstraintError("Constraint violated at LaneRange.numRanges!");
        }
    }

    private Integer numRanges_;
    private LaneValidityType type_;
    private Array range_;
}
