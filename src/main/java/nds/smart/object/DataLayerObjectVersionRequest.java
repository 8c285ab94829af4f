/*
 * Carries a version query for one object: which object it is, which layer it belongs to, and its
 * lifetime information. read, write, bitSizeOf and initializeOffsets each walk the three fields in
 * one fixed order. That order must stay identical in all four methods, or the written bits, the
 * sizes and the read-back values would disagree. The default constructor leaves id and
 * lifetimeInfo null, and sizing, offset layout and writing then throw NullPointerException until
 * both fields are set.
 */
package nds.smart.object;

import java.io.IOException;

import nds.smart.types.DataLayerLifetime;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Object form of DataLayerTileVersionRequest. Wire layout is the object reference, then layerId as
 * a VarUInt16, then lifetimeInfo.
 */
public class DataLayerObjectVersionRequest implements Writer, SizeOf
{
    public DataLayerObjectVersionRequest()
    {
    }

    public DataLayerObjectVersionRequest(
            final BitStreamReader in
    ) throws IOException
    {
        read(in);
    }

    /**
     * Stores the three arguments through the setters, without any checks.
     */
    public DataLayerObjectVersionRequest(
            SmartLayerObjectReference id,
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

    public int bitSizeOf(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        // Each nested field is measured from its real start position, in case its size depends on
        // alignment.
        endBitPosition += id_.bitSizeOf(endBitPosition);
        // A variable-length integer's size depends only on its value, not on the position, so no
        // position is passed.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(layerId_);
        endBitPosition += lifetimeInfo_.bitSizeOf(endBitPosition);

        // The sum of the three field sizes, narrowed to int.
        return (int)(endBitPosition - bitPosition);
    }

    public SmartLayerObjectReference getId()
    {
        return id_;
    }

    public void setId(
            SmartLayerObjectReference id
    )
    {
        id_ = id;
    }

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
        if (obj instanceof DataLayerObjectVersionRequest)
        {
            final DataLayerObjectVersionRequest that = (DataLayerObjectVersionRequest)obj;
            // The object fields are compared null-safely, and layerId is compared by value, so two
            // empty requests are equal.
            return ((id_ == null) ? that.id_ == null : id_.equals(that.id_)) &&
                    layerId_ == that.layerId_ &&
                    ((lifetimeInfo_ == null) ? that.lifetimeInfo_ == null : lifetimeInfo_.equals(that.lifetimeInfo_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // The hash folds in the same three fields that equals compares, in the same order.
        result = HashCodeUtil.calcHashCode(result, id_);
        result = HashCodeUtil.calcHashCode(result, layerId_);
        result = HashCodeUtil.calcHashCode(result, lifetimeInfo_);

        return result;
    }

    public void read(
            final BitStreamReader in
    ) throws IOException
    {
        // The fields must be read in the same order that write emits them; each nested constructor
        // consumes its own bits from the stream.
        id_ = new SmartLayerObjectReference(in);
        layerId_ = in.readVarUInt16();
        lifetimeInfo_ = new DataLayerLifetime(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        // Nested objects use initializeOffsets rather than bitSizeOf, so they can set any offsets
        // they hold. The variable-length integer has no offsets, so only its size is added.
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
        // Written in the same order that read consumes the fields.
        id_.write(out);
        out.writeVarUInt16(layerId_);
        lifetimeInfo_.write(out);
    }

    /**
     * The object being asked about; null until it is set or read.
     */
    private SmartLayerObjectReference id_;
    private short layerId_;
    /**
     * Null until it is set or read; write and sizing need it.
     */
    private DataLayerLifetime lifetimeInfo_;
}
