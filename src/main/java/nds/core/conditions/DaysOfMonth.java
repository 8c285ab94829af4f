/*
 * Holds one yes/no flag for each day of the month, days 1 to 31, plus a 32nd flag named
 * isInclusive, and moves them to and from a bit stream through the zserio runtime. read and write
 * visit the fields in one fixed order: day 1 first, day 31 next to last and isInclusive last.
 * bitSizeOf and initializeOffsets count one bit per field in that same order, so the encoded size
 * is always 32 bits. equals and hashCode cover all 32 fields, so two instances that encode to the
 * same bits compare equal and hash alike.
 */
package nds.core.conditions;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Implements Writer and SizeOf so that enclosing structures can size and write it like any other
 * zserio object; it holds no offsets and no child objects, only 32 primitive flags.
 */
public class DaysOfMonth implements Writer, SizeOf {
    /**
     * Leaves every flag at Java's default of false; the object still encodes to 32 bits and writes
     * 32 false flags.
     */
    public DaysOfMonth() {}

    /**
     * Fills every field from the stream by calling read, so the reader must be positioned at the
     * first day flag; an IOException from the reader leaves the constructor and no object is
     * returned.
     */
    public DaysOfMonth(BitStreamReader in) throws IOException {
        read(in);
    }

    /**
     * Parameters follow the same order as the stream layout, day 1 to day 31 and then isInclusive,
     * so a flag list taken from encoded data can be passed straight through.
     */
    public DaysOfMonth(boolean isDay1_, boolean isDay2_, boolean isDay3_,
            boolean isDay4_, boolean isDay5_, boolean isDay6_, boolean isDay7_,
            boolean isDay8_, boolean isDay9_, boolean isDay10_,
            boolean isDay11_, boolean isDay12_, boolean isDay13_,
            boolean isDay14_, boolean isDay15_, boolean isDay16_,
            boolean isDay17_, boolean isDay18_, boolean isDay19_,
            boolean isDay20_, boolean isDay21_, boolean isDay22_,
            boolean isDay23_, boolean isDay24_, boolean isDay25_,
            boolean isDay26_, boolean isDay27_, boolean isDay28_,
            boolean isDay29_, boolean isDay30_, boolean isDay31_,
            boolean isInclusive_) {
        setIsDay1(isDay1_);
        setIsDay2(isDay2_);
        setIsDay3(isDay3_);
        setIsDay4(isDay4_);
        setIsDay5(isDay5_);
        setIsDay6(isDay6_);
        setIsDay7(isDay7_);
        setIsDay8(isDay8_);
        setIsDay9(isDay9_);
        setIsDay10(isDay10_);
        setIsDay11(isDay11_);
        setIsDay12(isDay12_);
        setIsDay13(isDay13_);
        setIsDay14(isDay14_);
        setIsDay15(isDay15_);
        setIsDay16(isDay16_);
        setIsDay17(isDay17_);
        setIsDay18(isDay18_);
        setIsDay19(isDay19_);
        setIsDay20(isDay20_);
        setIsDay21(isDay21_);
        setIsDay22(isDay22_);
        setIsDay23(isDay23_);
        setIsDay24(isDay24_);
        setIsDay25(isDay25_);
        setIsDay26(isDay26_);
        setIsDay27(isDay27_);
        setIsDay28(isDay28_);
        setIsDay29(isDay29_);
        setIsDay30(isDay30_);
        setIsDay31(isDay31_);
        // The inclusive flag is set last, matching its place at the end of the encoding.
        setIsInclusive(isInclusive_);
    }

    /**
     * The size does not depend on where the object starts, so position 0 gives the same 32 as any
     * other start.
     */
    @Override
    public int bitSizeOf() {
        return bitSizeOf(0);
    }

    /**
     * Adds one bit per boolean field, in declaration order. For example, bitSizeOf(5) advances
     * endBitPosition from 5 to 37 and returns 37 - 5 = 32.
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

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        // The difference is always 32, so narrowing it to int cannot overflow even for a very
        // large bitPosition.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * The accessors store and return flags with no checks. Any mix is accepted, including no day
     * set, every day set, or day 31 set on its own.
     */
    public boolean getIsDay1() {
        return isDay1_;
    }

    public void setIsDay1(boolean isDay1_) {
        this.isDay1_ = isDay1_;
    }

    public boolean getIsDay2() {
        return isDay2_;
    }

    public void setIsDay2(boolean isDay2_) {
        this.isDay2_ = isDay2_;
    }

    public boolean getIsDay3() {
        return isDay3_;
    }

    public void setIsDay3(boolean isDay3_) {
        this.isDay3_ = isDay3_;
    }

    public boolean getIsDay4() {
        return isDay4_;
    }

    public void setIsDay4(boolean isDay4_) {
        this.isDay4_ = isDay4_;
    }

    public boolean getIsDay5() {
        return isDay5_;
    }

    public void setIsDay5(boolean isDay5_) {
        this.isDay5_ = isDay5_;
    }

    public boolean getIsDay6() {
        return isDay6_;
    }

    public void setIsDay6(boolean isDay6_) {
        this.isDay6_ = isDay6_;
    }

    public boolean getIsDay7() {
        return isDay7_;
    }

    public void setIsDay7(boolean isDay7_) {
        this.isDay7_ = isDay7_;
    }

    public boolean getIsDay8() {
        return isDay8_;
    }

    public void setIsDay8(boolean isDay8_) {
        this.isDay8_ = isDay8_;
    }

    public boolean getIsDay9() {
        return isDay9_;
    }

    public void setIsDay9(boolean isDay9_) {
        this.isDay9_ = isDay9_;
    }

    public boolean getIsDay10() {
        return isDay10_;
    }

    public void setIsDay10(boolean isDay10_) {
        this.isDay10_ = isDay10_;
    }

    public boolean getIsDay11() {
        return isDay11_;
    }

    public void setIsDay11(boolean isDay11_) {
        this.isDay11_ = isDay11_;
    }

    public boolean getIsDay12() {
        return isDay12_;
    }

    public void setIsDay12(boolean isDay12_) {
        this.isDay12_ = isDay12_;
    }

    public boolean getIsDay13() {
        return isDay13_;
    }

    public void setIsDay13(boolean isDay13_) {
        this.isDay13_ = isDay13_;
    }

    public boolean getIsDay14() {
        return isDay14_;
    }

    public void setIsDay14(boolean isDay14_) {
        this.isDay14_ = isDay14_;
    }

    public boolean getIsDay15() {
        return isDay15_;
    }

    public void setIsDay15(boolean isDay15_) {
        this.isDay15_ = isDay15_;
    }

    public boolean getIsDay16() {
        return isDay16_;
    }

    public void setIsDay16(boolean isDay16_) {
        this.isDay16_ = isDay16_;
    }

    public boolean getIsDay17() {
        return isDay17_;
    }

    public void setIsDay17(boolean isDay17_) {
        this.isDay17_ = isDay17_;
    }

    public boolean getIsDay18() {
        return isDay18_;
    }

    public void setIsDay18(boolean isDay18_) {
        this.isDay18_ = isDay18_;
    }

    public boolean getIsDay19() {
        return isDay19_;
    }

    public void setIsDay19(boolean isDay19_) {
        this.isDay19_ = isDay19_;
    }

    public boolean getIsDay20() {
        return isDay20_;
    }

    public void setIsDay20(boolean isDay20_) {
        this.isDay20_ = isDay20_;
    }

    public boolean getIsDay21() {
        return isDay21_;
    }

    public void setIsDay21(boolean isDay21_) {
        this.isDay21_ = isDay21_;
    }

    public boolean getIsDay22() {
        return isDay22_;
    }

    public void setIsDay22(boolean isDay22_) {
        this.isDay22_ = isDay22_;
    }

    public boolean getIsDay23() {
        return isDay23_;
    }

    public void setIsDay23(boolean isDay23_) {
        this.isDay23_ = isDay23_;
    }

    public boolean getIsDay24() {
        return isDay24_;
    }

    public void setIsDay24(boolean isDay24_) {
        this.isDay24_ = isDay24_;
    }

    public boolean getIsDay25() {
        return isDay25_;
    }

    public void setIsDay25(boolean isDay25_) {
        this.isDay25_ = isDay25_;
    }

    public boolean getIsDay26() {
        return isDay26_;
    }

    public void setIsDay26(boolean isDay26_) {
        this.isDay26_ = isDay26_;
    }

    public boolean getIsDay27() {
        return isDay27_;
    }

    public void setIsDay27(boolean isDay27_) {
        this.isDay27_ = isDay27_;
    }

    public boolean getIsDay28() {
        return isDay28_;
    }

    public void setIsDay28(boolean isDay28_) {
        this.isDay28_ = isDay28_;
    }

    public boolean getIsDay29() {
        return isDay29_;
    }

    public void setIsDay29(boolean isDay29_) {
        this.isDay29_ = isDay29_;
    }

    public boolean getIsDay30() {
        return isDay30_;
    }

    public void setIsDay30(boolean isDay30_) {
        this.isDay30_ = isDay30_;
    }

    public boolean getIsDay31() {
        return isDay31_;
    }

    public void setIsDay31(boolean isDay31_) {
        this.isDay31_ = isDay31_;
    }

    /**
     * Serialized as the last of the 32 bits. It takes part in equals and hashCode like the day
     * flags; nothing in this class changes how the day flags are read or written based on it.
     */
    public boolean getIsInclusive() {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_) {
        this.isInclusive_ = isInclusive_;
    }

    /**
     * Compares all 32 flags one by one. The && chain stops at the first flag that differs, so the
     * order of the checks does not change the result.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DaysOfMonth) {
            final DaysOfMonth other = (DaysOfMonth)obj;
            return
                (isDay1_ == other.isDay1_) &&
                (isDay2_ == other.isDay2_) &&
                (isDay3_ == other.isDay3_) &&
                (isDay4_ == other.isDay4_) &&
                (isDay5_ == other.isDay5_) &&
                (isDay6_ == other.isDay6_) &&
                (isDay7_ == other.isDay7_) &&
                (isDay8_ == other.isDay8_) &&
                (isDay9_ == other.isDay9_) &&
                (isDay10_ == other.isDay10_) &&
                (isDay11_ == other.isDay11_) &&
                (isDay12_ == other.isDay12_) &&
                (isDay13_ == other.isDay13_) &&
                (isDay14_ == other.isDay14_) &&
                (isDay15_ == other.isDay15_) &&
                (isDay16_ == other.isDay16_) &&
                (isDay17_ == other.isDay17_) &&
                (isDay18_ == other.isDay18_) &&
                (isDay19_ == other.isDay19_) &&
                (isDay20_ == other.isDay20_) &&
                (isDay21_ == other.isDay21_) &&
                (isDay22_ == other.isDay22_) &&
                (isDay23_ == other.isDay23_) &&
                (isDay24_ == other.isDay24_) &&
                (isDay25_ == other.isDay25_) &&
                (isDay26_ == other.isDay26_) &&
                (isDay27_ == other.isDay27_) &&
                (isDay28_ == other.isDay28_) &&
                (isDay29_ == other.isDay29_) &&
                (isDay30_ == other.isDay30_) &&
                (isDay31_ == other.isDay31_) &&
                (isInclusive_ == other.isInclusive_);
        }

        // Reached for null and for any object that is not a DaysOfMonth, because instanceof is
        // false for null.
        return false;
    }

    /**
     * Equal objects hash alike, because the hash is built from exactly the fields that equals
     * compares.
     */
    @Override
    public int hashCode() {
        // Starts from the seed 23 and folds in each flag with HashCodeUtil.calcHashCode in
        // declaration order. Reordering these calls would change the hash values but not make them
        // inconsistent with equals.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, isDay1_);
        result = HashCodeUtil.calcHashCode(result, isDay2_);
        result = HashCodeUtil.calcHashCode(result, isDay3_);
        result = HashCodeUtil.calcHashCode(result, isDay4_);
        result = HashCodeUtil.calcHashCode(result, isDay5_);
        result = HashCodeUtil.calcHashCode(result, isDay6_);
        result = HashCodeUtil.calcHashCode(result, isDay7_);
        result = HashCodeUtil.calcHashCode(result, isDay8_);
        result = HashCodeUtil.calcHashCode(result, isDay9_);
        result = HashCodeUtil.calcHashCode(result, isDay10_);
        result = HashCodeUtil.calcHashCode(result, isDay11_);
        result = HashCodeUtil.calcHashCode(result, isDay12_);
        result = HashCodeUtil.calcHashCode(result, isDay13_);
        result = HashCodeUtil.calcHashCode(result, isDay14_);
        result = HashCodeUtil.calcHashCode(result, isDay15_);
        result = HashCodeUtil.calcHashCode(result, isDay16_);
        result = HashCodeUtil.calcHashCode(result, isDay17_);
        result = HashCodeUtil.calcHashCode(result, isDay18_);
        result = HashCodeUtil.calcHashCode(result, isDay19_);
        result = HashCodeUtil.calcHashCode(result, isDay20_);
        result = HashCodeUtil.calcHashCode(result, isDay21_);
        result = HashCodeUtil.calcHashCode(result, isDay22_);
        result = HashCodeUtil.calcHashCode(result, isDay23_);
        result = HashCodeUtil.calcHashCode(result, isDay24_);
        result = HashCodeUtil.calcHashCode(result, isDay25_);
        result = HashCodeUtil.calcHashCode(result, isDay26_);
        result = HashCodeUtil.calcHashCode(result, isDay27_);
        result = HashCodeUtil.calcHashCode(result, isDay28_);
        result = HashCodeUtil.calcHashCode(result, isDay29_);
        result = HashCodeUtil.calcHashCode(result, isDay30_);
        result = HashCodeUtil.calcHashCode(result, isDay31_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);
        return result;
    }

    /**
     * Overwrites every field from the stream, one boolean each, in the layout order. The order
     * here must match write and the field constructor, or flags would land on the wrong days when
     * data is read back.
     */
    public void read(BitStreamReader in) throws IOException {
        // If the reader throws partway through, the fields read so far keep their new values and
        // the rest keep their old ones, so the object can be left half updated.
        isDay1_ = in.readBool();
        isDay2_ = in.readBool();
        isDay3_ = in.readBool();
        isDay4_ = in.readBool();
        isDay5_ = in.readBool();
        isDay6_ = in.readBool();
        isDay7_ = in.readBool();
        isDay8_ = in.readBool();
        isDay9_ = in.readBool();
        isDay10_ = in.readBool();
        isDay11_ = in.readBool();
        isDay12_ = in.readBool();
        isDay13_ = in.readBool();
        isDay14_ = in.readBool();
        isDay15_ = in.readBool();
        isDay16_ = in.readBool();
        isDay17_ = in.readBool();
        isDay18_ = in.readBool();
        isDay19_ = in.readBool();
        isDay20_ = in.readBool();
        isDay21_ = in.readBool();
        isDay22_ = in.readBool();
        isDay23_ = in.readBool();
        isDay24_ = in.readBool();
        isDay25_ = in.readBool();
        isDay26_ = in.readBool();
        isDay27_ = in.readBool();
        isDay28_ = in.readBool();
        isDay29_ = in.readBool();
        isDay30_ = in.readBool();
        isDay31_ = in.readBool();
        // The inclusive flag is the final bit read, which completes the 32-bit record.
        isInclusive_ = in.readBool();
    }

    /**
     * Same as the positioned overload with a start of 0, so it returns 32.
     */
    public long initializeOffsets() {
        return initializeOffsets(0);
    }

    /**
     * There are no offset fields to set, so this only moves the position past the 32 one-bit
     * fields and returns the end position, not the size. For example, initializeOffsets(100)
     * returns 132.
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

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        endBitPosition += 1;

        // Callers chain this result into the next field's initializeOffsets, so it must stay equal
        // to bitPosition plus bitSizeOf.
        return endBitPosition;
    }

    /**
     * Writes the flags in the same order that read consumes them, so writing an object and then
     * reading it back gives an equal object.
     */
    public void write(BitStreamWriter out) throws IOException {
        // Each writeBool emits one bit, which matches the one bit per field counted in bitSizeOf.
        out.writeBool(isDay1_);
        out.writeBool(isDay2_);
        out.writeBool(isDay3_);
        out.writeBool(isDay4_);
        out.writeBool(isDay5_);
        out.writeBool(isDay6_);
        out.writeBool(isDay7_);
        out.writeBool(isDay8_);
        out.writeBool(isDay9_);
        out.writeBool(isDay10_);
        out.writeBool(isDay11_);
        out.writeBool(isDay12_);
        out.writeBool(isDay13_);
        out.writeBool(isDay14_);
        out.writeBool(isDay15_);
        out.writeBool(isDay16_);
        out.writeBool(isDay17_);
        out.writeBool(isDay18_);
        out.writeBool(isDay19_);
        out.writeBool(isDay20_);
        out.writeBool(isDay21_);
        out.writeBool(isDay22_);
        out.writeBool(isDay23_);
        out.writeBool(isDay24_);
        out.writeBool(isDay25_);
        out.writeBool(isDay26_);
        out.writeBool(isDay27_);
        out.writeBool(isDay28_);
        out.writeBool(isDay29_);
        out.writeBool(isDay30_);
        out.writeBool(isDay31_);
        // The inclusive flag is written last, after the day 31 flag.
        out.writeBool(isInclusive_);
    }

    /**
     * Days 1 to 31 are kept as separate fields rather than an array; every method in the class
     * visits them in this declaration order.
     */
    private boolean isDay1_;
    private boolean isDay2_;
    private boolean isDay3_;
    private boolean isDay4_;
    private boolean isDay5_;
    private boolean isDay6_;
    private boolean isDay7_;
    private boolean isDay8_;
    private boolean isDay9_;
    private boolean isDay10_;
    private boolean isDay11_;
    private boolean isDay12_;
    private boolean isDay13_;
    private boolean isDay14_;
    private boolean isDay15_;
    private boolean isDay16_;
    private boolean isDay17_;
    private boolean isDay18_;
    private boolean isDay19_;
    private boolean isDay20_;
    private boolean isDay21_;
    private boolean isDay22_;
    private boolean isDay23_;
    private boolean isDay24_;
    private boolean isDay25_;
    private boolean isDay26_;
    private boolean isDay27_;
    private boolean isDay28_;
    private boolean isDay29_;
    private boolean isDay30_;
    private boolean isDay31_;
    /**
     * The 32nd stored bit, positioned after all the day flags in every method.
     */
    private boolean isInclusive_;
}
