/*
 * Holds, sizes, reads and writes a fixed sequence of seven TimeRangeOfDay elements in zserio
 * bit-stream form, in both plain and packed variants. Every operation delegates to one zserio
 * Array wrapper in rangeOfWeekDay_, which is built either by setRangeOfWeekDay from a caller's
 * array or fresh by a read from a stream. The nested element factory lets that wrapper construct
 * each element from the reader, with or without a per-element packing context. The default
 * constructor leaves the wrapper null, so sizing, offset and write calls need a setter or a read
 * first.
 */
package nds.core.conditions;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.io.PackableWriter;

public class TimeRangeOfWeekDays implements PackableWriter, PackableSizeOf
{

    /**
     * Carries no per-field state, because the only field is an array that handles its own element
     * packing.
     */
    public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
    }

    /**
     * Default constructor.
     */
    public TimeRangeOfWeekDays()
    {
        // Null means no array is present yet; getRangeOfWeekDay then returns null, and equals
        // treats two such instances as equal.
        rangeOfWeekDay_ = null;
    }

    /**
     * Constructor from input stream.
     *
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public TimeRangeOfWeekDays(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Constructor from packing context.
     *
     * @param context Packing context
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public TimeRangeOfWeekDays(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        read(context, in);
    }

    /**
     * Constructor with non-default parameters.
     *
     * @param rangeOfWeekDay_ Array parameter.
     */
    public TimeRangeOfWeekDays(nds.core.conditions.TimeRangeOfDay[] rangeOfWeekDay_)
    {
        setRangeOfWeekDay(rangeOfWeekDay_);
    }

    /**
     * Records nothing; the packed overloads below likewise ignore their context argument, so no
     * outer context is needed.
     */
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The array sizes all its elements starting at the running position, and the method
        // returns the difference from the start; for example, starting at bit 10 and ending at 90
        // gives 80.
        endBitPosition += rangeOfWeekDay_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext _context_, long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Uses the array's packed size, which comes from the elements' own packing contexts rather
        // than from _context_.
        endBitPosition += rangeOfWeekDay_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets rangeOfWeekDay.
     *
     * @return Value of rangeOfWeekDay.
     */
    public nds.core.conditions.TimeRangeOfDay[] getRangeOfWeekDay()
    {
        // Unwraps the raw element array from the zserio wrapper; the result is null only when
        // nothing has been set or read.
        return rangeOfWeekDay_ == null ? null :
            (nds.core.conditions.TimeRangeOfDay[])rangeOfWeekDay_.getRawArray();
    }

    /**
     * Sets rangeOfWeekDay.
     *
     * @param rangeOfWeekDay_ Value of rangeOfWeekDay to set.
     */
    public void setRangeOfWeekDay(nds.core.conditions.TimeRangeOfDay[] rangeOfWeekDay_)
    {
        // ArrayType.NORMAL writes no length prefix, so the count is fixed by the layout; the
        // length is not checked here but on write.
        this.rangeOfWeekDay_ = new zserio.runtime.array.Array(
            new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.conditions.TimeRangeOfDay.class, rangeOfWeekDay_), 
            new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_rangeOfWeekDay()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TimeRangeOfWeekDays)
        {
            TimeRangeOfWeekDays that = (TimeRangeOfWeekDays)obj;

            // Equality compares only the wrapped arrays, null-safely.
            return (rangeOfWeekDay_ == null ? that.rangeOfWeekDay_ == null : rangeOfWeekDay_.equals(that.rangeOfWeekDay_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Combines the seed 23 with the array's hash, so equal arrays give equal hashes,
        // consistent with equals.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, rangeOfWeekDay_);

        return result;
    }

    /**
     * Reads instance from the reader.
     *
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // A fresh wrapper is built on each read, so no elements from earlier content survive.
        rangeOfWeekDay_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.conditions.TimeRangeOfDay.class),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_rangeOfWeekDay()),
                zserio.runtime.array.ArrayType.NORMAL);
        // Exactly seven elements are read because the stream carries no count; a shorter stream
        // fails with an IOException.
        rangeOfWeekDay_.read(in, 7);
    }

    /**
     * Reads instance from the reader.
     *
     * @param _context_ Packing context.
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void read(zserio.runtime.array.PackingContext _context_, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        rangeOfWeekDay_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.conditions.TimeRangeOfDay.class),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_rangeOfWeekDay()),
                zserio.runtime.array.ArrayType.NORMAL);
        // The packed read takes per-element contexts from the factory and ignores _context_.
        rangeOfWeekDay_.readPacked(in, 7);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // Unlike bitSizeOf, this returns the absolute end position, not a size, and lets the array
        // set any offsets its elements hold.
        endBitPosition = rangeOfWeekDay_.initializeOffsets(endBitPosition);
        return endBitPosition;
    }

    @Override
    public long initializeOffsets(zserio.runtime.array.PackingContext _context_, long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = rangeOfWeekDay_.initializeOffsetsPacked(endBitPosition);
        return endBitPosition;
    }

    /**
     * Writes instance to the writer.
     *
     * @param out Output stream writer.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The length check runs before any bit is written, so a wrong-length array throws
        // ZserioError and leaves the stream unchanged.
        if (rangeOfWeekDay_.size() != 7)
            throw new zserio.runtime.ZserioError(
                    "Write: Wrong array length for field TimeRangeOfWeekDays.rangeOfWeekDay: " + rangeOfWeekDay_.size() + " != 7!");
        rangeOfWeekDay_.write(out);
    }

    /**
     * Writes instance to the writer.
     *
     * @param _context_ Packing context.
     * @param out Output stream writer.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void write(zserio.runtime.array.PackingContext _context_, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        if (rangeOfWeekDay_.size() != 7)
            throw new zserio.runtime.ZserioError(
                    "Write: Wrong array length for field TimeRangeOfWeekDays.rangeOfWeekDay: " + rangeOfWeekDay_.size() + " != 7!");
        // Writes with the same per-element packing that bitSizeOf(context, position) and the
        // packed read assume, so the three stay in step.
        rangeOfWeekDay_.writePacked(out);
    }

    private zserio.runtime.array.Array rangeOfWeekDay_;
    /**
     * Supplies the wrapper with elements and contexts; both create overloads ignore the index and
     * read one TimeRangeOfDay from the current stream position.
     */
    private static final class ZserioElementFactory_rangeOfWeekDay implements zserio.runtime.array.PackableElementFactory<nds.core.conditions.TimeRangeOfDay>
    {

        @Override
        public nds.core.conditions.TimeRangeOfDay create(zserio.runtime.io.BitStreamReader _in, int _index)
                throws java.io.IOException
        {
            return new nds.core.conditions.TimeRangeOfDay(_in);
        }

        @Override
        public zserio.runtime.array.PackingContext createPackingContext() 
        {
            // Each packed array gets element contexts of TimeRangeOfDay's own type, which its
            // packed constructor expects.
            return new nds.core.conditions.TimeRangeOfDay.ZserioPackingContext();
        }

        public nds.core.conditions.TimeRangeOfDay create(zserio.runtime.array.PackingContext _context,
                zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new nds.core.conditions.TimeRangeOfDay(_context, _in);
        }

    };
}
