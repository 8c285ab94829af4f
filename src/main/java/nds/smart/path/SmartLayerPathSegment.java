/*
 * Encodes one path segment as a 32-bit signed tile id followed by a plain object array of data
 * layers. The number of layers is never stored; read and write both take it from the header held
 * by the instance, so a reader must use the header the writer used. bitSizeOf and
 * initializeOffsets follow the same id-then-layers layout as read and write, and all of them need
 * the layers array to be set first.
 */
package nds.smart.path;

/**
 * Smart layer path segment: a 32-bit signed tile id, then one data layer for each layer of the
 * path's header. Where the segment lies on the path is kept in SmartLayerPathLocation.
 */
public class SmartLayerPathSegment implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * The header is not part of this segment's encoding. It is kept so that read and write know
     * how many data layers to expect.
     */
    public SmartLayerPathSegment(nds.smart.types.SmartLayerHeader header)
    {
        this.header = header;
    }

    public SmartLayerPathSegment(zserio.runtime.io.BitStreamReader in,
            nds.smart.types.SmartLayerHeader header) throws java.io.IOException
    {
        this.header = header;
        // The header must be assigned before read, because read takes the layer count from
        // getHeader().
        read(in);
    }

    /**
     * Fixes the header first through the one-argument constructor; the layer count is checked
     * against it only at write time.
     */
    public SmartLayerPathSegment(nds.smart.types.SmartLayerHeader header,
            int tileId, nds.smart.types.DataLayer[] layers)
    {
        this(header);

        setTileId(tileId);
        setLayers(layers);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds 32 bits for tileId, then the array's size measured from the position just after the id.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // tileId
        endBitPosition += 32;

        endBitPosition += layers.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.smart.types.SmartLayerHeader getHeader()
    {
        return header;
    }

    /**
     * Getter for the tileId field.
     * 
     * @return Value of the tileId.
     */
    public int getTileId()
    {
        return tileId;
    }
    
    /**
     * Setter for the tileId field.
     * 
     * @param tileId New value of the tileId.
     */
    public void setTileId(int tileId)
    {
        this.tileId = tileId;
    }

    /**
     * Getter for the layers field.
     * 
     * @return Value of the layers.
     */
    public nds.smart.types.DataLayer[] getLayers()
    {
        // Null until setLayers or read has run; otherwise it returns the array's raw element
        // array.
        return (nds.smart.types.DataLayer[])(layers == null ? null : layers.getRawArray());
    }
    
    /**
     * Setter for the layers field.
     * 
     * @param layers New value of the layers.
     */
    public void setLayers(nds.smart.types.DataLayer[] layers)
    {
        // Uses the same object-array traits and factory as read, so layers set here and layers
        // read from a stream are handled alike.
        this.layers = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.types.DataLayer.class, layers),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new DataLayerElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
    }

    /**
     * The header takes part in equality even though it is never serialized.
     */
    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof SmartLayerPathSegment)
        {
            final SmartLayerPathSegment that = (SmartLayerPathSegment)obj;

            return (header == null ? that.header == null : header.equals(that.header)) &&
                    tileId == that.tileId &&
                    (layers == null ? that.layers == null : layers.equals(that.layers));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Mixes in the header, tileId and layers in the order equals compares them, which keeps
        // the hash consistent with equals.
        int result = 23;

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getHeader());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, tileId);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, layers);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // readInt takes a 32-bit signed value, which matches the 32 bits that bitSizeOf counts and
        // that writeInt writes.
        tileId = in.readInt();
        layers = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.types.DataLayer.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new DataLayerElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
        // The number of layers is not stored in the stream. It always comes from the header, so
        // reading with a different header misreads everything after this point.
        layers.read(in, getHeader().getNumDataLayers());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The tile id holds no offsets, so only its 32 bits are skipped; the layers then return
        // their own end position, which replaces the running value.
        endBitPosition += 32;
        endBitPosition = layers.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeInt(tileId);
        // The array length must equal the header's count so that a reader using the same header
        // reads the same number of layers. tileId is already written when this check throws.
        if (layers.size() != getHeader().getNumDataLayers())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field SmartLayerPathSegment.layers: " + layers.size() + " != " + (int)getHeader().getNumDataLayers() + "!");
        // Unlike the segments in SmartLayerPathLocation, these layers are written with plain
        // write, not writePacked.
        layers.write(out);
    }

    /**
     * DataLayer takes no parameters, so a static factory is enough.
     */
    private static final class DataLayerElementFactory
            implements zserio.runtime.array.ElementFactory<nds.smart.types.DataLayer>
    {
        @Override
        public nds.smart.types.DataLayer create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            // The index is ignored, and each layer is decoded from the stream with no parameters.
            return new nds.smart.types.DataLayer(in);
        }
    }

    /**
     * Final and not part of the encoding, so using a different layer count needs a new instance.
     */
    private final nds.smart.types.SmartLayerHeader header;
    private int tileId;
    private zserio.runtime.array.Array layers;
}
