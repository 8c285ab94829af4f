/*
 * Holds one lane connection and moves it to and from a zserio bit stream, either plainly or packed
 * as an array element. The connection type decides the layout: type and priority are always
 * present, and the directed lane ID follows only for BY_IDENTIFIER. Read, write, size, offsets,
 * packing context, equals and hashCode all branch on that same test. On the packed path,
 * initPackingContext must see every array element before packed sizes or writes are taken, and
 * elements are then handled in the same order with the same context.
 */
package nds.lane.lanes;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Connects a lane to a previous or next lane: the connection type, the split/merge priority and,
 * for a connection by identifier, the directed ID of the connected lane.
 */
public class LaneConnector implements PackableWriter, PackableSizeOf
{
    public LaneConnector()
    {
    }

    public LaneConnector(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * The context must be the one shared with the elements read before this one, because each
     * field is decoded as a delta against those earlier elements.
     */
    public LaneConnector(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * No field is checked here. With a BY_IDENTIFIER type, the lane ID must be non-null before
     * sizing or writing, or the nested call fails on null.
     */
    public LaneConnector(
            LaneConnectionType connectionType, LaneSplitMergePriority priority, DirectedLaneId laneId)
    {
        setConnectionType(connectionType);
        setPriority(priority);
        setLaneId(laneId);
    }

    /**
     * Packing state for each field: a DeltaContext for each enum and a nested context for the lane
     * ID. Each field is packed against the same field of the other elements, never against another
     * field.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext connectionType_ = new DeltaContext();
        private DeltaContext priority_ = new DeltaContext();
        private DirectedLaneId.ZserioPackingContext laneId_ = new DirectedLaneId.ZserioPackingContext();

        public DeltaContext getConnectionType()
        {
            return connectionType_;
        }

        public DeltaContext getPriority()
        {
            return priority_;
        }

        public DirectedLaneId.ZserioPackingContext getLaneId()
        {
            return laneId_;
        }
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // A context built for another type fails here with a ClassCastException.
        final ZserioPackingContext zserioContext = context.cast();
        connectionType_.initPackingContext(zserioContext.getConnectionType());
        priority_.initPackingContext(zserioContext.getPriority());
        // Only elements that actually carry an ID feed the lane ID context, which matches the
        // condition in the packed size and write methods. If these conditions differed, the delta
        // state would go out of step.
        if (isLaneIdUsed())
            laneId_.initPackingContext(zserioContext.getLaneId());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Sizes are summed from the given start so that position-dependent members measure
        // correctly, and the span is returned. For example, a start of 5 and an end of 37 return
        // 32.
        long endBitPosition = bitPosition;

        endBitPosition += connectionType_.bitSizeOf(endBitPosition);
        endBitPosition += priority_.bitSizeOf(endBitPosition);
        if (isLaneIdUsed())
            endBitPosition += laneId_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        // Packed sizes depend on the delta state, so they only hold after initPackingContext has
        // seen the whole array.
        endBitPosition += connectionType_.bitSizeOf(zserioContext.getConnectionType(), endBitPosition);
        endBitPosition += priority_.bitSizeOf(zserioContext.getPriority(), endBitPosition);
        if (isLaneIdUsed())
            endBitPosition += laneId_.bitSizeOf(zserioContext.getLaneId(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public LaneConnectionType getConnectionType()
    {
        return connectionType_;
    }

    public void setConnectionType(LaneConnectionType connectionType)
    {
        connectionType_ = connectionType;
    }

    public LaneSplitMergePriority getPriority()
    {
        return priority_;
    }

    public void setPriority(LaneSplitMergePriority priority)
    {
        priority_ = priority;
    }

    public DirectedLaneId getLaneId()
    {
        return laneId_;
    }

    public void setLaneId(DirectedLaneId laneId)
    {
        laneId_ = laneId;
    }

    /**
     * Only a connection by identifier carries the ID of the connected lane.
     */
    public boolean isLaneIdUsed()
    {
        return (getConnectionType() == LaneConnectionType.BY_IDENTIFIER);
    }

    /**
     * This can be true even when the ID is unused, for example after setLaneId with another
     * connection type. Such an ID is never sized, written or compared.
     */
    public boolean isLaneIdSet()
    {
        return laneId_ != null;
    }

    public void resetLaneId()
    {
        laneId_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneConnector)
        {
            final LaneConnector that = (LaneConnector)obj;
            // Enums are compared by numeric value, and a null matches only a null. The lane ID
            // counts only when this connector uses it. When this one doesn't use it, the other
            // must not use it either.
            return ((connectionType_ == null) ? that.connectionType_ == null : that.connectionType_ != null && connectionType_.getValue() == that.connectionType_.getValue()) &&
                    ((priority_ == null) ? that.priority_ == null : that.priority_ != null && priority_.getValue() == that.priority_.getValue()) &&
                    ((!isLaneIdUsed()) ? !that.isLaneIdUsed() : ((laneId_ == null) ? that.laneId_ == null : laneId_.equals(that.laneId_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, connectionType_);
        result = HashCodeUtil.calcHashCode(result, priority_);
        // This mirrors equals. An unused lane ID must not change the hash, or equal connectors
        // could hash differently.
        if (isLaneIdUsed())
            result = HashCodeUtil.calcHashCode(result, laneId_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        connectionType_ = LaneConnectionType.readEnum(in);
        priority_ = LaneSplitMergePriority.readEnum(in);
        // The type just read decides whether an ID follows. If none follows, laneId_ keeps what it
        // held before, and isLaneIdUsed then hides it.
        if (getConnectionType() == LaneConnectionType.BY_IDENTIFIER)
            laneId_ = new DirectedLaneId(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        connectionType_ = LaneConnectionType.readEnum(zserioContext.getConnectionType(), in);
        priority_ = LaneSplitMergePriority.readEnum(zserioContext.getPriority(), in);
        if (getConnectionType() == LaneConnectionType.BY_IDENTIFIER)
            laneId_ = new DirectedLaneId(zserioContext.getLaneId(), in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Enums have no offsets, so their sizes only advance the position. Only the nested lane ID
        // sets its own offsets and returns its end.
        endBitPosition += connectionType_.bitSizeOf(endBitPosition);
        endBitPosition += priority_.bitSizeOf(endBitPosition);
        if (isLaneIdUsed())
            endBitPosition = laneId_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        endBitPosition = connectionType_.initializeOffsets(zserioContext.getConnectionType(), endBitPosition);
        endBitPosition = priority_.initializeOffsets(zserioContext.getPriority(), endBitPosition);
        if (isLaneIdUsed())
            endBitPosition = laneId_.initializeOffsets(zserioContext.getLaneId(), endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The field order must match read and bitSizeOf: type, priority, then the optional ID.
        connectionType_.write(out);
        priority_.write(out);
        if (isLaneIdUsed())
            laneId_.write(out);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        connectionType_.write(zserioContext.getConnectionType(), out);
        priority_.write(zserioContext.getPriority(), out);
        if (isLaneIdUsed())
            laneId_.write(zserioContext.getLaneId(), out);
    }

    private LaneConnectionType connectionType_;
    private LaneSplitMergePriority priority_;
    private DirectedLaneId laneId_;
}
