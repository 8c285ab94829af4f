/*
 * Represents a 2D line as a count-prefixed packed array of Position2D values. The shift parameter
 * is fixed at construction and passed to every position the line decodes. The count must be
 * positive: read checks it after consuming the array, and write checks it before emitting
 * anything. Sizing, offset initialization and writing follow the same layout that read consumes, a
 * varsize count followed by the packed array.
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

public class Line2D implements Writer, SizeOf
{
    /**
     * Leaves the count at zero and the array null, so setPositions must run before sizing or
     * writing, because those methods dereference the array.
     */
    public Line2D(byte shift_)
    {
        this.shift_ = shift_;
    }

    public Line2D(BitStreamReader in, byte shift_) throws IOException
    {
        this.shift_ = shift_;
        read(in);
    }

    public Line2D(byte shift_, int numPositions_, Position2D[] positions_)
    {
        this(shift_);
        setNumPositions(numPositions_);
        setPositions(positions_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(/*bitPosition*/ 0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        // The packed size depends on the position values themselves, not only on their count.
        endBitPosition += positions_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public byte getShift()
    {
        return shift_;
    }

    public int getNumPositions()
    {
        return numPositions_;
    }

    public void setNumPositions(int numPositions_)
    {
        this.numPositions_ = numPositions_;
    }

    public Position2D[] getPositions()
    {
        return (positions_ == null) ? null : (Position2D[])positions_.getRawArray();
    }

    public void setPositions(Position2D[] positions_)
    {
        this.positions_ = new Array(new RawArray.ObjectRawArray<Position2D>(Position2D.class,
                positions_),
                new ArrayTraits.WritePackableObjectArrayTraits<Position2D>(new ZserioElementFactory_positions()),
                ArrayType.NORMAL);
    }

    /**
     * Returns the index of the final position; for example, 4 positions give 3. A zero count would
     * give -1, which the constraint blocks only when reading and writing, not when values are set
     * directly.
     */
    public int funcLastPositionIdx()
    {
        return getNumPositions() - 1;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Line2D)
        {
            final Line2D that = (Line2D)obj;
            // Shift takes part in equality even though it is never written to the stream.
            return shift_ == that.shift_ &&
                    numPositions_ == that.numPositions_ &&
                    ((positions_ == null) ? (that.positions_ == null) : positions_.equals(that.positions_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getShift());
        result = HashCodeUtil.calcHashCode(result, numPositions_);
        result = HashCodeUtil.calcHashCode(result, positions_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        numPositions_ = in.readVarSize();
        positions_ = new Array(new RawArray.ObjectRawArray<Position2D>(Position2D.class),
                new ArrayTraits.WritePackableObjectArrayTraits<Position2D>(new ZserioElementFactory_positions()),
                ArrayType.NORMAL);
        // Reads exactly numPositions packed elements, each built by the factory with this line's
        // shift.
        positions_.readPacked(in, getNumPositions());

        // The check runs only after the positions are read, so a zero count reads an empty array
        // and then throws ConstraintError.
        checkConstraints();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(/*bitPosition*/ 0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);

        // This is assigned rather than added because initializeOffsetsPacked returns the absolute
        // end position.
        endBitPosition = positions_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Checked before any bits are written, so a non-positive count fails with the stream
        // untouched.
        checkConstraints();

        out.writeVarSize(numPositions_);
        // By the time this check runs, the count has been written, so a length mismatch leaves the
        // stream partly written.
        if (positions_.size() != getNumPositions())
            throw new ZserioError("Write: Wrong array length for field " +
                    "Line2D.positions: " + positions_.size() + " != " + (getNumPositions()) + "!");
        positions_.writePacked(out);
    }

    private void checkConstraints()
    {
        if (!(getNumPositions() > 0))
            throw new ConstraintError("Constraint violated at Line2D.numPositions!");
    }

    /**
     * Creates Position2D elements during reads and passes the owning line's shift to each one, in
     * both the plain and the packed form.
     */
    private final class ZserioElementFactory_positions implements
            PackableElementFactory<Position2D>
    {
        @Override
        public Position2D create(BitStreamReader in, int index) throws IOException
        {
            return new Position2D(in,
                    Line2D.this.getShift());
        }

        @Override
        public PackingContext createPackingContext()
        {
            return new Position2D.ZserioPackingContext();
        }

        @Override
        public Position2D create(PackingContext context,
                BitStreamReader in, int index) throws IOException
        {
            return new Position2D(context, in,
                    Line2D.this.getShift());
        }
    }

    /**
     * Supplied by the caller rather than read from the stream; positions receive it through the
     * factory.
     */
    private final byte shift_;
    private int numPositions_;
    private Array positions_;
}
