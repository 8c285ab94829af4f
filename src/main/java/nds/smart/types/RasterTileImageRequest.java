/*
 * Encodes a raster tile image request as a TileId followed by a configuration string. Reading,
 * sizing, offset initialization and writing visit the two fields in that same order, which keeps
 * the bit layout consistent, while equals and hashCode treat null fields as ordinary values. The
 * tile id must be non-null before sizing or writing.
 */
package nds.smart.types;

import nds.core.types.TileId;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Raster tile image request message.
 */
public class RasterTileImageRequest implements Writer, SizeOf
{
    /**
     * Leaves both fields null, so call the setters or read before bitSizeOf, initializeOffsets or
     * write, which dereference tileId_.
     */
    public RasterTileImageRequest()
    {}

    public RasterTileImageRequest(BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public RasterTileImageRequest(
            TileId tileId_,
            String configuration_)
    {
        setTileId(tileId_);
        setConfiguration(configuration_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += tileId_.bitSizeOf(endBitPosition);
        // A zserio string is a varsize byte length followed by UTF-8 bytes, e.g. "abc" takes 8 +
        // 24 = 32 bits.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(configuration_);

        return (int)(endBitPosition - bitPosition);
    }

    public TileId getTileId()
    {
        return tileId_;
    }

    public void setTileId(TileId tileId_)
    {
        this.tileId_ = tileId_;
    }

    public String getConfiguration()
    {
        return configuration_;
    }

    public void setConfiguration(String configuration_)
    {
        this.configuration_ = configuration_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RasterTileImageRequest)
        {
            final RasterTileImageRequest other = (RasterTileImageRequest)obj;
            return  (tileId_ == null ? other.tileId_ == null : tileId_.equals(other.tileId_)) &&
                    (configuration_ == null ? other.configuration_ == null : configuration_.equals(other.configuration_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, tileId_);
        result = HashCodeUtil.calcHashCode(result, configuration_);
        return result;
    }

    /**
     * Reads in wire order; if the string read throws IOException, tileId_ has already been
     * replaced.
     */
    public void read(BitStreamReader in) throws java.io.IOException
    {
        tileId_ = new TileId(in);
        configuration_ = in.readString();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The TileId returns its absolute end position, so it is assigned; the string has no
        // offsets and only adds its size.
        endBitPosition = tileId_.initializeOffsets(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(configuration_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        tileId_.write(out);
        out.writeString(configuration_);
    }

    private TileId tileId_;
    private String configuration_;
}
