/*
 * Reads and writes a LocationGeometry followed by an auto-length array of
 * LaneGroupLocationSegment. The segment factory is an inner class that passes the geometry already
 * held by this object to every segment it creates, so read must fill the geometry before reading
 * the segments. Both fields are mandatory: bitSizeOf, initializeOffsets and write dereference them
 * without null checks.
 */
package nds.lane.reference.types;

import java.io.IOException;

import nds.core.location.LocationGeometry;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Indirect reference to lane groups, given by a reference geometry and location segments on it.
 */
public class LaneGroupReferenceIndirect implements Writer, SizeOf
{
    /**
     * Leaves both fields null; set both before sizing or writing the object.
     */
    public LaneGroupReferenceIndirect()
    {
    }

    public LaneGroupReferenceIndirect(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneGroupReferenceIndirect(
            LocationGeometry referenceGeometry_, nds.lane.reference.types.LaneGroupLocationSegment[] referenceSegments_)
    {

        setReferenceGeometry(referenceGeometry_);
        setReferenceSegments(referenceSegments_);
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

        // The geometry is sized first and its end position feeds the segment array, matching the
        // stream order.
        endBitPosition += referenceGeometry_.bitSizeOf(endBitPosition);

        endBitPosition += referenceSegments_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition_);
    }

    public LocationGeometry getReferenceGeometry()
    {
        return referenceGeometry_;
    }

    public void setReferenceGeometry(LocationGeometry referenceGeometry_)
    {
        this.referenceGeometry_ = referenceGeometry_;
    }

    public nds.lane.reference.types.LaneGroupLocationSegment[] getReferenceSegments()
    {
        return (referenceSegments_ == null) ? null : (nds.lane.reference.types.LaneGroupLocationSegment[])referenceSegments_.getRawArray();
    }

    public void setReferenceSegments(nds.lane.reference.types.LaneGroupLocationSegment[] referenceSegments_)
    {
        // There is no null branch here, so the field always holds a wrapper after this call.
        // ArrayType.AUTO writes the element count into the stream itself.
        this.referenceSegments_ = new Array(
                new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupLocationSegment.class, referenceSegments_),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_referenceSegments()),
                ArrayType.AUTO
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LaneGroupReferenceIndirect))
            return false;

        LaneGroupReferenceIndirect other = (LaneGroupReferenceIndirect)obj;
        // Null-aware comparison of both fields; the segment arrays are compared through the
        // wrapper's equals.
        return  (referenceGeometry_ == null ? other.referenceGeometry_ == null :
                           referenceGeometry_.equals(other.referenceGeometry_)) &&
                (referenceSegments_ == null ? other.referenceSegments_ == null :
                           referenceSegments_.equals(other.referenceSegments_))
        ;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, referenceGeometry_);
        result = HashCodeUtil.calcHashCode(result, referenceSegments_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Must precede the segment read, because the factory gives each segment
        // getReferenceGeometry() as it is constructed.
        referenceGeometry_ = new LocationGeometry(in);
        referenceSegments_ = new Array(
                new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupLocationSegment.class),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_referenceSegments()),
                ArrayType.AUTO
        );
        // With no count argument, the AUTO array reads its own length prefix from the stream.
        referenceSegments_.read(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        // Nested calls return absolute end positions, so the result is assigned rather than added.
        endBitPosition = referenceGeometry_.initializeOffsets(endBitPosition);

        endBitPosition = referenceSegments_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        referenceGeometry_.write(out);
        referenceSegments_.write(out);
    }

    private LocationGeometry referenceGeometry_;
    private Array referenceSegments_;

    /**
     * Not static, so create can call getReferenceGeometry() on the enclosing instance at the
     * moment each element is read.
     */
    private final class ZserioElementFactory_referenceSegments implements ElementFactory<LaneGroupLocationSegment>
    {
        @Override
        public LaneGroupLocationSegment create(BitStreamReader in, int index) throws IOException
        {
            return new LaneGroupLocationSegment(in, getReferenceGeometry());
        }
    }
}
