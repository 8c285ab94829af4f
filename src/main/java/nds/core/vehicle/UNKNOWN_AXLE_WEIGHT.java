/*
 * Holds the int constant 0, the unknown axle-weight marker.
 */
package nds.core.vehicle;

public final class UNKNOWN_AXLE_WEIGHT
{
    public static final int UNKNOWN_AXLE_WEIGHT = 0;
}
