package nds.smart.metadata;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Response from service specifying its capabilities.
 */
public class TileServiceCapabilitiesResponse implements Writer, SizeOf
{
    /**
     * Capabilities stay null after this constructor. bitSizeOf, initializeOffsets and write throw
     * NullPointerException until capabilities are set or read.
     */
    public TileServiceCapabilitiesResponse()
    {
    }

    public TileServiceCapabilitiesResponse(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public TileServiceCapabilitiesResponse(TileServiceCapabilities capabilities_)
    {
        setCapabilities(capabilities_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is that of the single capabilities field, always 16 bits.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public TileServiceCapabilities getCapabilities()
    {
        return capabilities_;
    }

    public void setCapabilities(TileServiceCapabilities capabilities_)
    {
        this.capabilities_ = capabilities_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TileServiceCapabilitiesResponse)
        {
            TileServiceCapabilitiesResponse that = (TileServiceCapabilitiesResponse)obj;
            // The comparison is null-aware, so two responses whose capabilities are both null
            // compare equal.
            return
                (capabilities_ == null) ? that.capabilities_ == null : capabilities_.equals(that.capabilities_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, capabilities_);
        return result;
    }

    /**
     * Initializes indexed offsets for this Zserio object, needed internally for marshalling and unmarshalling.
     * Should be used only internally in generated code!
     *
     * @return Updated end bit stream position.
     */
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Initializes indexed offsets for this Zserio object, needed internally for marshalling and unmarshalling.
     * Should be used only internally in generated code!
     *
     * @param bitPosition Current bit stream position.
     *
     * @return Updated end bit stream position.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // Capabilities contain no offsets, so only their size is added to the position.
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    /**
     * Reads Zserio object from Zserio bit stream.
     *
     * @param in Bit stream reader from which Zserio object shall be read.
     *
     * @throws java.io.IOException
     */
    public void read(BitStreamReader in) throws IOException
    {
        // Reading replaces any previous capabilities with a fresh instance built from the next 16
        // bits.
        capabilities_ = new TileServiceCapabilities(in);
    }

    /**
     * Writes Zserio object to Zserio bit stream.
     *
     * @param out Bit stream writer of Zserio bit stream to which Zserio object shall be written.
     *
     * @throws java.io.IOException
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        capabilities_.write(out);
    }

    private TileServiceCapabilities capabilities_;
}
