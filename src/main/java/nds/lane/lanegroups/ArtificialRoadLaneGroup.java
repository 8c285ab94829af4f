/*
 * Holds and serializes a lane group bounded by a start and an end connector, with one flag per end
 * telling whether it lies on a border, plus an auto-length array of lanes. The
 * hasBoundaryGeometry_ parameter is fixed at construction and never read from or written to the
 * stream; instead it is handed to every lane created while reading. Stream order is the two flags,
 * then the start connector, the end connector and the lanes. Each flag is read before its
 * connector because the connector is built with that flag as a parameter. A nested packing context
 * keeps one connector context per end for the packed sizing, offset, read and write paths.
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

public class ArtificialRoadLaneGroup implements PackableWriter, PackableSizeOf
{
    /**
     * Sets only the parameter; the connectors and lanes stay null and must be set or read before
     * sizing, offsets or writing.
     */
    public ArtificialRoadLaneGroup(
            boolean hasBoundaryGeometry_
            )
    {
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
    }

    public ArtificialRoadLaneGroup(
            BitStreamReader in,
            boolean hasBoundaryGeometry_
            ) throws IOException
    {
        // The parameter is stored before read so that lanes created during read see it through the
        // element factory.
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
        read(in);
    }

    public ArtificialRoadLaneGroup(
            PackingContext context,
            BitStreamReader in,
            boolean hasBoundaryGeometry_
            ) throws IOException
    {
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
        read(context, in);
    }

    public ArtificialRoadLaneGroup(
            boolean hasBoundaryGeometry_,
            boolean startOnBorder_,
            boolean endOnBorder_,
            LaneGroupConnector startConnector_,
            LaneGroupConnector endConnector_,
            Lane lanes_[]
            )
    {
        // Delegates to the parameter-only constructor so the final field is assigned exactly once.
        this(hasBoundaryGeometry_);

        setStartOnBorder(startOnBorder_);
        setEndOnBorder(endOnBorder_);
        setStartConnector(startConnector_);
        setEndConnector(endConnector_);
        setLanes(lanes_);
    }

    public void initPackingContext(PackingContext contextBase)
    {
        // Only the two connectors feed the context: the flags are plain bits, and the lanes array
        // packs with contexts from its own element factory.
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();

        startConnector_.initPackingContext(context.getStartConnector());
        endConnector_.initPackingContext(context.getEndConnector());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    public int bitSizeOf(
            long bitPosition_
            )
    {
        long endBitPosition_ = bitPosition_;

        // Each bool takes exactly one bit, so the start connector begins two bits after
        // bitPosition_; from bit 0 it starts at bit 2.
        endBitPosition_ += 1; // startOnBorder
        endBitPosition_ += 1; // endOnBorder
        endBitPosition_ += startConnector_.bitSizeOf(endBitPosition_);
        endBitPosition_ += endConnector_.bitSizeOf(endBitPosition_);
        endBitPosition_ += lanes_.bitSizeOf(endBitPosition_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    public int bitSizeOf(
            PackingContext contextBase,
            long bitPosition_
            )
    {
        // Packed sizing differs from the unpacked path only for connectors and lanes; the flags
        // are never packed.
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();

        long endBitPosition_ = bitPosition_;

        endBitPosition_ += 1; // startOnBorder
        endBitPosition_ += 1; // endOnBorder
        endBitPosition_ += startConnector_.bitSizeOf(context.getStartConnector(), endBitPosition_);
        endBitPosition_ += endConnector_.bitSizeOf(context.getEndConnector(), endBitPosition_);
        endBitPosition_ += lanes_.bitSizeOfPacked(endBitPosition_);

        return (int)(endBitPosition_ - bitPosition_);
    }

    /**
     * Construction-time parameter that belongs to no serialized field.
     */
    public boolean getHasBoundaryGeometry()
    {
        return hasBoundaryGeometry_;
    }

    public boolean getStartOnBorder()
    {
        return startOnBorder_;
    }

    public void setStartOnBorder(boolean startOnBorder_)
    {
        this.startOnBorder_ = startOnBorder_;
    }

    public boolean getEndOnBorder()
    {
        return endOnBorder_;
    }

    public void setEndOnBorder(boolean endOnBorder_)
    {
        this.endOnBorder_ = endOnBorder_;
    }

    public LaneGroupConnector getStartConnector()
    {
        return startConnector_;
    }

    public void setStartConnector(LaneGroupConnector startConnector_)
    {
        this.startConnector_ = startConnector_;
    }

    public LaneGroupConnector getEndConnector()
    {
        return endConnector_;
    }

    public void setEndConnector(LaneGroupConnector endConnector_)
    {
        this.endConnector_ = endConnector_;
    }

    public Lane[] getLanes()
    {
        return (lanes_ == null) ? null : (Lane[])lanes_.getRawArray();
    }

    /**
     * Replaces the wrapper with a new AUTO array whose count is written ahead of the lanes.
     */
    public void setLanes(Lane lanes_[])
    {
        this.lanes_ = new Array(new RawArray.ObjectRawArray(Lane.class, lanes_), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ArtificialRoadLaneGroup))
            return false;

        ArtificialRoadLaneGroup other = (ArtificialRoadLaneGroup)obj;
        // Equality includes the parameter, so two groups with identical serialized fields but
        // different hasBoundaryGeometry_ are not equal.
        return hasBoundaryGeometry_ == other.hasBoundaryGeometry_ &&
        startOnBorder_ == other.startOnBorder_ &&
        endOnBorder_ == other.endOnBorder_ &&
        ((startConnector_ == null) ? other.startConnector_ == null :
                startConnector_.equals(other.startConnector_)) &&
        ((endConnector_ == null) ? other.endConnector_ == null :
                endConnector_.equals(other.endConnector_)) &&
        ((lanes_ == null) ? other.lanes_ == null :
                lanes_.equals(other.lanes_))
                ;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Hashes the parameter along with every field so the hash stays consistent with equals.
        result = HashCodeUtil.calcHashCode(result, getHasBoundaryGeometry());
        result = HashCodeUtil.calcHashCode(result, startOnBorder_);
        result = HashCodeUtil.calcHashCode(result, endOnBorder_);
        result = HashCodeUtil.calcHashCode(result, startConnector_);
        result = HashCodeUtil.calcHashCode(result, endConnector_);
        result = HashCodeUtil.calcHashCode(result, lanes_);

        return result;
    }

    public void read(
            BitStreamReader in
            ) throws IOException
    {
        // Flags come first because each connector below is constructed with its flag as its
        // onBorder argument.
        startOnBorder_ = in.readBool();
        endOnBorder_ = in.readBool();
        startConnector_ = new LaneGroupConnector(in, getStartOnBorder());
        endConnector_ = new LaneGroupConnector(in, getEndOnBorder());
        // A new empty array replaces any previous lanes, and each lane is created through the
        // factory that passes hasBoundaryGeometry_.
        lanes_ = new Array(new RawArray.ObjectRawArray(Lane.class), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
        lanes_.read(in);
    }

    public void read(
            PackingContext contextBase,
            BitStreamReader in
            ) throws IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();

        startOnBorder_ = in.readBool();
        endOnBorder_ = in.readBool();
        // Each connector reads with its own entry of this group's context, so start and end
        // connectors pack against separate state.
        startConnector_ = new LaneGroupConnector(context.getStartConnector(), in, getStartOnBorder());
        endConnector_ = new LaneGroupConnector(context.getEndConnector(), in, getEndOnBorder());
        lanes_ = new Array(new RawArray.ObjectRawArray(Lane.class), new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_lanes()), ArrayType.AUTO);
        lanes_.readPacked(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    public long initializeOffsets(
            long bitPosition_
            )
    {
        long endBitPosition_ = bitPosition_;
        // Adds the two flag bits and then lets each member return its own end position; from bit 8
        // the start connector begins at bit 10.
        endBitPosition_ += 1; // startOnBorder
        endBitPosition_ += 1; // endOnBorder
        endBitPosition_ = startConnector_.initializeOffsets(endBitPosition_);
        endBitPosition_ = endConnector_.initializeOffsets(endBitPosition_);
        endBitPosition_ = lanes_.initializeOffsets(endBitPosition_);

        return endBitPosition_;
    }

    public long initializeOffsets(
            PackingContext contextBase,
            long bitPosition_
            )
    {
        // Offset walk matching the packed size: connectors use their per-end contexts and lanes
        // use packed array offsets.
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();

        long endBitPosition_ = bitPosition_;
        endBitPosition_ += 1; // startOnBorder
        endBitPosition_ += 1; // endOnBorder
        endBitPosition_ = startConnector_.initializeOffsets(context.getStartConnector(), endBitPosition_);
        endBitPosition_ = endConnector_.initializeOffsets(context.getEndConnector(), endBitPosition_);
        endBitPosition_ = lanes_.initializeOffsetsPacked(endBitPosition_);

        return endBitPosition_;
    }

    public void write(
            BitStreamWriter out
            ) throws IOException
    {
        out.writeBool(startOnBorder_);
        out.writeBool(endOnBorder_);

        // The connector's stored onBorder must match the group's flag or a ZserioError is thrown.
        // A connector built with true under a false flag is rejected, and by then both flag bits
        // are already in the stream.
        if (startConnector_.getOnBorder() != getStartOnBorder())
            throw new ZserioError("Write: Wrong parameter onBorder for field ArtificialRoadLaneGroup.startConnector: " + startConnector_.getOnBorder() + " != " + getStartOnBorder() + "!");

        startConnector_.write(out);

        // The same agreement is required for the end connector, checked only after the start
        // connector has been written.
        if (endConnector_.getOnBorder() != getEndOnBorder())
            throw new ZserioError("Write: Wrong parameter onBorder for field ArtificialRoadLaneGroup.endConnector: " + endConnector_.getOnBorder() + " != " + getEndOnBorder() + "!");

        endConnector_.write(out);
        lanes_.write(out);
    }

    public void write(
            PackingContext contextBase,
            BitStreamWriter out
            ) throws IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();

        // Same stream order as the unpacked write, but the connectors receive their per-end
        // contexts and the lanes are written packed.
        out.writeBool(startOnBorder_);
        out.writeBool(endOnBorder_);
        startConnector_.write(context.getStartConnector(), out);
        endConnector_.write(context.getEndConnector(), out);
        lanes_.writePacked(out);
    }

    /**
     * Non-static so each lane can read the enclosing group's hasBoundaryGeometry_; every lane is
     * created with LaneLayoutType.ORDERED, whatever its index.
     */
    private final class ZserioElementFactory_lanes implements PackableElementFactory<Lane>
    {
        @Override
        public Lane create(BitStreamReader in, int index)
                throws IOException
        {
            return new Lane(in, LaneLayoutType.ORDERED, getHasBoundaryGeometry());
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Supplies a fresh per-element context when the lanes array is packed.
            return new Lane.ZserioPackingContext();
        }

        @Override
        public Lane create(PackingContext context, BitStreamReader in, int index)
                throws IOException
        {
            return new Lane(context, in, LaneLayoutType.ORDERED, getHasBoundaryGeometry());
        }
    }

    /**
     * Both connector contexts are created with the context object itself, so the getters never
     * return null.
     */
    public final static class ZserioPackingContext extends PackingContext
    {
        public LaneGroupConnector.ZserioPackingContext getStartConnector()
        {
            return startConnector_;
        }

        public LaneGroupConnector.ZserioPackingContext getEndConnector()
        {
            return endConnector_;
        }

        private LaneGroupConnector.ZserioPackingContext startConnector_ = new LaneGroupConnector.ZserioPackingContext();
        private LaneGroupConnector.ZserioPackingContext endConnector_ = new LaneGroupConnector.ZserioPackingContext();
    }

    /**
     * Final, and set before any read, because lane parsing depends on it.
     */
    private final boolean hasBoundaryGeometry_;
    /**
     * Must agree with the start connector's own onBorder for an unpacked write to succeed.
     */
    private boolean startOnBorder_;
    private boolean endOnBorder_;
    private LaneGroupConnector startConnector_;
    private LaneGroupConnector endConnector_;
    private Array lanes_;
}
