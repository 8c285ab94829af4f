/*
 * Groups a lane's functional type, access type and road type into one record that is serialized in
 * that fixed order. read, write, bitSizeOf and initializeOffsets each visit the three fields in
 * the same sequence, and that sequence is the wire layout, so it must stay identical in all four.
 * None of these methods handles a null field, so all three must be set before the record is sized,
 * offset-initialized or written.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LaneType implements Writer, SizeOf
{
    /**
     * All fields start as null and must be set through the setters before the object is sized or
     * written.
     */
    public LaneType()
    {
    }

    /**
     * The fields are filled straight from the stream by read, so the stream must be positioned at
     * the start of a LaneType.
     */
    public LaneType(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneType(
            LaneFunctionalType functionalLaneType_,
            LaneAccessType accessLaneType_,
            RoadType roadType_)
    {
        setFunctionalLaneType(functionalLaneType_);
        setAccessLaneType(accessLaneType_);
        setRoadType(roadType_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Each field is sized at the bit position where it starts, so the total is the sum of the
     * three sizes measured in stream order.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += functionalLaneType_.bitSizeOf(endBitPosition);
        endBitPosition += accessLaneType_.bitSizeOf(endBitPosition);
        endBitPosition += roadType_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public LaneFunctionalType getFunctionalLaneType()
    {
        return functionalLaneType_;
    }

    public void setFunctionalLaneType(LaneFunctionalType functionalLaneType_)
    {
        this.functionalLaneType_ = functionalLaneType_;
    }

    public LaneAccessType getAccessLaneType()
    {
        return accessLaneType_;
    }

    public void setAccessLaneType(LaneAccessType accessLaneType_)
    {
        this.accessLaneType_ = accessLaneType_;
    }

    public RoadType getRoadType()
    {
        return roadType_;
    }

    public void setRoadType(RoadType roadType_)
    {
        this.roadType_ = roadType_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneType)
        {
            final LaneType that = (LaneType)obj;
            // The functional type is compared by numeric code, and the other two fields by their
            // own equals; a null field equals only a null field.
            return (functionalLaneType_ == null ? that.functionalLaneType_ == null
                            : that.functionalLaneType_ != null && functionalLaneType_.getValue() == that.functionalLaneType_.getValue()) &&
                    (accessLaneType_ == null ? that.accessLaneType_ == null
                            : accessLaneType_.equals(that.accessLaneType_)) &&
                    (roadType_ == null ? that.roadType_ == null
                            : roadType_.equals(that.roadType_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        // The three fields are folded in the same order that equals compares them, starting from
        // the seed 23.
        result = HashCodeUtil.calcHashCode(result, functionalLaneType_);
        result = HashCodeUtil.calcHashCode(result, accessLaneType_);
        result = HashCodeUtil.calcHashCode(result, roadType_);

        return result;
    }

    /**
     * The fields are read in the order functional enum, access type, road type, which must mirror
     * write, or the decoded values shift into the wrong fields.
     */
    public void read(BitStreamReader in) throws IOException
    {
        functionalLaneType_ = LaneFunctionalType.readEnum(in);

        accessLaneType_ = new LaneAccessType(in);

        roadType_ = new RoadType(in);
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

        // The first two fields only add their sizes, while roadType_ sets its own offsets and
        // returns its end position, which becomes the result.
        endBitPosition += functionalLaneType_.bitSizeOf(endBitPosition);
        endBitPosition += accessLaneType_.bitSizeOf(endBitPosition);
        endBitPosition = roadType_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // LaneFunctionalType.write throws a ZserioError for its removed item, so a LaneType that
        // holds that item cannot be written.
        functionalLaneType_.write(out);
        accessLaneType_.write(out);
        roadType_.write(out);
    }

    private LaneFunctionalType functionalLaneType_;
    private LaneAccessType accessLaneType_;
    private RoadType roadType_;
}
