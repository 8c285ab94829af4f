/*
 * Serializes a weekly time window as a start day and time, an end day and time, and an inclusion
 * flag, either plainly or through a packing context. The plain methods treat each day as a raw
 * 4-bit field. The context methods send days through a DeltaContext and times through TimeOfDay's
 * own context, while the flag stays a plain bit. The day range check runs after every read and
 * before every write, so an out-of-range day fails in both directions.
 */
package nds.core.conditions;

import zserio.runtime.ConstraintError;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.io.PackableWriter;

/**
 * A start day of week and time, an end day of week and time, then a 1-bit flag. Days of week are
 * 4-bit fields limited to 0..6, as in WeekdayInMonth. Read, write, bitSizeOf and initializeOffsets
 * must all visit the fields in the order start day, start time, end day, end time, isInclusive.
 */
public class TimeRangeOfWeek implements PackableWriter, PackableSizeOf
{

    /**
     * One delta context per day and one child context per time. isInclusive has no entry because
     * it is always written as a plain bit, even in packed mode.
     */
    public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        /**
         * Each getter returns the same context object on every call, so state built up by earlier
         * elements carries over to later ones.
         */
        public DeltaContext getStartDay()
        {
            return startDay_;
        }

        public nds.core.conditions.TimeOfDay.ZserioPackingContext getStartTime()
        {
            return startTime_;
        }

        public DeltaContext getEndDay()
        {
            return endDay_;
        }

        public nds.core.conditions.TimeOfDay.ZserioPackingContext getEndTime()
        {
            return endTime_;
        }

        /**
         * Start days and end days have separate contexts, so each start day is delta-coded only
         * against earlier start days and never against end days.
         */
        private DeltaContext startDay_ = new DeltaContext();
        private nds.core.conditions.TimeOfDay.ZserioPackingContext startTime_ = new nds.core.conditions.TimeOfDay.ZserioPackingContext();
        private DeltaContext endDay_ = new DeltaContext();
        private nds.core.conditions.TimeOfDay.ZserioPackingContext endTime_ = new nds.core.conditions.TimeOfDay.ZserioPackingContext();
    }

    public TimeRangeOfWeek()
    {
    }

    public TimeRangeOfWeek(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public TimeRangeOfWeek(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        read(context, in);
    }

    /**
     * Goes through the setters, which do no range check. A day of 9 is accepted here and fails
     * only when written.
     */
    public TimeRangeOfWeek(byte startDay_, nds.core.conditions.TimeOfDay startTime_, byte endDay_,
            nds.core.conditions.TimeOfDay endTime_, boolean isInclusive_)
    {
        setStartDay(startDay_);
        setStartTime(startTime_);
        setEndDay(endDay_);
        setEndTime(endTime_);
        setIsInclusive(isInclusive_);
    }

    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        // The context must be this type's own ZserioPackingContext, since the getters below exist
        // only there.
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // The 4-bit traits must match the width used in read, write and bitSizeOf; otherwise
        // packed and plain forms would disagree.
        _zserioContext.getStartDay().init(new ArrayTraits.BitFieldByteArrayTraits(4),
                new ArrayElement.ByteArrayElement(startDay_));
        // TimeOfDay fills its own child context, so this type never touches the time fields
        // directly.
        startTime_.initPackingContext(_zserioContext.getStartTime());
        _zserioContext.getEndDay().init(new ArrayTraits.BitFieldByteArrayTraits(4),
                new ArrayElement.ByteArrayElement(endDay_));
        endTime_.initPackingContext(_zserioContext.getEndTime());
    }

    @Override
    public int bitSizeOf()
    {
        // Starting at 0 gives the size of a value placed at the start of a stream.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // In plain form the start day is always exactly 4 bits.
        endBitPosition += 4;

        // The time is sized at the running position, right after the 4 day bits, because its size
        // is asked at the position where it will sit.
        endBitPosition += startTime_.bitSizeOf(endBitPosition);

        endBitPosition += 4;

        endBitPosition += endTime_.bitSizeOf(endBitPosition);

        // isInclusive
        endBitPosition += 1;

        // Returns a size, not an end position. For example, if each TimeOfDay took 11 bits, the
        // result would be 4 + 11 + 4 + 11 + 1 = 31, whatever bitPosition is.
        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // In packed form the day's width comes from the delta context and may differ from the
        // plain 4 bits.
        endBitPosition += _zserioContext.getStartDay().bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(4),
                new ArrayElement.ByteArrayElement(startDay_));

        endBitPosition += startTime_.bitSizeOf(_zserioContext.getStartTime(), endBitPosition);

        endBitPosition += _zserioContext.getEndDay().bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(4),
                new ArrayElement.ByteArrayElement(endDay_));

        endBitPosition += endTime_.bitSizeOf(_zserioContext.getEndTime(), endBitPosition);

        // isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public byte getStartDay()
    {
        return startDay_;
    }

    public void setStartDay(byte startDay_)
    {
        this.startDay_ = startDay_;
    }

    public nds.core.conditions.TimeOfDay getStartTime()
    {
        return startTime_;
    }

    public void setStartTime(nds.core.conditions.TimeOfDay startTime_)
    {
        this.startTime_ = startTime_;
    }

    public byte getEndDay()
    {
        return endDay_;
    }

    public void setEndDay(byte endDay_)
    {
        this.endDay_ = endDay_;
    }

    public nds.core.conditions.TimeOfDay getEndTime()
    {
        return endTime_;
    }

    public void setEndTime(nds.core.conditions.TimeOfDay endTime_)
    {
        this.endTime_ = endTime_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TimeRangeOfWeek)
        {
            TimeRangeOfWeek that = (TimeRangeOfWeek)obj;

            // Times are compared with equals, and two null times count as equal.
            return (startDay_ == that.startDay_) &&
                    (startTime_ == null ? that.startTime_ == null : startTime_.equals(that.startTime_)) &&
                    (endDay_ == that.endDay_) &&
                    (endTime_ == null ? that.endTime_ == null : endTime_.equals(that.endTime_)) &&
                    (isInclusive_ == that.isInclusive_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash covers the same five fields as equals, so equal objects hash equally.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, startDay_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, startTime_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, endDay_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, endTime_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // readBits(4) can give 0..15, and values 7..15 are rejected only by checkConstraints at
        // the end. For example, bits 1001 give 9, which throws ConstraintError.
        startDay_ = (byte)in.readBits(4);
        startTime_ = new nds.core.conditions.TimeOfDay(in);
        endDay_ = (byte)in.readBits(4);
        endTime_ = new nds.core.conditions.TimeOfDay(in);
        isInclusive_ = in.readBool();

        // The fields are assigned before this check, so after a ConstraintError the object still
        // holds the rejected values.
        checkConstraints();
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // This must read the fields in the same order, and with the same contexts, that the packed
        // write used; otherwise the deltas decode wrongly.
        startDay_ = ((ArrayElement.ByteArrayElement)_zserioContext.getStartDay().read(
                new ArrayTraits.BitFieldByteArrayTraits(4), in)).get();
        startTime_ = new nds.core.conditions.TimeOfDay(_zserioContext.getStartTime(), in);
        endDay_ = ((ArrayElement.ByteArrayElement)_zserioContext.getEndDay().read(
                new ArrayTraits.BitFieldByteArrayTraits(4), in)).get();
        endTime_ = new nds.core.conditions.TimeOfDay(_zserioContext.getEndTime(), in);
        isInclusive_ = in.readBool();

        checkConstraints();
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
        endBitPosition += 4;
        // TimeOfDay returns an end position rather than a size, so its result is assigned, not
        // added.
        endBitPosition = startTime_.initializeOffsets(endBitPosition);
        endBitPosition += 4;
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
        // The day width comes from the context exactly as in the packed bitSizeOf, so offsets and
        // sizes stay consistent.
        endBitPosition += _zserioContext.getStartDay().bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(4),
                new ArrayElement.ByteArrayElement(startDay_));
        endBitPosition = startTime_.initializeOffsets(_zserioContext.getStartTime(), endBitPosition);
        endBitPosition += _zserioContext.getEndDay().bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(4),
                new ArrayElement.ByteArrayElement(endDay_));
        endBitPosition = endTime_.initializeOffsets(_zserioContext.getEndTime(), endBitPosition);
        // isInclusive
        endBitPosition += 1;
        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The check comes before any output, so an out-of-range day leaves the stream unchanged.
        checkConstraints();

        out.writeBits(startDay_, 4);
        startTime_.write(out);
        out.writeBits(endDay_, 4);
        endTime_.write(out);
        out.writeBool(isInclusive_);
    }

    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        checkConstraints();

        _zserioContext.getStartDay().write(new ArrayTraits.BitFieldByteArrayTraits(4), out,
                new ArrayElement.ByteArrayElement(startDay_));
        startTime_.write(_zserioContext.getStartTime(), out);
        _zserioContext.getEndDay().write(new ArrayTraits.BitFieldByteArrayTraits(4), out,
                new ArrayElement.ByteArrayElement(endDay_));
        endTime_.write(_zserioContext.getEndTime(), out);
        // Even in packed form the flag is a single raw bit with no context.
        out.writeBool(isInclusive_);
    }

    /**
     * Start day is checked first, so when both days are out of range the error names startDay.
     */
    private void checkConstraints()
    {
        if (!(getStartDay() <= 6))
        {
            throw new ConstraintError("Constraint violated at TimeRangeOfWeek.startDay!");
        }

        if (!(getEndDay() <= 6))
        {
            throw new ConstraintError("Constraint violated at TimeRangeOfWeek.endDay!");
        }
    }

    /**
     * A default-constructed object has null times, so they must be set before sizing, offsets or
     * writing.
     */
    private byte startDay_;
    private nds.core.conditions.TimeOfDay startTime_;
    private byte endDay_;
    private nds.core.conditions.TimeOfDay endTime_;
    private boolean isInclusive_;
}
