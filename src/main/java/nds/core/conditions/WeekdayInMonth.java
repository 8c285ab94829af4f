/*
 * Holds a four-bit day of week, a one-bit backward-count flag and a three-bit ordinal, and
 * serializes them to a zserio bit stream in that order. It writes either plain bits, 8 in total,
 * or packed bits through a context holding one DeltaContext per numeric field. Both read paths
 * check after decoding, and both write paths check before emitting any bits, that the day of week
 * is at most 6. A violation raises ConstraintError. initPackingContext loads the current values
 * into the delta state before the packed size, offset and write calls that use it.
 */
package nds.core.conditions;

import java.io.IOException;

import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class WeekdayInMonth implements PackableWriter, PackableSizeOf
{
    /**
     * Delta state for the two numeric fields, kept for the whole array; the boolean flag has none
     * and is always a plain bit.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext dayOfWeek_ = new DeltaContext();
        private DeltaContext nThWeekdayInMonth_ = new DeltaContext();

        public DeltaContext getDayOfWeek()
        {
            return dayOfWeek_;
        }

        public DeltaContext getNThWeekdayInMonth()
        {
            return nThWeekdayInMonth_;
        }
    }

    public WeekdayInMonth()
    {
    }

    public WeekdayInMonth(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Packed read; the constraint on the day of week is checked only after every field is decoded.
     */
    public WeekdayInMonth(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public WeekdayInMonth(
            byte dayOfWeek_,
            boolean countBackwardWeekdayInMonth_,
            byte nThWeekdayInMonth_
    )
    {
        setDayOfWeek(dayOfWeek_);
        setCountBackwardWeekdayInMonth(countBackwardWeekdayInMonth_);
        setNThWeekdayInMonth(nThWeekdayInMonth_);
    }

    /**
     * Feeds the day of week as a 4-bit bit-field and the ordinal as a 3-bit bit-field into
     * separate delta contexts. These widths must match the ones used by the packed read, size and
     * write methods.
     */
    public void initPackingContext(PackingContext contextBuffer)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        context.getDayOfWeek().init(
                new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(dayOfWeek_)
        );
        context.getNThWeekdayInMonth().init(
                new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(nThWeekdayInMonth_)
        );
    }
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Fixed plain layout of 4 + 1 + 3 = 8 bits, independent of bitPosition and of the field
     * values.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 4;

        endBitPosition += 1;

        endBitPosition += 3;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Packed size keeps the flag at 1 bit and adds the widths that each delta context reports for
     * the two numeric fields.
     */
    public int bitSizeOf(PackingContext contextBuffer, long bitPosition)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        long endBitPosition = bitPosition;

        endBitPosition += context.getDayOfWeek().bitSizeOf(
                new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(dayOfWeek_)
        );

        endBitPosition += 1;

        endBitPosition += context.getNThWeekdayInMonth().bitSizeOf(
                new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(nThWeekdayInMonth_)
        );

        return (int)(endBitPosition - bitPosition);
    }

    public byte getDayOfWeek()
    {
        return dayOfWeek_;
    }

    /**
     * No range check happens here: an out-of-range day is only rejected by checkConstraints during
     * a later write, or during read.
     */
    public void setDayOfWeek(byte dayOfWeek_)
    {
        this.dayOfWeek_ = dayOfWeek_;
    }

    public boolean getCountBackwardWeekdayInMonth()
    {
        return countBackwardWeekdayInMonth_;
    }

    public void setCountBackwardWeekdayInMonth(boolean countBackwardWeekdayInMonth_)
    {
        this.countBackwardWeekdayInMonth_ = countBackwardWeekdayInMonth_;
    }

    public byte getNThWeekdayInMonth()
    {
        return nThWeekdayInMonth_;
    }

    public void setNThWeekdayInMonth(byte nThWeekdayInMonth_)
    {
        this.nThWeekdayInMonth_ = nThWeekdayInMonth_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof makes null and objects of other classes compare unequal.
        if (obj instanceof WeekdayInMonth)
        {
            final WeekdayInMonth other = (WeekdayInMonth)obj;
            return dayOfWeek_ == other.dayOfWeek_ &&
                    countBackwardWeekdayInMonth_ == other.countBackwardWeekdayInMonth_ &&
                    nThWeekdayInMonth_ == other.nThWeekdayInMonth_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Seed 23, then each field in the same order equals compares them, so equal objects hash
        // alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, dayOfWeek_);
        result = HashCodeUtil.calcHashCode(result, countBackwardWeekdayInMonth_);
        result = HashCodeUtil.calcHashCode(result, nThWeekdayInMonth_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // A 4-bit read yields 0..15, so values 7 through 15 get past this line and are rejected by
        // the check below.
        dayOfWeek_ = (byte)in.readBits(4);
        countBackwardWeekdayInMonth_ = in.readBool();
        nThWeekdayInMonth_ = (byte)in.readBits(3);

        // Validation runs after all three fields are consumed, so a failing object still leaves
        // the stream positioned just past its bits.
        checkConstraints();
    }
    public void read(PackingContext contextBuffer, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        dayOfWeek_ = ((ArrayElement.ByteArrayElement)context.getDayOfWeek().read(
                new ArrayTraits.BitFieldByteArrayTraits(4), in)).get();
        countBackwardWeekdayInMonth_ = in.readBool();
        nThWeekdayInMonth_ = ((ArrayElement.ByteArrayElement)context.getNThWeekdayInMonth().read(
                new ArrayTraits.BitFieldByteArrayTraits(3), in)).get();

        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    /**
     * Adds the fixed 8 bits to bitPosition, so 16 returns 24; nothing inside needs an offset.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 4;

        endBitPosition += 1;

        endBitPosition += 3;

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext contextBuffer, long bitPosition)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        long endBitPosition = bitPosition;

        endBitPosition += context.getDayOfWeek().bitSizeOf(
                new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(dayOfWeek_)
        );

        endBitPosition += 1;

        endBitPosition += context.getNThWeekdayInMonth().bitSizeOf(
                new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(nThWeekdayInMonth_)
        );

        return endBitPosition;
    }
    public void write(BitStreamWriter out) throws IOException
    {
        // Checking before any bits go out means an invalid day of week leaves nothing partly
        // written to the stream.
        checkConstraints();
        out.writeBits(dayOfWeek_, 4);
        out.writeBool(countBackwardWeekdayInMonth_);
        out.writeBits(nThWeekdayInMonth_, 3);
    }
    public void write(PackingContext contextBuffer, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        // Same check-first order as the plain write, so an invalid day also leaves the shared
        // delta state untouched.
        checkConstraints();
        context.getDayOfWeek().write(
                new ArrayTraits.BitFieldByteArrayTraits(4), out, new ArrayElement.ByteArrayElement(dayOfWeek_)
        );
        out.writeBool(countBackwardWeekdayInMonth_);
        context.getNThWeekdayInMonth().write(
                new ArrayTraits.BitFieldByteArrayTraits(3), out, new ArrayElement.ByteArrayElement(nThWeekdayInMonth_)
        );
    }

    /**
     * Only the day of week is constrained: 6 passes and 7 throws. The flag and the ordinal are
     * never checked.
     */
    private void checkConstraints()
    {
        if (!(getDayOfWeek() <= 6))
        {
            throw new ConstraintError("Constraint violated at WeekdayInMonth.dayOfWeek!");
        }
    }

    /**
     * Four-bit field that checkConstraints restricts to at most 6.
     */
    private byte dayOfWeek_;
    private boolean countBackwardWeekdayInMonth_;
    private byte nThWeekdayInMonth_;
}
