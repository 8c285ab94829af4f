/*
 * Holds a tile id, a layer id and a lifetime record, and moves them to and from a bit stream in
 * one fixed order: tile id, then layer id as a variable-length unsigned 16-bit integer, then
 * lifetime. read, write, bitSizeOf and initializeOffsets each walk the three fields in that same
 * order, so a change to one must be mirrored in the others or encoded data will no longer decode
 * back. write, bitSizeOf and initializeOffsets call into id_ and lifetimeInfo_, so both must be
 * set by a constructor or setter first.
 */
package nds.smart.tile;

import java.io.IOException;

import nds.core.types.TileId;
import nds.smart.types.DataLayerLifetime;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DataLayerTileVersionRequest implements Writer, SizeOf
{
    public DataLayerTileVersionRequest()
    {
    }

    /**
     * Decodes all three fields from the reader at its current position, leaving the reader just
     * past them.
     */
    public DataLayerTileVersionRequest(
            final BitStreamReader in
    ) throws IOException
    {
        read(in);
    }

    public DataLayerTileVersionRequest(
            TileId id,
            short layerId,
            DataLayerLifetime lifetimeInfo
    )
    {
        setId(id);
        setLayerId(layerId);
        setLifetimeInfo(lifetimeInfo);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds up field sizes starting from bitPosition and returns only the difference, not an end
     * position; nested fields get the running position so any size of theirs that depends on where
     * they start is counted.
     */
    public int bitSizeOf(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        endBitPosition += id_.bitSizeOf(endBitPosition);
        // The layer id's size depends on its value, not on position: a value such as 5 takes 8
        // bits, while 200 needs 16.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(layerId_);
        endBitPosition += lifetimeInfo_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public TileId getId()
    {
        return id_;
    }

    public void setId(
            TileId id
    )
    {
        id_ = id;
    }

    /**
     * The varuint16 encoding carries at most 15 value bits, so 0 to 32767 fits this short;
     * negative values lie outside what it can carry.
     */
    public short getLayerId()
    {
        return layerId_;
    }

    public void setLayerId(
            short layerId
    )
    {
        layerId_ = layerId;
    }

    public DataLayerLifetime getLifetimeInfo()
    {
        return lifetimeInfo_;
    }

    public void setLifetimeInfo(
            DataLayerLifetime lifetimeInfo
    )
    {
        lifetimeInfo_ = lifetimeInfo;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof DataLayerTileVersionRequest)
        {
            final DataLayerTileVersionRequest that = (DataLayerTileVersionRequest)obj;
            // Object fields compare null-safely by equals and the layer id by value, the same
            // three fields hashCode folds in.
            return ((id_ == null) ? that.id_ == null : id_.equals(that.id_)) &&
                    layerId_ == that.layerId_ &&
                    ((lifetimeInfo_ == null) ? that.lifetimeInfo_ == null : lifetimeInfo_.equals(that.lifetimeInfo_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in each field in declaration-independent but fixed order, so
        // equal objects give equal hashes.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, id_);
        result = HashCodeUtil.calcHashCode(result, layerId_);
        result = HashCodeUtil.calcHashCode(result, lifetimeInfo_);

        return result;
    }

    public void read(
            final BitStreamReader in
    ) throws IOException
    {
        // Decode order must match write: tile id, layer id, lifetime.
        id_ = new TileId(in);
        layerId_ = in.readVarUInt16();
        lifetimeInfo_ = new DataLayerLifetime(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, this returns the absolute end position; nested initializeOffsets calls
     * return end positions themselves, so their results are assigned rather than added.
     */
    public long initializeOffsets(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        endBitPosition = id_.initializeOffsets(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(layerId_);
        endBitPosition = lifetimeInfo_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(
            final BitStreamWriter out
    ) throws IOException
    {
        id_.write(out);
        out.writeVarUInt16(layerId_);
        lifetimeInfo_.write(out);
    }

    /**
     * Fields are declared in a different order from the stream; stream order comes only from read
     * and write.
     */
    private short layerId_;
    private DataLayerLifetime lifetimeInfo_;
    private TileId id_;
}
