/*
 * Holds a list of LocationGeometry values and moves it to and from a zserio bit stream. The list
 * is wrapped in a runtime Array of type AUTO, so the element count is stored in the stream ahead
 * of the elements. read, write, bitSizeOf and initializeOffsets all delegate to that wrapper. Both
 * reading and writing check that the list has at least one element, so an empty list makes either
 * call throw ConstraintError.
 */
package nds.lane.reference.types;

public class LaneGroupTransitionGeometry implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public LaneGroupTransitionGeometry()
    {
    }

    /**
     * Decodes the whole value from the current stream position, so a constraint failure can also
     * be thrown from this constructor.
     */
    public LaneGroupTransitionGeometry(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public LaneGroupTransitionGeometry(
            nds.core.location.LocationGeometry[] laneGeometries_)
    {
        setLaneGeometries(laneGeometries_);

    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is measured from bitPosition, so the array wrapper sees the real starting offset.
     * The result is the distance covered: a start of 5 and an end of 45 gives 40.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += laneGeometries_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.core.location.LocationGeometry[] getLaneGeometries()
    {
        // Unwraps the runtime Array to the plain Java array. The result is null until a setter or
        // read has run.
        return laneGeometries_ == null ? null : laneGeometries_.<nds.core.location.LocationGeometry[]>getRawArray();
    }

    public void setLaneGeometries(nds.core.location.LocationGeometry[] laneGeometries_)
    {
        // Wraps the given array without checking its length. An empty array is accepted here and
        // is only rejected when write runs its check.
        this.laneGeometries_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray<nds.core.location.LocationGeometry>(nds.core.location.LocationGeometry.class, laneGeometries_), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits<nds.core.location.LocationGeometry>(new ZserioElementFactory_laneGeometries()), zserio.runtime.array.ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneGroupTransitionGeometry)
        {
            final LaneGroupTransitionGeometry that = (LaneGroupTransitionGeometry)obj;
            // Delegates to the wrapper's equals. Two instances that have never been set count as
            // equal.
            return (laneGeometries_ == null) ? that.laneGeometries_ == null : laneGeometries_.equals(that.laneGeometries_);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, laneGeometries_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Builds a new wrapper before reading, so earlier contents are dropped. The factory
        // creates each element from the reader.
        laneGeometries_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray<nds.core.location.LocationGeometry>(nds.core.location.LocationGeometry.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits<nds.core.location.LocationGeometry>(new ZserioElementFactory_laneGeometries()), zserio.runtime.array.ArrayType.AUTO);
        laneGeometries_.read(in);

        // Validation runs after the elements are decoded, so a zero-length list throws instead of
        // returning.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // Assigned rather than added, because the array returns an absolute end position.
        endBitPosition = laneGeometries_.initializeOffsets(endBitPosition);
        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The check runs before any bits are emitted, so a failing value writes nothing.
        checkConstraints();

        laneGeometries_.write(out);
    }

    private void checkConstraints()
    {
        // Reads the length through the getter; the rule is a length strictly above zero.
        if (!(getLaneGeometries().length > 0))
            throw new zserio.runtime.ConstraintError("Constraint violated at LaneGroupTransitionGeometry.laneGeometries!");
    }

    private zserio.runtime.array.Array laneGeometries_;

    private static final class ZserioElementFactory_laneGeometries implements zserio.runtime.array.ElementFactory<nds.core.location.LocationGeometry>
    {
        @Override
        public nds.core.location.LocationGeometry create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.core.location.LocationGeometry(in);
        }
    }
}
