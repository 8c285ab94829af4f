/*
 * Holds one road surface line's physical type, logical type and, only when the logical type is
 * MARKING_LINE, its marking details, and moves them to and from a bit stream in that fixed order.
 * Reading, writing, sizing, offset setup, equals and hashCode all test that same MARKING_LINE
 * condition, so the optional field is handled everywhere or nowhere. Reading, writing, sizing and
 * offset setup each have a plain form and a packed form. The packed forms take a
 * ZserioPackingContext whose per-field contexts initPackingContext fills before the packed calls
 * use them.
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

public class RoadSurfaceLineType implements PackableWriter, PackableSizeOf
{
    private RoadSurfaceLinePhysicalType physicalType_;
    private RoadSurfaceLineLogicalType logicalType_;
    private RoadSurfaceLineMarking markingDetails_;

    /**
     * Packing state kept apart per field: one DeltaContext for each enum and a nested context for
     * the marking details, so each field keeps its own state across the elements that share this
     * context.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext physicalType_ = new DeltaContext();
        private DeltaContext logicalType_ = new DeltaContext();
        /**
         * Built even for lines that never use marking details; it is then left untouched, because
         * every use sits behind the MARKING_LINE check.
         */
        private nds.lane.roadsurface.RoadSurfaceLineMarking.ZserioPackingContext markingDetails_ = new nds.lane.roadsurface.RoadSurfaceLineMarking.ZserioPackingContext();

        public DeltaContext getPhysicalType()
        {
            return physicalType_;
        }

        public DeltaContext getLogicalType()
        {
            return logicalType_;
        }

        public nds.lane.roadsurface.RoadSurfaceLineMarking.ZserioPackingContext getMarkingDetails()
        {
            return markingDetails_;
        }
    }

    public RoadSurfaceLineType()
    {
    }

    public RoadSurfaceLineType(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * The context must be a ZserioPackingContext, or the cast inside read throws
     * ClassCastException.
     */
    public RoadSurfaceLineType(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * The setters store the references as given, without matching markingDetails against the
     * logical type; marking details given with a non-MARKING_LINE logical type are simply never
     * written, sized or compared.
     */
    public RoadSurfaceLineType(RoadSurfaceLinePhysicalType physicalType_,
                               RoadSurfaceLineLogicalType logicalType_,
                               RoadSurfaceLineMarking markingDetails_)
    {
        setPhysicalType(physicalType_);
        setLogicalType(logicalType_);
        setMarkingDetails(markingDetails_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        physicalType_.initPackingContext(zserioContext.getPhysicalType());
        logicalType_.initPackingContext(zserioContext.getLogicalType());
        // Skipped unless the logical type is MARKING_LINE, so markingDetails_ may be null here for
        // other logical types.
        if (isMarkingDetailsUsed())
            markingDetails_.initPackingContext(zserioContext.getMarkingDetails());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Adds each field's size at the running position and returns the difference; starting at
        // bit 5 and ending at bit 37 gives 32.
        long endBitPosition = bitPosition;
        endBitPosition += physicalType_.bitSizeOf(endBitPosition);
        endBitPosition += logicalType_.bitSizeOf(endBitPosition);
        // the field is used only if the corresponding 'literal' condition or parent's runtime function is true
        if (isMarkingDetailsUsed())
            endBitPosition += markingDetails_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        // Same sum as bitSizeOf(long), but each field is sized through its own context, so the
        // result depends on what initPackingContext recorded.
        long endBitPosition = bitPosition;
        endBitPosition += physicalType_.bitSizeOf(zserioContext.getPhysicalType(), endBitPosition);
        endBitPosition += logicalType_.bitSizeOf(zserioContext.getLogicalType(), endBitPosition);
        // the field is used only if the corresponding 'literal' condition or parent's runtime function is true
        if (isMarkingDetailsUsed())
            endBitPosition += markingDetails_.bitSizeOf(zserioContext.getMarkingDetails(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public RoadSurfaceLinePhysicalType getPhysicalType()
    {
        return physicalType_;
    }

    public void setPhysicalType(RoadSurfaceLinePhysicalType physicalType_)
    {
        this.physicalType_ = physicalType_;
    }

    public RoadSurfaceLineLogicalType getLogicalType()
    {
        return logicalType_;
    }

    public void setLogicalType(RoadSurfaceLineLogicalType logicalType_)
    {
        this.logicalType_ = logicalType_;
    }

    public RoadSurfaceLineMarking getMarkingDetails()
    {
        return markingDetails_;
    }

    public void setMarkingDetails(RoadSurfaceLineMarking markingDetails_)
    {
        this.markingDetails_ = markingDetails_;
    }

    public boolean isMarkingDetailsUsed()
    {
        // A null logical type compares unequal to MARKING_LINE and yields false.
        return (getLogicalType() == RoadSurfaceLineLogicalType.MARKING_LINE);
    }

    public boolean isMarkingDetailsSet()
    {
        // Only checks the reference; it can be true while isMarkingDetailsUsed is false, and the
        // value is then neither written nor counted.
        return markingDetails_ != null;
    }

    public void resetMarkingDetails()
    {
        // For a MARKING_LINE, set the field again before write, bitSizeOf or initializeOffsets,
        // which call methods on it.
        markingDetails_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadSurfaceLineType)
        {
            final RoadSurfaceLineType that = (RoadSurfaceLineType)obj;
            // Enums are compared by getValue, null-safely. By the time the marking clause runs,
            // the logical types are already equal, so both sides agree on use; unused marking
            // details are ignored, used ones are compared via RoadSurfaceLineMarking.equals.
            return (physicalType_ == null ? that.physicalType_ == null : that.physicalType_ != null && physicalType_.getValue() == that.physicalType_.getValue()) &&
                    (logicalType_ == null ? that.logicalType_ == null : that.logicalType_ != null && logicalType_.getValue() == that.logicalType_.getValue()) &&
                    (!isMarkingDetailsUsed() ? !that.isMarkingDetailsUsed() :
                        (markingDetails_ == null ? that.markingDetails_ == null : markingDetails_.equals(that.markingDetails_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mirrors the equals condition: marking details are folded in only when used, so an
        // ignored value does not change the hash.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, physicalType_);
        result = HashCodeUtil.calcHashCode(result, logicalType_);
        if (isMarkingDetailsUsed())
            result = HashCodeUtil.calcHashCode(result, markingDetails_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Stream order is physical enum, logical enum, then marking details only when the logical
        // type just read is MARKING_LINE; an IOException part way leaves the fields read so far
        // already assigned.
        physicalType_ = RoadSurfaceLinePhysicalType.readEnum(in);
        logicalType_ = RoadSurfaceLineLogicalType.readEnum(in);
        if (getLogicalType() == RoadSurfaceLineLogicalType.MARKING_LINE)
            markingDetails_ = new RoadSurfaceLineMarking(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        physicalType_ = RoadSurfaceLinePhysicalType.readEnum(zserioContext.getPhysicalType(), in);
        logicalType_ = RoadSurfaceLineLogicalType.readEnum(zserioContext.getLogicalType(), in);
        if (getLogicalType() == RoadSurfaceLineLogicalType.MARKING_LINE)
            markingDetails_ = new RoadSurfaceLineMarking(zserioContext.getMarkingDetails(), in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // The enums advance the position by their size, while markingDetails_.initializeOffsets
        // sets its own offsets and returns its end; the result is an absolute end position, not a
        // size.
        long endBitPosition = bitPosition;
        endBitPosition += physicalType_.bitSizeOf(endBitPosition);
        endBitPosition += logicalType_.bitSizeOf(endBitPosition);
        // the field is used only if the corresponding 'literal' condition is true
        if (isMarkingDetailsUsed())
            endBitPosition = markingDetails_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
        // Here the enums go through initializeOffsets with their contexts, so their packed sizes
        // decide where markingDetails_ starts.
        endBitPosition = physicalType_.initializeOffsets(zserioContext.getPhysicalType(), endBitPosition);
        endBitPosition = logicalType_.initializeOffsets(zserioContext.getLogicalType(), endBitPosition);
        // the field is used only if the corresponding 'literal' condition or parent's runtime function is true
        if (isMarkingDetailsUsed())
            endBitPosition = markingDetails_.initializeOffsets(zserioContext.getMarkingDetails(), endBitPosition);

        return endBitPosition;
    }

    public void write(BitStreamWriter out) throws IOException
    {
        // Same order that read expects; physicalType_ and logicalType_ must be non-null, and
        // markingDetails_ must be non-null for a MARKING_LINE.
        physicalType_.write(out);
        logicalType_.write(out);
        // the field is used only if the corresponding 'literal' condition is true
        if (isMarkingDetailsUsed())
            markingDetails_.write(out);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        physicalType_.write(zserioContext.getPhysicalType(), out);
        logicalType_.write(zserioContext.getLogicalType(), out);
        // the field is used only if the corresponding 'literal' condition is true
        if (isMarkingDetailsUsed())
            markingDetails_.write(zserioContext.getMarkingDetails(), out);
    }
}
