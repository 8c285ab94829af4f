/*
 * Holds the int constant 0, the unknown vehicle-width marker.
 */
package nds.core.vehicle;

public final class UNKNOWN_VEHICLE_WIDTH
{
    public static final int UNKNOWN_VEHICLE_WIDTH = 0;
}
