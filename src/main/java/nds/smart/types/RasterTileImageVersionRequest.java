/*
 * Encodes a raster tile image version request as a TileId, a configuration string and a
 * DataLayerLifetime, in that order. The constructors and setters only store references; read,
 * bitSizeOf, initializeOffsets and write then walk the three fields in the same sequence, so
 * computed sizes match the bits written. The tile id and lifetime must be set before sizing or
 * writing, since both are dereferenced.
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
 * Raster tile image version request message.
 */
public class RasterTileImageVersionRequest implements Writer, SizeOf
{
    /**
     * Leaves all fields null until the setters or read fill them.
     */
    public RasterTileImageVersionRequest()
    {}

    public RasterTileImageVersionRequest(BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public RasterTileImageVersionRequest(
            TileId tileId_,
            String configuration_,
            DataLayerLifetime lifetimeInfo_)
    {
        setTileId(tileId_);
        setConfiguration(configuration_);
        setLifetimeInfo(lifetimeInfo_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += tileId_.bitSizeOf(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(configuration_);
        // The lifetime is sized at its actual start position, after the tile id and string,
        // matching where write emits it.
        endBitPosition += lifetimeInfo_.bitSizeOf(endBitPosition);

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

    public DataLayerLifetime getLifetimeInfo()
    {
        return lifetimeInfo_;
    }

    public void setLifetimeInfo(DataLayerLifetime lifetimeInfo_)
    {
        this.lifetimeInfo_ = lifetimeInfo_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RasterTileImageVersionRequest)
        {
            final RasterTileImageVersionRequest other = (RasterTileImageVersionRequest)obj;
            // Each field compares through its own equals, with null equal only to null; hashCode
            // combines the same three fields in the same order, so equal requests hash alike.
            return  (tileId_ == null ? other.tileId_ == null : tileId_.equals(other.tileId_)) &&
                    (configuration_ == null ? other.configuration_ == null : configuration_.equals(other.configuration_)) &&
                    (lifetimeInfo_ == null ? other.lifetimeInfo_ == null : lifetimeInfo_.equals(other.lifetimeInfo_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, tileId_);
        result = HashCodeUtil.calcHashCode(result, configuration_);
        result = HashCodeUtil.calcHashCode(result, lifetimeInfo_);
        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        tileId_ = new TileId(in);
        configuration_ = in.readString();
        // Always builds a plain DataLayerLifetime, so a RasterImageLifetime set earlier through
        // the setter is replaced by a base-class instance.
        lifetimeInfo_ = new DataLayerLifetime(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Nested types return absolute end positions and are assigned; only the string size is
        // added.
        endBitPosition = tileId_.initializeOffsets(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(configuration_);
        endBitPosition = lifetimeInfo_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        tileId_.write(out);
        out.writeString(configuration_);
        // Written last, matching the read order.
        lifetimeInfo_.write(out);
    }

    private TileId tileId_;
    private String configuration_;
    private DataLayerLifetime lifetimeInfo_;
}
