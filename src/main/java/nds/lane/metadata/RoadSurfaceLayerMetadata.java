/*
 * Specializes GeometryLayerMetadata without adding state; each constructor passes its argument
 * straight to the matching superclass constructor.
 */
package nds.lane.metadata;

public class RoadSurfaceLayerMetadata extends GeometryLayerMetadata
{
    public RoadSurfaceLayerMetadata()
    {
    }

    public RoadSurfaceLayerMetadata(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public RoadSurfaceLayerMetadata(
            nds.lane.metadata.GeometryLayerType layerType_)
    {
        super(layerType_);
    }
}
