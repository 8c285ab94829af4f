/*
 * Pairs a lifetime enum with a DataLayerLifetimeInfo that takes that same lifetime as its
 * parameter, and serializes the two in that order. read builds the info from the enum it has just
 * read. write refuses to emit an info whose parameter disagrees with the enum.
 */
package nds.smart.types;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DataLayerLifetime implements Writer, SizeOf
{
    public DataLayerLifetime()
    {
    }

    /**
     * Reads both fields, so the stream must begin with the lifetime enum.
     */
    public DataLayerLifetime(BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    /**
     * The setters do not check that layerLifetimeInfo_ was built for lifetime_; that check happens
     * only in write.
     */
    public DataLayerLifetime(
            DataLayerLifetimeType lifetime_,
            DataLayerLifetimeInfo layerLifetimeInfo_)
    {
        setLifetime(lifetime_);
        setLayerLifetimeInfo(layerLifetimeInfo_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // Both fields must be non-null here. The info is sized at the position just after the
        // enum, matching the order used in write.
        endBitPosition += lifetime_.bitSizeOf(endBitPosition);

        endBitPosition += layerLifetimeInfo_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - _bitPosition);
    }

    public DataLayerLifetimeType getLifetime()
    {
        return lifetime_;
    }

    public void setLifetime(DataLayerLifetimeType lifetime_)
    {
        this.lifetime_ = lifetime_;
    }

    public DataLayerLifetimeInfo getLayerLifetimeInfo()
    {
        return layerLifetimeInfo_;
    }

    public void setLayerLifetimeInfo(DataLayerLifetimeInfo layerLifetimeInfo_)
    {
        this.layerLifetimeInfo_ = layerLifetimeInfo_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DataLayerLifetime)
        {
            DataLayerLifetime that = (DataLayerLifetime)obj;
            // Enums are compared by numeric value; the info is compared with its own equals.
            return (lifetime_ == null ? that.lifetime_ == null : that.lifetime_ != null && lifetime_.getValue() == that.lifetime_.getValue()) &&
                    (layerLifetimeInfo_ == null ? that.layerLifetimeInfo_ == null : layerLifetimeInfo_.equals(that.layerLifetimeInfo_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = HashCodeUtil.HASH_SEED;
        result = HashCodeUtil.calcHashCode(result, lifetime_);
        result = HashCodeUtil.calcHashCode(result, layerLifetimeInfo_);

        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        lifetime_ = DataLayerLifetimeType.readEnum(_in);

        // The lifetime just read is passed in as the info's parameter, so the info is decoded for
        // that lifetime.
        layerLifetimeInfo_ = new DataLayerLifetimeInfo(_in, getLifetime());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += lifetime_.bitSizeOf(endBitPosition);

        // The info returns its own absolute end position, which replaces the running value instead
        // of being added to it.
        endBitPosition = layerLifetimeInfo_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        lifetime_.write(_out);

        // This check runs after the enum is written, so a mismatch throws ZserioError with the
        // stream already advanced by the enum's bits. The two lifetimes are compared by reference,
        // not by getValue.
        if (layerLifetimeInfo_.getLifetime() != getLifetime())
        {
            throw new ZserioError("Write: Inconsistent parameter lifetime for field " +
                    "DataLayerLifetime.layerLifetimeInfo!");
        }
        layerLifetimeInfo_.write(_out);
    }

    /**
     * Both fields start as null and must be set, through read or the setters, before sizing or
     * writing.
     */
    private DataLayerLifetimeType lifetime_;
    private DataLayerLifetimeInfo layerLifetimeInfo_;
}
