/*
 * Holds a polygon marking's type, color and material as three enum values and moves them to and
 * from a bit stream in that fixed order, with no optional fields. Reading, writing, sizing and
 * offset setup each have a plain form and a packed form. The packed forms take a
 * ZserioPackingContext with one DeltaContext per field, which initPackingContext fills before the
 * packed calls use it. equals and hashCode both cover all three fields.
 */
package nds.lane.roadsurface;

import java.io.IOException;

import nds.lane.reference.types.MarkingColor;
import nds.lane.types.MarkingMaterial;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class RoadSurfacePolygonMarking implements PackableWriter, PackableSizeOf
{
    private RoadSurfacePolygonMarkingType markingType_;
    private MarkingColor markingColor_;
    private MarkingMaterial markingMaterial_;

    /**
     * One DeltaContext per field, so type, color and material each keep separate packing state
     * across the elements that share this context.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext markingType_ = new DeltaContext();
        private DeltaContext markingColor_ = new DeltaContext();
        private DeltaContext markingMaterial_ = new DeltaContext();

        public DeltaContext getMarkingType()
        {
            return markingType_;
        }

        public DeltaContext getMarkingColor()
        {
            return markingColor_;
        }

        public DeltaContext getMarkingMaterial()
        {
            return markingMaterial_;
        }
    }

    public RoadSurfacePolygonMarking()
    {
    }

    public RoadSurfacePolygonMarking(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public RoadSurfacePolygonMarking(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Stores the given enum references unchecked; a null left here makes write, bitSizeOf and
     * initializeOffsets throw NullPointerException when they call methods on it.
     */
    public RoadSurfacePolygonMarking(RoadSurfacePolygonMarkingType markingType_,
                                     nds.lane.reference.types.MarkingColor markingColor_,
                                     MarkingMaterial markingMaterial_)
    {
        setMarkingType(markingType_);
        setMarkingColor(markingColor_);
        setMarkingMaterial(markingMaterial_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // The cast throws ClassCastException for a context of another type; each field then feeds
        // only its own DeltaContext.
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        markingType_.initPackingContext(zserioContext.getMarkingType());
        markingColor_.initPackingContext(zserioContext.getMarkingColor());
        markingMaterial_.initPackingContext(zserioContext.getMarkingMaterial());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // From bit position 3, if the three enums end at bit 27 the result is 24; the sum is
        // narrowed to int.
        long endBitPosition = bitPosition;
        endBitPosition += markingType_.bitSizeOf(endBitPosition);
        endBitPosition += markingColor_.bitSizeOf(endBitPosition);
        endBitPosition += markingMaterial_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        // Sizes come from each field's context, so the result can differ from bitSizeOf(long) for
        // the same values.
        long endBitPosition = bitPosition;
        endBitPosition += markingType_.bitSizeOf(zserioContext.getMarkingType(), endBitPosition);
        endBitPosition += markingColor_.bitSizeOf(zserioContext.getMarkingColor(), endBitPosition);
        endBitPosition += markingMaterial_.bitSizeOf(zserioContext.getMarkingMaterial(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public RoadSurfacePolygonMarkingType getMarkingType()
    {
        return markingType_;
    }

    public void setMarkingType(RoadSurfacePolygonMarkingType markingType_)
    {
        this.markingType_ = markingType_;
    }

    public nds.lane.reference.types.MarkingColor getMarkingColor()
    {
        return markingColor_;
    }

    public void setMarkingColor(nds.lane.reference.types.MarkingColor markingColor_)
    {
        this.markingColor_ = markingColor_;
    }

    public MarkingMaterial getMarkingMaterial()
    {
        return markingMaterial_;
    }

    public void setMarkingMaterial(MarkingMaterial markingMaterial_)
    {
        this.markingMaterial_ = markingMaterial_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadSurfacePolygonMarking)
        {
            final RoadSurfacePolygonMarking that = (RoadSurfacePolygonMarking)obj;
            // Each enum is compared by getValue: two nulls match, and a null never matches a
            // non-null.
            return (markingType_ == null ? that.markingType_ == null : that.markingType_ != null && markingType_.getValue() == that.markingType_.getValue()) &&
                    (markingColor_ == null ? that.markingColor_ == null : that.markingColor_ != null && markingColor_.getValue() == that.markingColor_.getValue()) &&
                    (markingMaterial_ == null ? that.markingMaterial_ == null : that.markingMaterial_ != null && markingMaterial_.getValue() == that.markingMaterial_.getValue());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Seeded with 23 and combined in field order over the same three fields that equals
        // compares.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, markingType_);
        result = HashCodeUtil.calcHashCode(result, markingColor_);
        result = HashCodeUtil.calcHashCode(result, markingMaterial_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The order must match write: type, color, material. An IOException part way leaves the
        // earlier fields already replaced.
        markingType_ = RoadSurfacePolygonMarkingType.readEnum(in);
        markingColor_ = nds.lane.reference.types.MarkingColor.readEnum(in);
        markingMaterial_ = MarkingMaterial.readEnum(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        // Each enum is decoded through the context for its own field, in the same order
        // write(PackingContext, BitStreamWriter) uses.
        markingType_ = RoadSurfacePolygonMarkingType.readEnum(zserioContext.getMarkingType(), in);
        markingColor_ = nds.lane.reference.types.MarkingColor.readEnum(zserioContext.getMarkingColor(), in);
        markingMaterial_ = MarkingMaterial.readEnum(zserioContext.getMarkingMaterial(), in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // With no nested structures, the enum sizes are only added up, so the result equals
        // bitPosition plus bitSizeOf(bitPosition).
        long endBitPosition = bitPosition;
        endBitPosition += markingType_.bitSizeOf(endBitPosition);
        endBitPosition += markingColor_.bitSizeOf(endBitPosition);
        endBitPosition += markingMaterial_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
        // Passes each enum to its own initializeOffsets with its context, chaining the end
        // positions they return.
        endBitPosition = markingType_.initializeOffsets(zserioContext.getMarkingType(), endBitPosition);
        endBitPosition = markingColor_.initializeOffsets(zserioContext.getMarkingColor(), endBitPosition);
        endBitPosition = markingMaterial_.initializeOffsets(zserioContext.getMarkingMaterial(), endBitPosition);

        return endBitPosition;
    }

    public void write(BitStreamWriter out) throws IOException
    {
        // All three fields must be non-null; nothing is conditional, so every instance writes the
        // same sequence of fields.
        markingType_.write(out);
        markingColor_.write(out);
        markingMaterial_.write(out);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        // The context must already be filled by initPackingContext over the same elements that the
        // packed read will decode.
        markingType_.write(zserioContext.getMarkingType(), out);
        markingColor_.write(zserioContext.getMarkingColor(), out);
        markingMaterial_.write(zserioContext.getMarkingMaterial(), out);
    }
}
