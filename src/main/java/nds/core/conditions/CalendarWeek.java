/*
 * Holds a week number and serializes it either as a plain 8-bit unsigned value or, inside packed
 * arrays, through the delta context in ZserioPackingContext. Every packed method builds the same
 * 8-bit traits and wraps week_ in a ShortArrayElement, so the context sees the value in one form
 * throughout. For packing, call initPackingContext for every element first, then bitSizeOf,
 * initializeOffsets and write with that same context. read consumes elements in the same sequence.
 * equals and hashCode depend only on the week value.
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
 * A calendar week number as one 8-bit unsigned field. It is held in a short because Java's byte is
 * signed.
 */
public class CalendarWeek implements PackableWriter, PackableSizeOf
{
    /**
     * Keeps one delta context for the week number, used in packed arrays.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Returns one shared context, so all elements of a packed array go through the same state.
         */
        public DeltaContext getWeek()
        {
            return week_;
        }

        private DeltaContext week_ = new DeltaContext();
    }

    public CalendarWeek()
    {
    }

    public CalendarWeek(BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public CalendarWeek(PackingContext context, BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    /**
     * No range check is made, so the value is kept as given, although reading can only produce
     * 0..255.
     */
    public CalendarWeek(short week_)
    {
        setWeek(week_);
    }

    @Override
    public void initPackingContext(PackingContext context_)
    {
        // Must run for every element of a packed array before its size or write, so each context
        // has seen all values.
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        // The traits tell the context that the plain width is 8 bits. The packed width it reports
        // later is worked out from all the values fed in here.
        zserioContext.getWeek()
                .init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(week_));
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

        // Always 8 bits. No field is aligned, so the start position does not change the size.
        return (int)(endBitPosition_ - bitPosition_);
    }

    @Override
    public int bitSizeOf(PackingContext context_, long bitPosition_)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        long endBitPosition_ = bitPosition_;
        // The packed size comes from the context and need not be 8 bits.
        endBitPosition_ += zserioContext.getWeek().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(week_));

        return (int)(endBitPosition_ - bitPosition_);
    }

    public void setWeek(short week_)
    {
        this.week_ = week_;
    }

    public short getWeek()
    {
        return week_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CalendarWeek)
        {
            final CalendarWeek that = (CalendarWeek)obj;

            return (week_ == that.week_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, week_);

        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        // An unsigned byte read gives 0..255, which needs a short to hold.
        week_ = in.readUnsignedByte();
    }

    public void read(PackingContext context_, BitStreamReader in) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        // The context returns a generic element, which is cast back to ShortArrayElement to get
        // the value.
        week_ = ((ArrayElement.ShortArrayElement)zserioContext.getWeek()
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
        // There is nothing to set, so the result is just the end position, e.g. start 40 gives 48.
        long endBitPosition_ = bitPosition_;
        endBitPosition_ += 8;

        return endBitPosition_;
    }

    @Override
    public long initializeOffsets(PackingContext context_, long bitPosition_)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        long endBitPosition_ = bitPosition_;
        // Unlike the plain overload, the end depends on the context's packed width: a start of 40
        // ends at 40 plus that width.
        endBitPosition_ += zserioContext.getWeek().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(week_));

        return endBitPosition_;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        // Emits the one byte that read(in) consumes.
        out.writeUnsignedByte(week_);
    }

    @Override
    public void write(PackingContext context_, BitStreamWriter out) throws java.io.IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context_.cast();
        // Uses the same 8-bit traits as init and bitSizeOf. A different width here would make the
        // reported size and the written bits disagree.
        zserioContext.getWeek().write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(week_));
    }

    /**
     * Holds 0..255 after a read. Only the setter and the constructor can store other values.
     */
    private short week_;
}
