/*
 * Holds a list of signed 32-bit tile ids and serializes it to a zserio bit stream as a packed
 * auto-length array. The length travels in the stream with the elements rather than in a separate
 * field. Size, offsets, read and write all use the packed calls of the same array, so they stay
 * consistent with one another.
 */
package nds.core.types;

public class TileIdList implements zserio.runtime.io.Writer,zserio.runtime.SizeOf
{
    public TileIdList()
    {
    }

    public TileIdList(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }

    public TileIdList(int[] id_)
    {
        setId(id_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The whole size is the packed array's size, measured from the given start position.
        endBitPosition += id_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - _bitPosition);
    }

    public int[] getId()
    {
        return (int[])(id_ == null ? null : id_.getRawArray());
    }

    public void setId(int[] id_)
    {
        // Elements are handled as 32-bit signed bit fields, and AUTO makes the array carry its own
        // length in the stream.
        this.id_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.IntRawArray(id_),
                new zserio.runtime.array.ArrayTraits.SignedBitFieldIntArrayTraits(32),
                zserio.runtime.array.ArrayType.AUTO);
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof TileIdList)
        {
            final TileIdList that = (TileIdList)obj;
            return ((id_ == null) ? that.id_ == null : id_.equals(that.id_));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, id_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // A new wrapper replaces any previous array on each read.
        id_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.IntRawArray(),
                new zserio.runtime.array.ArrayTraits.SignedBitFieldIntArrayTraits(32),
                zserio.runtime.array.ArrayType.AUTO);
        // No count argument is passed because the array is AUTO, so the length is taken from the
        // stream.
        id_.readPacked(_in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition = id_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out)
            throws java.io.IOException
    {
        // No separate length or constraint check is made here, since the auto array writes its own
        // length ahead of the elements.
        id_.writePacked(_out);
    }

    private zserio.runtime.array.Array id_;
}
