/*
 * Pairs a lane group ID with a location path range and moves the pair to and from a bit stream, ID
 * first. The reference geometry is given to the constructor and never changes. Read hands the
 * geometry's line to the range, so the range is decoded against that line. Write and the size
 * methods ignore the geometry. Equality and hash include the geometry, so equal field values under
 * different geometries are not equal.
 */
package nds.lane.reference.types;

import java.io.IOException;

import nds.core.location.LocationGeometry;
import nds.core.location.LocationPathRange;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A segment of an indirect lane group reference: the lane group and its path range on the line of
 * the reference geometry. The reference geometry is a parameter and is never read or written here.
 */
public class LaneGroupLocationSegment implements Writer, SizeOf
{
    public LaneGroupLocationSegment(LocationGeometry referenceGeometry_)
    {
        this.referenceGeometry_ = referenceGeometry_;
    }

    public LaneGroupLocationSegment(BitStreamReader in, LocationGeometry referenceGeometry_) throws IOException
    {
        // The geometry is stored before read runs because read needs it; a null geometry fails at
        // getLine.
        this.referenceGeometry_ = referenceGeometry_;
        read(in);
    }

    public LaneGroupLocationSegment(
            LocationGeometry referenceGeometry_,
            LaneGroupId laneGroupId_,
            LocationPathRange range_)
    {
        // Delegates first so the final geometry field is set before the other fields.
        this(referenceGeometry_);

        setLaneGroupId(laneGroupId_);
        setRange(range_);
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

        // Each member measures its size at the running position, so the range is measured from
        // where the ID ends.
        endBitPosition += laneGroupId_.bitSizeOf(endBitPosition);

        endBitPosition += range_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition_);
    }

    public LocationGeometry getReferenceGeometry()
    {
        return referenceGeometry_;
    }

    public LaneGroupId getLaneGroupId()
    {
        return laneGroupId_;
    }

    public void setLaneGroupId(LaneGroupId laneGroupId_)
    {
        this.laneGroupId_ = laneGroupId_;
    }

    public LocationPathRange getRange()
    {
        return range_;
    }

    public void setRange(LocationPathRange range_)
    {
        this.range_ = range_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LaneGroupLocationSegment))
            return false;

        LaneGroupLocationSegment other = (LaneGroupLocationSegment)obj;
        // A null matches only a null; otherwise each member's own equals decides.
        return  (referenceGeometry_ == null ? other.referenceGeometry_ == null :
                           referenceGeometry_.equals(other.referenceGeometry_)) &&
                (laneGroupId_ == null ? other.laneGroupId_ == null :
                           laneGroupId_.equals(other.laneGroupId_)) &&
                (range_ == null ? other.range_ == null :
                           range_.equals(other.range_))
        ;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, referenceGeometry_);
        result = HashCodeUtil.calcHashCode(result, laneGroupId_);
        result = HashCodeUtil.calcHashCode(result, range_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        laneGroupId_ = new LaneGroupId(in);
        // The range takes the geometry's line as its parameter, so reading requires a non-null
        // geometry.
        range_ = new LocationPathRange(in, getReferenceGeometry().getLine());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        // Nested members set their own offsets and return their end, which becomes the start of
        // the next member.
        endBitPosition = laneGroupId_.initializeOffsets(endBitPosition);

        endBitPosition = range_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The write order must match read, ID then range, and a null member fails here.
        laneGroupId_.write(out);
        range_.write(out);
    }

    private final LocationGeometry referenceGeometry_;
    private LaneGroupId laneGroupId_;
    private LocationPathRange range_;
}
