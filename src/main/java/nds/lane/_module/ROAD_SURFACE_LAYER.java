/*
 * Holds the dotted type-name string identifying the road surface layer.
 */
package nds.lane._module;

public final class ROAD_SURFACE_LAYER {
    public static final String ROAD_SURFACE_LAYER = "lane.layer.RoadSurfaceLayer";
}
