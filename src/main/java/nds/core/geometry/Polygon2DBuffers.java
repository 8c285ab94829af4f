/*
 * Encodes and decodes a polygon geometry block as one bit stream in a fixed order: a variable-size
 * count of positions, a packed array of Position2D built with the shift, an IndexBuffer sized by
 * that count, and a packed array of Polygon2D whose length is numElements. The shift and element
 * count are supplied by the caller and are never serialized. The bitSizeOf, initializeOffsets,
 * write and read methods all walk the members in that same order, so they must change together.
 * The two inner factories build array elements during read and hand each one the shift or the
 * already-read index buffer.
 */
package nds.core.geometry;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.Writer;

public class Polygon2DBuffers implements Writer, SizeOf
{
    /**
     * Leaves numPositions at zero and the three member containers null, so the setters must be
     * called before bitSizeOf, initializeOffsets or write, because those methods dereference them
     * without a null check.
     */
    public Polygon2DBuffers(
            byte shift_,
            int numElements_)
    {
        this.shift_ = shift_;
        this.numElements_ = numElements_;
    }

    /**
     * The parameters are stored before read runs, because read uses numElements_ as the polygon
     * count and the positions factory calls getShift().
     */
    public Polygon2DBuffers(
            zserio.runtime.io.BitStreamReader in,
            byte shift_,
            int numElements_) throws java.io.IOException
    {
        this.shift_ = shift_;
        this.numElements_ = numElements_;
        read(in);
    }

    public Polygon2DBuffers(
            byte shift_,
            int numElements_,
            int numPositions_,
            final nds.core.geometry.Position2D[] positions_,
            nds.core.geometry.IndexBuffer indexBuffer_,
            final nds.core.geometry.Polygon2D[] polygons_)
    {
        this(shift_,numElements_);
        setNumPositions(numPositions_);
        setPositions(positions_);
        setIndexBuffer(indexBuffer_);
        setPolygons(polygons_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
        
    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Each member is measured at the running end position, so sizes accumulate in stream order
        // and the result is the end position minus the start.
        long endBitPosition = bitPosition;
                
        // The count is a variable-size integer, so its width depends on the current value of
        // numPositions_ and not on a fixed field size.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);
        
        endBitPosition += positions_.bitSizeOfPacked(endBitPosition);
        
        endBitPosition += indexBuffer_.bitSizeOf(endBitPosition);
        
        endBitPosition += polygons_.bitSizeOfPacked(endBitPosition);
        
        return (int)(endBitPosition - bitPosition);
    }
        
    public byte getShift()
    {
        return shift_;
    }

    public int getNumElements()
    {
        return numElements_;
    }

    public int getNumPositions()
    {
        return numPositions_;
    }

    public void setNumPositions(int numPositions_)
    {
        this.numPositions_ = numPositions_;
    }

    public nds.core.geometry.Position2D[] getPositions()
    {
        // Unwraps the raw element array; the result is null only when neither a setter nor read
        // has filled the member.
        return (positions_ == null) ? null : (nds.core.geometry.Position2D[])positions_.getRawArray();
    }

    public void setPositions(final nds.core.geometry.Position2D[] positions_)
    {
        // Wraps the given elements with the positions factory so that later packing and reading
        // use Position2D with this object's shift; the length is not encoded by this array but by
        // numPositions_, which write checks against it.
        this.positions_ = new Array(new RawArray.ObjectRawArray(nds.core.geometry.Position2D.class, positions_), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions()), ArrayType.NORMAL);
    }

    public nds.core.geometry.IndexBuffer getIndexBuffer()
    {
        return indexBuffer_;
    }

    public void setIndexBuffer(nds.core.geometry.IndexBuffer indexBuffer_)
    {
        this.indexBuffer_ = indexBuffer_;
    }

    public nds.core.geometry.Polygon2D[] getPolygons()
    {
        return (polygons_ == null) ? null : (nds.core.geometry.Polygon2D[])polygons_.getRawArray();
    }

    public void setPolygons(final nds.core.geometry.Polygon2D[] polygons_)
    {
        this.polygons_ = new Array(new RawArray.ObjectRawArray(nds.core.geometry.Polygon2D.class, polygons_), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_polygons()), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality includes the unserialized shift and numElements, so two objects with identical
        // stream content but different parameters are not equal.
        if (obj instanceof Polygon2DBuffers)
        {
            final Polygon2DBuffers other = (Polygon2DBuffers)obj;
            return
                shift_ == other.shift_ &&
                        numElements_ == other.numElements_ &&
                        numPositions_ == other.numPositions_ &&
                        ((positions_ == null) ? (other.positions_ == null) : positions_.equals(other.positions_)) &&
                        ((indexBuffer_ == null) ? (other.indexBuffer_ == null) : indexBuffer_.equals(other.indexBuffer_)) &&
                        ((polygons_ == null) ? (other.polygons_ == null) : polygons_.equals(other.polygons_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getShift());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getNumElements());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numPositions_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, positions_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, indexBuffer_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, polygons_);
        return result;
    }

    /** Reads instance from the reader and initializes it accordingly to Zserio semantics. */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
                
        // The count must be read first because it sizes both the positions array and the index
        // buffer that follow.
        numPositions_ = in.readVarSize();
        
        positions_ = new Array(new RawArray.ObjectRawArray(nds.core.geometry.Position2D.class), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions()), ArrayType.NORMAL);
        positions_.readPacked(in, getNumPositions());
        
        // The index buffer is constructed with numPositions as its parameter, and write later
        // requires its getPositionBufferSize() to match that count.
        indexBuffer_ = new nds.core.geometry.IndexBuffer(in, getNumPositions());
        
        // Polygons are read last because their factory passes getIndexBuffer() into every
        // Polygon2D, so indexBuffer_ must already hold the decoded buffer.
        polygons_ = new Array(new RawArray.ObjectRawArray(nds.core.geometry.Polygon2D.class), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_polygons()), ArrayType.NORMAL);
        polygons_.readPacked(in, getNumElements());
    }
        
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Mirrors bitSizeOf, but lets each member set its own offsets and return its end position,
     * which then becomes the start of the next member.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
                
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);
        
        endBitPosition = positions_.initializeOffsetsPacked(endBitPosition);
        
        endBitPosition = indexBuffer_.initializeOffsets(endBitPosition);
        
        endBitPosition = polygons_.initializeOffsetsPacked(endBitPosition);
        
        return endBitPosition;
    }
        
    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
                        
        // The count goes out before the length checks; if a check then throws, the count has
        // already been written to the stream.
        out.writeVarSize(numPositions_);
                // check array length
        if (positions_.size() != getNumPositions())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field Polygon2DBuffers.positions: " + positions_.size() + " != " + getNumPositions() + "!");
        positions_.writePacked(out);
        
        // check parameter
        if (indexBuffer_.getPositionBufferSize() != getNumPositions())
            throw new zserio.runtime.ZserioError("Write: Wrong parameter positionBufferSize for field Polygon2DBuffers.indexBuffer: " + indexBuffer_.getPositionBufferSize() + " != " + getNumPositions() + "!");
        indexBuffer_.write(out);
        
                // check array length
        if (polygons_.size() != getNumElements())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field Polygon2DBuffers.polygons: " + polygons_.size() + " != " + getNumElements() + "!");
        polygons_.writePacked(out);
    }

    /**
     * Supplies Position2D elements to the positions array: a plain create for unpacked reads and a
     * create that shares a packing context for packed reads, both using the enclosing object's
     * shift.
     */
    private final class ZserioElementFactory_positions implements zserio.runtime.array.PackableElementFactory<nds.core.geometry.Position2D>
    {
        
        @Override
        public nds.core.geometry.Position2D create(zserio.runtime.io.BitStreamReader in, int index) 
                throws java.io.IOException
        {
            return new nds.core.geometry.Position2D(in, getShift());
        }
        

        @Override
        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new nds.core.geometry.Position2D.ZserioPackingContext();
        }
        
        @Override
        public nds.core.geometry.Position2D create(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.core.geometry.Position2D(context, in, getShift());
        }
    }
    /**
     * Supplies Polygon2D elements to the polygons array, passing each one the enclosing object's
     * current index buffer.
     */
    private final class ZserioElementFactory_polygons implements zserio.runtime.array.PackableElementFactory<nds.core.geometry.Polygon2D>
    {
        
        @Override
        public nds.core.geometry.Polygon2D create(zserio.runtime.io.BitStreamReader in, int index) 
                throws java.io.IOException
        {
            return new nds.core.geometry.Polygon2D(in, getIndexBuffer());
        }
        

        @Override
        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new nds.core.geometry.Polygon2D.ZserioPackingContext();
        }
        
        @Override
        public nds.core.geometry.Polygon2D create(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.core.geometry.Polygon2D(context, in, getIndexBuffer());
        }
    }

    /**
     * Shift and element count are fixed at construction and feed only the element factories and
     * the polygon length check, never the stream itself.
     */
    private final byte shift_;
    private final int numElements_;
    private int numPositions_;
    private Array positions_;
    private IndexBuffer indexBuffer_;
    private Array polygons_;
}
