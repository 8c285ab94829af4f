/*
 * Reads and writes a geometry layer on a bit stream in this order: two 5-bit coordinate shifts, a
 * byte-aligned element count, an optional packed array of Var4ByteId identifiers, an optional
 * byte-aligned packed array of RoadSurfaceLineType values, and a byte-aligned Buffers block. Both
 * optional arrays use packable element traits whose nested factories supply packing contexts, and
 * sizing, offset setup, reading and writing all call the packed variants. The constructor
 * parameters type, hasIds and hasTypes choose which arrays exist and, with the shifts and count,
 * parameterize Buffers. All four walks share one field order and alignment, so they must change
 * together.
 */
package nds.lane.instantiations;

import java.io.IOException;

import nds.core.geometry.Buffers;
import nds.core.geometry.GeometryLayerType;
import nds.core.types.Var4ByteId;
import nds.lane.roadsurface.RoadSurfaceLineType;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Three parameters are fixed at construction and six fields are mutable; the element count sets
 * the length of both arrays and of the Buffers block.
 */
public class RoadSurfaceLineGeometryLayer implements Writer, SizeOf
{
    /**
     * Leaves all fields at defaults; buffers, and any array whose flag is true, must be set before
     * bitSizeOf, initializeOffsets or write, which dereference them.
     */
    public RoadSurfaceLineGeometryLayer(GeometryLayerType type, boolean hasIds, boolean hasTypes)
    {
        this.type_ = type;
        this.hasIds_ = hasIds;
        this.hasTypes_ = hasTypes;
    }

    public RoadSurfaceLineGeometryLayer(BitStreamReader in, GeometryLayerType type, boolean hasIds, boolean hasTypes) throws IOException
    {
        this.type_ = type;
        this.hasIds_ = hasIds;
        this.hasTypes_ = hasTypes;
        // Read runs after the parameters are assigned, since it uses hasIds, hasTypes and type to
        // decide what to read and how to build Buffers.
        read(in);
    }

    /**
     * A null identifier or types array leaves that field unset, which fits only when the matching
     * flag is false.
     */
    public RoadSurfaceLineGeometryLayer(GeometryLayerType type, boolean hasIds, boolean hasTypes, byte coordShiftXY, byte coordShiftZ, int numElements, Var4ByteId[] identifier, RoadSurfaceLineType[] types, Buffers buffers)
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
     * Sums field sizes in write order from bitPosition, so padding varies with the start; from bit
     * 3, the shifts end at bit 13 and the count begins at 16. The difference is narrowed to int.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 5;

        endBitPosition += 5;

        // Byte alignment after the 10 shift bits, matching read and write.
        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numElements_);

        if (isIdentifierUsed())
        {
            // Packed size is computed at the current position because it may depend on where the
            // array starts.
            endBitPosition += identifier_.bitSizeOfPacked(endBitPosition);
        }

        if (isTypesUsed())
        {
            endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
            // Uses the packed size, matching writePacked; the unpacked bitSizeOf would disagree
            // with what write emits.
            endBitPosition += types_.bitSizeOfPacked(endBitPosition);
        }

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        // Buffers is sized from the aligned position, where write places it.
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
    public Var4ByteId[] getIdentifier()
    {
        return (identifier_ == null) ? null : (Var4ByteId[])identifier_.getRawArray();
    }

    /**
     * Wraps the objects with packable traits and the identifier factory so the array can be read
     * and written packed; null clears the field.
     */
    public void setIdentifier(Var4ByteId[] identifier)
    {
        if (identifier == null)
        {
            this.identifier_ = null;
        }
        else
        {
            this.identifier_ = new Array(new RawArray.ObjectRawArray<Var4ByteId>(Var4ByteId.class, identifier), new ArrayTraits.WritePackableObjectArrayTraits<Var4ByteId>(new ZserioElementFactory_identifier()), ArrayType.NORMAL);
        }
    }

    /**
     * True whenever hasIds is true, even if no array is set; isIdentifierSet answers that.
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

    public RoadSurfaceLineType[] getTypes()
    {
        return (types_ == null) ? null : (RoadSurfaceLineType[])types_.getRawArray();
    }

    /**
     * Same wrapping as identifiers, using the types factory; null clears the field.
     */
    public void setTypes(RoadSurfaceLineType[] types)
    {
        if (types == null)
        {
            this.types_ = null;
        }
        else
        {
            this.types_ = new Array(new RawArray.ObjectRawArray<RoadSurfaceLineType>(RoadSurfaceLineType.class, types), new ArrayTraits.WritePackableObjectArrayTraits<RoadSurfaceLineType>(new ZserioElementFactory_types()), ArrayType.NORMAL);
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
     * Compares parameters too, with type matched by numeric value; arrays count only when their
     * flags make them used, so an unused array never affects the result.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadSurfaceLineGeometryLayer)
        {
            RoadSurfaceLineGeometryLayer that = (RoadSurfaceLineGeometryLayer)obj;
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
     * Includes optional arrays only when used, keeping hash codes consistent with equals.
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
     * Follows the write order; the count read here sets how many identifiers and types are read
     * and is passed to Buffers.
     */
    public void read(BitStreamReader in) throws IOException
    {
        coordShiftXY_ = (byte)in.readBits(5);

        coordShiftZ_ = (byte)in.readBits(5);

        // Skips padding after the 10 shift bits so the count starts on a byte boundary.
        in.alignTo(8);

        numElements_ = in.readVarSize();

        if (getHasIds())
        {
            identifier_ = new Array(new RawArray.ObjectRawArray<Var4ByteId>(Var4ByteId.class), new ArrayTraits.WritePackableObjectArrayTraits<Var4ByteId>(new ZserioElementFactory_identifier()), ArrayType.NORMAL);
            // The element count comes from numElements, not from a length prefix.
            identifier_.readPacked(in, getNumElements());
        }

        if (getHasTypes())
        {
            in.alignTo(8);
            types_ = new Array(new RawArray.ObjectRawArray<RoadSurfaceLineType>(RoadSurfaceLineType.class), new ArrayTraits.WritePackableObjectArrayTraits<RoadSurfaceLineType>(new ZserioElementFactory_types()), ArrayType.NORMAL);
            // Read packed, matching writePacked; reading unpacked here would misparse the stream.
            types_.readPacked(in, getNumElements());
        }

        in.alignTo(8);
        // Buffers takes this layer's type, shifts and count, which write later checks still match.
        buffers_ = new Buffers(in, getType(), getCoordShiftXY(), getCoordShiftZ(), getNumElements());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Same layout as bitSizeOf, using packed offset setup for both arrays, and returns the
     * absolute end position rather than a size.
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
            // Assigns rather than adds because initializeOffsetsPacked returns an end position.
            endBitPosition = identifier_.initializeOffsetsPacked(endBitPosition);
        }

        if (isTypesUsed())
        {
            endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
            // Packed, consistent with the other three walks.
            endBitPosition = types_.initializeOffsetsPacked(endBitPosition);
        }

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);

        endBitPosition = buffers_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Writes in layout order, checking before each dependent part: array lengths must equal
     * numElements and Buffers must carry this layer's type, shifts and count, or ZserioError is
     * raised.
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
            // A length other than numElements would make read consume the wrong number of
            // elements.
            if (identifier_.size() != getNumElements())
                throw new ZserioError("Write: Wrong array length for field RoadSurfaceLineGeometryLayer.identifier: " + identifier_.size() + " != " + getNumElements() + "!");
            identifier_.writePacked(out);
        }

        if (isTypesUsed())
        {
            out.alignTo(8);
            // Same length rule for types, checked after alignment.
            if (types_.size() != getNumElements())
                throw new ZserioError("Write: Wrong array length for field RoadSurfaceLineGeometryLayer.types: " + types_.size() + " != " + getNumElements() + "!");
            types_.writePacked(out);
        }

        out.alignTo(8);
        // Type is compared by reference here, unlike equals, which compares numeric values.
        if (buffers_.getType() != getType())
            throw new ZserioError("Write: Inconsistent parameter type for field RoadSurfaceLineGeometryLayer.buffers!");
        if (buffers_.getShiftXY() != getCoordShiftXY())
            throw new ZserioError("Write: Wrong parameter shiftXY for field RoadSurfaceLineGeometryLayer.buffers: " + buffers_.getShiftXY() + " != " + getCoordShiftXY() + "!");
        if (buffers_.getShiftZ() != getCoordShiftZ())
            throw new ZserioError("Write: Wrong parameter shiftZ for field RoadSurfaceLineGeometryLayer.buffers: " + buffers_.getShiftZ() + " != " + getCoordShiftZ() + "!");
        if (buffers_.getNumElements() != getNumElements())
            throw new ZserioError("Write: Wrong parameter numElements for field RoadSurfaceLineGeometryLayer.buffers: " + buffers_.getNumElements() + " != " + getNumElements() + "!");
        buffers_.write(out);
    }

    /**
     * These three are not serialized; a reader must pass the same values the writer used.
     */
    private final GeometryLayerType type_;
    private final boolean hasIds_;
    private final boolean hasTypes_;
    /**
     * Held in a byte though only 5 bits are written, so the stored value fits 0..31.
     */
    private byte coordShiftXY_;
    private byte coordShiftZ_;
    /**
     * Written as a varsize and reused as both array lengths and a Buffers parameter.
     */
    private int numElements_;
    private Array identifier_;
    private Array types_;
    private Buffers buffers_;

    /**
     * Supplies Var4ByteId elements for the identifier array, both standalone and within a packed
     * array.
     */
    private static final class ZserioElementFactory_identifier implements PackableElementFactory<Var4ByteId>
    {
        @Override
        public Var4ByteId create(BitStreamReader in, int index) throws IOException
        {
            return new Var4ByteId(in);
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Gives a fresh context that is shared across the elements of one packed array.
            return new Var4ByteId.ZserioPackingContext();
        }

        /**
         * Builds an element from the stream using the shared packing context; the index is not
         * used.
         */
        @Override
        public Var4ByteId create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new Var4ByteId(context, in);
        }
    }

    /**
     * Supplies RoadSurfaceLineType elements for the types array, standalone or packed.
     */
    private static final class ZserioElementFactory_types implements PackableElementFactory<RoadSurfaceLineType>
    {
        @Override
        public RoadSurfaceLineType create(BitStreamReader in, int index) throws IOException
        {
            return new RoadSurfaceLineType(in);
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Fresh context shared across the elements of one packed types array.
            return new RoadSurfaceLineType.ZserioPackingContext();
        }

        /**
         * Reads one element through the shared context; the index is ignored.
         */
        @Override
        public RoadSurfaceLineType create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new RoadSurfaceLineType(context, in);
        }
    }
}
