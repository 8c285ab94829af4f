/*
 * Reads and writes a geometry layer on a bit stream in this order: two 5-bit coordinate shifts, a
 * byte-aligned element count, an optional packed array of varuint32 identifiers, an optional
 * byte-aligned array of Empty elements, and a byte-aligned Buffers block. The constructor
 * parameters type, hasIds and hasTypes decide which optional arrays exist, and they are passed
 * with the shifts and count into Buffers. bitSizeOf, initializeOffsets, read and write walk the
 * same field order with the same alignment steps, so a change to one must be made in all four.
 */
package nds.lane.instantiations;

import java.io.IOException;

import nds.core.geometry.Buffers;
import nds.core.geometry.GeometryLayerType;
import nds.core.types.Empty;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Holds three parameters fixed at construction and six mutable fields; the element count sets the
 * length of both optional arrays and of the Buffers block.
 */
public class CenterLineGeometryLayer implements Writer, SizeOf
{
    /**
     * Leaves every field at its default, so buffers, and each optional array whose flag is true,
     * must be set before bitSizeOf, initializeOffsets or write, which dereference them.
     */
    public CenterLineGeometryLayer(GeometryLayerType type, boolean hasIds, boolean hasTypes)
    {
        this.type_ = type;
        this.hasIds_ = hasIds;
        this.hasTypes_ = hasTypes;
    }

    public CenterLineGeometryLayer(BitStreamReader in, GeometryLayerType type, boolean hasIds, boolean hasTypes) throws IOException
    {
        this.type_ = type;
        this.hasIds_ = hasIds;
        this.hasTypes_ = hasTypes;
        // The parameters are assigned first because read consults hasIds, hasTypes and type to
        // decide what to read and how to build Buffers.
        read(in);
    }

    /**
     * Passing null for identifier or types leaves that array unset, which fits only when the
     * matching hasIds or hasTypes flag is false.
     */
    public CenterLineGeometryLayer(GeometryLayerType type, boolean hasIds, boolean hasTypes, byte coordShiftXY, byte coordShiftZ, int numElements, int[] identifier, Empty[] types, Buffers buffers)
    {
        this(type, hasIds, hasTypes);

        setCoordShiftXY(coordShiftXY);
        setCoordShiftZ(coordShiftZ);
        setNumElements(numElements);
        setIdentifier(identifier);
        setTypes(types);
        setBuffers(buffers);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds the bits of each field in write order starting at bitPosition, so padding depends on
     * where the layer starts; at bitPosition 0 the two shifts end at bit 10, which aligns up to 16
     * before the count. The result is the difference, narrowed to int.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 5;

        endBitPosition += 5;

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numElements_);

        // The current end position is passed on because a packed array's size may depend on where
        // it starts.
        if (isIdentifierUsed())
        {
            endBitPosition += identifier_.bitSizeOfPacked(endBitPosition);
        }

        if (isTypesUsed())
        {
            // This boundary is taken only when types are present; otherwise the alignment before
            // buffers covers the gap.
            endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
            endBitPosition += types_.bitSizeOf(endBitPosition);
        }

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        // Buffers is sized at the aligned position, matching where write places it.
        endBitPosition += buffers_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public GeometryLayerType getType()
    {
        return type_;
    }

    public boolean getHasIds()
    {
        return hasIds_;
    }

    public boolean getHasTypes()
    {
        return hasTypes_;
    }

    public byte getCoordShiftXY()
    {
        return coordShiftXY_;
    }

    public void setCoordShiftXY(byte coordShiftXY)
    {
        this.coordShiftXY_ = coordShiftXY;
    }

    public byte getCoordShiftZ()
    {
        return coordShiftZ_;
    }

    public void setCoordShiftZ(byte coordShiftZ)
    {
        this.coordShiftZ_ = coordShiftZ;
    }

    public int getNumElements()
    {
        return numElements_;
    }

    public void setNumElements(int numElements)
    {
        this.numElements_ = numElements;
    }

    /**
     * Returns null when no identifier array is set.
     */
    public int[] getIdentifier()
    {
        return (identifier_ == null) ? null : (int[])identifier_.getRawArray();
    }

    /**
     * Wraps the Java array with varuint32 element traits; null clears the field.
     */
    public void setIdentifier(int[] identifier)
    {
        if (identifier == null)
        {
            this.identifier_ = null;
        }
        else
        {
            this.identifier_ = new Array(new RawArray.IntRawArray(identifier), new ArrayTraits.VarUInt32ArrayTraits(), ArrayType.NORMAL);
        }
    }

    /**
     * Depends only on hasIds, not on whether an array is set; isIdentifierSet reports the latter.
     */
    public boolean isIdentifierUsed()
    {
        return getHasIds();
    }

    public boolean isIdentifierSet()
    {
        return identifier_ != null;
    }

    public void resetIdentifier()
    {
        identifier_ = null;
    }

    public Empty[] getTypes()
    {
        return (types_ == null) ? null : (Empty[])types_.getRawArray();
    }

    /**
     * Elements are written through their own write method; the nested factory creates them on
     * read.
     */
    public void setTypes(Empty[] types)
    {
        if (types == null)
        {
            this.types_ = null;
        }
        else
        {
            this.types_ = new Array(new RawArray.ObjectRawArray<Empty>(Empty.class, types), new ArrayTraits.WriteObjectArrayTraits<Empty>(new ZserioElementFactory_types()), ArrayType.NORMAL);
        }
    }

    public boolean isTypesUsed()
    {
        return getHasTypes();
    }

    public boolean isTypesSet()
    {
        return types_ != null;
    }

    public void resetTypes()
    {
        types_ = null;
    }

    public Buffers getBuffers()
    {
        return buffers_;
    }

    public void setBuffers(Buffers buffers)
    {
        this.buffers_ = buffers;
    }

    /**
     * Also compares the parameters, with type matched by its numeric value; an optional array
     * counts only when its flag makes it used, so an unused identifier or types array never
     * affects equality.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CenterLineGeometryLayer)
        {
            CenterLineGeometryLayer that = (CenterLineGeometryLayer)obj;
            return (((type_ == null) ? (that.type_ == null) : (that.type_ != null && type_.getValue() == that.type_.getValue())) &&
                    (hasIds_ == that.hasIds_) &&
                    (hasTypes_ == that.hasTypes_) &&
                    (coordShiftXY_ == that.coordShiftXY_) &&
                    (coordShiftZ_ == that.coordShiftZ_) &&
                    (numElements_ == that.numElements_) &&
                    ((!isIdentifierUsed()) ? (!that.isIdentifierUsed()) : ((identifier_ == null) ? (that.identifier_) == null : identifier_.equals(that.identifier_))) &&
                    ((!isTypesUsed()) ? (!that.isTypesUsed()) : ((types_ == null) ? (that.types_) == null : types_.equals(that.types_))) &&
                    ((buffers_ == null) ? (that.buffers_ == null) : buffers_.equals(that.buffers_)));
        }

        return false;
    }

    /**
     * Mirrors equals: optional arrays are mixed in only when used, so equal layers hash the same
     * whatever their unused arrays hold.
     */
    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getType());
        result = HashCodeUtil.calcHashCode(result, getHasIds());
        result = HashCodeUtil.calcHashCode(result, getHasTypes());
        result = HashCodeUtil.calcHashCode(result, coordShiftXY_);
        result = HashCodeUtil.calcHashCode(result, coordShiftZ_);
        result = HashCodeUtil.calcHashCode(result, numElements_);
        if (isIdentifierUsed())
        {
            result = HashCodeUtil.calcHashCode(result, identifier_);
        }
        if (isTypesUsed())
        {
            result = HashCodeUtil.calcHashCode(result, types_);
        }
        result = HashCodeUtil.calcHashCode(result, buffers_);

        return result;
    }

    /**
     * Reads fields in the order write emits them; the count read early fixes how many identifiers
     * and types are read and is handed to Buffers.
     */
    public void read(BitStreamReader in) throws IOException
    {
        // Each shift takes 5 bits, so the value read lies in 0..31.
        coordShiftXY_ = (byte)in.readBits(5);

        coordShiftZ_ = (byte)in.readBits(5);

        // Padding after the 10 shift bits puts the count on a byte boundary.
        in.alignTo(8);

        numElements_ = in.readVarSize();

        if (getHasIds())
        {
            identifier_ = new Array(new RawArray.IntRawArray(), new ArrayTraits.VarUInt32ArrayTraits(), ArrayType.NORMAL);
            // The length comes from the count read above, not from a prefix of the array itself.
            identifier_.readPacked(in, getNumElements());
        }

        if (getHasTypes())
        {
            in.alignTo(8);
            types_ = new Array(new RawArray.ObjectRawArray<Empty>(Empty.class), new ArrayTraits.WriteObjectArrayTraits<Empty>(new ZserioElementFactory_types()), ArrayType.NORMAL);
            types_.read(in, getNumElements());
        }

        in.alignTo(8);
        // Buffers is built with this layer's type, shifts and count, which write later checks
        // still match.
        buffers_ = new Buffers(in, getType(), getCoordShiftXY(), getCoordShiftZ(), getNumElements());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Walks the same layout as bitSizeOf but lets the arrays and Buffers set their offsets, and
     * returns the absolute end position rather than a size.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 5;

        endBitPosition += 5;

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numElements_);

        if (isIdentifierUsed())
        {
            endBitPosition = identifier_.initializeOffsetsPacked(endBitPosition);
        }

        if (isTypesUsed())
        {
            endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
            endBitPosition = types_.initializeOffsets(endBitPosition);
        }

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        endBitPosition = buffers_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Emits fields in layout order and validates each dependent part first: an array whose length
     * differs from numElements, or Buffers whose parameters differ from this layer's, raises
     * ZserioError.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeBits(coordShiftXY_, 5);

        out.writeBits(coordShiftZ_, 5);

        out.alignTo(8);

        out.writeVarSize(numElements_);

        if (isIdentifierUsed())
        {
            // A mismatch would make read consume a different number of elements than were written,
            // so it is rejected.
            if (identifier_.size() != getNumElements())
                throw new ZserioError("Write: Wrong array length for field CenterLineGeometryLayer.identifier: " + identifier_.size() + " != " + getNumElements() + "!");
            identifier_.writePacked(out);
        }

        if (isTypesUsed())
        {
            out.alignTo(8);
            if (types_.size() != getNumElements())
                throw new ZserioError("Write: Wrong array length for field CenterLineGeometryLayer.types: " + types_.size() + " != " + getNumElements() + "!");
            types_.write(out);
        }

        out.alignTo(8);
        // Type is compared by reference here, whereas equals compares numeric values.
        if (buffers_.getType() != getType())
            throw new ZserioError("Write: Inconsistent parameter type for field CenterLineGeometryLayer.buffers!");
        if (buffers_.getShiftXY() != getCoordShiftXY())
            throw new ZserioError("Write: Wrong parameter shiftXY for field CenterLineGeometryLayer.buffers: " + buffers_.getShiftXY() + " != " + getCoordShiftXY() + "!");
        if (buffers_.getShiftZ() != getCoordShiftZ())
            throw new ZserioError("Write: Wrong parameter shiftZ for field CenterLineGeometryLayer.buffers: " + buffers_.getShiftZ() + " != " + getCoordShiftZ() + "!");
        if (buffers_.getNumElements() != getNumElements())
            throw new ZserioError("Write: Wrong parameter numElements for field CenterLineGeometryLayer.buffers: " + buffers_.getNumElements() + " != " + getNumElements() + "!");
        buffers_.write(out);
    }

    /**
     * Not serialized, so a reader must supply the same values the writer used.
     */
    private final GeometryLayerType type_;
    private final boolean hasIds_;
    private final boolean hasTypes_;
    /**
     * Stored in a byte although only 5 bits go on the wire.
     */
    private byte coordShiftXY_;
    private byte coordShiftZ_;
    /**
     * Written as a varsize and reused as the length of both optional arrays and as a Buffers
     * parameter.
     */
    private int numElements_;
    private Array identifier_;
    private Array types_;
    private Buffers buffers_;

    /**
     * Builds each Empty element from the stream during read; the element index is not used.
     */
    private static final class ZserioElementFactory_types implements ElementFactory<Empty>
    {
        @Override
        public Empty create(BitStreamReader in, int index) throws IOException
        {
            return new Empty(in);
        }
    }
}
