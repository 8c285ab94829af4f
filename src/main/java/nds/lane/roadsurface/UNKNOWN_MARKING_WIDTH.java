/*
 * Defines one int constant, 0, named for an unknown marking width.
 */
package nds.lane.roadsurface;

public final class UNKNOWN_MARKING_WIDTH
{
    public static final int UNKNOWN_MARKING_WIDTH = 0;
}
