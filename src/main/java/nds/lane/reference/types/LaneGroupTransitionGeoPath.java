/*
 * Reads and writes two auto-length arrays in order: LaneGroupTransition elements, then
 * LaneGroupTransitionGeometry elements. Each array must be non-empty. checkConstraints enforces
 * this after read and before write emits anything, so an empty array raises ConstraintError in
 * both directions. Each setter always stores a wrapper, while the default constructor leaves both
 * fields null, and the sizing, offset and write paths dereference them directly.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Local lane group transitions together with their transition geometries; both lists must be non-empty.
 */
public class LaneGroupTransitionGeoPath implements Writer, SizeOf
{
    /**
     * Both arrays start null; set both before sizing, writing or checking constraints.
     */
    public LaneGroupTransitionGeoPath()
    {
    }

    public LaneGroupTransitionGeoPath(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LaneGroupTransitionGeoPath(
            nds.lane.reference.types.LaneGroupTransition[] localTransitions_, nds.lane.reference.types.LaneGroupTransitionGeometry[] transitionGeometries_)
    {

        setLocalTransitions(localTransitions_);
        setTransitionGeometries(transitionGeometries_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        // Each AUTO array's size includes its own length prefix, so there is no separate count
        // field.
        endBitPosition += localTransitions_.bitSizeOf(endBitPosition);

        endBitPosition += transitionGeometries_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition_);
    }

    public nds.lane.reference.types.LaneGroupTransition[] getLocalTransitions()
    {
        return (localTransitions_ == null) ? null : (nds.lane.reference.types.LaneGroupTransition[])localTransitions_.getRawArray();
    }

    public void setLocalTransitions(nds.lane.reference.types.LaneGroupTransition[] localTransitions_)
    {
        // ArrayType.AUTO writes the element count into the stream, which is why this type needs no
        // count member.
        this.localTransitions_ = new Array(
                new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupTransition.class, localTransitions_),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_localTransitions()),
                ArrayType.AUTO
        );
    }

    public nds.lane.reference.types.LaneGroupTransitionGeometry[] getTransitionGeometries()
    {
        return (transitionGeometries_ == null) ? null : (nds.lane.reference.types.LaneGroupTransitionGeometry[])transitionGeometries_.getRawArray();
    }

    public void setTransitionGeometries(nds.lane.reference.types.LaneGroupTransitionGeometry[] transitionGeometries_)
    {
        this.transitionGeometries_ = new Array(
                new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupTransitionGeometry.class, transitionGeometries_),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_transitionGeometries()),
                ArrayType.AUTO
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LaneGroupTransitionGeoPath))
            return false;

        LaneGroupTransitionGeoPath other = (LaneGroupTransitionGeoPath)obj;
        // Null-aware; elements are compared through the array wrappers.
        return  (localTransitions_ == null ? other.localTransitions_ == null :
                           localTransitions_.equals(other.localTransitions_)) &&
                (transitionGeometries_ == null ? other.transitionGeometries_ == null :
                           transitionGeometries_.equals(other.transitionGeometries_))
        ;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, localTransitions_);
        result = HashCodeUtil.calcHashCode(result, transitionGeometries_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        localTransitions_ = new Array(
                new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupTransition.class),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_localTransitions()),
                ArrayType.AUTO
        );
        // The transitions are consumed in full before the geometries, matching the order write
        // uses.
        localTransitions_.read(in);
        transitionGeometries_ = new Array(
                new RawArray.ObjectRawArray(nds.lane.reference.types.LaneGroupTransitionGeometry.class),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_transitionGeometries()),
                ArrayType.AUTO
        );
        transitionGeometries_.read(in);
        // The check runs only after both arrays are read. An empty array is therefore detected
        // after its bits have been consumed, and the object keeps the arrays just read.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition = bitPosition_;

        // Nested initializeOffsets calls return absolute end positions, so the results are
        // assigned in stream order.
        endBitPosition = localTransitions_.initializeOffsets(endBitPosition);

        endBitPosition = transitionGeometries_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Checking first ensures that nothing reaches out when either array is empty.
        checkConstraints();
        localTransitions_.write(out);
        transitionGeometries_.write(out);
    }

    /**
     * Reads the lengths through the getters, so both arrays must already be set. Example: zero
     * transitions with any geometries fails on the first test.
     */
    private void checkConstraints()
    {
        if (!(getLocalTransitions().length > 0))
            throw new ConstraintError("Constraint violated at LaneGroupTransitionGeoPath.localTransitions!");

        if (!(getTransitionGeometries().length > 0))
            throw new ConstraintError("Constraint violated at LaneGroupTransitionGeoPath.transitionGeometries!");

    }

    private Array localTransitions_;
    private Array transitionGeometries_;

    /**
     * Each transition reads its own count and options from the stream; the index is not used.
     */
    private static final class ZserioElementFactory_localTransitions implements ElementFactory<LaneGroupTransition>
    {
        @Override
        public LaneGroupTransition create(BitStreamReader in, int index) throws IOException
        {
            return new LaneGroupTransition(in);
        }
    }

    /**
     * Builds each geometry from the stream with no parameters from this object.
     */
    private static final class ZserioElementFactory_transitionGeometries implements ElementFactory<LaneGroupTransitionGeometry>
    {
        @Override
        public LaneGroupTransitionGeometry create(BitStreamReader in, int index) throws IOException
        {
            return new LaneGroupTransitionGeometry(in);
        }
    }
}
