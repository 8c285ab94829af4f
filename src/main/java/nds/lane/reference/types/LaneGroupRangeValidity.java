/*
 * Reads and writes a bit-stream record whose layout is chosen by a leading boolean. When the flag
 * is true, one LaneGroupRange follows; when it is false, a var-uint16 lane count follows, then
 * that many LaneRange elements and that many Direction values. Each optional field has an isXUsed
 * predicate derived only from completeGroup_, and bitSizeOf, initializeOffsets, equals, hashCode
 * and write all consult those predicates, so a field that is set but not in use is ignored.
 * coordShift_ is fixed at construction and takes part in equals and hashCode, but read and write
 * never touch it.
 */
package nds.lane.reference.types;

import java.io.IOException;

import nds.core.types.Direction;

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
 * Validity of a lane group: either the complete group range or a list of lanes with their directions.
 */
public class LaneGroupRangeValidity implements Writer, SizeOf
{
    public LaneGroupRangeValidity(byte coordShift_)
    {
        this.coordShift_ = coordShift_;
    }

    /**
     * coordShift_ has to come from the caller because the stream does not carry it; read then
     * fills every other field.
     */
    public LaneGroupRangeValidity(BitStreamReader in, byte coordShift_) throws IOException
    {
        this.coordShift_ = coordShift_;
        read(in);
    }

    /**
     * Goes through the setters, so the two arrays are wrapped. Nothing here checks that their
     * lengths match numLanes_; write is the only place that check happens.
     */
    public LaneGroupRangeValidity(byte coordShift_, boolean completeGroup_,
            LaneGroupRange completeGroupRange_, Short numLanes_, nds.lane.reference.types.LaneRange[] lanes_,
            nds.core.types.Direction[] directions_)
    {
        this(coordShift_);

        setCompleteGroup(completeGroup_);
        setCompleteGroupRange(completeGroupRange_);
        setNumLanes(numLanes_);
        setLanes(lanes_);
        setDirections(directions_);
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

        // The completeGroup_ flag always takes exactly one bit. Example: flag false and numLanes_
        // 2 gives 1 bit, plus the var-uint16 size of 2, plus two lanes, plus two directions.
        endBitPosition += 1; // completeGroup_

        // The running position, not zero, is passed to nested types so they can size themselves
        // relative to where they start.
        if (isCompleteGroupRangeUsed())
            endBitPosition += completeGroupRange_.bitSizeOf(endBitPosition);

        // A var-uint16 length depends on its value, so numLanes_ must be non-null whenever the
        // flag is false. It is unboxed here.
        if (isNumLanesUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numLanes_);

        if (isLanesUsed())
            endBitPosition += lanes_.bitSizeOf(endBitPosition);

        if (isDirectionsUsed())
            endBitPosition += directions_.bitSizeOf(endBitPosition);

        // The long span is narrowed to int for the SizeOf contract.
        return (int)(endBitPosition - bitPosition_);
    }

    public byte getCoordShift()
    {
        return coordShift_;
    }

    public boolean getCompleteGroup()
    {
        return completeGroup_;
    }

    public void setCompleteGroup(boolean completeGroup_)
    {
        this.completeGroup_ = completeGroup_;
    }

    public LaneGroupRange getCompleteGroupRange()
    {
        return completeGroupRange_;
    }

    public void setCompleteGroupRange(LaneGroupRange completeGroupRange_)
    {
        this.completeGroupRange_ = completeGroupRange_;
    }

    /**
     * In use exactly when the flag is true. The three lane-list predicates below are its
     * complement, so only one branch of the layout is ever active.
     */
    public boolean isCompleteGroupRangeUsed()
    {
        return (getCompleteGroup() == true);
    }

    /**
     * Reports only non-null. This is independent of the Used predicate, so a field can be set yet
     * skipped on write.
     */
    public boolean isCompleteGroupRangeSet()
    {
        return completeGroupRange_ != null;
    }

    public void resetCompleteGroupRange()
    {
        completeGroupRange_ = null;
    }

    public Short getNumLanes()
    {
        return numLanes_;
    }

    public void setNumLanes(Short numLanes_)
    {
        this.numLanes_ = numLanes_;
    }

    public boolean isNumLanesUsed()
    {
        return (getCompleteGroup() == false);
    }

    public boolean isNumLanesSet()
    {
        return numLanes_ != null;
    }

    public void resetNumLanes()
    {
        numLanes_ = null;
    }

    public nds.lane.reference.types.LaneRange[] getLanes()
    {
        // Hands back the raw backing array held by the wrapper, or null when the field was never
        // set.
        return (lanes_ == null) ? null : (nds.lane.reference.types.LaneRange[])lanes_.getRawArray();
    }

    public void setLanes(nds.lane.reference.types.LaneRange[] lanes_)
    {
        if (lanes_ == null)
        {
            this.lanes_ = null;
        }
        else
        {
            // ArrayType.NORMAL means no length prefix is written. The element count comes from
            // numLanes_ on both read and write.
            this.lanes_ = new Array(
                    new RawArray.ObjectRawArray(nds.lane.reference.types.LaneRange.class, lanes_),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_lanes()),
                    ArrayType.NORMAL
            );
        }
    }

    public boolean isLanesUsed()
    {
        return (getCompleteGroup() == false);
    }

    public boolean isLanesSet()
    {
        return lanes_ != null;
    }

    public void resetLanes()
    {
        lanes_ = null;
    }

    public nds.core.types.Direction[] getDirections()
    {
        return (directions_ == null) ? null : (nds.core.types.Direction[])directions_.getRawArray();
    }

    public void setDirections(nds.core.types.Direction[] directions_)
    {
        if (directions_ == null)
        {
            this.directions_ = null;
        }
        else
        {
            // Same count rule as lanes_, but the elements are enum values stored in an
            // EnumRawArray.
            this.directions_ = new Array(
                    new RawArray.EnumRawArray(nds.core.types.Direction.class, directions_),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_directions()),
                    ArrayType.NORMAL
            );
        }
    }

    public boolean isDirectionsUsed()
    {
        return (getCompleteGroup() == false);
    }

    public boolean isDirectionsSet()
    {
        return directions_ != null;
    }

    public void resetDirections()
    {
        directions_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LaneGroupRangeValidity))
            return false;

        LaneGroupRangeValidity other = (LaneGroupRangeValidity)obj;
        // After coordShift_ and the flag match, each optional field is compared only if it is in
        // use. Since the flags already agree, the "not used" branch always yields true, so stale
        // values in unused fields never affect equality.
        return coordShift_ == other.coordShift_ &&
               completeGroup_ == other.completeGroup_ &&
               (!isCompleteGroupRangeUsed() ? !other.isCompleteGroupRangeUsed() :
                           completeGroupRange_ == null ? other.completeGroupRange_ == null :
                           completeGroupRange_.equals(other.completeGroupRange_)) &&
               (!isNumLanesUsed() ? !other.isNumLanesUsed() :
                           numLanes_ == null ? other.numLanes_ == null :
                           numLanes_.equals(other.numLanes_)) &&
               (!isLanesUsed() ? !other.isLanesUsed() :
                           lanes_ == null ? other.lanes_ == null :
                           lanes_.equals(other.lanes_)) &&
               (!isDirectionsUsed() ? !other.isDirectionsUsed() :
                           directions_ == null ? other.directions_ == null :
                           directions_.equals(other.directions_))
        ;
    }

    @Override
    public int hashCode()
    {
        // Mixes in only the in-use fields, so objects that are equal under equals also hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getCoordShift());
        result = HashCodeUtil.calcHashCode(result, completeGroup_);
        if (isCompleteGroupRangeUsed())
            result = HashCodeUtil.calcHashCode(result, completeGroupRange_);
        if (isNumLanesUsed())
            result = HashCodeUtil.calcHashCode(result, numLanes_);
        if (isLanesUsed())
            result = HashCodeUtil.calcHashCode(result, lanes_);
        if (isDirectionsUsed())
            result = HashCodeUtil.calcHashCode(result, directions_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The flag is read first because it decides every later field. Example: false followed by
        // a count of 3 reads 3 LaneRange elements, then 3 Direction values.
        completeGroup_ = in.readBool();
        if (getCompleteGroup())
            completeGroupRange_ = new LaneGroupRange(in);
        if (!(getCompleteGroup()))
            numLanes_ = Short.valueOf(in.readVarUInt16());
        if (!(getCompleteGroup()))
        {
            lanes_ = new Array(
                    new RawArray.ObjectRawArray(nds.lane.reference.types.LaneRange.class),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_lanes()),
                    ArrayType.NORMAL
            );
            // Both arrays are read with the same count, so after a read lanes_ and directions_
            // always have the same length.
            lanes_.read(in, getNumLanes().shortValue());
        }
        if (!(getCompleteGroup()))
        {
            directions_ = new Array(
                    new RawArray.EnumRawArray(nds.core.types.Direction.class),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_directions()),
                    ArrayType.NORMAL
            );
            directions_.read(in, getNumLanes().shortValue());
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Mirrors bitSizeOf, but nested initializeOffsets calls return absolute end positions. Those
     * results are assigned; only the var-uint16 length is added.
     */
    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        endBitPosition += 1; // completeGroup_

        if (isCompleteGroupRangeUsed())
            endBitPosition = completeGroupRange_.initializeOffsets(endBitPosition);

        if (isNumLanesUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numLanes_);

        if (isLanesUsed())
            endBitPosition = lanes_.initializeOffsets(endBitPosition);

        if (isDirectionsUsed())
            endBitPosition = directions_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Fields are written in the same order read expects them.
        out.writeBool(completeGroup_);
        if (isCompleteGroupRangeUsed())
            completeGroupRange_.write(out);
        if (isNumLanesUsed())
            out.writeVarUInt16(numLanes_.shortValue());
        if (isLanesUsed())
        {
            // A length mismatch throws ZserioError. Any fields before this array have already gone
            // to out by then.
            if (lanes_.size() != getNumLanes().shortValue())
                throw new ZserioError("Write: Wrong array length for field LaneGroupRangeValidity.lanes: " + lanes_.size() + " != " + getNumLanes().shortValue() + "!");
            lanes_.write(out);
        }
        if (isDirectionsUsed())
        {
            if (directions_.size() != getNumLanes().shortValue())
                throw new ZserioError("Write: Wrong array length for field LaneGroupRangeValidity.directions: " + directions_.size() + " != " + getNumLanes().shortValue() + "!");
            directions_.write(out);
        }
    }

    /**
     * Set only in the constructors; never serialized.
     */
    private final byte coordShift_;
    private boolean completeGroup_;
    private LaneGroupRange completeGroupRange_;
    private Short numLanes_;
    private Array lanes_;
    private Array directions_;

    /**
     * Builds each LaneRange straight from the stream; the index is not used.
     */
    private static final class ZserioElementFactory_lanes implements ElementFactory<LaneRange>
    {
        @Override
        public LaneRange create(BitStreamReader in, int index) throws IOException
        {
            return new LaneRange(in);
        }
    }

    /**
     * Each element is decoded by Direction.readEnum.
     */
    private static final class ZserioElementFactory_directions implements ElementFactory<Direction>
    {
        @Override
        public Direction create(BitStreamReader in, int index) throws IOException
        {
            return Direction.readEnum(in);
        }
    }
}
