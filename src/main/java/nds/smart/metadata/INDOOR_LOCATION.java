package nds.smart.metadata;

/**
 * Location type for Indoor Locations:
 * Buildings
 * a Level in a Building
 * a Floor in a Level
 * a PGW in the Floor / Premises
 * Premises
 */
public final class INDOOR_LOCATION
{

    /**
     * Location type code 4; PARKING_FACILITY uses 2 and FACTORY_SITE uses 3.
     */
    public static final int INDOOR_LOCATION = 4;

}
