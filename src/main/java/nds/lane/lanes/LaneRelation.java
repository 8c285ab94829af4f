/*
 * Holds one relation between a lane and another lane and moves it to and from a bit stream, either
 * plainly or packed through a per-field packing context. Four fields are always in the stream, in
 * a fixed order: the relation type, this lane's range, the other lane's id and the other lane's
 * range. The direction flag follows only when the type is not CROSSING. Size, offset, read, write,
 * equals and hashCode all use that same order and the same CROSSING test. The packed overloads
 * expect a LaneRelation.ZserioPackingContext that initPackingContext has filled.
 */
package nds.lane.lanes;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Describes the topological relation between lanes.
 */
public class LaneRelation implements PackableWriter, PackableSizeOf
{
    /**
     * Creates the object with default values.
     */
    public LaneRelation()
    {
    }

    /**
     * Creates the object by reading it from a bit stream.
     */
    public LaneRelation(BitStreamReader in) throws IOException
    {
        // Delegates to read, so the direction flag is filled only when the decoded type is not
        // CROSSING.
        read(in);
    }

    /**
     * Creates the object by reading it from a bit stream.
     */
    public LaneRelation(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Creates the object with given initial values.
     */
    public LaneRelation(
            LaneRelationType laneRelationType, nds.core.geometry.LineRangeUnchecked range, nds.core.types.Var4ByteId otherLane, nds.core.geometry.LineRangeUnchecked otherLaneRange,
            Boolean otherLaneSameDigitizationDirection)
    {
        setLaneRelationType(laneRelationType);
        setRange(range);
        setOtherLane(otherLane);
        setOtherLaneRange(otherLaneRange);
        setOtherLaneSameDigitizationDirection(otherLaneSameDigitizationDirection);
    }

    /**
     * Holds one sub-context per packable field. The Boolean flag has none because it is written as
     * a single plain bit in both modes. The type uses a DeltaContext directly because it is an
     * enum, while the other three use the nested contexts of their own types.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext laneRelationType_ = new DeltaContext();
        private nds.core.geometry.LineRangeUnchecked.ZserioPackingContext range_ = new nds.core.geometry.LineRangeUnchecked.ZserioPackingContext();
        private nds.core.types.Var4ByteId.ZserioPackingContext otherLane_ = new nds.core.types.Var4ByteId.ZserioPackingContext();
        private nds.core.geometry.LineRangeUnchecked.ZserioPackingContext otherLaneRange_ = new nds.core.geometry.LineRangeUnchecked.ZserioPackingContext();

        public DeltaContext getLaneRelationType()
        {
            return laneRelationType_;
        }

        public nds.core.geometry.LineRangeUnchecked.ZserioPackingContext getRange()
        {
            return range_;
        }

        public nds.core.types.Var4ByteId.ZserioPackingContext getOtherLane()
        {
            return otherLane_;
        }

        public nds.core.geometry.LineRangeUnchecked.ZserioPackingContext getOtherLaneRange()
        {
            return otherLaneRange_;
        }
    }

    /**
     * Records each field's current value in its matching sub-context, ahead of packed sizing or
     * writing. The flag is skipped because it has no context.
     */
    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = context.cast();
        laneRelationType_.initPackingContext(zserioContext.getLaneRelationType());
        range_.initPackingContext(zserioContext.getRange());
        otherLane_.initPackingContext(zserioContext.getOtherLane());
        otherLaneRange_.initPackingContext(zserioContext.getOtherLaneRange());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Passes the running position to each field in turn, so any field whose size depends on its
     * position sees the right one. Example: a non-CROSSING relation adds 8 bits for the type, the
     * sizes of the three compound fields, then 1 bit for the flag; with CROSSING that last bit is
     * left out. The long difference is narrowed to int on return.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += laneRelationType_.bitSizeOf(endBitPosition);
        endBitPosition += range_.bitSizeOf(endBitPosition);
        endBitPosition += otherLane_.bitSizeOf(endBitPosition);
        endBitPosition += otherLaneRange_.bitSizeOf(endBitPosition);
        if (isOtherLaneSameDigitizationDirectionUsed())
            endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        // The four packable fields report packed sizes from their sub-contexts, while the flag
        // still costs exactly 1 bit.
        endBitPosition += laneRelationType_.bitSizeOf(zserioContext.getLaneRelationType(), endBitPosition);
        endBitPosition += range_.bitSizeOf(zserioContext.getRange(), endBitPosition);
        endBitPosition += otherLane_.bitSizeOf(zserioContext.getOtherLane(), endBitPosition);
        endBitPosition += otherLaneRange_.bitSizeOf(zserioContext.getOtherLaneRange(), endBitPosition);
        if (isOtherLaneSameDigitizationDirectionUsed())
            endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public LaneRelationType getLaneRelationType()
    {
        return laneRelationType_;
    }

    public void setLaneRelationType(LaneRelationType laneRelationType)
    {
        laneRelationType_ = laneRelationType;
    }

    public nds.core.geometry.LineRangeUnchecked getRange()
    {
        return range_;
    }

    public void setRange(nds.core.geometry.LineRangeUnchecked range)
    {
        range_ = range;
    }

    public nds.core.types.Var4ByteId getOtherLane()
    {
        return otherLane_;
    }

    public void setOtherLane(nds.core.types.Var4ByteId otherLane)
    {
        otherLane_ = otherLane;
    }

    public nds.core.geometry.LineRangeUnchecked getOtherLaneRange()
    {
        return otherLaneRange_;
    }

    public void setOtherLaneRange(nds.core.geometry.LineRangeUnchecked otherLaneRange)
    {
        otherLaneRange_ = otherLaneRange;
    }

    public Boolean getOtherLaneSameDigitizationDirection()
    {
        return otherLaneSameDigitizationDirection_;
    }

    public void setOtherLaneSameDigitizationDirection(Boolean otherLaneSameDigitizationDirection)
    {
        otherLaneSameDigitizationDirection_ = otherLaneSameDigitizationDirection;
    }

    public boolean isOtherLaneSameDigitizationDirectionUsed()
    {
        // Presence of the flag depends only on the current type: true for every type except
        // CROSSING. A null type also gives true, since null is not CROSSING.
        return (getLaneRelationType() != LaneRelationType.CROSSING);
    }

    public boolean isOtherLaneSameDigitizationDirectionSet()
    {
        // Reports only whether a value is held. It can be true while the flag is unused, for
        // example after the type is changed to CROSSING.
        return otherLaneSameDigitizationDirection_ != null;
    }

    public void resetOtherLaneSameDigitizationDirection()
    {
        otherLaneSameDigitizationDirection_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneRelation)
        {
            final LaneRelation that = (LaneRelation)obj;
            // Compares the type by numeric value and the compound fields with their equals,
            // treating two nulls as equal. The flag is compared only when this object uses it. If
            // this object is CROSSING, the other need only also skip the flag, and any held flag
            // value is ignored.
            return ((laneRelationType_ == null) ? that.laneRelationType_ == null : that.laneRelationType_ != null && laneRelationType_.getValue() == that.laneRelationType_.getValue()) &&
                    ((range_ == null) ? that.range_ == null : range_.equals(that.range_)) &&
                    ((otherLane_ == null) ? that.otherLane_ == null : otherLane_.equals(that.otherLane_)) &&
                    ((otherLaneRange_ == null) ? that.otherLaneRange_ == null : otherLaneRange_.equals(that.otherLaneRange_)) &&
                    ((!isOtherLaneSameDigitizationDirectionUsed()) ? !that.isOtherLaneSameDigitizationDirectionUsed() : ((otherLaneSameDigitizationDirection_ == null) ? that.otherLaneSameDigitizationDirection_ == null : otherLaneSameDigitizationDirection_.equals(that.otherLaneSameDigitizationDirection_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes in the same fields that equals compares and skips the flag for CROSSING, so
        // objects that are equal under equals hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, laneRelationType_);
        result = HashCodeUtil.calcHashCode(result, range_);
        result = HashCodeUtil.calcHashCode(result, otherLane_);
        result = HashCodeUtil.calcHashCode(result, otherLaneRange_);
        if (isOtherLaneSameDigitizationDirectionUsed())
            result = HashCodeUtil.calcHashCode(result, otherLaneSameDigitizationDirection_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Decodes in the exact order write emits. For CROSSING no bit is consumed, and the flag
        // field keeps whatever value it already had.
        laneRelationType_ = LaneRelationType.readEnum(in);
        range_ = new nds.core.geometry.LineRangeUnchecked(in);
        otherLane_ = new nds.core.types.Var4ByteId(in);
        otherLaneRange_ = new nds.core.geometry.LineRangeUnchecked(in);
        if (getLaneRelationType() != LaneRelationType.CROSSING)
            otherLaneSameDigitizationDirection_ = Boolean.valueOf(in.readBool());
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        // Each compound field is decoded through its own sub-context, while the flag is still read
        // as one plain bit.
        laneRelationType_ = LaneRelationType.readEnum(zserioContext.getLaneRelationType(), in);
        range_ = new nds.core.geometry.LineRangeUnchecked(zserioContext.getRange(), in);
        otherLane_ = new nds.core.types.Var4ByteId(zserioContext.getOtherLane(), in);
        otherLaneRange_ = new nds.core.geometry.LineRangeUnchecked(zserioContext.getOtherLaneRange(), in);
        if (getLaneRelationType() != LaneRelationType.CROSSING)
            otherLaneSameDigitizationDirection_ = Boolean.valueOf(in.readBool());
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

        // Returns an end position rather than a size. The enum's fixed width is simply added,
        // while the compound fields set their own offsets and report where they end.
        endBitPosition += laneRelationType_.bitSizeOf(endBitPosition);
        endBitPosition = range_.initializeOffsets(endBitPosition);
        endBitPosition = otherLane_.initializeOffsets(endBitPosition);
        endBitPosition = otherLaneRange_.initializeOffsets(endBitPosition);
        if (isOtherLaneSameDigitizationDirectionUsed())
            endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        // In packed mode the type also goes through initializeOffsets with its delta context,
        // because its packed size is not fixed.
        endBitPosition = laneRelationType_.initializeOffsets(zserioContext.getLaneRelationType(), endBitPosition);
        endBitPosition = range_.initializeOffsets(zserioContext.getRange(), endBitPosition);
        endBitPosition = otherLane_.initializeOffsets(zserioContext.getOtherLane(), endBitPosition);
        endBitPosition = otherLaneRange_.initializeOffsets(zserioContext.getOtherLaneRange(), endBitPosition);
        if (isOtherLaneSameDigitizationDirectionUsed())
            endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes in the order read expects. When the type is not CROSSING the flag must be set,
        // because booleanValue is called on it.
        laneRelationType_.write(out);
        range_.write(out);
        otherLane_.write(out);
        otherLaneRange_.write(out);
        if (isOtherLaneSameDigitizationDirectionUsed())
            out.writeBool(otherLaneSameDigitizationDirection_.booleanValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        // Writes each packable field through a sub-context that initPackingContext has filled; the
        // flag bit is written plainly, as in write.
        laneRelationType_.write(zserioContext.getLaneRelationType(), out);
        range_.write(zserioContext.getRange(), out);
        otherLane_.write(zserioContext.getOtherLane(), out);
        otherLaneRange_.write(zserioContext.getOtherLaneRange(), out);
        if (isOtherLaneSameDigitizationDirectionUsed())
            out.writeBool(otherLaneSameDigitizationDirection_.booleanValue());
    }

    private LaneRelationType laneRelationType_;
    private nds.core.geometry.LineRangeUnchecked range_;
    private nds.core.types.Var4ByteId otherLane_;
    private nds.core.geometry.LineRangeUnchecked otherLaneRange_;
    /**
     * Nullable. It is serialised, compared and hashed only when the type is not CROSSING.
     */
    private Boolean otherLaneSameDigitizationDirection_;
}
