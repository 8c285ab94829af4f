/*
 * Holds one path segment made of a road location ID range, a 32-bit tile ID and a list of data
 * layers, and converts it to and from a zserio bit stream. The header is given from outside, is
 * never read or written here, and is where read gets the number of layers. read, write, bitSizeOf
 * and initializeOffsets all handle the fields in the same order: range, tileId, layers. The layer
 * count is not stored in the stream, so write throws a ZserioError unless the array length matches
 * the header's numDataLayers.
 */
package nds.smart.path;

/**
 * Smart layer path segment.
 */
public class SmartLayerLocationIdPathSegment implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves range and layers null; set them before calling bitSizeOf, initializeOffsets or write,
     * because those methods dereference both.
     */
    public SmartLayerLocationIdPathSegment(nds.smart.types.SmartLayerHeader header)
    {
        this.header = header;
    }

    /**
     * The header is stored before read runs because read takes the layer count from it.
     */
    public SmartLayerLocationIdPathSegment(zserio.runtime.io.BitStreamReader in,
            nds.smart.types.SmartLayerHeader header) throws java.io.IOException
    {
        this.header = header;
        read(in);
    }

    public SmartLayerLocationIdPathSegment(nds.smart.types.SmartLayerHeader header,
            nds.core.location.RoadLocationIdRange range, int tileId,
            nds.smart.types.DataLayer[] layers)
    {
        this(header);

        setRange(range);
        setTileId(tileId);
        setLayers(layers);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds the size of each field from the given position. For example, a range of R bits and
     * three layers of L bits each give R + 32 + 3L, with no bits for a layer count.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += range.bitSizeOf(endBitPosition);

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
     * Getter for the range field.
     * 
     * @return Value of the range.
     */
    public nds.core.location.RoadLocationIdRange getRange()
    {
        return range;
    }
    
    /**
     * Setter for the range field.
     * 
     * @param range New value of the range.
     */
    public void setRange(nds.core.location.RoadLocationIdRange range)
    {
        this.range = range;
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
        // Returns the array behind the layers wrapper, or null only when layers was never set or
        // read.
        return (nds.smart.types.DataLayer[])(layers == null ? null : layers.getRawArray());
    }
    
    /**
     * Setter for the layers field.
     * 
     * @param layers New value of the layers.
     */
    public void setLayers(nds.smart.types.DataLayer[] layers)
    {
        // Does not check the length against the header; a mismatch is caught only when write is
        // called.
        this.layers = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.types.DataLayer.class, layers),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new DataLayerElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof SmartLayerLocationIdPathSegment)
        {
            final SmartLayerLocationIdPathSegment that = (SmartLayerLocationIdPathSegment)obj;

            // The header is part of equality, so two segments with identical data but different
            // headers are unequal; hashCode also mixes in the header, which keeps the two methods
            // consistent.
            return (header == null ? that.header == null : header.equals(that.header)) &&
                    (range == null ? that.range == null : range.equals(that.range)) &&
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
        int result = 23;

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getHeader());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, range);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, tileId);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, layers);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The read order must match write: range, then a 32-bit signed tileId, then the layers.
        range = new nds.core.location.RoadLocationIdRange(in);
        tileId = in.readInt();
        layers = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.types.DataLayer.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new DataLayerElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
        // The element count comes from the header and not from the stream, so getHeader() must be
        // non-null here.
        layers.read(in, getHeader().getNumDataLayers());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The nested calls return absolute end positions, so their results are assigned rather
        // than added.
        endBitPosition = range.initializeOffsets(endBitPosition);
        endBitPosition += 32;
        endBitPosition = layers.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        range.write(out);
        out.writeInt(tileId);
        // A reader recovers the layers only from the header count. For example, a header that says
        // 4 with 3 layers set throws here.
        if (layers.size() != getHeader().getNumDataLayers())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field SmartLayerLocationIdPathSegment.layers: " + layers.size() + " != " + (int)getHeader().getNumDataLayers() + "!");
        layers.write(out);
    }

    /**
     * The element index is ignored; each element is built straight from the stream.
     */
    private static final class DataLayerElementFactory
            implements zserio.runtime.array.ElementFactory<nds.smart.types.DataLayer>
    {
        @Override
        public nds.smart.types.DataLayer create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.smart.types.DataLayer(in);
        }
    }

    /**
     * Fixed at construction; it is never read or written by this class.
     */
    private final nds.smart.types.SmartLayerHeader header;
    private nds.core.location.RoadLocationIdRange range;
    private int tileId;
    private zserio.runtime.array.Array layers;
}
