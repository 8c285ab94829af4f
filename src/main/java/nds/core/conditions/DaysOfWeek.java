/*
 * Holds one flag for each weekday from Sunday to Saturday, plus an isInclusive flag, and encodes
 * them as 8 one-bit booleans through the zserio runtime. read, write, the field constructor,
 * equals and hashCode all visit the fields in the same order, Sunday first and isInclusive last.
 * bitSizeOf always returns 8, and initializeOffsets returns the start position plus 8.
 */
package nds.core.conditions;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DaysOfWeek implements Writer, SizeOf {
    /**
     * Every flag starts false, and the object still encodes to 8 bits.
     */
    public DaysOfWeek() {}

    /**
     * Reads all eight flags through read, so the reader must be positioned at the Sunday bit.
     */
    public DaysOfWeek(BitStreamReader in) throws IOException {
        read(in);
    }

    /**
     * The parameter order matches the stream order, which starts the week on Sunday, not Monday.
     */
    public DaysOfWeek(boolean isSunday_, boolean isMonday_, boolean isTuesday_,
            boolean isWednesday_, boolean isThursday_, boolean isFriday_,
            boolean isSaturday_, boolean isInclusive_) {
        setIsSunday(isSunday_);
        setIsMonday(isMonday_);
        setIsTuesday(isTuesday_);
        setIsWednesday(isWednesday_);
        setIsThursday(isThursday_);
        setIsFriday(isFriday_);
        setIsSaturday(isSaturday_);
        setIsInclusive(isInclusive_);
    }

    @Override
    public int bitSizeOf() {
        return bitSizeOf(0);
    }

    /**
     * One bit per field. For example, bitSizeOf(3) moves from 3 to 11 and returns 8.
     */
    @Override
    public int bitSizeOf(long bitPosition) {
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getIsSunday() {
        return isSunday_;
    }

    public void setIsSunday(boolean isSunday_) {
        this.isSunday_ = isSunday_;
    }

    public boolean getIsMonday() {
        return isMonday_;
    }

    public void setIsMonday(boolean isMonday_) {
        this.isMonday_ = isMonday_;
    }

    public boolean getIsTuesday() {
        return isTuesday_;
    }

    public void setIsTuesday(boolean isTuesday_) {
        this.isTuesday_ = isTuesday_;
    }

    public boolean getIsWednesday() {
        return isWednesday_;
    }

    public void setIsWednesday(boolean isWednesday_) {
        this.isWednesday_ = isWednesday_;
    }

    public boolean getIsThursday() {
        return isThursday_;
    }

    public void setIsThursday(boolean isThursday_) {
        this.isThursday_ = isThursday_;
    }

    public boolean getIsFriday() {
        return isFriday_;
    }

    public void setIsFriday(boolean isFriday_) {
        this.isFriday_ = isFriday_;
    }

    public boolean getIsSaturday() {
        return isSaturday_;
    }

    public void setIsSaturday(boolean isSaturday_) {
        this.isSaturday_ = isSaturday_;
    }

    /**
     * Stored as the eighth and last bit; it counts in equals and hashCode like the weekday flags.
     */
    public boolean getIsInclusive() {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_) {
        this.isInclusive_ = isInclusive_;
    }

    /**
     * Two objects are equal only when all eight flags match; null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DaysOfWeek) {
            final DaysOfWeek other = (DaysOfWeek)obj;
            return
                (isSunday_ == other.isSunday_) &&
                (isMonday_ == other.isMonday_) &&
                (isTuesday_ == other.isTuesday_) &&
                (isWednesday_ == other.isWednesday_) &&
                (isThursday_ == other.isThursday_) &&
                (isFriday_ == other.isFriday_) &&
                (isSaturday_ == other.isSaturday_) &&
                (isInclusive_ == other.isInclusive_);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the seed 23 and folds in each flag in the same order that equals compares
        // them.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, isSunday_);
        result = HashCodeUtil.calcHashCode(result, isMonday_);
        result = HashCodeUtil.calcHashCode(result, isTuesday_);
        result = HashCodeUtil.calcHashCode(result, isWednesday_);
        result = HashCodeUtil.calcHashCode(result, isThursday_);
        result = HashCodeUtil.calcHashCode(result, isFriday_);
        result = HashCodeUtil.calcHashCode(result, isSaturday_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);
        return result;
    }

    /**
     * If the reader fails midway, the flags already read keep their new values and the object is
     * left partly updated.
     */
    public void read(BitStreamReader in) throws IOException {
        isSunday_ = in.readBool();
        isMonday_ = in.readBool();
        isTuesday_ = in.readBool();
        isWednesday_ = in.readBool();
        isThursday_ = in.readBool();
        isFriday_ = in.readBool();
        isSaturday_ = in.readBool();
        isInclusive_ = in.readBool();
    }

    public long initializeOffsets() {
        return initializeOffsets(0);
    }

    /**
     * There are no offsets to set; this returns the end position, for example 16 for a start of 8.
     */
    public long initializeOffsets(long bitPosition) {
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        return endBitPosition;
    }

    /**
     * Writes the flags in the same order that read expects, so a written object reads back equal.
     */
    public void write(BitStreamWriter out) throws IOException {
        out.writeBool(isSunday_);
        out.writeBool(isMonday_);
        out.writeBool(isTuesday_);
        out.writeBool(isWednesday_);
        out.writeBool(isThursday_);
        out.writeBool(isFriday_);
        out.writeBool(isSaturday_);
        out.writeBool(isInclusive_);
    }

    /**
     * The fields are declared in the same order as the encoding, Sunday first and isInclusive
     * last.
     */
    private boolean isSunday_;
    private boolean isMonday_;
    private boolean isTuesday_;
    private boolean isWednesday_;
    private boolean isThursday_;
    private boolean isFriday_;
    private boolean isSaturday_;
    private boolean isInclusive_;
}
