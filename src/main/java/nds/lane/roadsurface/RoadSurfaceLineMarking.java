/*
 * Holds one road-surface line marking (marking type, color, material and a width) and moves it to
 * and from a zserio bit stream. There are two coding modes. The plain mode reads and writes each
 * field directly. The packed mode passes every field through a per-field DeltaContext inside
 * ZserioPackingContext, so elements of a packed array can share delta state. Read, write,
 * bitSizeOf and initializeOffsets all visit the fields in the same order: type, color, material,
 * width. The context-taking overloads rely on a ZserioPackingContext that initPackingContext has
 * fed with this object's values.
 */
package nds.lane.roadsurface;

import nds.lane.reference.types.MarkingColor;
import nds.lane.types.MarkingMaterial;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.PackableWriter;

public class RoadSurfaceLineMarking implements PackableWriter, PackableSizeOf
{
    /**
     * The three enum fields stay null after the no-argument constructor and must be set before
     * sizing or writing, since those methods call into them.
     */
    private RoadSurfaceLineMarkingType markingType_;
    private MarkingColor markingColor_;
    private MarkingMaterial markingMaterial_;
    /**
     * Width is coded as a varuint32, so its encoded size grows with its value.
     */
    private int markingWidth_;

    /**
     * Holds one DeltaContext per field so each field keeps its own packing state across the
     * elements of a packed array.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext markingType_;
        private DeltaContext markingColor_;
        private DeltaContext markingMaterial_;
        private DeltaContext markingWidth_;

        public ZserioPackingContext()
        {
            markingType_ = new DeltaContext();
            markingColor_ = new DeltaContext();
            markingMaterial_ = new DeltaContext();
            markingWidth_ = new DeltaContext();
        }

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

        public DeltaContext getMarkingWidth()
        {
            return markingWidth_;
        }
    }

    /**
     * Leaves every field unset; fill it through setters or read before use.
     */
    public RoadSurfaceLineMarking()
    {
    }

    /**
     * Fills the object straight from the stream in plain, unpacked form.
     */
    public RoadSurfaceLineMarking(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Fills the object from a packed stream, using the field contexts held in the given context.
     */
    public RoadSurfaceLineMarking(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    public RoadSurfaceLineMarking(
            RoadSurfaceLineMarkingType markingType_,
            MarkingColor markingColor_,
            MarkingMaterial markingMaterial_,
            int markingWidth_)
    {
        setMarkingType(markingType_);
        setMarkingColor(markingColor_);
        setMarkingMaterial(markingMaterial_);
        setMarkingWidth(markingWidth_);
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        // The cast fails unless the caller passes the context type declared above.
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        this.markingType_.initPackingContext(zserioContext.getMarkingType());
        this.markingColor_.initPackingContext(zserioContext.getMarkingColor());
        this.markingMaterial_.initPackingContext(zserioContext.getMarkingMaterial());

        // Width is a plain integer, so its delta context is fed here directly with varuint32
        // traits rather than through an enum method.
        zserioContext.getMarkingWidth().init(
            new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
            new zserio.runtime.array.ArrayElement.IntArrayElement(this.markingWidth_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Each field's size is computed at the running position because a field's size may depend
        // on where it starts. The method returns the difference, not the end position.
        long endBitPosition = bitPosition;

        endBitPosition += markingType_.bitSizeOf(endBitPosition);

        endBitPosition += markingColor_.bitSizeOf(endBitPosition);

        endBitPosition += markingMaterial_.bitSizeOf(endBitPosition);

        // For example, a width of 100 fits one varuint32 byte and adds 8 bits, while 200 needs two
        // bytes and adds 16.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(markingWidth_);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        endBitPosition += markingType_.bitSizeOf(zserioContext.getMarkingType(), endBitPosition);

        endBitPosition += markingColor_.bitSizeOf(zserioContext.getMarkingColor(), endBitPosition);

        endBitPosition += markingMaterial_.bitSizeOf(zserioContext.getMarkingMaterial(), endBitPosition);

        // In packed mode the width's size comes from its delta context and can differ from the
        // plain varuint32 size.
        endBitPosition += zserioContext.getMarkingWidth().bitSizeOf(
            new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
            new zserio.runtime.array.ArrayElement.IntArrayElement(this.markingWidth_));

        return (int)(endBitPosition - bitPosition);
    }

    public RoadSurfaceLineMarkingType getMarkingType()
    {
        return markingType_;
    }

    public void setMarkingType(RoadSurfaceLineMarkingType markingType_)
    {
        this.markingType_ = markingType_;
    }

    public MarkingColor getMarkingColor()
    {
        return markingColor_;
    }

    public void setMarkingColor(MarkingColor markingColor_)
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

    public int getMarkingWidth()
    {
        return markingWidth_;
    }

    public void setMarkingWidth(int markingWidth_)
    {
        this.markingWidth_ = markingWidth_;
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof RoadSurfaceLineMarking)
        {
            final RoadSurfaceLineMarking that = (RoadSurfaceLineMarking)obj;
            // Enum fields are compared by their numeric values. Two nulls count as equal, and a
            // null never equals a set value.
            return (markingType_ == null ? that.markingType_ == null :
                            that.markingType_ != null && markingType_.getValue() == that.markingType_.getValue()) &&
                   (markingColor_ == null ? that.markingColor_ == null :
                            that.markingColor_ != null && markingColor_.getValue() == that.markingColor_.getValue()) &&
                   (markingMaterial_ == null ? that.markingMaterial_ == null :
                            that.markingMaterial_ != null && markingMaterial_.getValue() == that.markingMaterial_.getValue()) &&
                   (markingWidth_ == that.markingWidth_);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in all four fields in order, so objects that are equal under
        // equals get the same hash.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, markingType_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, markingColor_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, markingMaterial_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, markingWidth_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // This read order must match the order used by write, or the fields would be decoded from
        // the wrong bits.
        markingType_ = RoadSurfaceLineMarkingType.readEnum(in);

        markingColor_ = MarkingColor.readEnum(in);

        markingMaterial_ = MarkingMaterial.readEnum(in);

        markingWidth_ = in.readVarUInt32();
    }

    public void read(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        markingType_ = RoadSurfaceLineMarkingType.readEnum(zserioContext.getMarkingType(), in);

        markingColor_ = MarkingColor.readEnum(zserioContext.getMarkingColor(), in);

        markingMaterial_ = MarkingMaterial.readEnum(zserioContext.getMarkingMaterial(), in);

        // The delta context returns a generic array element, which is cast to IntArrayElement and
        // unwrapped to get the int.
        this.markingWidth_ = ((zserio.runtime.array.ArrayElement.IntArrayElement)zserioContext.getMarkingWidth()
                .read(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
                        in)).get();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // Unlike bitSizeOf, this returns the absolute end position: starting at 10 with 20 bits of
        // fields gives 30.
        long endBitPosition = bitPosition;

        endBitPosition += markingType_.bitSizeOf(endBitPosition);

        endBitPosition += markingColor_.bitSizeOf(endBitPosition);

        endBitPosition += markingMaterial_.bitSizeOf(endBitPosition);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(markingWidth_);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // Each enum's initializeOffsets returns an absolute position, so its result replaces
        // endBitPosition instead of being added to it.
        endBitPosition = markingType_.initializeOffsets(zserioContext.getMarkingType(), endBitPosition);

        endBitPosition = markingColor_.initializeOffsets(zserioContext.getMarkingColor(), endBitPosition);

        endBitPosition = markingMaterial_.initializeOffsets(zserioContext.getMarkingMaterial(), endBitPosition);

        // Width has no offsets, so only its packed size is added.
        endBitPosition += zserioContext.getMarkingWidth().bitSizeOf(
            new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
            new zserio.runtime.array.ArrayElement.IntArrayElement(this.markingWidth_));

        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        markingType_.write(out);

        markingColor_.write(out);

        markingMaterial_.write(out);

        // Plain mode writes the width as a varuint32 after the three enums, matching read.
        out.writeVarUInt32(markingWidth_);
    }

    public void write(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        markingType_.write(zserioContext.getMarkingType(), out);

        markingColor_.write(zserioContext.getMarkingColor(), out);

        markingMaterial_.write(zserioContext.getMarkingMaterial(), out);

        // Writes the width through its delta context with the same traits used for sizing and
        // reading, so the packed encoding stays consistent.
        zserioContext.getMarkingWidth().write(
            new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(),
            out,
            new zserio.runtime.array.ArrayElement.IntArrayElement(this.markingWidth_));
    }
}
