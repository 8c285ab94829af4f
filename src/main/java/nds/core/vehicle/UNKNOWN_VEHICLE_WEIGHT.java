/*
 * Holds the int constant 0, the unknown vehicle-weight marker.
 */
package nds.core.vehicle;

public final class UNKNOWN_VEHICLE_WEIGHT
{
    public static final int UNKNOWN_VEHICLE_WEIGHT = 0;
}
