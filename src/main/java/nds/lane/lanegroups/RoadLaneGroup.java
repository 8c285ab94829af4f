/*
 * Reads, writes and sizes a road lane group as a bit stream record made of two border flags, a
 * start and an end connector, and a self-sized array of lanes. Every size, offset, read and write
 * method walks these fields in the same order, so a change to one method must be matched in all
 * the others. The connectors are parameterized by the border flags, which is why the flags are
 * always read before them. hasBoundaryGeometry is not stored in the stream; it is fixed at
 * construction and handed to every lane the element factory reads. The packed variants take a
 * ZserioPackingContext when the group is an element of a packed array.
 */
package nds.lane.lanegroups;

import java.io.IOException;

import nds.lane.lanes.Lane;
import nds.lane.types.LaneLayoutType;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * All lanes which have the same heading and are aligned by their neighbors form a road lane group.
 */
public class RoadLaneGroup implements PackableWriter, PackableSizeOf
{
    /**
     * Holds one child context per connector so that consecutive groups in a packed array can pack
     * each connector against the previous one; the lane array gets no entry here because its
     * packed calls take no context from this class.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public ZserioPackingContext()
        {
            startConnector_ = new LaneGroupConnector.ZserioPackingContext();
            endConnector_ = new LaneGroupConnector.ZserioPackingContext();
        }

        public LaneGroupConnector.ZserioPackingContext getStartConnector()
        {
            return startConnector_;
        }

        public LaneGroupConnector.ZserioPackingContext getEndConnector()
        {
            return endConnector_;
        }

        private LaneGroupConnector.ZserioPackingContext startConnector_;
        private LaneGroupConnector.ZserioPackingContext endConnector_;
    }

    /**
     * Leaves the connectors and lanes null, so bitSizeOf, initializeOffsets and write fail with
     * NullPointerException until they are set or read.
     */
    public RoadLaneGroup(boolean hasBoundaryGeometry_)
    {
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
    }

    /**
     * The parameter is assigned before read because the lane factory reads it while creating each
     * lane.
     */
    public RoadLaneGroup(BitStreamReader in, boolean hasBoundaryGeometry_) throws IOException
    {
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
        read(in);
    }

    public RoadLaneGroup(PackingContext context, BitStreamReader in, boolean hasBoundaryGeometry_) throws IOException
    {
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
        read(context, in);
    }

    /**
     * Sets the flags before the connectors, although write only checks flag against connector
     * later, so the order here is not enforced.
     */
    public RoadLaneGroup(
            boolean hasBoundaryGeometry_,
            boolean startOnBorder_,
            boolean endOnBorder_,
            LaneGroupConnector startConnector_,
            LaneGroupConnector endConnector_,
            Lane[] lanes_)
    {
        this(hasBoundaryGeometry_);

        setStartOnBorder(startOnBorder_);
        setEndOnBorder(endOnBorder_);
        setStartConnector(startConnector_);
        setEndConnector(endConnector_);
        setLanes(lanes_);
    }

    @SuppressWarnings("unused")
    @Override
    public void initPackingContext(PackingContext contextBase)
    {
        // The context passed in must be this class's ZserioPackingContext, otherwise the cast
        // throws ClassCastException.
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        // Only the connectors get packing state; the two flags are plain single bits and the lanes
        // are packed by their own array.
        startConnector_.initPackingContext(context.getStartConnector());
        endConnector_.initPackingContext(context.getEndConnector());
    }

    @SuppressWarnings("unused")
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @SuppressWarnings("unused")
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // One bit each for startOnBorder and endOnBorder; for example at bitPosition 10 with
        // connectors of 5 and 7 bits and lanes of 20 bits, endBitPosition reaches 44 and 34 is
        // returned.
        endBitPosition += 1;

        endBitPosition += 1;

        // Each connector is sized at the running position, not at zero, so any position-dependent
        // size such as alignment comes out right.
        endBitPosition += startConnector_.bitSizeOf(endBitPosition);

        endBitPosition += endConnector_.bitSizeOf(endBitPosition);

        endBitPosition += lanes_.bitSizeOf(endBitPosition);

        // The difference is narrowed to int, so the result is only meaningful for groups under
        // 2^31 bits.
        return (int)(endBitPosition - bitPosition);
    }

    @SuppressWarnings("unused")
    @Override
    public int bitSizeOf(PackingContext contextBase, long bitPosition)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += startConnector_.bitSizeOf(context.getStartConnector(), endBitPosition);

        endBitPosition += endConnector_.bitSizeOf(context.getEndConnector(), endBitPosition);

        // Uses the packed size of the lane array, matching the readPacked and writePacked calls in
        // the packed read and write.
        endBitPosition += lanes_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getHasBoundaryGeometry()
    {
        return hasBoundaryGeometry_;
    }

    // If road lane group starts or ends with an active lane then it is labeled as on border.

    public boolean getStartOnBorder()
    {
        return startOnBorder_;
    }

    public void setStartOnBorder(boolean startOnBorder_)
    {
        this.startOnBorder_ = startOnBorder_;
    }

    // If road lane group starts or ends with an active lane then it is labeled as on border.

    public boolean getEndOnBorder()
    {
        return endOnBorder_;
    }

    public void setEndOnBorder(boolean endOnBorder_)
    {
        this.endOnBorder_ = endOnBorder_;
    }

    // Connector relative to a neighbour lane.

    public LaneGroupConnector getStartConnector()
    {
        return startConnector_;
    }

    public void setStartConnector(LaneGroupConnector startConnector_)
    {
        this.startConnector_ = startConnector_;
    }

    // Connector relative to a neighbour lane.

    public LaneGroupConnector getEndConnector()
    {
        return endConnector_;
    }

    public void setEndConnector(LaneGroupConnector endConnector_)
    {
        this.endConnector_ = endConnector_;
    }

    // The lanes of this group.

    public Lane[] getLanes()
    {
        // lanes_ is null only before setLanes or read has run.
        return (lanes_ == null) ? null : (Lane[])lanes_.getRawArray();
    }

    public void setLanes(Lane[] lanes_)
    {
        // ArrayType.AUTO makes the array carry its own element count in the stream, so no separate
        // length field exists in this record.
        this.lanes_ = new Array(new RawArray.ObjectRawArray(Lane.class, lanes_),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadLaneGroup)
        {
            RoadLaneGroup other = (RoadLaneGroup)obj;
            // hasBoundaryGeometry takes part in equality, so two groups with identical stream
            // content but different parameters are not equal.
            return
                   (hasBoundaryGeometry_ == other.hasBoundaryGeometry_) &&
                   (startOnBorder_ == other.startOnBorder_) &&
                   (endOnBorder_ == other.endOnBorder_) &&
                   ((startConnector_ == null) ? other.startConnector_ == null : startConnector_.equals(other.startConnector_)) &&
                   ((endConnector_ == null) ? other.endConnector_ == null : endConnector_.equals(other.endConnector_)) &&
                   ((lanes_ == null) ? other.lanes_ == null : lanes_.equals(other.lanes_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Hashes exactly the fields equals compares, keeping equal objects on equal hash codes.
        result = HashCodeUtil.calcHashCode(result, getHasBoundaryGeometry());
        result = HashCodeUtil.calcHashCode(result, startOnBorder_);
        result = HashCodeUtil.calcHashCode(result, endOnBorder_);
        result = HashCodeUtil.calcHashCode(result, startConnector_);
        result = HashCodeUtil.calcHashCode(result, endConnector_);
        result = HashCodeUtil.calcHashCode(result, lanes_);

        return result;
    }

    @SuppressWarnings({"unused"})
    public void read(BitStreamReader in) throws IOException
    {
        // The flags must come first: each connector is constructed with its flag as the onBorder
        // parameter.
        startOnBorder_ = in.readBool();
        endOnBorder_ = in.readBool();
        startConnector_ = new LaneGroupConnector(in, getStartOnBorder());
        endConnector_ = new LaneGroupConnector(in, getEndOnBorder());
        // A fresh Array replaces any earlier lanes, so reading again into the same object discards
        // the old list.
        lanes_ = new Array(new RawArray.ObjectRawArray(Lane.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
        lanes_.read(in);
    }

    @SuppressWarnings({"unused"})
    public void read(PackingContext contextBase, BitStreamReader in) throws IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        startOnBorder_ = in.readBool();
        endOnBorder_ = in.readBool();
        startConnector_ = new LaneGroupConnector(context.getStartConnector(), in, getStartOnBorder());
        endConnector_ = new LaneGroupConnector(context.getEndConnector(), in, getEndOnBorder());
        lanes_ = new Array(new RawArray.ObjectRawArray(Lane.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
        // The lanes use the array's own packed encoding, which must match writePacked in the
        // packed write.
        lanes_.readPacked(in);
    }

    @SuppressWarnings({"unused"})
    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @SuppressWarnings({"unused"})
    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 1;

        // Unlike bitSizeOf, initializeOffsets returns an end position, so the result is assigned
        // rather than added.
        endBitPosition = startConnector_.initializeOffsets(endBitPosition);

        endBitPosition = endConnector_.initializeOffsets(endBitPosition);

        endBitPosition = lanes_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @SuppressWarnings({"unused"})
    @Override
    public long initializeOffsets(PackingContext contextBase, long bitPosition)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition = startConnector_.initializeOffsets(context.getStartConnector(), endBitPosition);

        endBitPosition = endConnector_.initializeOffsets(context.getEndConnector(), endBitPosition);

        endBitPosition = lanes_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeBool(startOnBorder_);
        out.writeBool(endOnBorder_);
        // Rejects a connector whose onBorder parameter disagrees with the flag; by then the two
        // flag bits are already in the stream.
        if (startConnector_.getOnBorder() != getStartOnBorder())
            throw new ZserioError("Write: Wrong parameter onBorder for field RoadLaneGroup.startConnector: " + startConnector_.getOnBorder() + " != " + getStartOnBorder() + "!");
        startConnector_.write(out);
        if (endConnector_.getOnBorder() != getEndOnBorder())
            throw new ZserioError("Write: Wrong parameter onBorder for field RoadLaneGroup.endConnector: " + endConnector_.getOnBorder() + " != " + getEndOnBorder() + "!");
        endConnector_.write(out);
        lanes_.write(out);
    }

    @Override
    public void write(PackingContext contextBase, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        out.writeBool(startOnBorder_);
        out.writeBool(endOnBorder_);
        startConnector_.write(context.getStartConnector(), out);
        endConnector_.write(context.getEndConnector(), out);
        // Mirrors the packed read order: flags, start connector, end connector, then packed lanes.
        lanes_.writePacked(out);
    }

    /**
     * Set only by the constructors and never serialized; the containing structure must supply the
     * same value when reading.
     */
    private final boolean hasBoundaryGeometry_;
    private boolean startOnBorder_;
    private boolean endOnBorder_;
    private LaneGroupConnector startConnector_;
    private LaneGroupConnector endConnector_;
    private Array lanes_;
    /**
     * An inner class rather than a static one so that it can read the enclosing group's
     * hasBoundaryGeometry for every lane it creates.
     */
    private final class ZserioElementFactory_lanes implements PackableElementFactory<Lane>
    {
        @Override
        public Lane create(BitStreamReader in, int elementIndex) throws IOException
        {
            // Every lane in a group is created with the ORDERED layout type; only the boundary
            // geometry flag varies, and it comes from the group.
            return new Lane(in, LaneLayoutType.ORDERED, getHasBoundaryGeometry());
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Gives the lane array one Lane.ZserioPackingContext to share across its elements in
            // packed mode.
            return new Lane.ZserioPackingContext();
        }

        @Override
        public Lane create(PackingContext contextBase, BitStreamReader in, int elementIndex) throws IOException
        {
            return new Lane(contextBase, in, LaneLayoutType.ORDERED, getHasBoundaryGeometry());
        }
    }
}
