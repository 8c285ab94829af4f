/*
 * Holds a single RasterTileServiceCapabilities as the whole message body and hands size
 * calculation, reading, writing and offset setup to it. The capabilities must be set, by
 * constructor or setter, before bitSizeOf, initializeOffsets or write, since those dereference it
 * without checking. equals and hashCode cope with it being null.
 */
package nds.smart.metadata;

public class RasterTileServiceCapabilitiesResponse implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public RasterTileServiceCapabilitiesResponse()
    {
    }

    public RasterTileServiceCapabilitiesResponse(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public RasterTileServiceCapabilitiesResponse(RasterTileServiceCapabilities capabilities_)
    {
        setCapabilities(capabilities_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition__)
    {
        long endBitPosition__ = bitPosition__;

        // The child is measured from the same start position, so the result is just that child's
        // bit count.
        endBitPosition__ += capabilities_.bitSizeOf(endBitPosition__);

        return (int)(endBitPosition__ - bitPosition__);
    }

    public RasterTileServiceCapabilities getCapabilities()
    {
        return capabilities_;
    }

    public void setCapabilities(RasterTileServiceCapabilities capabilities_)
    {
        this.capabilities_ = capabilities_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RasterTileServiceCapabilitiesResponse)
        {
            final RasterTileServiceCapabilitiesResponse that = (RasterTileServiceCapabilitiesResponse)obj;

            return ((capabilities_ == null) ? (that.capabilities_ == null) : capabilities_.equals(that.capabilities_));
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

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, capabilities_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in__) throws java.io.IOException
    {
        // Reading replaces any earlier value with a freshly parsed instance.
        capabilities_ = new RasterTileServiceCapabilities(in__);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition__)
    {
        long endBitPosition__ = bitPosition__;

        // Adds the child's size instead of running the child's own offset setup, returning the
        // start position plus that size.
        endBitPosition__ += capabilities_.bitSizeOf(endBitPosition__);

        return endBitPosition__;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out__) throws java.io.IOException
    {
        capabilities_.write(out__);
    }

    private RasterTileServiceCapabilities capabilities_;
}
