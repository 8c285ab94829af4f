/*
 * Holds a count and a list of ScaleRange elements and moves them to and from a zserio bit stream.
 * The count is written as a varsize ahead of the elements, and the elements use the runtime's
 * packed array form. Read, write, bitSizeOf and initializeOffsets all go through the same packed
 * calls, so their sizes agree. The count must be above zero: it is checked after every read and
 * before every write, and write also rejects an array whose length differs from the count.
 */
package nds.core.types;

public class ScaleRangeList implements zserio.runtime.io.Writer,zserio.runtime.SizeOf
{
    public ScaleRangeList()
    {
    }

    public ScaleRangeList(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        // Reading here means the count constraint is enforced before the object is returned,
        // because read ends with checkConstraints.
        read(_in);
    }

    /**
     * Constructor with parameters.
     */
    public ScaleRangeList(
            int numEntries_,
            ScaleRange[] scales_)
    {
        // The two setters do not check each other, so the count and the array length are only
        // compared when write runs.
        setNumEntries(numEntries_);
        setScales(scales_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The varsize width depends on the count's value, and the packed elements are then sized
        // from the bit position right after it, so the array is measured from where it really
        // starts.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numEntries_);
        endBitPosition += scales_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - _bitPosition);
    }

    public int getNumEntries()
    {
        return numEntries_;
    }

    public void setNumEntries(int numEntries_)
    {
        this.numEntries_ = numEntries_;
    }

    public ScaleRange[] getScales()
    {
        return (ScaleRange[])(scales_ == null ? null : scales_.getRawArray());
    }

    public void setScales(ScaleRange[] scales_)
    {
        // Wraps the given Java array without checking its length. NORMAL means the length is not
        // stored with the elements, which is why numEntries_ is written separately.
        this.scales_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(ScaleRange.class, scales_),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new ZserioElementFactory_scales()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof ScaleRangeList)
        {
            final ScaleRangeList that = (ScaleRangeList)obj;
            return (numEntries_ == that.numEntries_) &&
                    ((scales_ == null) ? that.scales_ == null : scales_.equals(that.scales_));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numEntries_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, scales_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        numEntries_ = _in.readVarSize();

        // A fresh empty wrapper is built on each read and then filled with exactly getNumEntries()
        // elements through the element factory below.
        scales_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(ScaleRange.class),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new ZserioElementFactory_scales()), zserio.runtime.array.ArrayType.NORMAL);
        scales_.readPacked(_in, getNumEntries());

        // This runs only after the whole list is read, so a count of zero reads zero elements and
        // then throws ConstraintError.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numEntries_);
        endBitPosition = scales_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out)
            throws java.io.IOException
    {
        // Checked first, so nothing reaches the stream when the count is zero or negative.
        checkConstraints();

        _out.writeVarSize(numEntries_);
        // For example, numEntries_ 3 with a 2-element array throws ZserioError, but only after the
        // count has already been written.
        if (scales_.size() != getNumEntries())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field " +
                        "ScaleRangeList.scales: " +
                       scales_ .size() + " != " + getNumEntries() + "!");
        scales_.writePacked(_out);
    }

    private void checkConstraints()
    {
        if (!(getNumEntries()>0))
            throw new zserio.runtime.ConstraintError("Constraint violated at ScaleRangeList.numEntries!");
    }

    /**
     * Lets the packed array build each ScaleRange, either on its own or with a shared
     * ScaleRange.ZserioPackingContext that the array obtains through createPackingContext.
     */
    private static final class ZserioElementFactory_scales implements zserio.runtime.array.PackableElementFactory<ScaleRange>
    {
        @Override
        public ScaleRange create(zserio.runtime.io.BitStreamReader _in, int _index)
                throws java.io.IOException
        {
            return new ScaleRange(_in);
        }

        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new ScaleRange.ZserioPackingContext();
        }

        @Override
        public ScaleRange create(zserio.runtime.array.PackingContext _context,
                zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new ScaleRange(_context, _in);
        }
    }

    private int numEntries_;
    private zserio.runtime.array.Array scales_;
}
