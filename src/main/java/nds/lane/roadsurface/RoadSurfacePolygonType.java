/*
 * Holds a road-surface polygon's physical type, logical type and optional marking details, and
 * serializes them in that order. The marking details appear in the stream only when the logical
 * type is MARKING_POLYGON; isMarkingDetailsUsed checks this, and the size, offset, write, equals
 * and hashCode paths use it to skip the third field. Reading decides whether the details are
 * present from the logical type it has just read. Packed variants take a ZserioPackingContext
 * holding one sub-context per field, which must be filled by initPackingContext over the same
 * objects before the packed size, offset or write calls.
 */
package nds.lane.roadsurface;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class RoadSurfacePolygonType implements PackableWriter, PackableSizeOf
{
    /**
     * Groups one sub-context per field, so each field is delta-packed only against the same field
     * of the other elements in the array.
     */
    public final static class ZserioPackingContext extends PackingContext
    {
        public ZserioPackingContext()
        {
            this.physicalType_ = new DeltaContext();
            this.logicalType_ = new DeltaContext();
            this.markingDetails_ = new RoadSurfacePolygonMarking.ZserioPackingContext();
        }

        public DeltaContext getPhysicalType()
        {
            return physicalType_;
        }

        public DeltaContext getLogicalType()
        {
            return logicalType_;
        }

        public RoadSurfacePolygonMarking.ZserioPackingContext getMarkingDetails()
        {
            return markingDetails_;
        }

        private DeltaContext physicalType_;
        private DeltaContext logicalType_;
        private RoadSurfacePolygonMarking.ZserioPackingContext markingDetails_;
    }

    /**
     * Leaves all fields null; physical and logical types must be set before sizing or writing,
     * since those paths call them without null checks.
     */
    public RoadSurfacePolygonType()
    {
    }

    public RoadSurfacePolygonType(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * The context must be a ZserioPackingContext, since read casts it to that type.
     */
    public RoadSurfacePolygonType(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Stores the values without checking them; marking details given with a logical type other
     * than MARKING_POLYGON are kept but ignored by size, write, equals and hashCode.
     */
    public RoadSurfacePolygonType(
            RoadSurfacePolygonPhysicalType physicalType_,
            RoadSurfacePolygonLogicalType logicalType_,
            RoadSurfacePolygonMarking markingDetails_)
    {
        setPhysicalType(physicalType_);
        setLogicalType(logicalType_);
        setMarkingDetails(markingDetails_);
    }

    /**
     * The marking sub-context only sees elements that actually carry marking details, matching
     * which elements the packed write will emit.
     */
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        physicalType_.initPackingContext(zserioContext.getPhysicalType());
        logicalType_.initPackingContext(zserioContext.getLogicalType());
        if (isMarkingDetailsUsed())
            markingDetails_.initPackingContext(zserioContext.getMarkingDetails());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds field sizes from the given position; e.g. if each enum takes 8 bits and the polygon is
     * not a marking, the result is 16.
     */
    public int bitSizeOf(long position)
    {
        long endBitPosition = position;

        endBitPosition += this.physicalType_.bitSizeOf(endBitPosition);

        endBitPosition += this.logicalType_.bitSizeOf(endBitPosition);

        if (isMarkingDetailsUsed())
            endBitPosition += markingDetails_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - position);
    }

    /**
     * Same sum as the plain version, but each field is sized through its own sub-context.
     */
    public int bitSizeOf(PackingContext context, long position)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = position;

        endBitPosition += this.physicalType_.bitSizeOf(zserioContext.getPhysicalType(), endBitPosition);

        endBitPosition += this.logicalType_.bitSizeOf(zserioContext.getLogicalType(), endBitPosition);

        if (isMarkingDetailsUsed())
            endBitPosition += markingDetails_.bitSizeOf(zserioContext.getMarkingDetails(), endBitPosition);

        return (int)(endBitPosition - position);
    }

    public RoadSurfacePolygonPhysicalType getPhysicalType()
    {
        return physicalType_;
    }

    public void setPhysicalType(RoadSurfacePolygonPhysicalType physicalType_)
    {
        this.physicalType_ = physicalType_;
    }

    public RoadSurfacePolygonLogicalType getLogicalType()
    {
        return logicalType_;
    }

    public void setLogicalType(RoadSurfacePolygonLogicalType logicalType_)
    {
        this.logicalType_ = logicalType_;
    }

    public RoadSurfacePolygonMarking getMarkingDetails()
    {
        return markingDetails_;
    }

    public void setMarkingDetails(RoadSurfacePolygonMarking markingDetails_)
    {
        this.markingDetails_ = markingDetails_;
    }

    /**
     * Presence follows only from the logical type; a null logical type gives false.
     */
    public boolean isMarkingDetailsUsed()
    {
        return getLogicalType() == RoadSurfacePolygonLogicalType.MARKING_POLYGON;
    }

    /**
     * Unlike isMarkingDetailsUsed, this reports only whether a reference is held, whatever the
     * logical type is.
     */
    public boolean isMarkingDetailsSet()
    {
        return (markingDetails_ != null);
    }

    public void resetMarkingDetails()
    {
        this.markingDetails_ = null;
    }

    /**
     * Enums are compared by code with null on both sides treated as equal. The marking clause is
     * reached only after the logical types have matched, so both objects then agree on whether
     * details are used, and unused details never affect the result.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadSurfacePolygonType)
        {
            final RoadSurfacePolygonType other = (RoadSurfacePolygonType)obj;
            return
                    (physicalType_ == null ? other.physicalType_ == null : other.physicalType_ != null && physicalType_.getValue() == other.physicalType_.getValue()) &&
                    (logicalType_ == null ? other.logicalType_ == null : other.logicalType_ != null && logicalType_.getValue() == other.logicalType_.getValue()) &&
                    (!isMarkingDetailsUsed() ? !other.isMarkingDetailsUsed() :
                            markingDetails_ == null ? other.markingDetails_ == null : markingDetails_.equals(other.markingDetails_)) &&
                    true;
        }

        return false;
    }

    /**
     * Starts from 23 and mixes in the marking details only when used, so objects that differ only
     * in unused details hash alike, as equals requires.
     */
    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, physicalType_);
        result = HashCodeUtil.calcHashCode(result, logicalType_);
        if (isMarkingDetailsUsed())
            result = HashCodeUtil.calcHashCode(result, markingDetails_);

        return result;
    }

    /**
     * Must read in the same order that write emits, because the logical type read second decides
     * whether the marking details follow.
     */
    public void read(BitStreamReader in) throws IOException
    {
        physicalType_ = RoadSurfacePolygonPhysicalType.readEnum(in);

        logicalType_ = RoadSurfacePolygonLogicalType.readEnum(in);

        if (getLogicalType() == RoadSurfacePolygonLogicalType.MARKING_POLYGON)
            markingDetails_ = new RoadSurfacePolygonMarking(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        physicalType_ = RoadSurfacePolygonPhysicalType.readEnum(zserioContext.getPhysicalType(), in);

        logicalType_ = RoadSurfacePolygonLogicalType.readEnum(zserioContext.getLogicalType(), in);

        if (getLogicalType() == RoadSurfacePolygonLogicalType.MARKING_POLYGON)
            markingDetails_ = new RoadSurfacePolygonMarking(zserioContext.getMarkingDetails(), in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * The enums are only stepped over by their size, while the marking details get their own
     * initializeOffsets so any positions inside them are laid out from the current position.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += this.physicalType_.bitSizeOf(endBitPosition);

        endBitPosition += this.logicalType_.bitSizeOf(endBitPosition);

        if (isMarkingDetailsUsed())
            endBitPosition = markingDetails_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Every field, including both enums, advances through its own sub-context so the positions
     * match the packed sizes.
     */
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition = this.physicalType_.initializeOffsets(zserioContext.getPhysicalType(), endBitPosition);

        endBitPosition = this.logicalType_.initializeOffsets(zserioContext.getLogicalType(), endBitPosition);

        if (isMarkingDetailsUsed())
            endBitPosition = this.markingDetails_.initializeOffsets(zserioContext.getMarkingDetails(), endBitPosition);

        return endBitPosition;
    }

    /**
     * When the marking details are used they must be non-null, since they are written without a
     * check.
     */
    public void write(BitStreamWriter out) throws IOException
    {
        physicalType_.write(out);

        logicalType_.write(out);

        if (isMarkingDetailsUsed())
            markingDetails_.write(out);
    }

    /**
     * Uses the same sub-context per field as initPackingContext and packed bitSizeOf, keeping the
     * written bits equal to the computed size.
     */
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        physicalType_.write(zserioContext.getPhysicalType(), out);

        logicalType_.write(zserioContext.getLogicalType(), out);

        if (isMarkingDetailsUsed())
            markingDetails_.write(zserioContext.getMarkingDetails(), out);
    }

    private RoadSurfacePolygonPhysicalType physicalType_;
    private RoadSurfacePolygonLogicalType logicalType_;
    /**
     * Null unless read from a marking polygon or set explicitly; holding a value does not make it
     * part of the stream.
     */
    private RoadSurfacePolygonMarking markingDetails_;
}
