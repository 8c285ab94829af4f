/*
 * Holds a road location identifier as exactly sixteen unsigned 8-bit values followed by an
 * unsigned 8-bit branch number, and moves it to and from a zserio bit stream. The read, write,
 * bitSizeOf and initializeOffsets methods all walk the fields in the same order, value then
 * branchId, so they must change together. A full instance takes 16 × 8 + 8 = 136 bits.
 */
package nds.core.location;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class RoadLocationId implements Writer, SizeOf
{
    public RoadLocationId()
    {
    }

    public RoadLocationId(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public RoadLocationId(
            short[] value_,
            short branchId_
    )
    {
        setValue(value_);
        setBranchId(branchId_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The array supplies its own size at 8 bits per element, so sixteen elements add 128.
        endBitPosition += value_.bitSizeOf(endBitPosition);

        // Adds the trailing branchId byte.
        endBitPosition += 8;

        return (int)(endBitPosition - bitPosition);
    }

    public short[] getValue()
    {
        // Returns the element array held inside the wrapper, or null when no value has been set or
        // read.
        return (value_ == null) ? null : (short[])value_.getRawArray();
    }

    public void setValue(short[] value_)
    {
        // Wraps the elements as 8-bit fields with no length prefix (NORMAL), and does not check
        // the count; only write rejects a length other than sixteen.
        this.value_ = new Array(
                new RawArray.ShortRawArray(value_),
                new ArrayTraits.BitFieldShortArrayTraits(8),
                ArrayType.NORMAL);
    }

    public short getBranchId()
    {
        return branchId_;
    }

    public void setBranchId(short branchId_)
    {
        this.branchId_ = branchId_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadLocationId) {
            final RoadLocationId that = (RoadLocationId)obj;
            return ((value_ == null) ? (that.value_ == null) : value_.equals(that.value_)) &&
                    ((branchId_ == that.branchId_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, value_);
        result = HashCodeUtil.calcHashCode(result, branchId_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        value_ = new Array(new RawArray.ShortRawArray(), new ArrayTraits.BitFieldShortArrayTraits(8), ArrayType.NORMAL);
        // Reads exactly sixteen elements, because the count is fixed by the format and is not
        // stored in the stream.
        value_.read(in, 16);
        branchId_ = in.readUnsignedByte();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = value_.initializeOffsets(endBitPosition);
        endBitPosition += 8;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // A fixed-length array has no prefix, so a wrong count would shift every later field;
        // anything but sixteen elements is refused before any bits go out.
        if (value_.size() != 16)
            throw new ZserioError("Write: Wrong array length for field RoadLocationId.value: " + value_.size() + " != " + 16 + "!");
        value_.write(out);
        out.writeUnsignedByte(branchId_);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////
    private Array value_; // [uint8:8][16]
    private short branchId_ = (short)(0);
}
