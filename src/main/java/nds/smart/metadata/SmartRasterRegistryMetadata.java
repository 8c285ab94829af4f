/*
 * Wraps a single ExternData value and passes sizing, offset setup, reading and writing through to
 * it. Its encoding is therefore exactly that value's encoding, with no bits of its own.
 */
package nds.smart.metadata;

public class SmartRasterRegistryMetadata implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartRasterRegistryMetadata()
    {
    }

    public SmartRasterRegistryMetadata(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Reading is just decoding the wrapped value from the stream's current position.
        read(in);
    }

    public SmartRasterRegistryMetadata(
            nds.system.types.ExternData metadataExtern_)
    {
        setMetadataExtern(metadataExtern_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The result is whatever the wrapped value reports for the given start position.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += metadataExtern_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.system.types.ExternData getMetadataExtern()
    {
        return metadataExtern_;
    }

    public void setMetadataExtern(nds.system.types.ExternData metadataExtern_)
    {
        this.metadataExtern_ = metadataExtern_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartRasterRegistryMetadata)
        {
            SmartRasterRegistryMetadata that = (SmartRasterRegistryMetadata)obj;
            // Two instances are equal when both hold null or when the wrapped values are equal.
            return (metadataExtern_ == null) ? that.metadataExtern_ == null : metadataExtern_.equals(that.metadataExtern_);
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, metadataExtern_);

        return result;
    }

    /**
     * Replaces the field with a new value decoded from the stream's current position.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        metadataExtern_ = new nds.system.types.ExternData(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Lets the wrapped value set its offsets from the given position, and returns the end position
     * it reports.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = metadataExtern_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        metadataExtern_.write(out);
    }

    private nds.system.types.ExternData metadataExtern_;
}
