/*
 * Holds seconds and nanoseconds as BigInteger values and encodes each as a zserio varuint, seconds
 * first, with matching read, write and size methods. There is no packing context, so values are
 * always handled one at a time. After the default constructor both fields stay null until they are
 * set through the parameter constructor, the setters or read. The size and offset methods sum the
 * same two varuint widths, so a change to one has to be made in the other.
 */
package nds.core.types;

/**
 * Seconds and nanoseconds, each a variable-length unsigned integer. The total size depends on both
 * values.
 */
public class TimeStamp implements zserio.runtime.io.Writer,zserio.runtime.SizeOf
{
    public TimeStamp()
    {
    }

    public TimeStamp(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }

    /**
     * Constructor with parameters.
     */
    public TimeStamp(
            java.math.BigInteger seconds_,
            java.math.BigInteger nanoseconds_)
    {
        setSeconds(seconds_);
        setNanoseconds(nanoseconds_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long _bitPosition)
    {
        // The size is the sum of the two varuint widths and does not depend on _bitPosition, which
        // only shifts both ends.
        long endBitPosition = _bitPosition;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(seconds_);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(nanoseconds_);

        return (int)(endBitPosition - _bitPosition);
    }

    public java.math.BigInteger getSeconds()
    {
        return seconds_;
    }

    public void setSeconds(java.math.BigInteger seconds_)
    {
        this.seconds_ = seconds_;
    }

    public java.math.BigInteger getNanoseconds()
    {
        return nanoseconds_;
    }

    public void setNanoseconds(java.math.BigInteger nanoseconds_)
    {
        this.nanoseconds_ = nanoseconds_;
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof TimeStamp)
        {
            final TimeStamp that = (TimeStamp)obj;
            // Null-aware comparison: two null fields count as equal, and a null field never equals
            // a set one.
            return ((seconds_ == null) ? that.seconds_ == null : seconds_.equals(that.seconds_)) &&
                    ((nanoseconds_ == null) ? that.nanoseconds_ == null : nanoseconds_.equals(that.nanoseconds_));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, seconds_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, nanoseconds_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // Seconds come before nanoseconds in the stream, the same order write uses.
        seconds_ = _in.readVarUInt();

        nanoseconds_ = _in.readVarUInt();

    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        // Returns the absolute end position rather than a size, using the same two widths as
        // bitSizeOf.
        long endBitPosition = _bitPosition;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(seconds_);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(nanoseconds_);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out)
            throws java.io.IOException
    {
        // Writes in the order read expects, seconds then nanoseconds.
        _out.writeVarUInt(seconds_);
        _out.writeVarUInt(nanoseconds_);
    }

    private java.math.BigInteger seconds_;
    private java.math.BigInteger nanoseconds_;
}
