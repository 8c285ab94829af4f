/*
 * Holds one geometry layer type and moves it to and from a bit stream. Reading, writing, size and
 * offset calculations all defer to the enum's own byte encoding, so the record occupies exactly
 * the enum's width.
 */
package nds.lane.metadata;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class GeometryLayerMetadata implements Writer, SizeOf
{
    public GeometryLayerMetadata()
    {
    }

    public GeometryLayerMetadata(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public GeometryLayerMetadata(final GeometryLayerType layerType)
    {
        setLayerType(layerType);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Measures from the given position to the end of the record. Only the layer type is stored, so
     * the result is its width: 8 from position 0 and also 8 from position 13.
     */
    public int bitSizeOf(long bitPosition)
    {
        final long endBitPosition$ = bitPosition;

        bitPosition += layerType.bitSizeOf(bitPosition);

        return (int)(bitPosition - endBitPosition$);
    }

    public GeometryLayerType getLayerType()
    {
        return layerType;
    }

    public void setLayerType(GeometryLayerType layerType)
    {
        this.layerType = layerType;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GeometryLayerMetadata)
        {
            final GeometryLayerMetadata that = (GeometryLayerMetadata)obj;

            // Compares by the numeric code of the layer type. Two instances with no type set are
            // equal, and one with a type never equals one without.
            return (layerType == null) ? that.layerType == null :
                    that.layerType != null && layerType.getValue() == that.layerType.getValue();
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, layerType);

        return result;
    }

    /**
     * Replaces any previously set type with the one decoded at the reader's current position.
     */
    public void read(BitStreamReader in) throws IOException
    {
        layerType = GeometryLayerType.readEnum(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the position just past the record, e.g. 16 when called with 8.
     */
    public long initializeOffsets(long bitPosition)
    {
        bitPosition += layerType.bitSizeOf(bitPosition);

        return bitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        layerType.write(out);
    }

    private GeometryLayerType layerType;
}
