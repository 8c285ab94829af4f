/*
 * Holds the dotted type-name string for the road surface layer metadata.
 */
package nds.lane._module;

public final class ROAD_SURFACE_LAYER_METADATA {
    public static final String ROAD_SURFACE_LAYER_METADATA = "lane.metadata.RoadSurfaceLayerMetadata";
}
