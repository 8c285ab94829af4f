/*
 * Serializes exactly one of two fields, chosen by the onBorder flag the caller passes in: a lane
 * group ID when the flag is false, or a tile border enum when it is true. No presence bit is
 * written, so the reader has to receive the same onBorder value the writer used. Every size,
 * offset, read, write, equals and hashCode path asks isLaneGroupIdUsed and isTileBorderUsed, which
 * are always complements, so exactly one field takes part. The packed variants pass each field its
 * own sub-context from ZserioPackingContext, and that context must be initialized for every array
 * element before packed sizing, writing or reading.
 */
package nds.lane.lanegroups;

import java.io.IOException;

import nds.lane.reference.types.LaneGroupId;
import nds.lane.types.TileBorderIndicator;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Connects a lane group to its neighbour: the ID of the neighbouring lane group, or, when the
 * connector is on a tile border, the border to the neighbour tile. onBorder is supplied by the
 * caller and is never read from or written to the stream.
 */
public class LaneGroupConnector implements PackableWriter, PackableSizeOf
{
    /**
     * Keeps one sub-context per field, so lane group IDs and tile borders are delta-packed
     * separately across an array's elements. The same instance has to be used for init, size,
     * write and read.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public LaneGroupId.ZserioPackingContext getLaneGroupId()
        {
            return laneGroupId_;
        }

        public DeltaContext getTileBorder()
        {
            return tileBorder_;
        }

        private LaneGroupId.ZserioPackingContext laneGroupId_ = new LaneGroupId.ZserioPackingContext();
        private DeltaContext tileBorder_ = new DeltaContext();
    }

    /**
     * onBorder_ is final, so which field is used can't change after construction.
     */
    public LaneGroupConnector(boolean onBorder_)
    {
        this.onBorder_ = onBorder_;
    }

    public LaneGroupConnector(BitStreamReader in, boolean onBorder_) throws IOException
    {
        // Must be set before read, because read picks the field from it.
        this.onBorder_ = onBorder_;
        read(in);
    }

    public LaneGroupConnector(PackingContext context, BitStreamReader in, boolean onBorder_) throws IOException
    {
        this.onBorder_ = onBorder_;
        read(context, in);
    }

    public LaneGroupConnector(
            boolean onBorder_,
            LaneGroupId laneGroupId_,
            TileBorderIndicator tileBorder_)
    {
        // Both fields are stored, but only the one chosen by onBorder_ is serialized or compared.
        this(onBorder_);

        setLaneGroupId(laneGroupId_);
        setTileBorder(tileBorder_);
    }

    @Override
    public void initPackingContext(PackingContext contextBase)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        // Only the field in use adds state to the packing context.
        if (isLaneGroupIdUsed())
            laneGroupId_.initPackingContext(context.getLaneGroupId());
        if (isTileBorderUsed())
            tileBorder_.initPackingContext(context.getTileBorder());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Exactly one branch runs. For example, with onBorder false only the lane group ID size is
        // counted.
        if (isLaneGroupIdUsed())
            endBitPosition += laneGroupId_.bitSizeOf(endBitPosition);
        if (isTileBorderUsed())
            endBitPosition += tileBorder_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext contextBase, long bitPosition)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        long endBitPosition = bitPosition;

        if (isLaneGroupIdUsed())
            endBitPosition += laneGroupId_.bitSizeOf(context.getLaneGroupId(), endBitPosition);
        if (isTileBorderUsed())
            endBitPosition += tileBorder_.bitSizeOf(context.getTileBorder(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getOnBorder()
    {
        return onBorder_;
    }

    public LaneGroupId getLaneGroupId()
    {
        return laneGroupId_;
    }

    public void setLaneGroupId(LaneGroupId laneGroupId_)
    {
        this.laneGroupId_ = laneGroupId_;
    }

    /**
     * A connector inside the tile names the neighbouring lane group.
     */
    public boolean isLaneGroupIdUsed()
    {
        return !(getOnBorder());
    }

    public boolean isLaneGroupIdSet()
    {
        // "Set" means non-null, while "used" depends only on onBorder. A used field that isn't set
        // causes a NullPointerException in sizing or writing.
        return laneGroupId_ != null;
    }

    public void resetLaneGroupId()
    {
        laneGroupId_ = null;
    }

    public TileBorderIndicator getTileBorder()
    {
        return tileBorder_;
    }

    public void setTileBorder(TileBorderIndicator tileBorder_)
    {
        this.tileBorder_ = tileBorder_;
    }

    /**
     * A connector on a tile border names that border.
     */
    public boolean isTileBorderUsed()
    {
        return getOnBorder();
    }

    public boolean isTileBorderSet()
    {
        return tileBorder_ != null;
    }

    public void resetTileBorder()
    {
        tileBorder_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneGroupConnector)
        {
            LaneGroupConnector other = (LaneGroupConnector)obj;
            // Compares onBorder and only the used field, ignoring the other. Tile borders are
            // compared by their numeric value.
            return onBorder_ == other.onBorder_ &&
                   (!isLaneGroupIdUsed() ? !other.isLaneGroupIdUsed() : (laneGroupId_ == null ? other.laneGroupId_ == null : laneGroupId_.equals(other.laneGroupId_))) &&
                   (!isTileBorderUsed() ? !other.isTileBorderUsed() : (tileBorder_ == null ? other.tileBorder_ == null : other.tileBorder_ != null && tileBorder_.getValue() == other.tileBorder_.getValue()));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // The flag is hashed first, then only the used field, in line with equals.
        result = HashCodeUtil.calcHashCode(result, getOnBorder());
        if (isLaneGroupIdUsed())
            result = HashCodeUtil.calcHashCode(result, laneGroupId_);
        if (isTileBorderUsed())
            result = HashCodeUtil.calcHashCode(result, tileBorder_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Only the selected field is read. The other keeps its current value, which is null on a
        // freshly constructed object.
        if (!(getOnBorder()))
            laneGroupId_ = new LaneGroupId(in);
        if (getOnBorder())
            tileBorder_ = TileBorderIndicator.readEnum(in);
    }

    public void read(PackingContext contextBase, BitStreamReader in) throws IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        if (!(getOnBorder()))
            laneGroupId_ = new LaneGroupId(context.getLaneGroupId(), in);
        if (getOnBorder())
            tileBorder_ = TileBorderIndicator.readEnum(context.getTileBorder(), in);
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

        if (isLaneGroupIdUsed())
            endBitPosition = laneGroupId_.initializeOffsets(endBitPosition);
        if (isTileBorderUsed())
            endBitPosition += tileBorder_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext contextBase, long bitPosition)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        long endBitPosition = bitPosition;

        if (isLaneGroupIdUsed())
            endBitPosition = laneGroupId_.initializeOffsets(context.getLaneGroupId(), endBitPosition);
        if (isTileBorderUsed())
            endBitPosition = tileBorder_.initializeOffsets(context.getTileBorder(), endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Only the used field is written, with no tag, so the stream on its own can't tell which
        // one follows.
        if (isLaneGroupIdUsed())
            laneGroupId_.write(out);
        if (isTileBorderUsed())
            tileBorder_.write(out);
    }

    @Override
    public void write(PackingContext contextBase, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextBase.cast();
        // Each field writes through its own sub-context, which must already hold this element from
        // initPackingContext.
        if (isLaneGroupIdUsed())
            laneGroupId_.write(context.getLaneGroupId(), out);
        if (isTileBorderUsed())
            tileBorder_.write(context.getTileBorder(), out);
    }

    /**
     * Comes from the caller rather than the stream and decides the layout of the other two fields.
     */
    private final boolean onBorder_;
    private LaneGroupId laneGroupId_;
    private TileBorderIndicator tileBorder_;
}
