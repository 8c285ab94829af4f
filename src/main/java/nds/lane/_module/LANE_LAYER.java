/*
 * Holds the dotted type-name string identifying the lane layer type.
 */
package nds.lane._module;

public final class LANE_LAYER {
    public static final String LANE_LAYER = "lane.layer.LaneLayer";
}
