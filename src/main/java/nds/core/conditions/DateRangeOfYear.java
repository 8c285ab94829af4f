/*
 * Holds a start day, an end day and an inclusive flag, and serializes them in that fixed order:
 * start day, end day, then one bit for the flag. Sizing, offsets, read and write all walk the
 * fields in this same order. They delegate the two days to DayOfYear and add 1 bit for the flag,
 * so the order has to stay identical everywhere for a written stream to read back. In the packed
 * variants, each day goes through its own sub-context in ZserioPackingContext, while the flag is
 * always written unpacked.
 */
package nds.core.conditions;

/**
 * Date range of a year, defined by a start day and an end day.
 */
public class DateRangeOfYear implements zserio.runtime.io.PackableWriter,
        zserio.runtime.PackableSizeOf
{
    /**
     * Keeps one DayOfYear context for start days and another for end days. In a packed sequence,
     * start days are therefore packed against other start days, and end days against other end
     * days.
     */
    public final static class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        public DayOfYear.ZserioPackingContext getStartDay()
        {
            return startDay_;
        }

        public DayOfYear.ZserioPackingContext getEndDay()
        {
            return endDay_;
        }

        private DayOfYear.ZserioPackingContext startDay_ = new DayOfYear.ZserioPackingContext();
        private DayOfYear.ZserioPackingContext endDay_ = new DayOfYear.ZserioPackingContext();
    }

    /**
     * Leaves both days null, so they must be set before any size, offset or write call, since
     * those calls dereference them.
     */
    public DateRangeOfYear()
    {
    }

    /**
     * Fills every field straight from the stream, in the order read uses.
     */
    public DateRangeOfYear(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public DateRangeOfYear(
            zserio.runtime.array.PackingContext packingContext, 
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(packingContext, in);
    }

    /**
     * Stores the given day references as they are, with no copying and no null check.
     */
    public DateRangeOfYear(DayOfYear startDay, DayOfYear endDay, boolean isInclusive)
    {
        this.startDay_ = startDay;
        this.endDay_ = endDay;
        this.isInclusive_ = isInclusive;
    }

    /**
     * Only the two days take part in packing; the flag adds nothing to the context.
     */
    public void initPackingContext(zserio.runtime.array.PackingContext packingContext)
    {
        ZserioPackingContext _context = packingContext.cast();

        startDay_.initPackingContext(_context.getStartDay());
        endDay_.initPackingContext(_context.getEndDay());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Each day's size is asked at the running position, so the total stays correct even if a
        // day's size depends on where it starts.
        endBitPosition += startDay_.bitSizeOf(endBitPosition);

        endBitPosition += endDay_.bitSizeOf(endBitPosition);

        // isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext packingContext, long bitPosition)
    {
        ZserioPackingContext _context = packingContext.cast();

        long endBitPosition = bitPosition;

        // The packed sizes use the same sub-contexts that initPackingContext filled, start day
        // first.
        endBitPosition += startDay_.bitSizeOf(_context.getStartDay(), endBitPosition);

        endBitPosition += endDay_.bitSizeOf(_context.getEndDay(), endBitPosition);

        // isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets the start day of the date range.
     *
     * @return Current start day.
     */
    public DayOfYear getStartDay()
    {
        return startDay_;
    }

    /**
     * Sets the start day of the date range.
     *
     * @param startDay New start day.
     */
    public void setStartDay(DayOfYear startDay)
    {
        this.startDay_ = startDay;
    }

    /**
     * Gets the end day of the date range.
     *
     * @return Current end day.
     */
    public DayOfYear getEndDay()
    {
        return endDay_;
    }

    /**
     * Sets the end day of the date range.
     *
     * @param endDay New end day.
     */
    public void setEndDay(DayOfYear endDay)
    {
        this.endDay_ = endDay;
    }

    /**
     * Gets the is inclusive flag.
     *
     * @return Current is inclusive flag.
     */
    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    /**
     * Sets the is inclusive flag.
     *
     * @param isInclusive New is inclusive flag.
     */
    public void setIsInclusive(boolean isInclusive)
    {
        this.isInclusive_ = isInclusive;
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        // Compares both days null-safely, then the flag. The instanceof check also makes a null
        // argument return false.
        if (obj instanceof DateRangeOfYear)
        {
            DateRangeOfYear that = (DateRangeOfYear)obj;
            return
                    (startDay_ == null ? that.startDay_ == null : startDay_.equals(that.startDay_)) &&
                    (endDay_ == null ? that.endDay_ == null : endDay_.equals(that.endDay_)) &&
                    isInclusive_ == that.isInclusive_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from seed 23 and folds in the fields in the same order as equals, so objects that
        // are equal get equal hash codes.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, startDay_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, endDay_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Replaces both days with newly read objects. The order start, end, flag must match write.
        startDay_ = new DayOfYear(in);
        endDay_ = new DayOfYear(in);
        isInclusive_ = in.readBool();
    }

    public void read(zserio.runtime.array.PackingContext packingContext, 
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        ZserioPackingContext _context = packingContext.cast();

        startDay_ = new DayOfYear(_context.getStartDay(), in);
        endDay_ = new DayOfYear(_context.getEndDay(), in);
        // The flag is read unpacked even on the packed path, matching the packed write.
        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns an end position rather than a size. Starting at bit p with day sizes s and e, it
     * returns p + s + e + 1.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = startDay_.initializeOffsets(endBitPosition);
        endBitPosition = endDay_.initializeOffsets(endBitPosition);
        // isInclusive
        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext packingContext, long bitPosition)
    {
        ZserioPackingContext _context = packingContext.cast();

        long endBitPosition = bitPosition;

        endBitPosition = startDay_.initializeOffsets(_context.getStartDay(), endBitPosition);
        endBitPosition = endDay_.initializeOffsets(_context.getEndDay(), endBitPosition);
        // isInclusive
        endBitPosition += 1;

        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Writes in the order start day, end day, flag, mirroring read. Reordering these calls
        // breaks reading of streams already written.
        startDay_.write(out);
        endDay_.write(out);
        out.writeBool(isInclusive_);
    }

    public void write(zserio.runtime.array.PackingContext packingContext, 
            zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        ZserioPackingContext _context = packingContext.cast();

        startDay_.write(_context.getStartDay(), out);
        endDay_.write(_context.getEndDay(), out);
        out.writeBool(isInclusive_);
    }

    /**
     * Null only until a constructor, setter or read assigns it.
     */
    private DayOfYear startDay_;
    private DayOfYear endDay_;
    private boolean isInclusive_;
}
