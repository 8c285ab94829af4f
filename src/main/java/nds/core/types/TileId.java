/*
 * Wraps one signed 32-bit id and serializes it to and from a zserio bit stream as a fixed 32-bit
 * field, so its size never depends on the bit position or the value.
 */
package nds.core.types;

public class TileId implements zserio.runtime.io.Writer,zserio.runtime.SizeOf
{
    public TileId()
    {
    }

    public TileId(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }

    public TileId(int id_)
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

        // Always 32 bits whatever _bitPosition is, matching what readInt and writeInt move.
        endBitPosition += 32;

        return (int)(endBitPosition - _bitPosition);
    }

    public int getId()
    {
        return id_;
    }

    public void setId(int id_)
    {
        this.id_ = id_;
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof TileId)
        {
            final TileId that = (TileId)obj;
            return (id_ == that.id_);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Starts from the seed 23 and mixes in the id through the runtime helper, consistent with
        // equals, which compares only id_.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, id_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        id_ = _in.readInt();

    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The end position is the start plus 32; for example, a start of 8 gives 40.
        endBitPosition += 32;

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out)
            throws java.io.IOException
    {
        _out.writeInt(id_);
    }

    private int id_;
}
