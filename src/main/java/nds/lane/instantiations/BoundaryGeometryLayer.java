/*
 * Reads and writes one layer of boundary geometry on a bit stream. The layer is two 5-bit
 * coordinate shifts, a var-size element count, an optional packed identifier array and an optional
 * types array, and then a Buffers payload. The type, hasIds and hasTypes values are fixed at
 * construction and are never written. They decide which arrays are present, and the type goes to
 * Buffers along with the shifts and the count. bitSizeOf, initializeOffsets, read and write all
 * walk the same field order and byte alignments, so a change to one must be mirrored in the other
 * three.
 */
package nds.lane.instantiations;

import nds.core.geometry.Buffers;
import nds.core.geometry.GeometryLayerType;
import nds.core.types.Empty;
import nds.core.types.Var4ByteId;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class BoundaryGeometryLayer implements Writer, SizeOf
{
    /**
     * Sets only the fixed parameters. The shifts and count stay zero and the arrays and buffers_
     * stay null, so bitSizeOf, initializeOffsets and write need the setters called first, because
     * they dereference buffers_.
     */
    public BoundaryGeometryLayer(final GeometryLayerType type_, boolean hasIds_, boolean hasTypes_)
    {
        this.type_ = type_;
        this.hasIds_ = hasIds_;
        this.hasTypes_ = hasTypes_;
    }

    /**
     * The parameters are assigned before read because read branches on hasIds_ and hasTypes_ and
     * passes type_ on to Buffers.
     */
    public BoundaryGeometryLayer(BitStreamReader in, final GeometryLayerType type_,
            boolean hasIds_, boolean hasTypes_)
            throws java.io.IOException
    {
        this.type_ = type_;
        this.hasIds_ = hasIds_;
        this.hasTypes_ = hasTypes_;

        read(in);
    }

    /**
     * Each setter wraps its input array in a runtime Array, so passing null here leaves that field
     * unset.
     */
    public BoundaryGeometryLayer(
            final GeometryLayerType type_,
            boolean hasIds_,
            boolean hasTypes_,
            byte coordShiftXY_,
            byte coordShiftZ_,
            int numElements_,
            final Var4ByteId[] identifier_,
            final Empty[] types_,
            final Buffers buffers_)
    {
        this(type_, hasIds_, hasTypes_);
        setCoordShiftXY(coordShiftXY_);
        setCoordShiftZ(coordShiftZ_);
        setNumElements(numElements_);
        setIdentifier(identifier_);
        setTypes(types_);
        setBuffers(buffers_);
    }

    @Override
    public int bitSizeOf()
    {
        // Measures from bit position 0. Alignment padding depends on the start position, so the
        // size at another offset can differ.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Five bits for coordShiftXY, matching the readBits(5) in read.
        endBitPosition += 5;

        // Five bits for coordShiftZ.
        endBitPosition += 5;

        // Pads to a byte boundary. For example, starting at bit 0, the 10 shift bits round up to
        // 16, and the var-size count starts there.
        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numElements_);
        if (isIdentifierUsed())
            endBitPosition += identifier_.bitSizeOfPacked(endBitPosition);
        if (isTypesUsed())
        {
            endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
            endBitPosition += types_.bitSizeOf(endBitPosition);
        }
        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
        endBitPosition += buffers_.bitSizeOf(endBitPosition);

        // Returns the span from the start position to the end, not the absolute end position.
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

    public void setCoordShiftXY(byte coordShiftXY_)
    {
        this.coordShiftXY_ = coordShiftXY_;
    }

    public byte getCoordShiftZ()
    {
        return coordShiftZ_;
    }

    public void setCoordShiftZ(byte coordShiftZ_)
    {
        this.coordShiftZ_ = coordShiftZ_;
    }

    public int getNumElements()
    {
        return numElements_;
    }

    public void setNumElements(int numElements_)
    {
        this.numElements_ = numElements_;
    }

    public Var4ByteId[] getIdentifier()
    {
        return (identifier_ == null) ? null : (Var4ByteId[])identifier_.getRawArray();
    }

    public void setIdentifier(final Var4ByteId[] identifier_)
    {
        // Null clears the field. Otherwise the array is wrapped with packable traits, so read and
        // write use the packed encoding for identifiers.
        if (identifier_ == null)
            this.identifier_ = null;
        else
            this.identifier_ = new Array(new RawArray.ObjectRawArray(Var4ByteId.class, identifier_),
                                new ArrayTraits.WritePackableObjectArrayTraits(
                                    new ZserioElementFactory_identifier()), ArrayType.NORMAL);
    }

    /**
     * Presence follows only hasIds_. isIdentifierSet, by contrast, tells whether an array has
     * actually been assigned.
     */
    public boolean isIdentifierUsed()
    {
        return (getHasIds());
    }

    public boolean isIdentifierSet()
    {
        return (identifier_ != null);
    }

    public void resetIdentifier()
    {
        this.identifier_ = null;
    }

    public Empty[] getTypes()
    {
        return (types_ == null) ? null : (Empty[])types_.getRawArray();
    }

    public void setTypes(final Empty[] types_)
    {
        // Null clears the field. Otherwise the array is wrapped with plain, non-packed object
        // traits.
        if (types_ == null)
            this.types_ = null;
        else
            this.types_ = new Array(new RawArray.ObjectRawArray(Empty.class, types_),
                                new ArrayTraits.WriteObjectArrayTraits(
                                    new ZserioElementFactory_types()), ArrayType.NORMAL);
    }

    /**
     * Presence follows only hasTypes_, set at construction.
     */
    public boolean isTypesUsed()
    {
        return (getHasTypes());
    }

    public boolean isTypesSet()
    {
        return (types_ != null);
    }

    public void resetTypes()
    {
        this.types_ = null;
    }

    public Buffers getBuffers()
    {
        return buffers_;
    }

    public void setBuffers(final Buffers buffers_)
    {
        this.buffers_ = buffers_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundaryGeometryLayer)
        {
            final BoundaryGeometryLayer that = (BoundaryGeometryLayer)obj;
            // Types are compared by getValue. An optional array counts only when it is used on
            // this side. When it is unused here, the other layer must also have it unused, and the
            // array contents are ignored.
            return  ((type_ == null) ? that.type_ == null : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                    (hasIds_ == that.hasIds_) &&
                    (hasTypes_ == that.hasTypes_) &&
                    (coordShiftXY_ == that.coordShiftXY_) &&
                    (coordShiftZ_ == that.coordShiftZ_) &&
                    (numElements_ == that.numElements_) &&
                    (!isIdentifierUsed() ? !that.isIdentifierUsed() : (identifier_ == null) ? that.identifier_ == null : identifier_.equals(that.identifier_)) &&
                    (!isTypesUsed() ? !that.isTypesUsed() : (types_ == null) ? that.types_ == null : types_.equals(that.types_)) &&
                    ((buffers_ == null) ? that.buffers_ == null : buffers_.equals(that.buffers_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Optional arrays enter the hash only when used, the same way equals compares them, so
        // equal objects hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getType());
        result = HashCodeUtil.calcHashCode(result, getHasIds());
        result = HashCodeUtil.calcHashCode(result, getHasTypes());
        result = HashCodeUtil.calcHashCode(result, coordShiftXY_);
        result = HashCodeUtil.calcHashCode(result, coordShiftZ_);
        result = HashCodeUtil.calcHashCode(result, numElements_);
        if (isIdentifierUsed())
            result = HashCodeUtil.calcHashCode(result, identifier_);
        if (isTypesUsed())
            result = HashCodeUtil.calcHashCode(result, types_);
        result = HashCodeUtil.calcHashCode(result, buffers_);

        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        // readBits returns a long. Five bits give 0 to 31, which fits in a byte without loss.
        coordShiftXY_ = (byte)in.readBits(5);

        coordShiftZ_ = (byte)in.readBits(5);

        // Skips the padding that write emits after the two 5-bit fields.
        in.alignTo(8);
        numElements_ = in.readVarSize();
        if (getHasIds())
        {
            identifier_ = new Array(new RawArray.ObjectRawArray(Var4ByteId.class),
                                    new ArrayTraits.WritePackableObjectArrayTraits(
                                        new ZserioElementFactory_identifier()), ArrayType.NORMAL);
            // The count comes from numElements_, so it must be read before this line.
            identifier_.readPacked(in, getNumElements());
        }
        if (getHasTypes())
        {
        // Types start on a byte boundary, matching the alignTo in write.
        in.alignTo(8);
        types_ = new Array(new RawArray.ObjectRawArray(Empty.class),
                           new ArrayTraits.WriteObjectArrayTraits(
                               new ZserioElementFactory_types()), ArrayType.NORMAL);
        types_.read(in, getNumElements());
        }
        in.alignTo(8);
        // Buffers is read with the type, the shifts and the count taken from this layer, so all of
        // them must be known before this line.
        buffers_ = new Buffers(in, getType(), getCoordShiftXY(), getCoordShiftZ(), getNumElements());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Follows the same steps as bitSizeOf but returns the absolute end position, letting nested
     * arrays and Buffers fix their offsets at their real positions.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 5;

        endBitPosition += 5;

        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numElements_);
        // The array returns its own end position, so the result is assigned rather than added.
        if (isIdentifierUsed())
            endBitPosition = identifier_.initializeOffsetsPacked(endBitPosition);
        if (isTypesUsed())
        {
            endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
            endBitPosition = types_.initializeOffsets(endBitPosition);
        }
        endBitPosition = BitPositionUtil.alignTo(8, endBitPosition);
        endBitPosition = buffers_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        // Each shift goes out in five bits, so only values 0 to 31 survive a round trip through
        // read.
        out.writeBits(coordShiftXY_, 5);

        out.writeBits(coordShiftZ_, 5);

        out.alignTo(8);
        out.writeVarSize(numElements_);
        if (isIdentifierUsed())
        {
            // The array length must equal numElements_, because read uses numElements_ to know how
            // many identifiers to read.
            if (identifier_.size() != getNumElements())
                throw new ZserioError("Write: Wrong array length for field BoundaryGeometryLayer.identifier: " + identifier_.size() + " != " + getNumElements() + "!");
            identifier_.writePacked(out);
        }
        if (isTypesUsed())
        {
        out.alignTo(8);
        // The same length rule holds for types; a mismatch aborts the write before any types bits
        // are written.
        if (types_.size() != getNumElements())
            throw new ZserioError("Write: Wrong array length for field BoundaryGeometryLayer.types: " + types_.size() + " != " + getNumElements() + "!");
        types_.write(out);
        }
        out.alignTo(8);
        // Buffers holds its own copies of the parameters. Each one must agree with this layer, or
        // read would rebuild Buffers with different values than were written. The type is compared
        // by reference with !=.
        if (buffers_.getType() != getType())
            throw new ZserioError("Write: Inconsistent parameter type for field BoundaryGeometryLayer.buffers!");
        if (buffers_.getShiftXY() != getCoordShiftXY())
            throw new ZserioError("Write: Wrong parameter shiftXY for field BoundaryGeometryLayer.buffers: " + buffers_.getShiftXY() + " != " + getCoordShiftXY() + "!");
        if (buffers_.getShiftZ() != getCoordShiftZ())
            throw new ZserioError("Write: Wrong parameter shiftZ for field BoundaryGeometryLayer.buffers: " + buffers_.getShiftZ() + " != " + getCoordShiftZ() + "!");
        if (buffers_.getNumElements() != getNumElements())
            throw new ZserioError("Write: Wrong parameter numElements for field BoundaryGeometryLayer.buffers: " + buffers_.getNumElements() + " != " + getNumElements() + "!");
        buffers_.write(out);
    }

    /**
     * These three are fixed at construction and decide which optional arrays exist and how Buffers
     * is decoded.
     */
    private final GeometryLayerType type_;
    private final boolean hasIds_;
    private final boolean hasTypes_;
    private byte coordShiftXY_;
    private byte coordShiftZ_;
    private int numElements_;
    /**
     * Null until set or read. Read it only when isIdentifierUsed is true.
     */
    private Array identifier_;
    private Array types_;
    private Buffers buffers_;

    /**
     * Supplies identifier elements for both plain and packed reads; the packing context created
     * here carries shared state between elements.
     */
    private static final class ZserioElementFactory_identifier implements PackableElementFactory<Var4ByteId>
    {
        @Override
        public Var4ByteId create(BitStreamReader in, int index) throws java.io.IOException
        {
            return new Var4ByteId(in);
        }

        @Override
        public PackingContext createPackingContext()
        {
            return new Var4ByteId.ZserioPackingContext();
        }

        @Override
        public Var4ByteId create(PackingContext context, BitStreamReader in, int index) throws java.io.IOException
        {
            return new Var4ByteId(context, in);
        }
    }

    /**
     * Supplies types elements for plain reads only, since this array is not packed.
     */
    private static final class ZserioElementFactory_types implements ElementFactory<Empty>
    {
        @Override
        public Empty create(BitStreamReader in, int index) throws java.io.IOException
        {
            return new Empty(in);
        }
    }
}
