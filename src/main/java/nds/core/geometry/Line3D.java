/*
 * Serializes a polyline as a variable-size count followed by a packed array of Position3D
 * elements, each built with the two shift values this object was constructed with. The shifts are
 * constructor parameters that are never written to the stream, so a reader must supply the values
 * the writer used. Both read and write enforce that the count is positive, and write also requires
 * the array length to equal the stored count. bitSizeOf, initializeOffsets, read and write walk
 * the same two fields in the same order, so a layout change must touch all four.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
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

public class Line3D implements Writer, SizeOf
{
    public Line3D(byte shiftXY, byte shiftZ)
    {
        shiftXY_ = shiftXY;
        shiftZ_ = shiftZ;
    }

    public Line3D(BitStreamReader in, byte shiftXY, byte shiftZ) throws IOException
    {
        shiftXY_ = shiftXY;
        shiftZ_ = shiftZ;
        read(in);
    }

    /**
     * The count and the array are set independently, so nothing here ties numPositions to
     * positions.length; a mismatch only surfaces as a ZserioError in write.
     */
    public Line3D(byte shiftXY, byte shiftZ, int numPositions, Position3D[] positions)
    {
        this(shiftXY, shiftZ);
        setNumPositions(numPositions);
        setPositions(positions);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The array's size is computed at the bit where it would begin, just after the count, and the
     * result is the distance from the given start position to the end.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        endBitPosition += positions_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - _bitPosition);
    }

    public byte getShiftXY()
    {
        return shiftXY_;
    }

    public byte getShiftZ()
    {
        return shiftZ_;
    }

    public int getNumPositions()
    {
        return numPositions_;
    }

    public void setNumPositions(int numPositions_)
    {
        this.numPositions_ = numPositions_;
    }

    public Position3D[] getPositions()
    {
        // Yields null only when positions_ was never set or read.
        return positions_ == null ? null : (Position3D[])positions_.getRawArray();
    }

    public void setPositions(Position3D[] positions_)
    {
        // Each call replaces the wrapper, pairing the given elements with packable-object traits
        // and an element factory bound to this instance.
        this.positions_ = new Array(new RawArray.ObjectRawArray(Position3D.class, positions_),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions()), ArrayType.NORMAL);
    }

    public long funcLastPositionIdx()
    {
        // Index of the last position, computed in int and then widened: 5 positions give 4. A
        // count of 0 would give -1, but such a count fails the constraint check on read and write.
        return (getNumPositions() - 1);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Line3D)
        {
            Line3D that = (Line3D)obj;
            // The shifts take part in equality even though they are not serialized, so two lines
            // with identical encoded bits but different shifts compare unequal.
            return shiftXY_ == that.shiftXY_ &&
                   shiftZ_ == that.shiftZ_ &&
                   numPositions_ == that.numPositions_ &&
                   ((positions_ == null) ? (that.positions_ == null) : positions_.equals(that.positions_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getShiftXY());
        result = HashCodeUtil.calcHashCode(result, getShiftZ());
        result = HashCodeUtil.calcHashCode(result, numPositions_);
        result = HashCodeUtil.calcHashCode(result, positions_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        numPositions_ = _in.readVarSize();
        // A fresh wrapper is built on every read, and its factory picks up this object's current
        // shifts for each element it creates.
        positions_ = new Array(new RawArray.ObjectRawArray(Position3D.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions()), ArrayType.NORMAL);
        positions_.readPacked(_in, getNumPositions());
        // Runs after the array has been read, so a non-positive count is reported only after the
        // stream has been consumed.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);
        // Unlike bitSizeOf, this assigns the array's returned end position rather than adding a
        // size to it.
        endBitPosition = this.positions_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        // Checked before any bits go out, so a non-positive count leaves the stream untouched.
        checkConstraints();
        _out.writeVarSize(numPositions_);
        // By this point the count has already been written, so a length mismatch throws with those
        // bits already in the stream.
        if (positions_.size() != getNumPositions())
            throw new ZserioError("Write: Wrong array length for field Line3D.positions: " + positions_.size() + " != " + getNumPositions() + "!");
        positions_.writePacked(_out);
    }
    private void checkConstraints()
    {
        if (getNumPositions() <= 0)
            throw new ConstraintError("Constraint violated at Line3D.numPositions!");
    }

    private final byte shiftXY_;
    private final byte shiftZ_;
    private int numPositions_;

    private Array positions_;
    /**
     * As an inner class it reads shiftXY_ and shiftZ_ from the enclosing Line3D at the moment each
     * element is created.
     */
    private final class ZserioElementFactory_positions implements PackableElementFactory<Position3D>
    {
        @Override
        public Position3D create(BitStreamReader _in, int _index) throws IOException
        {
            return new Position3D(_in, getShiftXY(), getShiftZ());
        }

        /**
         * Supplies the context the packed array passes to the packed create overload for each
         * element.
         */
        public PackingContext createPackingContext()
        {
            return new Position3D.ZserioPackingContext();
        }

        @Override
        public Position3D create(PackingContext _packingContext, BitStreamReader _in, int _index) throws IOException
        {
            return new Position3D(_packingContext, _in, getShiftXY(), getShiftZ());
        }
    };
}
