/*
 * Describes one or more positions on a lane whose encoding is picked by a LaneValidityType tag.
 * The tag is read first, and only when it is not NONE do a var-size count and that many
 * LanePositionChoice elements follow. Every element is decoded with this object's tag, because the
 * element factory reads it from the enclosing instance. Both read and write run checkConstraints,
 * which rejects the COMPLETE tag and a count of zero or less. The isXxxUsed methods decide which
 * optional fields bitSizeOf, initializeOffsets, equals, hashCode and write take into account.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LanePosition implements Writer, SizeOf
{
    public LanePosition()
    {
    }

    public LanePosition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LanePosition(
        LaneValidityType type_,
        Integer numPositions_,
        LanePositionChoice[] positions_)
    {
        setType(type_);
        setNumPositions(numPositions_);
        setPositions(positions_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += type_.bitSizeOf(endBitPosition);
        if (isNumPositionsUsed())
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);
        if (isPositionsUsed())
            endBitPosition += positions_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public LaneValidityType getType()
    {
        return type_;
    }

    public void setType(LaneValidityType type_)
    {
        this.type_ = type_;
    }

    public Integer getNumPositions()
    {
        return numPositions_;
    }

    public void setNumPositions(Integer numPositions_)
    {
        this.numPositions_ = numPositions_;
    }

    /**
     * Whether the field is used depends only on the tag, while isNumPositionsSet only reports
     * whether a value is held; a value can be held yet ignored when the tag is NONE.
     */
    public boolean isNumPositionsUsed()
    {
        return getType() != LaneValidityType.NONE;
    }

    public boolean isNumPositionsSet()
    {
        return numPositions_ != null;
    }

    public void resetNumPositions()
    {
        numPositions_ = null;
    }

    public LanePositionChoice[] getPositions()
    {
        // get underlying raw array of objects and cast it
        return (positions_ == null) ? null : (LanePositionChoice[])positions_.getRawArray();
    }

    public void setPositions(LanePositionChoice[] positions_)
    {
        // Wraps the elements in a zserio Array whose traits build elements through the factory
        // below; numPositions_ is not touched here, so it must be set to match or write will
        // throw.
        if (positions_ == null)
            this.positions_ = null;
        else
            this.positions_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ObjectRawArray(LanePositionChoice.class, positions_),
                    new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_positions()),
                    zserio.runtime.array.ArrayType.NORMAL);
    }

    public boolean isPositionsUsed()
    {
        return getType() != LaneValidityType.NONE;
    }

    public boolean isPositionsSet()
    {
        return positions_ != null;
    }

    public void resetPositions()
    {
        positions_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LanePosition)
        {
            final LanePosition that = (LanePosition)obj;
            // Tags compare by numeric value; an optional field this side does not use is equal
            // only if the other side does not use it either, and any stored value is then ignored.
            return (type_ == null ? that.type_ == null : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
            (!isNumPositionsUsed() ? !that.isNumPositionsUsed() : numPositions_ == null ? that.numPositions_ == null : numPositions_.equals(that.numPositions_)) &&
            (!isPositionsUsed() ? !that.isPositionsUsed() : positions_ == null ? that.positions_ == null : positions_.equals(that.positions_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, type_);
        // Optional fields join the hash only when used, which matches equals, so leftover unused
        // values do not change the hash.
        if (isNumPositionsUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, numPositions_);
        if (isPositionsUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, positions_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        type_ = LaneValidityType.readEnum(in);
        // type_ must be assigned before these reads, because both conditions and the element
        // factory depend on it.
        if (getType() != LaneValidityType.NONE)
            numPositions_ = (Integer)in.readVarSize();
        if (getType() != LaneValidityType.NONE)
        {
            positions_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ObjectRawArray(LanePositionChoice.class),
                    new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_positions()),
                    zserio.runtime.array.ArrayType.NORMAL);
            // Reads exactly numPositions elements, each one built by the element factory.
            positions_.read(in, getNumPositions());
        }

        // Checked once the whole object is decoded; for example, a POSITION tag with a count of 0
        // is rejected here with a ConstraintError.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += type_.bitSizeOf(endBitPosition);
        if (isNumPositionsUsed())
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numPositions_);
        if (isPositionsUsed())
            endBitPosition = positions_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Runs first, so a COMPLETE tag or a non-positive count throws before any bits are
        // written.
        checkConstraints();

        type_.write(out);
        if (isNumPositionsUsed())
            out.writeVarSize(numPositions_);
        if (isPositionsUsed())
        {
            // The reader takes exactly numPositions elements, so a mismatch is refused; for
            // example, 2 elements with a count of 3 throws.
            if (positions_.size() != getNumPositions())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field LanePosition.positions: " + positions_.size() + " != " + getNumPositions() + "!");
            positions_.write(out);
        }
    }

    private void checkConstraints()
    {
        if (getType() == LaneValidityType.COMPLETE)
            throw new zserio.runtime.ConstraintError("Constraint violated at LanePosition.type!");
        if (isNumPositionsUsed())
        {
            // A count of 0 fails and 1 passes; the check is skipped when the tag is NONE and no
            // count is stored.
            if ((getNumPositions() <= 0))
                throw new zserio.runtime.ConstraintError("Constraint violated at LanePosition.numPositions!");
        }
    }

    /**
     * Builds each array element during read and passes in the enclosing object's tag, so all
     * elements decode as the same variant.
     */
    private final class ZserioElementFactory_positions implements zserio.runtime.array.ElementFactory<LanePositionChoice>
    {
        @Override
        public LanePositionChoice create(BitStreamReader in, int index) throws IOException
        {
            return new LanePositionChoice(in, getType());
        }
    }

    private LaneValidityType type_;
    private Integer numPositions_;
    private zserio.runtime.array.Array positions_;
}
