/*
 * Adds no state to the geometry layer metadata record. Each constructor forwards to the parent's,
 * so encoding and sizing are inherited unchanged.
 */
package nds.lane.metadata;

import java.io.IOException;

import zserio.runtime.io.BitStreamReader;

public class LaneGeometryLayerMetadata extends GeometryLayerMetadata
{
    public LaneGeometryLayerMetadata()
    {
    }

    public LaneGeometryLayerMetadata(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public LaneGeometryLayerMetadata(final GeometryLayerType layerType)
    {
        super(layerType);
    }
}
