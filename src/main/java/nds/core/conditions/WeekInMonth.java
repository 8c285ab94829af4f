/*
 * Holds a one-bit backward-count flag and a three-bit week number, and moves them to and from a
 * zserio bit stream. It can write them as plain fixed-width bits, or through a packing context
 * whose DeltaContext packs the week number across the elements of an array. The plain read, write,
 * size and offset methods always take exactly four bits. The packed ones ask ZserioPackingContext
 * for the week number's width. initPackingContext feeds the current week number into that shared
 * delta state, so it must run before the packed size, offset and write calls that use the same
 * context.
 */
package nds.core.conditions;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class WeekInMonth implements PackableWriter, PackableSizeOf
{
    /**
     * Per-array packing state: only the week number has a DeltaContext, and the flag is always
     * read and written as one plain bit.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        private DeltaContext nThWeekInMonth_ = new DeltaContext();

        public DeltaContext getNThWeekInMonth()
        {
            return nThWeekInMonth_;
        }
    }

    public WeekInMonth()
    {
    }

    public WeekInMonth(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Packed read: decoding the week number advances the delta state held in the given context.
     */
    public WeekInMonth(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public WeekInMonth(
            boolean countBackwardWeekInMonth_,
            byte nThWeekInMonth_
    )
    {
        setCountBackwardWeekInMonth(countBackwardWeekInMonth_);
        setNThWeekInMonth(nThWeekInMonth_);
    }

    /**
     * Registers this object's week number with the delta context as a 3-bit bit-field, so later
     * packed size and write calls on the same context account for it.
     */
    public void initPackingContext(PackingContext contextBuffer)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        context.getNThWeekInMonth().init(
                new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(nThWeekInMonth_)
        );
    }
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Plain size is fixed at 1 bit for the flag plus 3 bits for the week number, so the result is
     * 4 for any bitPosition.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 3;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * In packed form the flag stays 1 bit, but the week number takes whatever width the delta
     * context reports, so the result need not be 4.
     */
    public int bitSizeOf(PackingContext contextBuffer, long bitPosition)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += context.getNThWeekInMonth().bitSizeOf(
                new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(nThWeekInMonth_)
        );

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getCountBackwardWeekInMonth()
    {
        return countBackwardWeekInMonth_;
    }

    public void setCountBackwardWeekInMonth(boolean countBackwardWeekInMonth_)
    {
        this.countBackwardWeekInMonth_ = countBackwardWeekInMonth_;
    }

    public byte getNThWeekInMonth()
    {
        return nThWeekInMonth_;
    }

    public void setNThWeekInMonth(byte nThWeekInMonth_)
    {
        this.nThWeekInMonth_ = nThWeekInMonth_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof makes null and objects of other classes compare unequal.
        if (obj instanceof WeekInMonth)
        {
            final WeekInMonth other = (WeekInMonth)obj;
            return countBackwardWeekInMonth_ == other.countBackwardWeekInMonth_ &&
                    nThWeekInMonth_ == other.nThWeekInMonth_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from seed 23 and folds in the fields in the order equals compares them, so equal
        // objects produce equal hashes.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, countBackwardWeekInMonth_);
        result = HashCodeUtil.calcHashCode(result, nThWeekInMonth_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        countBackwardWeekInMonth_ = in.readBool();
        // readBits(3) yields 0..7, which fits in a byte without a sign change.
        nThWeekInMonth_ = (byte)in.readBits(3);
    }
    public void read(PackingContext contextBuffer, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        countBackwardWeekInMonth_ = in.readBool();
        // The delta context decides how many bits to consume and returns a ByteArrayElement, which
        // is unwrapped here.
        nThWeekInMonth_ = ((ArrayElement.ByteArrayElement)context.getNThWeekInMonth().read(
                new ArrayTraits.BitFieldByteArrayTraits(3), in)).get();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    /**
     * Returns the position just past this object; nothing inside needs an offset, so it only adds
     * the fixed 4 bits (10 gives 14).
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += 3;

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext contextBuffer, long bitPosition)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        long endBitPosition = bitPosition;

        endBitPosition += 1;

        endBitPosition += context.getNThWeekInMonth().bitSizeOf(
                new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(nThWeekInMonth_)
        );

        return endBitPosition;
    }
    public void write(BitStreamWriter out) throws IOException
    {
        // Field order must match read: the flag first, then the 3-bit week number.
        out.writeBool(countBackwardWeekInMonth_);
        out.writeBits(nThWeekInMonth_, 3);
    }
    public void write(PackingContext contextBuffer, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        out.writeBool(countBackwardWeekInMonth_);
        context.getNThWeekInMonth().write(
                new ArrayTraits.BitFieldByteArrayTraits(3), out, new ArrayElement.ByteArrayElement(nThWeekInMonth_)
        );
    }

    /**
     * Set by the constructors, the setters or read, and always serialized as the leading bit.
     */
    private boolean countBackwardWeekInMonth_;
    private byte nThWeekInMonth_;
}
