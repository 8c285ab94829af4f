/*
 * Holds the int constant 0, the unknown vehicle-height marker.
 */
package nds.core.vehicle;

public final class UNKNOWN_VEHICLE_HEIGHT
{
    public static final int UNKNOWN_VEHICLE_HEIGHT = 0;
}
