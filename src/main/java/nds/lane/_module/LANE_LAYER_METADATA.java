/*
 * Holds the dotted type-name string for the lane layer metadata.
 */
package nds.lane._module;

public final class LANE_LAYER_METADATA {
    public static final String LANE_LAYER_METADATA = "lane.metadata.LaneLayerMetadata";
}
