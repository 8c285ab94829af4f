/*
 * Holds and serializes a group made of intersection connectors followed by zero-length lanes,
 * using zserio runtime bit streams. Both fields are auto-length object arrays whose lengths travel
 * with their elements. Reading builds each array through its own element factory and then checks
 * the connector count. Writing checks that count first and then emits connectors and then lanes.
 * Size and offset calculations walk the same two arrays in the same order, and the packed variants
 * leave per-element contexts to the arrays rather than to the context passed in.
 */
package nds.lane.lanegroups;

import java.io.IOException;

import nds.lane.lanes.ZeroLengthLane;

import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class ArtificialIntersectionLaneGroup implements PackableWriter, PackableSizeOf
{
    public ArtificialIntersectionLaneGroup()
    {
    }

    /**
     * Reads both arrays from the stream's current position and throws ConstraintError if two or
     * fewer connectors were read.
     */
    public ArtificialIntersectionLaneGroup(
            BitStreamReader in
            ) throws IOException
    {
        read(in);
    }

    /**
     * The passed context is only forwarded to read, which does not consult it, since each array
     * builds its element contexts from its factory.
     */
    public ArtificialIntersectionLaneGroup(
            PackingContext context,
            BitStreamReader in
            ) throws IOException
    {
        read(context, in);
    }

    /**
     * Wraps both arrays without validating them, so a short connector list is only rejected later
     * by read or write.
     */
    public ArtificialIntersectionLaneGroup(
            LaneGroupConnector intersectionConnectors_[],
            ZeroLengthLane lanes_[]
            )
    {
        setIntersectionConnectors(intersectionConnectors_);
        setLanes(lanes_);
    }

    public void initPackingContext(PackingContext context)
    {
        // AUTO members don't need packing context
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Each array is sized at the running position rather than at bitPosition_, because an array's
     * size can depend on where it starts. For example, starting at bit 5 with connectors spanning
     * 40 bits and lanes 100 bits, the result is 140, which is a size and not an end position.
     */
    public int bitSizeOf(
            long bitPosition_
            )
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ += intersectionConnectors_.bitSizeOf(endBitPosition_);
        endBitPosition_ += lanes_.bitSizeOf(endBitPosition_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    /**
     * Same walk as the unpacked size but with packed array sizing; the context argument is not
     * used.
     */
    public int bitSizeOf(
            PackingContext context,
            long bitPosition_
            )
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ += intersectionConnectors_.bitSizeOfPacked(endBitPosition_);
        endBitPosition_ += lanes_.bitSizeOfPacked(endBitPosition_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    public LaneGroupConnector[] getIntersectionConnectors()
    {
        // Returns null only while no array has been set or read.
        return (intersectionConnectors_ == null) ? null : (LaneGroupConnector[])intersectionConnectors_.getRawArray();
    }

    public void setIntersectionConnectors(LaneGroupConnector intersectionConnectors_[])
    {
        // Each call replaces the wrapper with a new AUTO array, so the element count is written
        // ahead of the elements; the count rule is not checked here.
        this.intersectionConnectors_ = new Array(new RawArray.ObjectRawArray(LaneGroupConnector.class, intersectionConnectors_),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_intersectionConnectors()), ArrayType.AUTO);
    }

    public ZeroLengthLane[] getLanes()
    {
        return (lanes_ == null) ? null : (ZeroLengthLane[])lanes_.getRawArray();
    }

    public void setLanes(ZeroLengthLane lanes_[])
    {
        this.lanes_ = new Array(new RawArray.ObjectRawArray(ZeroLengthLane.class, lanes_),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ArtificialIntersectionLaneGroup))
            return false;

        ArtificialIntersectionLaneGroup other = (ArtificialIntersectionLaneGroup)obj;
        // Two groups are equal when each array is null in both or compares equal through
        // Array.equals.
        return ((intersectionConnectors_ == null) ? other.intersectionConnectors_ == null :
                intersectionConnectors_.equals(other.intersectionConnectors_)) &&
        ((lanes_ == null) ? other.lanes_ == null :
                lanes_.equals(other.lanes_))
                ;
    }

    @Override
    public int hashCode()
    {
        // Starts from the seed 23 and folds in the same two fields that equals compares, in
        // declaration order, so equal groups hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, intersectionConnectors_);
        result = HashCodeUtil.calcHashCode(result, lanes_);

        return result;
    }

    public void read(
            BitStreamReader in
            ) throws IOException
    {
        // New empty arrays replace any previous content before reading, and connectors come before
        // lanes because that is their order in the stream.
        intersectionConnectors_ = new Array(new RawArray.ObjectRawArray(LaneGroupConnector.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_intersectionConnectors()), ArrayType.AUTO);
        intersectionConnectors_.read(in);
        lanes_ = new Array(new RawArray.ObjectRawArray(ZeroLengthLane.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
        lanes_.read(in);

        // Validation runs only after both arrays are consumed, so a group with too few connectors
        // still advances the reader past its lanes before throwing.
        checkConstraints();
    }

    public void read(
            PackingContext context,
            BitStreamReader in
            ) throws IOException
    {
        intersectionConnectors_ = new Array(new RawArray.ObjectRawArray(LaneGroupConnector.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_intersectionConnectors()), ArrayType.AUTO);
        intersectionConnectors_.readPacked(in);
        lanes_ = new Array(new RawArray.ObjectRawArray(ZeroLengthLane.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
        lanes_.readPacked(in);

        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    public long initializeOffsets(
            long bitPosition_
            )
    {
        // Each array returns its end position, which becomes the start of the next. For example,
        // from bit 10 with sizes 40 and 100 the result is 150, an end position and not a size.
        long endBitPosition_ = bitPosition_;

        endBitPosition_ = intersectionConnectors_.initializeOffsets(endBitPosition_);
        endBitPosition_ = lanes_.initializeOffsets(endBitPosition_);

        return endBitPosition_;
    }

    public long initializeOffsets(
            PackingContext context,
            long bitPosition_
            )
    {
        long endBitPosition_ = bitPosition_;

        endBitPosition_ = intersectionConnectors_.initializeOffsetsPacked(endBitPosition_);
        endBitPosition_ = lanes_.initializeOffsetsPacked(endBitPosition_);

        return endBitPosition_;
    }

    public void write(
            BitStreamWriter out
            ) throws IOException
    {
        // The constraint is checked before any bit is written, so a rejected group writes nothing.
        checkConstraints();

        intersectionConnectors_.write(out);
        lanes_.write(out);
    }

    public void write(
            PackingContext context,
            BitStreamWriter out
            ) throws IOException
    {
        checkConstraints();

        intersectionConnectors_.writePacked(out);
        lanes_.writePacked(out);
    }

    private void checkConstraints()
    {
        // Requires strictly more than two connectors: two throw ConstraintError, three pass.
        if (!(getIntersectionConnectors().length > 2))
            throw new ConstraintError("Constraint violated at ArtificialIntersectionLaneGroup.intersectionConnectors!");
    }

    /**
     * Static because a connector here needs nothing from the enclosing group; every element,
     * whatever its index, gets false as its second constructor argument.
     */
    private static final class ZserioElementFactory_intersectionConnectors implements PackableElementFactory<LaneGroupConnector>
    {
        @Override
        public LaneGroupConnector create(BitStreamReader in, int index)
                throws IOException
        {
            return new LaneGroupConnector(in, false);
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Gives the array a fresh per-element context when it packs connectors.
            return new LaneGroupConnector.ZserioPackingContext();
        }

        @Override
        public LaneGroupConnector create(PackingContext context, BitStreamReader in, int index)
                throws IOException
        {
            return new LaneGroupConnector(context, in, false);
        }
    }

    /**
     * Mirrors the connector factory for lanes: static, index ignored, false passed as the second
     * constructor argument.
     */
    private static final class ZserioElementFactory_lanes implements PackableElementFactory<ZeroLengthLane>
    {
        @Override
        public ZeroLengthLane create(BitStreamReader in, int index)
                throws IOException
        {
            return new ZeroLengthLane(in, false);
        }

        @Override
        public PackingContext createPackingContext()
        {
            return new ZeroLengthLane.ZserioPackingContext();
        }

        @Override
        public ZeroLengthLane create(PackingContext context, BitStreamReader in, int index)
                throws IOException
        {
            return new ZeroLengthLane(context, in, false);
        }
    }

    /**
     * Holds nothing because the only fields are arrays that manage their own element contexts.
     */
    public final static class ZserioPackingContext extends PackingContext
    {
    }

    /**
     * Both fields stay null in an instance made with the no-argument constructor until they are
     * set or read.
     */
    private Array intersectionConnectors_;
    private Array lanes_;
}
