/*
 * Holds the dotted type-name string for the lane geometry layer.
 */
package nds.lane._module;

public final class LANE_GEOMETRY_LAYER {
    public static final String LANE_GEOMETRY_LAYER = "lane.layer.LaneGeometryLayer";
}
