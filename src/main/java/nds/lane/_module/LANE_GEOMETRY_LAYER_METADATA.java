/*
 * Holds the dotted type-name string for the lane geometry layer metadata.
 */
package nds.lane._module;

public final class LANE_GEOMETRY_LAYER_METADATA {
    public static final String LANE_GEOMETRY_LAYER_METADATA = "lane.metadata.LaneGeometryLayerMetadata";
}
