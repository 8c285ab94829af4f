/*
 * Holds the short constant 0, the unknown axle-count marker.
 */
package nds.core.vehicle;

public final class UNKNOWN_NUM_AXLES
{
    public static final short UNKNOWN_NUM_AXLES = 0;
}
