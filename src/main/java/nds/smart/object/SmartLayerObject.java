package nds.smart.object;

import java.io.IOException;
import java.math.BigInteger;

import nds.smart.types.DataLayer;
import nds.smart.types.SmartLayerHeader;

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

/**
 * Object specifying a layer in the SMART data structure.
 */
public class SmartLayerObject implements Writer, SizeOf
{
    public SmartLayerObject()
    {
    }

    public SmartLayerObject(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public SmartLayerObject(BigInteger id_, SmartLayerHeader header_, DataLayer[] layers_)
    {
        setId(id_);
        setHeader(header_);
        setLayers(layers_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Field order here must match read and write: a varuint id, then the header, then the layers.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The varuint size grows with the id's magnitude, so changing the id shifts where the
        // header and layers start.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(id_);
        endBitPosition += header_.bitSizeOf(endBitPosition);
        endBitPosition += layers_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public BigInteger getId()
    {
        return id_;
    }

    public void setId(BigInteger id_)
    {
        this.id_ = id_;
    }

    public SmartLayerHeader getHeader()
    {
        return header_;
    }

    public void setHeader(SmartLayerHeader header_)
    {
        this.header_ = header_;
    }

    /**
     * This returns the array held inside layers_. It is null only if the layers were never set or
     * read.
     */
    public DataLayer[] getLayers()
    {
        return (layers_ == null) ? null : (DataLayer[])layers_.getRawArray();
    }

    /**
     * The element count is not stored with the array. It must equal the header's numDataLayers,
     * and write() checks this.
     */
    public void setLayers(DataLayer[] layers_)
    {
        this.layers_ = new Array(
            new RawArray.ObjectRawArray(DataLayer.class, layers_),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_layers()),
            ArrayType.NORMAL
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerObject)
        {
            SmartLayerObject that = (SmartLayerObject)obj;
            return
                ((id_ == null) ? that.id_ == null : id_.equals(that.id_)) &&
                ((header_ == null) ? that.header_ == null : header_.equals(that.header_)) &&
                ((layers_ == null) ? that.layers_ == null : layers_.equals(that.layers_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, id_);
        result = HashCodeUtil.calcHashCode(result, header_);
        result = HashCodeUtil.calcHashCode(result, layers_);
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
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(id_);
        // Header and layers go through initializeOffsets because they may carry offsets; the id
        // only contributes its size.
        endBitPosition = header_.initializeOffsets(endBitPosition);
        endBitPosition = layers_.initializeOffsets(endBitPosition);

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
        // Read order must mirror write order: id, header, layers.
        id_ = in.readVarUInt();
        header_ = new SmartLayerHeader(in);
        layers_ = new Array(
                new RawArray.ObjectRawArray(DataLayer.class),
                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_layers()),
                ArrayType.NORMAL
                );
        // The element count comes from the header read just above, so the header must be read
        // before the layers.
        layers_.read(in, getHeader().getNumDataLayers());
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
        out.writeVarUInt(id_);
        header_.write(out);
        // The header and id are already written when this check runs, so a mismatch throws after
        // partial output has reached the stream.
        if (layers_.size() != getHeader().getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SmartLayerObject.layers: " +
                    layers_.size() + " != " + (int)getHeader().getNumDataLayers() + "!");
        layers_.write(out);
    }

    private static final class ZserioElementFactory_layers implements ElementFactory<DataLayer>
    {
        @Override
        public DataLayer create(BitStreamReader in, int index) throws IOException
        {
            // The element index is ignored; each element is read in sequence from the stream.
            return new DataLayer(in);
        }
    }

    private BigInteger id_;
    private SmartLayerHeader header_;
    private Array layers_;
}
