/*
 * Pairs a seconds count with an 8-bit signed UTC offset and serializes them, in that order, to and
 * from a zserio bit stream. The seconds use a variable-length unsigned encoding held in a
 * BigInteger, so the object's bit size depends on the seconds value rather than on the position.
 * Read, write, bitSizeOf and initializeOffsets must all keep the same field order and widths.
 */
package nds.core.types;

public class TimeWithZone implements zserio.runtime.io.Writer,zserio.runtime.SizeOf
{
    public TimeWithZone()
    {
    }

    public TimeWithZone(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }

    /**
     * Constructor with parameters.
     */
    public TimeWithZone(
            java.math.BigInteger seconds_,
            byte utcOffset_)
    {
        setSeconds(seconds_);
        setUtcOffset(utcOffset_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The varuint width grows with the seconds value, and the offset then adds a fixed 8 bits.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(seconds_);
        endBitPosition += 8;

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

    public byte getUtcOffset()
    {
        return utcOffset_;
    }

    public void setUtcOffset(byte utcOffset_)
    {
        this.utcOffset_ = utcOffset_;
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof TimeWithZone)
        {
            final TimeWithZone that = (TimeWithZone)obj;
            // seconds_ is compared by value through BigInteger.equals, and a null value equals
            // only another null.
            return ((seconds_ == null) ? that.seconds_ == null : seconds_.equals(that.seconds_)) &&
                    (utcOffset_ == that.utcOffset_);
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, utcOffset_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // Seconds must be read before the offset to match the order that write uses.
        seconds_ = _in.readVarUInt();

        utcOffset_ = _in.readByte();

    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The same arithmetic as bitSizeOf, except it returns the end position instead of the
        // size.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(seconds_);
        endBitPosition += 8;

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out)
            throws java.io.IOException
    {
        _out.writeVarUInt(seconds_);
        // The offset goes out as one signed byte, so its range is -128 to 127.
        _out.writeByte(utcOffset_);
    }

    private java.math.BigInteger seconds_;
    private byte utcOffset_;
}
