/*
 * Holds the int constant 0, the unknown vehicle-length marker.
 */
package nds.core.vehicle;

public final class UNKNOWN_VEHICLE_LENGTH
{
    public static final int UNKNOWN_VEHICLE_LENGTH = 0;
}
