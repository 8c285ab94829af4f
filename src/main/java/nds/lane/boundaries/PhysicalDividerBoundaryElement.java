/*
 * Describes a physical divider boundary by its type, material and varuint32 width, and reads,
 * writes and sizes these three fields in that fixed order as a zserio bit stream. There are no
 * optional fields, so the encoded layout is always the same three fields. Size and offsets depend
 * only on the two enums' widths and the varint length of width_.
 */
package nds.lane.boundaries;

import zserio.runtime.SizeOf;
import zserio.runtime.io.Writer;

public class PhysicalDividerBoundaryElement implements Writer, SizeOf
{
    /**
     * Leaves both enums null, so they must be set before sizing or writing.
     */
    public PhysicalDividerBoundaryElement()
    {
    }

    public PhysicalDividerBoundaryElement(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public PhysicalDividerBoundaryElement(
            nds.lane.types.PhysicalDividerBoundaryType type_,
            nds.lane.types.PhysicalBoundaryMaterial material_,
            int width_)
    {
        setType(type_);
        setMaterial(material_);
        setWidth(width_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * For example, width_ 50 adds 8 bits for its varuint32, while 200 adds 16, on top of the two
     * enum widths.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);
        endBitPosition += material_.bitSizeOf(endBitPosition);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(width_);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.lane.types.PhysicalDividerBoundaryType getType()
    {
        return type_;
    }

    public void setType(nds.lane.types.PhysicalDividerBoundaryType type_)
    {
        this.type_ = type_;
    }

    public nds.lane.types.PhysicalBoundaryMaterial getMaterial()
    {
        return material_;
    }

    public void setMaterial(nds.lane.types.PhysicalBoundaryMaterial material_)
    {
        this.material_ = material_;
    }

    public int getWidth()
    {
        return width_;
    }

    public void setWidth(int width_)
    {
        this.width_ = width_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PhysicalDividerBoundaryElement)
        {
            PhysicalDividerBoundaryElement other = (PhysicalDividerBoundaryElement)obj;
            // Enums are compared by numeric value, with nulls equal only to nulls; width_ is
            // compared directly.
            return (type_ == null ? other.type_ == null : other.type_ != null && type_.getValue() == other.type_.getValue()) &&
                    (material_ == null ? other.material_ == null : other.material_ != null && material_.getValue() == other.material_.getValue()) &&
                    (width_ == other.width_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields equals compares, so equal objects get equal hashes.
        int result = zserio.runtime.HashCodeUtil.HASH_SEED;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, type_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, material_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, width_);

        return result;
    }

    /**
     * Reads in the same order write uses; a different order would misalign every later field in
     * the stream.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        type_ = nds.lane.types.PhysicalDividerBoundaryType.readEnum(in);
        material_ = nds.lane.types.PhysicalBoundaryMaterial.readEnum(in);
        width_ = in.readVarUInt32();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Returns start plus the three field widths as an absolute position; nothing nested needs
     * offsets fixed.
     */
    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);
        endBitPosition += material_.bitSizeOf(endBitPosition);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(width_);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The enums write their own encoding, while width_ is written as a varuint32 whose length
        // tracks its value.
        type_.write(out);
        material_.write(out);
        out.writeVarUInt32(width_);
    }

    private nds.lane.types.PhysicalDividerBoundaryType type_;
    private nds.lane.types.PhysicalBoundaryMaterial material_;
    private int width_;
}
