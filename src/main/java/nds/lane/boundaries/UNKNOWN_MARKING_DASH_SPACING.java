/*
 * Defines UNKNOWN_MARKING_DASH_SPACING as the int constant zero, in its own holder class.
 */
package nds.lane.boundaries;

public final class UNKNOWN_MARKING_DASH_SPACING
{
    public static final int UNKNOWN_MARKING_DASH_SPACING = (0);
}
