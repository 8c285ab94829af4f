/*
 * Reads, writes and sizes a lane record with three parts in a fixed order: a variable-length lane
 * id, an array of previous-lane connectors that must not be empty, and an array of next-lane
 * connectors that is present only when the lane is not on a border. The onBorder flag is given by
 * the caller rather than read from the stream. It decides, in the read, write, size, offset,
 * equals and hashCode paths, whether nextLanes takes part. Each operation has a plain form and a
 * packed form; the packed forms take a ZserioPackingContext, which initPackingContext fills from
 * laneId. Both reading and writing run checkConstraints, so empty connector arrays are rejected in
 * either direction.
 */
package nds.lane.lanes;

import java.io.IOException;

import nds.core.types.Var4ByteId;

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

public class ZeroLengthLane implements PackableWriter, PackableSizeOf
{
    /**
     * Holds packing state only for laneId; the connector arrays go through readPacked and
     * writePacked, which build their element contexts through the factories at the end of the
     * class.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public Var4ByteId.ZserioPackingContext getLaneId()
        {
            return laneId_;
        }

        private Var4ByteId.ZserioPackingContext laneId_ = new Var4ByteId.ZserioPackingContext();
    }

    /**
     * Leaves laneId and both arrays null, so they must be set before bitSizeOf, initializeOffsets
     * or write, which use laneId_ and previousLanes_ without null checks.
     */
    public ZeroLengthLane(boolean onBorder)
    {
        onBorder_ = onBorder;
    }

    /**
     * onBorder_ is assigned before read because read consults it to decide whether nextLanes is in
     * the stream.
     */
    public ZeroLengthLane(BitStreamReader in, boolean onBorder) throws IOException
    {
        onBorder_ = onBorder;
        read(in);
    }

    public ZeroLengthLane(PackingContext context, BitStreamReader in, boolean onBorder) throws IOException
    {
        onBorder_ = onBorder;
        read(context, in);
    }

    /**
     * The arguments are not checked here; the non-empty constraints are applied only when the
     * object is written.
     */
    public ZeroLengthLane(boolean onBorder,
            Var4ByteId laneId,
            LaneConnector[] previousLanes,
            LaneConnector[] nextLanes)
    {
        this(onBorder);

        setLaneId(laneId);
        setPreviousLanes(previousLanes);
        setNextLanes(nextLanes);
    }

    /**
     * Only laneId feeds the packing context, matching the single entry held in
     * ZserioPackingContext.
     */
    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        laneId_.initPackingContext(zserioContext.getLaneId());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Each field is measured at the position where it would start, and endBitPosition advances
     * field by field; for example, starting at 100 and ending at 164 returns 64.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += laneId_.bitSizeOf(endBitPosition);

        endBitPosition += previousLanes_.bitSizeOf(endBitPosition);

        if (isNextLanesUsed())
            endBitPosition += nextLanes_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Uses the same field order as the plain form, but laneId is sized with its packing context
     * and the arrays with their packed encoding, so the result can differ from bitSizeOf.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += laneId_.bitSizeOf(zserioContext.getLaneId(), endBitPosition);

        endBitPosition += previousLanes_.bitSizeOfPacked(endBitPosition);

        if (isNextLanesUsed())
            endBitPosition += nextLanes_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getOnBorder()
    {
        return onBorder_;
    }

    public Var4ByteId getLaneId()
    {
        return laneId_;
    }

    public void setLaneId(Var4ByteId laneId)
    {
        laneId_ = laneId;
    }

    public LaneConnector[] getPreviousLanes()
    {
        // Returns the backing array of the wrapper, or null when the field was never set or read.
        return (previousLanes_ == null) ? null : (LaneConnector[])previousLanes_.getRawArray();
    }

    /**
     * Wraps the connectors as an AUTO array, so the element count is stored in the stream ahead of
     * the elements.
     */
    public void setPreviousLanes(LaneConnector[] previousLanes)
    {
        previousLanes_ = new Array(new RawArray.ObjectRawArray(LaneConnector.class, previousLanes),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_previousLanes()),
                ArrayType.AUTO);
    }

    public LaneConnector[] getNextLanes()
    {
        return (nextLanes_ == null) ? null : (LaneConnector[])nextLanes_.getRawArray();
    }

    public void setNextLanes(LaneConnector[] nextLanes)
    {
        // A null argument clears the field, so isNextLanesSet then reports false.
        if (nextLanes == null)
        {
            nextLanes_ = null;
        }
        else
        {
            nextLanes_ = new Array(new RawArray.ObjectRawArray(LaneConnector.class, nextLanes),
                    new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_nextLanes()),
                    ArrayType.AUTO);
        }
    }

    /**
     * Next lanes belong to the record only for lanes that are not on a border; this drives every
     * conditional on nextLanes_.
     */
    public boolean isNextLanesUsed()
    {
        return !(getOnBorder());
    }

    public boolean isNextLanesSet()
    {
        return (nextLanes_ != null);
    }

    public void resetNextLanes()
    {
        nextLanes_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ZeroLengthLane)
        {
            ZeroLengthLane other = (ZeroLengthLane)obj;
            // When this lane does not use nextLanes, the other lane has the same onBorder_ value
            // and so does not use it either, and whatever nextLanes_ either side still holds is
            // ignored.
            return onBorder_ == other.onBorder_ &&
                   (laneId_ == null ? other.laneId_ == null : laneId_.equals(other.laneId_)) &&
                   (previousLanes_ == null ? other.previousLanes_ == null : previousLanes_.equals(other.previousLanes_)) &&
                   (!isNextLanesUsed() ? !other.isNextLanesUsed() : (nextLanes_ == null ? other.nextLanes_ == null : nextLanes_.equals(other.nextLanes_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same fields that equals compares, and skips nextLanes_ for border lanes, so
        // equal objects get equal hashes.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getOnBorder());
        result = HashCodeUtil.calcHashCode(result, laneId_);
        result = HashCodeUtil.calcHashCode(result, previousLanes_);
        if (isNextLanesUsed())
            result = HashCodeUtil.calcHashCode(result, nextLanes_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The read order laneId, previousLanes, then nextLanes must match the order used by write
        // and bitSizeOf.
        laneId_ = new Var4ByteId(in);

        previousLanes_ = new Array(new RawArray.ObjectRawArray(LaneConnector.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_previousLanes()),
                ArrayType.AUTO);
        previousLanes_.read(in);

        // For a border lane nothing more is read and nextLanes_ keeps its previous value.
        if (!(getOnBorder()))
        {
            nextLanes_ = new Array(new RawArray.ObjectRawArray(LaneConnector.class),
                    new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_nextLanes()),
                    ArrayType.AUTO);
            nextLanes_.read(in);
        }

        // Runs after the whole record is read, so a stream with an empty previousLanes array
        // throws ConstraintError.
        checkConstraints();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        laneId_ = new Var4ByteId(zserioContext.getLaneId(), in);

        previousLanes_ = new Array(new RawArray.ObjectRawArray(LaneConnector.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_previousLanes()),
                ArrayType.AUTO);
        previousLanes_.readPacked(in);

        if (!(getOnBorder()))
        {
            nextLanes_ = new Array(new RawArray.ObjectRawArray(LaneConnector.class),
                    new ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_nextLanes()),
                    ArrayType.AUTO);
            nextLanes_.readPacked(in);
        }

        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, which returns a length, this returns the absolute end position; from 100
     * with 64 bits of fields it returns 164.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = laneId_.initializeOffsets(endBitPosition);

        endBitPosition = previousLanes_.initializeOffsets(endBitPosition);

        if (isNextLanesUsed())
            endBitPosition = nextLanes_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Follows the packed sizing path so that the offsets agree with a later packed write.
     */
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition = laneId_.initializeOffsets(zserioContext.getLaneId(), endBitPosition);

        endBitPosition = previousLanes_.initializeOffsetsPacked(endBitPosition);

        if (isNextLanesUsed())
            endBitPosition = nextLanes_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    public void write(BitStreamWriter out) throws IOException
    {
        // Runs before any bit is written, so a violation leaves out unchanged.
        checkConstraints();

        laneId_.write(out);

        previousLanes_.write(out);

        if (isNextLanesUsed())
            nextLanes_.write(out);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        // Casts to this class's context type, so the context passed in must be the one prepared by
        // initPackingContext.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        checkConstraints();

        laneId_.write(zserioContext.getLaneId(), out);

        previousLanes_.writePacked(out);

        if (isNextLanesUsed())
            nextLanes_.writePacked(out);
    }

    /**
     * previousLanes must hold at least one connector, and nextLanes must too when it is used; a
     * non-border lane with two previous and zero next connectors fails the second check.
     */
    private void checkConstraints()
    {
        if (!(((getPreviousLanes().length > 0))))
            throw new ConstraintError("Constraint violated at ZeroLengthLane.previousLanes!");

        if (isNextLanesUsed() && !(((getNextLanes().length > 0))))
            throw new ConstraintError("Constraint violated at ZeroLengthLane.nextLanes!");
    }

    /**
     * Builds each previous-lane connector straight from the stream; the index argument is not
     * used.
     */
    private static final class ZserioElementFactory_previousLanes implements PackableElementFactory<LaneConnector>
    {
        @Override
        public LaneConnector create(BitStreamReader in, int index) throws IOException
        {
            return new LaneConnector(in);
        }

        public PackingContext createPackingContext()
        {
            return new LaneConnector.ZserioPackingContext();
        }

        @Override
        public LaneConnector create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new LaneConnector(context, in);
        }
    }

    /**
     * Same behaviour as the previous-lane factory, applied to the nextLanes array.
     */
    private static final class ZserioElementFactory_nextLanes implements PackableElementFactory<LaneConnector>
    {
        @Override
        public LaneConnector create(BitStreamReader in, int index) throws IOException
        {
            return new LaneConnector(in);
        }

        public PackingContext createPackingContext()
        {
            return new LaneConnector.ZserioPackingContext();
        }

        @Override
        public LaneConnector create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new LaneConnector(context, in);
        }
    }

    /**
     * Set only by the constructors and never serialized, so a reader must pass the same value the
     * writer used.
     */
    private final boolean onBorder_;
    private Var4ByteId laneId_;
    private Array previousLanes_;
    private Array nextLanes_;
}
