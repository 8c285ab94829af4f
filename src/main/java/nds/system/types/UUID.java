/*
 * Wraps a 16-element array of unsigned 8-bit values, each kept in a short so values up to 255 fit,
 * and serializes it through a zserio Array. read always takes exactly 16 elements, and write
 * refuses any other length.
 */
package nds.system.types;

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

public class UUID implements Writer, SizeOf
{
    /**
     * Constructor.
     */
    public UUID()
    {
    }

    /**
     * Constructor.
     *
     * @param in BitStreamReader to read from.
     *
     * @throws java.io.IOException
     *         If it's not possible to read from the input stream.
     */
    public UUID(BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Constructor.
     *
     * @param uuid_ value to initialize member uuid.
     */
    public UUID(short[] uuid_)
    {
        setUuid(uuid_);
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

        endBitPosition += uuid_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public short[] getUuid()
    {
        // Returns the array backing the Array wrapper, or null if no value was ever set or read.
        return (uuid_ == null) ? null : (short[])uuid_.getRawArray();
    }

    public void setUuid(short[] uuid_)
    {
        // Wraps the caller's array with 8-bit element traits; its length is not checked until
        // write.
        this.uuid_ = new Array(new RawArray.ShortRawArray(uuid_),
                new ArrayTraits.BitFieldShortArrayTraits(8), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof UUID)
        {
            UUID that = (UUID)obj;
            return  (uuid_ == null) ? that.uuid_ == null : uuid_.equals(that.uuid_);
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
        result = HashCodeUtil.calcHashCode(result, uuid_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // fixed-length array of 16 unsigned 8-bit values
        uuid_ = new Array(new RawArray.ShortRawArray(), new ArrayTraits.BitFieldShortArrayTraits(8), ArrayType.NORMAL);
        // The count of 16 is passed in because the stream carries no length for this array.
        uuid_.read(in, 16);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = uuid_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Checking the length before writing means that a wrong-sized array, say 15 elements,
        // throws before any bits reach the stream.
        final long uuidSize0 = (long)(uuid_.size());
        if (uuidSize0 != 16)
        {
            throw new ZserioError("Write: Wrong array length for field UUID.uuid: " + uuidSize0 + " != " + 16 + "!");
        }
        uuid_.write(out);
    }

    /**
     * Null until setUuid or read is called, so bitSizeOf, initializeOffsets and write need one of
     * those first.
     */
    private Array uuid_;
}
