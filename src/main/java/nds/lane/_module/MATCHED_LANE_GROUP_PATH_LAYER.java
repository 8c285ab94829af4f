/*
 * Holds the dotted type-name string for the matched lane group path layer.
 */
package nds.lane._module;

public final class MATCHED_LANE_GROUP_PATH_LAYER {
    public static final String MATCHED_LANE_GROUP_PATH_LAYER = "lane.layer.MatchedLaneGroupPathLayer";
}
