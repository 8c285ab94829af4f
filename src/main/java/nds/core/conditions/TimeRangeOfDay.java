/*
 * Represents a range between two TimeOfDay values plus an inclusive flag, and serializes it to a
 * zserio bit stream, plain or packed. Every operation visits startTime_, then endTime_, then the
 * flag, passing the running bit position from one nested value to the next. In packed mode
 * ZserioPackingContext carries one TimeOfDay context per nested value, and the flag stays a plain
 * bit. A caller prepares a context with initPackingContext and then uses that same context for the
 * packed bitSizeOf, initializeOffsets and write. The packed read needs a context that went through
 * the same steps.
 */
package nds.core.conditions;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.io.PackableWriter;

/**
 * Two times of day followed by a 1-bit flag. Read, write, bitSizeOf and initializeOffsets must all
 * visit them in the same order: start time, end time, isInclusive.
 */
public class TimeRangeOfDay implements PackableWriter, PackableSizeOf
{

    /**
     * One child context per nested field. isInclusive has no entry because it is always written as
     * a plain bit, even in packed mode.
     */
    public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        /**
         * Returns the same child context each time, so the state recorded for startTime_ carries
         * over to the later packed calls.
         */
        public nds.core.conditions.TimeOfDay.ZserioPackingContext getStartTime()
        {
            return startTime_;
        }

        /**
         * The end time has its own child context, separate from the start time's, so their packed
         * state never mixes.
         */
        public nds.core.conditions.TimeOfDay.ZserioPackingContext getEndTime()
        {
            return endTime_;
        }

        /**
         * Child contexts are created eagerly, so the getters never return null.
         */
        private nds.core.conditions.TimeOfDay.ZserioPackingContext startTime_ = new nds.core.conditions.TimeOfDay.ZserioPackingContext();
        private nds.core.conditions.TimeOfDay.ZserioPackingContext endTime_ = new nds.core.conditions.TimeOfDay.ZserioPackingContext();
    }

    /**
     * Default constructor.
     */
    public TimeRangeOfDay()
    {
    }

    /**
     * Constructor from input stream.
     *
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public TimeRangeOfDay(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Reads startTime_, endTime_ and the flag in that order, replacing whatever the fields
        // held.
        read(in);
    }

    /**
     * Constructor from packing context.
     *
     * @param context Packing context
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public TimeRangeOfDay(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        // Delegates to the packed read, so the context must be a
        // TimeRangeOfDay.ZserioPackingContext prepared the same way as the writer's.
        read(context, in);
    }

    /**
     * Constructor with non-default parameters.
     *
     * @param startTime_ Parameter startTime.
     * @param endTime_ Parameter endTime.
     * @param isInclusive_ Parameter isInclusive.
     */
    public TimeRangeOfDay(nds.core.conditions.TimeOfDay startTime_, nds.core.conditions.TimeOfDay endTime_,
            boolean isInclusive_)
    {
        // The setters store the given references as they are. Null values are accepted here and
        // fail only later, when the range is sized, packed or written.
        setStartTime(startTime_);
        setEndTime(endTime_);
        setIsInclusive(isInclusive_);
    }

    /**
     * Lets each nested value record its state in its own child context. Use the same context
     * instance for the packed bitSizeOf, initializeOffsets, read and write so they all see
     * matching state.
     */
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        // The context must be a TimeRangeOfDay.ZserioPackingContext. Any other type fails at this
        // cast.
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // Start before end, the same order as the packed bitSizeOf, initializeOffsets and write.
        startTime_.initPackingContext(_zserioContext.getStartTime());
        endTime_.initPackingContext(_zserioContext.getEndTime());
    }

    @Override
    public int bitSizeOf()
    {
        // Sizes from bit 0, so any position-dependent part of the nested values is measured as if
        // the range started at bit 0.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Each size is taken at the running position, in write order, so a change in one field's
        // size moves all later fields.
        endBitPosition += startTime_.bitSizeOf(endBitPosition);

        // The end time is measured where the start time ends. If the start time took 17 bits from
        // bit 0, the end time is measured from bit 17.
        endBitPosition += endTime_.bitSizeOf(endBitPosition);

        // isInclusive
        endBitPosition += 1;

        // Returns a width. For example, a start at 100 with the end time reaching 150 and the flag
        // reaching 151 gives 51.
        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // Packed sizes can differ from the plain ones above, because each child is encoded against
        // its own context.
        endBitPosition += startTime_.bitSizeOf(_zserioContext.getStartTime(), endBitPosition);

        // The end time is measured against its own child context, starting where the packed start
        // time ended.
        endBitPosition += endTime_.bitSizeOf(_zserioContext.getEndTime(), endBitPosition);

        // isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets startTime.
     *
     * @return Value of startTime.
     */
    public nds.core.conditions.TimeOfDay getStartTime()
    {
        // Returns the stored reference itself, not a copy.
        return startTime_;
    }

    /**
     * Sets startTime.
     *
     * @param startTime_ Value of startTime to set.
     */
    public void setStartTime(nds.core.conditions.TimeOfDay startTime_)
    {
        // Stores the reference given, including null. A null here makes the later sizing and
        // writing throw NullPointerException.
        this.startTime_ = startTime_;
    }

    /**
     * Gets endTime.
     *
     * @return Value of endTime.
     */
    public nds.core.conditions.TimeOfDay getEndTime()
    {
        // Returns the stored reference, which is null until it is set or read.
        return endTime_;
    }

    /**
     * Sets endTime.
     *
     * @param endTime_ Value of endTime to set.
     */
    public void setEndTime(nds.core.conditions.TimeOfDay endTime_)
    {
        // Accepts null, as with setStartTime.
        this.endTime_ = endTime_;
    }

    /**
     * Gets isInclusive.
     *
     * @return Value of isInclusive.
     */
    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    /**
     * Sets isInclusive.
     *
     * @param isInclusive_ Value of isInclusive to set.
     */
    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TimeRangeOfDay)
        {
            TimeRangeOfDay that = (TimeRangeOfDay)obj;

            // The null checks let two default-constructed instances compare equal without
            // throwing.
            return (startTime_ == null ? that.startTime_ == null : startTime_.equals(that.startTime_)) &&
                    (endTime_ == null ? that.endTime_ == null : endTime_.equals(that.endTime_)) &&
                    (isInclusive_ == that.isInclusive_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Hashes the same three fields that equals compares, so equal ranges get equal hashes.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, startTime_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, endTime_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    /**
     * Reads instance from the reader.
     *
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Must follow the same order as write.
        startTime_ = new nds.core.conditions.TimeOfDay(in);
        // The end time starts where the start time stopped in the stream, so the two reads must
        // not be swapped.
        endTime_ = new nds.core.conditions.TimeOfDay(in);
        // The flag is the last bit of the structure, matching its place in write.
        isInclusive_ = in.readBool();
    }

    /**
     * Reads instance from the reader.
     *
     * @param context Packing context.
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // Each child reads with its own context, the same one its packed write used.
        startTime_ = new nds.core.conditions.TimeOfDay(_zserioContext.getStartTime(), in);
        endTime_ = new nds.core.conditions.TimeOfDay(_zserioContext.getEndTime(), in);
        // The flag is read plainly here too, matching the packed write.
        isInclusive_ = in.readBool();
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
        // Each child returns its end position, which becomes the next child's start. The result is
        // therefore an end position, not a size.
        endBitPosition = startTime_.initializeOffsets(endBitPosition);
        // For example, if the start time ends at 40 and the end time at 72, the flag below brings
        // the result to 73.
        endBitPosition = endTime_.initializeOffsets(endBitPosition);
        // isInclusive
        endBitPosition += 1;
        return endBitPosition;
    }

    @Override
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
        // Uses the same child contexts as the packed bitSizeOf, so both compute the same end
        // position.
        endBitPosition = startTime_.initializeOffsets(_zserioContext.getStartTime(), endBitPosition);
        // The end time starts at the position the start time returned in packed mode too.
        endBitPosition = endTime_.initializeOffsets(_zserioContext.getEndTime(), endBitPosition);
        // isInclusive
        endBitPosition += 1;
        return endBitPosition;
    }

    /**
     * Writes instance to the writer.
     *
     * @param out Output stream writer.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Every nested field must be non-null here. After the default constructor they are all
        // null until set or read.
        startTime_.write(out);
        // The end time is written right after the start time, with no padding, matching read.
        endTime_.write(out);
        // One plain bit closes the structure in both the plain and packed paths.
        out.writeBool(isInclusive_);
    }

    /**
     * Writes instance to the writer.
     *
     * @param context Packing context.
     * @param out Output stream writer.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // The order must match the packed read. Each child writes against the context that the
        // packed read will use.
        startTime_.write(_zserioContext.getStartTime(), out);
        // Each time value uses its own child context, so the packed encodings of start and end do
        // not share state.
        endTime_.write(_zserioContext.getEndTime(), out);
        out.writeBool(isInclusive_);
    }

    /**
     * Both times are null after the default constructor. isInclusive starts as false.
     */
    private nds.core.conditions.TimeOfDay startTime_;
    /**
     * Null until it is set or read, like startTime_.
     */
    private nds.core.conditions.TimeOfDay endTime_;
    /**
     * Stored and written as exactly one bit, never delta-packed.
     */
    private boolean isInclusive_;
}
