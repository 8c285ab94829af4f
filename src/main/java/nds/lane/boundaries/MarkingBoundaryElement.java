/*
 * Describes one painted boundary marking as type, material, color and width, with dash details
 * added only for dashed types. It reads, writes and sizes these in that order as a zserio bit
 * stream. isDashDetailsUsed is the single rule that decides whether dashDetails_ is in the stream,
 * and size, offsets, write, equals and hashCode all consult it.
 */
package nds.lane.boundaries;

import zserio.runtime.SizeOf;
import zserio.runtime.io.Writer;

public class MarkingBoundaryElement implements Writer, SizeOf
{
    public MarkingBoundaryElement()
    {
    }

    public MarkingBoundaryElement(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * dashDetails_ may be passed for any type, but it is only encoded when type_ is DASHED_LINE or
     * DASHED_BLOCKS.
     */
    public MarkingBoundaryElement(
            nds.lane.types.MarkingBoundaryType type_,
            nds.lane.types.MarkingMaterial material_,
            nds.lane.reference.types.MarkingColor color_,
            int width_,
            nds.lane.boundaries.BoundaryMarkingDashDetails dashDetails_)
    {
        setType(type_);
        setMaterial(material_);
        setColor(color_);
        setWidth(width_);
        setDashDetails(dashDetails_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);
        endBitPosition += material_.bitSizeOf(endBitPosition);
        endBitPosition += color_.bitSizeOf(endBitPosition);
        // width_ is a varuint32, so its size grows with the value: for example, 100 takes 8 bits
        // and 300 takes 16.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(width_);
        // For a dashed type this requires dashDetails_ to be set, since its size is read from the
        // object.
        if (isDashDetailsUsed())
            endBitPosition += dashDetails_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.lane.types.MarkingBoundaryType getType()
    {
        return type_;
    }

    public void setType(nds.lane.types.MarkingBoundaryType type_)
    {
        this.type_ = type_;
    }

    public nds.lane.types.MarkingMaterial getMaterial()
    {
        return material_;
    }

    public void setMaterial(nds.lane.types.MarkingMaterial material_)
    {
        this.material_ = material_;
    }

    public nds.lane.reference.types.MarkingColor getColor()
    {
        return color_;
    }

    public void setColor(nds.lane.reference.types.MarkingColor color_)
    {
        this.color_ = color_;
    }

    public int getWidth()
    {
        return width_;
    }

    public void setWidth(int width_)
    {
        this.width_ = width_;
    }

    public nds.lane.boundaries.BoundaryMarkingDashDetails getDashDetails()
    {
        return dashDetails_;
    }

    public void setDashDetails(nds.lane.boundaries.BoundaryMarkingDashDetails dashDetails_)
    {
        this.dashDetails_ = dashDetails_;
    }

    /**
     * The condition depends only on type_; with a null type neither comparison matches, so dash
     * details count as unused.
     */
    public boolean isDashDetailsUsed()
    {
        return (getType() == nds.lane.types.MarkingBoundaryType.DASHED_LINE || getType() == nds.lane.types.MarkingBoundaryType.DASHED_BLOCKS);
    }

    /**
     * Reports only presence; a value can be set while the current type leaves it unused.
     */
    public boolean isDashDetailsSet()
    {
        return dashDetails_ != null;
    }

    public void resetDashDetails()
    {
        dashDetails_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MarkingBoundaryElement)
        {
            MarkingBoundaryElement other = (MarkingBoundaryElement)obj;
            // Enums are compared by numeric value with null handled on both sides. dashDetails_ is
            // compared only when the type makes it used, so a leftover value on a solid marking
            // does not affect equality.
            return (type_ == null ? other.type_ == null : other.type_ != null && type_.getValue() == other.type_.getValue()) &&
                    (material_ == null ? other.material_ == null : other.material_ != null && material_.getValue() == other.material_.getValue()) &&
                    (color_ == null ? other.color_ == null : other.color_ != null && color_.getValue() == other.color_.getValue()) &&
                    (width_ == other.width_) &&
                    ((!isDashDetailsUsed()) ? !other.isDashDetailsUsed() : (dashDetails_ == null) ? other.dashDetails_ == null : dashDetails_.equals(other.dashDetails_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = zserio.runtime.HashCodeUtil.HASH_SEED;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, type_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, material_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, color_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, width_);
        // Mirrors equals by leaving out dashDetails_ when it is unused.
        if (isDashDetailsUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, dashDetails_);

        return result;
    }

    /**
     * Fields are read in the fixed order type, material, color, width, so the type is known before
     * deciding whether dash details follow.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        type_ = nds.lane.types.MarkingBoundaryType.readEnum(in);
        material_ = nds.lane.types.MarkingMaterial.readEnum(in);
        color_ = nds.lane.reference.types.MarkingColor.readEnum(in);
        width_ = in.readVarUInt32();
        // Repeats the isDashDetailsUsed test inline, so read and write agree on when the dash
        // details are present.
        if (getType() == nds.lane.types.MarkingBoundaryType.DASHED_LINE || getType() == nds.lane.types.MarkingBoundaryType.DASHED_BLOCKS)
        {
            dashDetails_ = new nds.lane.boundaries.BoundaryMarkingDashDetails(in);
        }
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);
        endBitPosition += material_.bitSizeOf(endBitPosition);
        endBitPosition += color_.bitSizeOf(endBitPosition);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(width_);
        // The nested call returns an absolute end position, so it replaces endBitPosition instead
        // of adding to it.
        if (isDashDetailsUsed())
            endBitPosition = dashDetails_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Write order must match read order, since the stream holds no field tags.
        type_.write(out);
        material_.write(out);
        color_.write(out);
        out.writeVarUInt32(width_);
        if (isDashDetailsUsed())
            dashDetails_.write(out);
    }

    private nds.lane.types.MarkingBoundaryType type_;
    private nds.lane.types.MarkingMaterial material_;
    private nds.lane.reference.types.MarkingColor color_;
    private int width_;
    private nds.lane.boundaries.BoundaryMarkingDashDetails dashDetails_;
}
