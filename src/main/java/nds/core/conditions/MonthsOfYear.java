/*
 * Holds thirteen independent flags, one per calendar month plus isInclusive, and maps them to and
 * from a fixed 13-bit stream record. The constructors, read and the setters all fill the same
 * private fields. write emits the fields in exactly the order read consumes them, January through
 * December and then isInclusive, so the two must be kept in step. bitSizeOf and initializeOffsets
 * count one bit per field, giving a constant width of 13 bits whatever the position or values.
 */
package nds.core.conditions;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Implements Writer and SizeOf so callers can size and write it; reading goes through the stream
 * constructor or read.
 */
public class MonthsOfYear implements Writer, SizeOf
{
    /**
     * Leaves every flag false, Java's default for boolean fields, until setters or read assign
     * them.
     */
    public MonthsOfYear()
    {
    }

    /**
     * Consumes exactly 13 bits from in; an IOException from the reader propagates out of the
     * constructor, so no half-read object is returned.
     */
    public MonthsOfYear(
            BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Parameters follow the serialized order, with isInclusive last, and each one passes through
     * its setter.
     */
    public MonthsOfYear(
            boolean january_,
            boolean february_,
            boolean march_,
            boolean april_,
            boolean may_,
            boolean june_,
            boolean july_,
            boolean august_,
            boolean september_,
            boolean october_,
            boolean november_,
            boolean december_,
            boolean isInclusive_)
    {
        setJanuary(january_);
        setFebruary(february_);
        setMarch(march_);
        setApril(april_);
        setMay(may_);
        setJune(june_);
        setJuly(july_);
        setAugust(august_);
        setSeptember(september_);
        setOctober(october_);
        setNovember(november_);
        setDecember(december_);
        setIsInclusive(isInclusive_);
    }

    /**
     * Starting at bit 0 gives the same answer as any other start, because no field depends on
     * alignment.
     */
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(
            long bitPosition)
    {
        // Tracks an end position from the start and then subtracts; for bitPosition 100 the end is
        // 113 and the result is 13.
        long endBitPosition = bitPosition;

        endBitPosition += 1; // january

        endBitPosition += 1; // february

        endBitPosition += 1; // march

        endBitPosition += 1; // april

        endBitPosition += 1; // may

        endBitPosition += 1; // june

        endBitPosition += 1; // july

        endBitPosition += 1; // august

        endBitPosition += 1; // september

        endBitPosition += 1; // october

        endBitPosition += 1; // november

        endBitPosition += 1; // december

        endBitPosition += 1; // isInclusive

        // The cast to int loses nothing, as the difference is always 13.
        return (int)(endBitPosition - bitPosition);
    }

    public boolean getJanuary()
    {
        return january_;
    }

    public void setJanuary(
            boolean january_)
    {
        this.january_ = january_;
    }

    public boolean getFebruary()
    {
        return february_;
    }

    public void setFebruary(
            boolean february_)
    {
        this.february_ = february_;
    }

    public boolean getMarch()
    {
        return march_;
    }

    public void setMarch(
            boolean march_)
    {
        this.march_ = march_;
    }

    public boolean getApril()
    {
        return april_;
    }

    public void setApril(
            boolean april_)
    {
        this.april_ = april_;
    }

    public boolean getMay()
    {
        return may_;
    }

    public void setMay(
            boolean may_)
    {
        this.may_ = may_;
    }

    public boolean getJune()
    {
        return june_;
    }

    public void setJune(
            boolean june_)
    {
        this.june_ = june_;
    }

    public boolean getJuly()
    {
        return july_;
    }

    public void setJuly(
            boolean july_)
    {
        this.july_ = july_;
    }

    public boolean getAugust()
    {
        return august_;
    }

    public void setAugust(
            boolean august_)
    {
        this.august_ = august_;
    }

    public boolean getSeptember()
    {
        return september_;
    }

    public void setSeptember(
            boolean september_)
    {
        this.september_ = september_;
    }

    public boolean getOctober()
    {
        return october_;
    }

    public void setOctober(
            boolean october_)
    {
        this.october_ = october_;
    }

    public boolean getNovember()
    {
        return november_;
    }

    public void setNovember(
            boolean november_)
    {
        this.november_ = november_;
    }

    public boolean getDecember()
    {
        return december_;
    }

    public void setDecember(
            boolean december_)
    {
        this.december_ = december_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(
            boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false without dereferencing
        // anything.
        if (obj instanceof MonthsOfYear)
        {
            final MonthsOfYear that = (MonthsOfYear)obj;

            // Compares all thirteen primitive flags; the trailing true only closes the chain of &&
            // terms.
            return (
                   (this.january_ == that.january_) &&
                   (this.february_ == that.february_) &&
                   (this.march_ == that.march_) &&
                   (this.april_ == that.april_) &&
                   (this.may_ == that.may_) &&
                   (this.june_ == that.june_) &&
                   (this.july_ == that.july_) &&
                   (this.august_ == that.august_) &&
                   (this.september_ == that.september_) &&
                   (this.october_ == that.october_) &&
                   (this.november_ == that.november_) &&
                   (this.december_ == that.december_) &&
                   (this.isInclusive_ == that.isInclusive_) &&
                   true);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Seeds the hash with 23 and folds in every field in serialized order, so objects that
        // equals treats as equal, matching on all thirteen flags, produce the same hash.
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, january_);
        result = HashCodeUtil.calcHashCode(result, february_);
        result = HashCodeUtil.calcHashCode(result, march_);
        result = HashCodeUtil.calcHashCode(result, april_);
        result = HashCodeUtil.calcHashCode(result, may_);
        result = HashCodeUtil.calcHashCode(result, june_);
        result = HashCodeUtil.calcHashCode(result, july_);
        result = HashCodeUtil.calcHashCode(result, august_);
        result = HashCodeUtil.calcHashCode(result, september_);
        result = HashCodeUtil.calcHashCode(result, october_);
        result = HashCodeUtil.calcHashCode(result, november_);
        result = HashCodeUtil.calcHashCode(result, december_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    /**
     * Overwrites every field from in; if the reader throws partway through, earlier fields keep
     * their new values and later ones their old values.
     */
    public void read(BitStreamReader in) throws IOException
    {
        // Each readBool consumes one bit, so the order of these assignments is the record layout.
        january_ = in.readBool();

        february_ = in.readBool();

        march_ = in.readBool();

        april_ = in.readBool();

        may_ = in.readBool();

        june_ = in.readBool();

        july_ = in.readBool();

        august_ = in.readBool();

        september_ = in.readBool();

        october_ = in.readBool();

        november_ = in.readBool();

        december_ = in.readBool();

        isInclusive_ = in.readBool();
    }

    /**
     * Returns 13, the bit position just past this record when it starts at 0.
     */
    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(
            long bitPosition)
    {
        // No field is an offset, so nothing is stored; the method only advances the position one
        // bit per field and returns the end, so 40 becomes 53.
        long endBitPosition = bitPosition;

        endBitPosition += 1; // january

        endBitPosition += 1; // february

        endBitPosition += 1; // march

        endBitPosition += 1; // april

        endBitPosition += 1; // may

        endBitPosition += 1; // june

        endBitPosition += 1; // july

        endBitPosition += 1; // august

        endBitPosition += 1; // september

        endBitPosition += 1; // october

        endBitPosition += 1; // november

        endBitPosition += 1; // december

        endBitPosition += 1; // isInclusive

        return endBitPosition;
    }

    /**
     * Fields must be written in the order read reads them; reordering any line here would make
     * readers assign the flags to the wrong months.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // writeBool emits one bit per flag, 13 bits in total, with no padding added here.
        out.writeBool(january_);

        out.writeBool(february_);

        out.writeBool(march_);

        out.writeBool(april_);

        out.writeBool(may_);

        out.writeBool(june_);

        out.writeBool(july_);

        out.writeBool(august_);

        out.writeBool(september_);

        out.writeBool(october_);

        out.writeBool(november_);

        out.writeBool(december_);

        out.writeBool(isInclusive_);
    }

    /**
     * Plain booleans with no further invariant; any combination of the thirteen values is valid.
     */
    private boolean january_;
    private boolean february_;
    private boolean march_;
    private boolean april_;
    private boolean may_;
    private boolean june_;
    private boolean july_;
    private boolean august_;
    private boolean september_;
    private boolean october_;
    private boolean november_;
    private boolean december_;
    private boolean isInclusive_;
}
