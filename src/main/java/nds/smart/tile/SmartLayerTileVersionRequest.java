/*
 * Holds one tile version request and moves it to and from a zserio bit stream. The request is a
 * tile id, a layer count, and two arrays whose length is that count. Reading parses the id, then
 * the count as a varuint16, then numDataLayers_ layer ids, then numDataLayers_ lifetime entries.
 * Writing, sizing and offset setup walk the same four fields in the same order, so a change to
 * that order must be made in all four methods together. The count is held apart from the arrays,
 * and only write checks that they agree.
 */
package nds.smart.tile;

import java.io.IOException;

import nds.core.types.TileId;
import nds.smart.types.DataLayerLifetime;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SmartLayerTileVersionRequest implements Writer, SizeOf
{
    public SmartLayerTileVersionRequest()
    {}

    /**
     * Fills every field by delegating to read, so the reader must be positioned at the start of an
     * encoded request.
     */
    public SmartLayerTileVersionRequest(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Each argument goes through its setter, which wraps the two plain arrays; no length check
     * against numDataLayers_ happens here, only later in write.
     */
    public SmartLayerTileVersionRequest(TileId id_, short numDataLayers_, short[] layerIds_, DataLayerLifetime[] lifetimeInfo_)
    {
        setId(id_);
        setNumDataLayers(numDataLayers_);
        setLayerIds(layerIds_);
        setLifetimeInfo(lifetimeInfo_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds each field's size to a running position and returns the difference, so the result is a
     * size and not an end position. Each nested call receives the position where its field starts;
     * for example, a count of 3 adds 8 bits as a varuint16.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += id_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);

        endBitPosition += layerIds_.bitSizeOf(endBitPosition);

        endBitPosition += lifetimeInfo_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public TileId getId()
    {
        return id_;
    }

    public void setId(TileId id_)
    {
        this.id_ = id_;
    }

    public short getNumDataLayers()
    {
        return numDataLayers_;
    }

    public void setNumDataLayers(short numDataLayers_)
    {
        this.numDataLayers_ = numDataLayers_;
    }

    public short[] getLayerIds()
    {
        // Returns the Java array behind the wrapper, or null when the field was never set or read.
        return (layerIds_ == null) ? null : (short[])layerIds_.getRawArray();
    }

    public void setLayerIds(short[] layerIds_)
    {
        // Varuint16 traits make each layer id take a variable number of bytes on the wire rather
        // than a fixed 16 bits.
        this.layerIds_ = new Array(new RawArray.ShortRawArray(layerIds_), new ArrayTraits.VarUInt16ArrayTraits(), ArrayType.NORMAL);
    }

    public DataLayerLifetime[] getLifetimeInfo()
    {
        return (lifetimeInfo_ == null) ? null : (DataLayerLifetime[])lifetimeInfo_.getRawArray();
    }

    public void setLifetimeInfo(DataLayerLifetime[] lifetimeInfo_)
    {
        // The object traits take the factory below, which the array calls to build each element
        // while reading.
        this.lifetimeInfo_ = new Array(new RawArray.ObjectRawArray<DataLayerLifetime>(DataLayerLifetime.class, lifetimeInfo_), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_lifetimeInfo()), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerTileVersionRequest)
        {
            final SmartLayerTileVersionRequest other = (SmartLayerTileVersionRequest)obj;

            // Compares each field null-safely; the arrays are compared through the Array wrappers'
            // own equals.
            return ((id_ == null) ? other.id_ == null : id_.equals(other.id_)) &&
                    numDataLayers_ == other.numDataLayers_ &&
                    ((layerIds_ == null) ? other.layerIds_ == null : layerIds_.equals(other.layerIds_)) &&
                    ((lifetimeInfo_ == null) ? other.lifetimeInfo_ == null : lifetimeInfo_.equals(other.lifetimeInfo_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same four fields as equals, in the same order, starting from 23, so objects
        // that are equal also hash equally.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, id_);
        result = HashCodeUtil.calcHashCode(result, numDataLayers_);
        result = HashCodeUtil.calcHashCode(result, layerIds_);
        result = HashCodeUtil.calcHashCode(result, lifetimeInfo_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        id_ = new TileId(in);
        // The count must be read before both arrays because it fixes how many elements each one
        // consumes; afterwards both arrays hold exactly numDataLayers_ entries.
        numDataLayers_ = in.readVarUInt16();
        // A new empty wrapper replaces any earlier array, so reading into an existing object
        // discards its old contents.
        layerIds_ = new Array(new RawArray.ShortRawArray(), new ArrayTraits.VarUInt16ArrayTraits(), ArrayType.NORMAL);
        layerIds_.read(in, getNumDataLayers());
        lifetimeInfo_ = new Array(new RawArray.ObjectRawArray<DataLayerLifetime>(DataLayerLifetime.class), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_lifetimeInfo()), ArrayType.NORMAL);
        lifetimeInfo_.read(in, getNumDataLayers());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, the nested calls return absolute end positions, so their results are
     * assigned rather than added. Only the count, which has no nested offsets, is added as a size,
     * and the method returns the bit position just past this request.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = id_.initializeOffsets(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);
        endBitPosition = layerIds_.initializeOffsets(endBitPosition);
        endBitPosition = lifetimeInfo_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        id_.write(out);
        out.writeVarUInt16(numDataLayers_);
        // The id and count are already in the stream when this check runs, so a mismatch throws
        // ZserioError after part of the request has been written.
        if (layerIds_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SmartLayerTileVersionRequest.layerIds: " + layerIds_.size() + " != " + getNumDataLayers() + "!");
        layerIds_.write(out);
        if (lifetimeInfo_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SmartLayerTileVersionRequest.lifetimeInfo: " + lifetimeInfo_.size() + " != " + getNumDataLayers() + "!");
        lifetimeInfo_.write(out);
    }

    private TileId id_;
    private short numDataLayers_;
    private Array layerIds_;
    private Array lifetimeInfo_;

    /**
     * The index argument is unused, and each lifetime entry is read in full from the stream's
     * current position.
     */
    private static final class ZserioElementFactory_lifetimeInfo implements ElementFactory<DataLayerLifetime>
    {
        @Override
        public DataLayerLifetime create(BitStreamReader in, int index) throws IOException
        {
            return new DataLayerLifetime(in);
        }
    }
}
