/*
 * Holds a duration as an hours count and a minutes count, each an 8-bit unsigned value, and moves
 * it to and from a bit stream. The plain form is always exactly 16 bits. The packed form hands
 * each field to its own delta context inside a shared packing context. All packed methods cast the
 * given context to the nested context class and rely on state that initPackingContext recorded
 * there. Both read paths validate after decoding and both write paths validate before emitting, so
 * minutes must stay below 60.
 */
package nds.core.conditions;

import zserio.runtime.ConstraintError;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class TimeDurationHours implements PackableWriter, PackableSizeOf
{
    /**
     * Keeps one delta context per field so hours and minutes are packed independently of each
     * other; the outer class reaches it only through cast() on the context it is given.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getHours()
        {
            return hours_;
        }

        public DeltaContext getMinutes()
        {
            return minutes_;
        }

        private DeltaContext hours_ = new DeltaContext();
        private DeltaContext minutes_ = new DeltaContext();
    }

    public TimeDurationHours()
    {
    }

    public TimeDurationHours(BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public TimeDurationHours(PackingContext context, BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    /**
     * Stores both values without validation; an out-of-range minutes value is rejected only later,
     * when the object is written.
     */
    public TimeDurationHours(short hours_, short minutes_)
    {
        setHours(hours_);
        setMinutes(minutes_);
    }

    /**
     * Feeds each field's current value, with 8-bit unsigned traits, into that field's delta
     * context. The packed size, offset and write methods read this state, so it must have run on
     * the same context first. A context of another type fails the cast with ClassCastException.
     */
    @Override
    public void initPackingContext(PackingContext context_)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        zserioContext.getHours()
                .init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(hours_));
        zserioContext.getMinutes()
                .init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(minutes_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The plain layout does not depend on position: two 8-bit fields always give 16, so
     * bitPosition 5 ends at 21 and returns 21 - 5 = 16.
     */
    @Override
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;
        endBitPosition_ += 8;
        endBitPosition_ += 8;

        return (int)(endBitPosition_ - bitPosition_);
    }

    /**
     * The size comes from the delta contexts rather than a fixed 16, so it can differ from the
     * plain size depending on what initPackingContext recorded; the long difference is narrowed to
     * int.
     */
    @Override
    public int bitSizeOf(PackingContext context_, long bitPosition_)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        long endBitPosition_ = bitPosition_;
        endBitPosition_ += zserioContext.getHours().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(hours_));
        endBitPosition_ += zserioContext.getMinutes().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(minutes_));

        return (int)(endBitPosition_ - bitPosition_);
    }

    public void setHours(short hours_)
    {
        this.hours_ = hours_;
    }

    public short getHours()
    {
        return hours_;
    }

    public void setMinutes(short minutes_)
    {
        this.minutes_ = minutes_;
    }

    public short getMinutes()
    {
        return minutes_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Null or any other type fails instanceof and falls through to false.
        if (obj instanceof TimeDurationHours)
        {
            final TimeDurationHours that = (TimeDurationHours)obj;

            return
                (hours_ == that.hours_) &&
                (minutes_ == that.minutes_);
        }

        return false;
    }

    /**
     * Seeds with 23 and folds in hours then minutes, the same fields equals compares, so equal
     * objects hash alike.
     */
    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, hours_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, minutes_);

        return result;
    }

    /**
     * Reads hours then minutes, one unsigned byte each, then validates; a minutes byte of 60 or
     * more throws ConstraintError after both bytes have been consumed and assigned.
     */
    public void read(BitStreamReader in) throws java.io.IOException
    {
        hours_ = in.readUnsignedByte();
        minutes_ = in.readUnsignedByte();

        checkConstraints();
    }

    /**
     * Decodes each field through its own delta context, in the same hours-then-minutes order the
     * packed write uses, and unwraps the value from the returned element.
     */
    public void read(PackingContext context_, BitStreamReader in) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        hours_ = ((ArrayElement.ShortArrayElement)zserioContext.getHours()
                .read(new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        minutes_ = ((ArrayElement.ShortArrayElement)zserioContext.getMinutes()
                .read(new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();

        checkConstraints();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end position rather than the size: starting at 5 it returns 21. No field holds
     * an offset, so nothing is updated.
     */
    @Override
    public long initializeOffsets(long bitPosition_)
    {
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
        endBitPosition_ += zserioContext.getHours().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(hours_));
        endBitPosition_ += zserioContext.getMinutes().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(minutes_));

        return endBitPosition_;
    }

    /**
     * Validates before emitting anything, so minutes of 75 throws ConstraintError and leaves the
     * stream untouched.
     */
    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        checkConstraints();

        out.writeUnsignedByte(hours_);
        out.writeUnsignedByte(minutes_);
    }

    @Override
    public void write(PackingContext context_, BitStreamWriter out) throws java.io.IOException
    {
        // The cast runs before the check, so a context of the wrong type fails ahead of a
        // constraint error.
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        checkConstraints();

        zserioContext.getHours().write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(hours_));
        zserioContext.getMinutes().write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(minutes_));
    }

    /**
     * Only minutes is bounded; hours accepts whatever the unsigned byte holds, 0 to 255 when read.
     */
    private void checkConstraints()
    {
        if (!(getMinutes() < 60))
        {
            throw new ConstraintError("Constraint violated at TimeDurationHours.minutes!");
        }
    }

    /**
     * Both fields are short so an unsigned byte value of up to 255 fits without turning negative.
     */
    private short hours_;
    private short minutes_;
}
