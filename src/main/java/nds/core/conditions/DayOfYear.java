/*
 * Holds a date within a year as a day-of-month and a month, and serializes them either as two
 * plain unsigned bytes or, inside packed arrays, through two delta contexts in
 * ZserioPackingContext. Every packed method uses 8-bit traits and treats day before month. The
 * packing sequence is initPackingContext for every element, then bitSizeOf, initializeOffsets and
 * write with the same context. The packed read must visit elements in that same order. equals and
 * hashCode compare both fields.
 */
package nds.core.conditions;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * A day of the year as two 8-bit unsigned fields, day of month then month, so the plain encoding is
 * 16 bits. Each field is a short because Java's byte is signed.
 */
public class DayOfYear implements PackableWriter, PackableSizeOf
{
    /**
     * Keeps one delta context per field for packed arrays. The order day then month must match
     * in init, size, write and read.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * The day and month contexts are independent, so days and months are delta-packed as two
         * separate sequences across the array.
         */
        public DeltaContext getDay()
        {
            return day_;
        }

        public DeltaContext getMonth()
        {
            return month_;
        }

        private DeltaContext day_ = new DeltaContext();
        private DeltaContext month_ = new DeltaContext();
    }

    public DayOfYear()
    {
    }

    public DayOfYear(BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public DayOfYear(PackingContext context, BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    /**
     * Sets day, then month, with no range check on either.
     */
    public DayOfYear(short day_, short month_)
    {
        setDay(day_);
        setMonth(month_);
    }

    @Override
    public void initPackingContext(PackingContext context_)
    {
        // Must run for every element of a packed array before its size or write, so each context
        // has seen all values.
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        // Day is fed before month, the order that bitSizeOf, write and read follow as well.
        zserioContext.getDay()
                .init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(day_));
        zserioContext.getMonth()
                .init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(month_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;
        endBitPosition_ += 8;
        endBitPosition_ += 8;

        // Always 16 bits. No field is aligned, so the start position does not change the size.
        return (int)(endBitPosition_ - bitPosition_);
    }

    @Override
    public int bitSizeOf(PackingContext context_, long bitPosition_)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        long endBitPosition_ = bitPosition_;
        // Packed sizes come from the contexts and need not be 8 bits per field.
        endBitPosition_ += zserioContext.getDay().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(day_));
        // Month is measured after day, each by its own context, so the total is the day width plus
        // the month width.
        endBitPosition_ += zserioContext.getMonth().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(month_));

        return (int)(endBitPosition_ - bitPosition_);
    }

    public void setDay(short day_)
    {
        this.day_ = day_;
    }

    public short getDay()
    {
        return day_;
    }

    public void setMonth(short month_)
    {
        this.month_ = month_;
    }

    public short getMonth()
    {
        return month_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DayOfYear)
        {
            final DayOfYear that = (DayOfYear)obj;

            // Both fields must match, so the same day in another month is a different value.
            return
                (day_ == that.day_) &&
                (month_ == that.month_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Folds in the same two fields that equals compares, in the order day then month.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, day_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, month_);

        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        // Day comes first in the stream and month second. Swapping these would exchange the two
        // fields on every round trip.
        day_ = in.readUnsignedByte();
        month_ = in.readUnsignedByte();
    }

    public void read(PackingContext context_, BitStreamReader in) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        // Each packed value comes from its own context and is cast back from the generic element.
        day_ = ((ArrayElement.ShortArrayElement)zserioContext.getDay()
                .read(new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        month_ = ((ArrayElement.ShortArrayElement)zserioContext.getMonth()
                .read(new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition_)
    {
        // There is nothing to set, so the result is just the end position, e.g. start 40 gives 56.
        long endBitPosition_ = bitPosition_;
        endBitPosition_ += 8;
        endBitPosition_ += 8;

        return endBitPosition_;
    }

    @Override
    public long initializeOffsets(PackingContext context_, long bitPosition_)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        long endBitPosition_ = bitPosition_;
        endBitPosition_ += zserioContext.getDay().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(day_));
        // Like bitSizeOf with a context, the end is the start plus both packed widths, not a fixed
        // 16.
        endBitPosition_ += zserioContext.getMonth().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(month_));

        return endBitPosition_;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        // Same field order as read and initPackingContext.
        out.writeUnsignedByte(day_);
        out.writeUnsignedByte(month_);
    }

    @Override
    public void write(PackingContext context_, BitStreamWriter out) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        // Each field goes through the context that measured it. Crossing the contexts would make
        // the written bits differ from the computed size.
        zserioContext.getDay().write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(day_));
        zserioContext.getMonth().write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(month_));
    }

    /**
     * Both fields hold 0..255 after a read. Only the setters and the constructor can store other
     * values.
     */
    private short day_;
    private short month_;
}
