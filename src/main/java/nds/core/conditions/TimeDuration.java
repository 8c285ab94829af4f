/*
 * Holds a duration as three unsigned 8-bit counts of days, months and years, read and written with
 * the zserio bit-stream runtime in that order. The plain overloads always use exactly 8 bits per
 * field. The packed overloads route each field through its own DeltaContext in
 * ZserioPackingContext, which initPackingContext seeds with the current values. checkConstraints
 * requires days to be at most 30 and months at most 12, and it runs after every read and before
 * every write. The constructors and setters accept any value.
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

public class TimeDuration implements PackableWriter, PackableSizeOf
{
    /**
     * Keeps one DeltaContext per field, so each field's values are tracked separately across the
     * elements of a packed array.
     */
    public final static class ZserioPackingContext extends PackingContext
    {
        private DeltaContext days = new DeltaContext();
        private DeltaContext months = new DeltaContext();
        private DeltaContext years = new DeltaContext();

        public DeltaContext getDays()
        {
            return days;
        }

        public DeltaContext getMonths()
        {
            return months;
        }

        public DeltaContext getYears()
        {
            return years;
        }
    }

    public TimeDuration()
    {
    }

    public TimeDuration(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public TimeDuration(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Runs no constraint check here; an out-of-range day or month is rejected only when the object
     * is written.
     */
    public TimeDuration(
            short days,
            short months,
            short years
    )
    {
        setDays(days);
        setMonths(months);
        setYears(years);
    }

    public void initPackingContext(PackingContext context)
    {
        // Registers each field with 8-bit bit-field traits, the same width the plain read and
        // write use. The packed size, read and write methods must pass matching traits.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        zserioContext.getDays().init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(days));
        zserioContext.getMonths().init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(months));
        zserioContext.getYears().init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(years));
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size never depends on the position or the values; for example, bitSizeOf(5) ends at 29
     * and returns 24.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 8;
        endBitPosition += 8;
        endBitPosition += 8;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Takes each field's size from its delta context instead of a fixed 8, so the packed size may
     * differ from 24 bits depending on the values the context holds.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;
        endBitPosition += zserioContext.getDays().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(days));
        endBitPosition += zserioContext.getMonths().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(months));
        endBitPosition += zserioContext.getYears().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(years));

        return (int)(endBitPosition - bitPosition);
    }

    public short getDays()
    {
        return days;
    }

    public void setDays(short days_)
    {
        days = days_;
    }

    public short getMonths()
    {
        return months;
    }

    public void setMonths(short months_)
    {
        months = months_;
    }

    public short getYears()
    {
        return years;
    }

    public void setYears(short years_)
    {
        years = years_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TimeDuration)
        {
            TimeDuration that = (TimeDuration)obj;
            return (days == that.days) &&
                    (months == that.months) &&
                    (years == that.years);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, days);
        result = HashCodeUtil.calcHashCode(result, months);
        result = HashCodeUtil.calcHashCode(result, years);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Each byte is read as unsigned, so each field holds 0 to 255.
        days = in.readUnsignedByte();
        months = in.readUnsignedByte();
        years = in.readUnsignedByte();
        // Checks only after all three bytes are consumed. A stream with days 31 therefore throws
        // ConstraintError with the reader already 24 bits further on.
        checkConstraints();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        days = ((ArrayElement.ShortArrayElement)zserioContext.getDays().read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        months = ((ArrayElement.ShortArrayElement)zserioContext.getMonths().read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        years = ((ArrayElement.ShortArrayElement)zserioContext.getYears().read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end position, so 100 becomes 124. No field here holds an offset, so this only
     * advances past the three bytes.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 8;
        endBitPosition += 8;
        endBitPosition += 8;

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;
        endBitPosition += zserioContext.getDays().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(days));
        endBitPosition += zserioContext.getMonths().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(months));
        endBitPosition += zserioContext.getYears().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(years));

        return endBitPosition;
    }

    public void write(BitStreamWriter out) throws IOException
    {
        // Checks before anything is written, so a violation throws ConstraintError and nothing
        // reaches the stream.
        checkConstraints();
        out.writeUnsignedByte(days);
        out.writeUnsignedByte(months);
        out.writeUnsignedByte(years);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        checkConstraints();
        zserioContext.getDays().write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(days));
        zserioContext.getMonths().write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(months));
        zserioContext.getYears().write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(years));
    }

    /**
     * Years has no bound beyond its 8-bit range. Days 30 and months 12 still pass because the
     * tests are strict greater-than. For days 31 the first test throws and months is never
     * examined.
     */
    private void checkConstraints()
    {
        if (getDays() > 30)
            throw new ConstraintError("Constraint violated at TimeDuration.days!");
        if (getMonths() > 12)
            throw new ConstraintError("Constraint violated at TimeDuration.months!");
    }

    private short days;
    private short months;
    private short years;
}
