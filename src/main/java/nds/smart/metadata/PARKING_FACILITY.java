package nds.smart.metadata;

/**
 * Location type for Parking Facilities
 */
public final class PARKING_FACILITY
{

    public static final int PARKING_FACILITY = 2;

}
