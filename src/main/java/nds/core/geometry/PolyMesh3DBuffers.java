/*
 * Reads, writes and sizes a packed block of 3D positions, an index buffer and polygon meshes from
 * a bit stream, always in that order. The shifts, element count and mesh type come from the caller
 * and are never written to the stream. The two element factories pass them down, so each
 * Position3D is decoded with the shifts and each PolyMesh3D with the index buffer and type. The
 * varsize numPositions sets both the position count and the index buffer's parameter, while
 * numElements fixes how many meshes follow. bitSizeOf, initializeOffsets and write walk the fields
 * in the same order as read.
 */
package nds.core.geometry;

import java.io.IOException;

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

public class PolyMesh3DBuffers implements Writer, SizeOf
{
    /**
     * Sets only the parameters, so numPositions, positions, indexBuffer and polymeshes must be set
     * before bitSizeOf, initializeOffsets or write is called, since those methods use them
     * directly.
     */
    public PolyMesh3DBuffers(
            byte shiftXY_,
            byte shiftZ_,
            int numElements_,
            PolyMesh3DType type_)
    {
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;
        this.numElements_ = numElements_;
        this.type_ = type_;
    }

    /**
     * The parameters are assigned before read because read uses numElements for the mesh count,
     * and the factories use the shifts and type.
     */
    public PolyMesh3DBuffers(BitStreamReader in,
            byte shiftXY_,
            byte shiftZ_,
            int numElements_,
            PolyMesh3DType type_) throws IOException
    {
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;
        this.numElements_ = numElements_;
        this.type_ = type_;

        read(in);
    }

    /**
     * For write to succeed, numPositions must equal the positions length and the index buffer's
     * positionBufferSize, and the polymeshes length must equal numElements.
     */
    public PolyMesh3DBuffers(
            byte shiftXY_,
            byte shiftZ_,
            int numElements_,
            PolyMesh3DType type_,
            int numPositions_,
            Position3D[] positions_,
            IndexBuffer indexBuffer_,
            PolyMesh3D[] polymeshes_)
    {
        this(shiftXY_, shiftZ_, numElements_, type_);

        setNumPositions(numPositions_);
        setPositions(positions_);
        setIndexBuffer(indexBuffer_);
        setPolymeshes(polymeshes_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Each field is sized at its own start position rather than from zero, so any
     * position-dependent bits are counted. The difference is returned, so a start of 10 and an end
     * of 110 gives 100.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        endBitPosition += positions_.bitSizeOfPacked(endBitPosition);

        endBitPosition += indexBuffer_.bitSizeOf(endBitPosition);

        endBitPosition += polymeshes_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public byte getShiftXY()
    {
        return shiftXY_;
    }

    public byte getShiftZ()
    {
        return shiftZ_;
    }

    public int getNumElements()
    {
        return numElements_;
    }

    public PolyMesh3DType getType()
    {
        return type_;
    }

    public int getNumPositions()
    {
        return numPositions_;
    }

    public void setNumPositions(int numPositions_)
    {
        this.numPositions_ = numPositions_;
    }

    /**
     * Returns the array held inside the wrapper, or null when neither setPositions nor read has
     * run.
     */
    public Position3D[] getPositions()
    {
        return (positions_ == null) ? null : (Position3D[])positions_.getRawArray();
    }

    public void setPositions(Position3D[] positions_)
    {
        // Wraps the caller's array with packable traits, so writes and size checks use delta
        // packing through the positions factory.
        this.positions_ = new Array(new RawArray.ObjectRawArray(Position3D.class, positions_),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions()),
                ArrayType.NORMAL);
    }

    public IndexBuffer getIndexBuffer()
    {
        return indexBuffer_;
    }

    public void setIndexBuffer(IndexBuffer indexBuffer_)
    {
        this.indexBuffer_ = indexBuffer_;
    }

    public PolyMesh3D[] getPolymeshes()
    {
        return (polymeshes_ == null) ? null : (PolyMesh3D[])polymeshes_.getRawArray();
    }

    public void setPolymeshes(PolyMesh3D[] polymeshes_)
    {
        this.polymeshes_ = new Array(new RawArray.ObjectRawArray(PolyMesh3D.class, polymeshes_),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_polymeshes()),
                ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        // The type is compared by its numeric value, and the arrays by the wrapper's equals, so
        // two objects with equal data but different shifts or numElements are not equal.
        if (obj instanceof PolyMesh3DBuffers)
        {
            final PolyMesh3DBuffers that = (PolyMesh3DBuffers)obj;

            return (shiftXY_ == that.shiftXY_) &&
                   (shiftZ_ == that.shiftZ_) &&
                   (numElements_ == that.numElements_) &&
                   ((type_ == null) ?(that.type_ == null) : (that.type_ != null && type_.getValue() == that.type_.getValue())) &&
                   (numPositions_ == that.numPositions_) &&
                   ((positions_ == null) ? (that.positions_ == null) : positions_.equals(that.positions_)) &&
                   ((indexBuffer_ == null) ?
                           (that.indexBuffer_ == null) : indexBuffer_.equals(that.indexBuffer_)) &&
                   ((polymeshes_ == null) ? (that.polymeshes_ == null) : polymeshes_.equals(that.polymeshes_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, getShiftXY());
        result = HashCodeUtil.calcHashCode(result, getShiftZ());
        result = HashCodeUtil.calcHashCode(result, getNumElements());
        result = HashCodeUtil.calcHashCode(result, getType());
        result = HashCodeUtil.calcHashCode(result, numPositions_);
        result = HashCodeUtil.calcHashCode(result, positions_);
        result = HashCodeUtil.calcHashCode(result, indexBuffer_);
        result = HashCodeUtil.calcHashCode(result, polymeshes_);

        return result;
    }

    /**
     * The index buffer must be read before the meshes because the mesh factory passes
     * getIndexBuffer() to every PolyMesh3D it builds.
     */
    public void read(BitStreamReader in) throws IOException
    {
        numPositions_ = in.readVarSize();

        positions_ = new Array(new RawArray.ObjectRawArray(Position3D.class),
                new ArrayTraits.WritePackableObjectArrayTraits(
                        new ZserioElementFactory_positions()), ArrayType.NORMAL);
        positions_.readPacked(in, getNumPositions());

        // The count just read becomes the index buffer's positionBufferSize, which write later
        // checks against numPositions.
        indexBuffer_ = new IndexBuffer(in, getNumPositions());

        polymeshes_ = new Array(new RawArray.ObjectRawArray(PolyMesh3D.class),
                new ArrayTraits.WritePackableObjectArrayTraits(
                        new ZserioElementFactory_polymeshes()), ArrayType.NORMAL);
        // The mesh count comes from the numElements parameter, not from the stream.
        polymeshes_.readPacked(in, getNumElements());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end bit position, not a size. Starting at 32, a block of 100 bits returns 132.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        endBitPosition = positions_.initializeOffsetsPacked(endBitPosition);

        endBitPosition = indexBuffer_.initializeOffsets(endBitPosition);

        endBitPosition = polymeshes_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // numPositions is written before any length check, so a ZserioError thrown below leaves
        // part of the block already in out.
        out.writeVarSize(numPositions_);

        if (positions_.size() != getNumPositions())
        {
            throw new ZserioError("Write: Wrong array length for field " +
                    "PolyMesh3DBuffers.positions: " +
                    positions_.size() + " != " + getNumPositions() + "!");
        }
        positions_.writePacked(out);

        // An index buffer built for 5 positions while numPositions is 4 throws here, before the
        // index buffer is written.
        if (indexBuffer_.getPositionBufferSize() != getNumPositions())
        {
            throw new ZserioError("Write: Wrong parameter positionBufferSize for field " +
                    "PolyMesh3DBuffers.indexBuffer: " + indexBuffer_.getPositionBufferSize() + " != " + getNumPositions() + "!");
        }
        indexBuffer_.write(out);

        if (polymeshes_.size() != getNumElements())
        {
            throw new ZserioError("Write: Wrong array length for field " +
                    "PolyMesh3DBuffers.polymeshes: " +
                    polymeshes_.size() + " != " + getNumElements() + "!");
        }
        polymeshes_.writePacked(out);
    }

    /**
     * Every Position3D gets the outer object's shifts, and the index argument is not used. The
     * overload that takes a context decodes against the packing context shared by the array's
     * elements.
     */
    private final class ZserioElementFactory_positions implements PackableElementFactory<Position3D>
    {
        @Override
        public Position3D create(BitStreamReader in, int index) throws IOException
        {
            return new Position3D(in, getShiftXY(), getShiftZ());
        }

        public PackingContext createPackingContext()
        {
            return new Position3D.ZserioPackingContext();
        }

        @Override
        public Position3D create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new Position3D(context, in, getShiftXY(), getShiftZ());
        }
    }

    /**
     * Reads getIndexBuffer() at call time, so it sees whatever index buffer is set when the meshes
     * are read.
     */
    private final class ZserioElementFactory_polymeshes implements PackableElementFactory<PolyMesh3D>
    {
        @Override
        public PolyMesh3D create(BitStreamReader in, int index) throws IOException
        {
            return new PolyMesh3D(in, getIndexBuffer(), getType());
        }

        public PackingContext createPackingContext()
        {
            return new PolyMesh3D.ZserioPackingContext();
        }

        @Override
        public PolyMesh3D create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new PolyMesh3D(context, in, getIndexBuffer(), getType());
        }
    }

    /**
     * Fixed at construction and only passed to nested types, never serialized by this class.
     */
    private final byte shiftXY_;
    private final byte shiftZ_;
    private final int numElements_;
    private final PolyMesh3DType type_;
    /**
     * Serialized as a varsize and used as the required positions length.
     */
    private int numPositions_;
    private Array positions_;
    private IndexBuffer indexBuffer_;
    private Array polymeshes_;
}
