/*
 * Defines UNKNOWN_BOUNDARY_WIDTH as the int constant zero, in its own holder class.
 */
package nds.lane.boundaries;

public final class UNKNOWN_BOUNDARY_WIDTH
{
    public static final int UNKNOWN_BOUNDARY_WIDTH = (0);
}
