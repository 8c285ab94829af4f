package nds.smart.metadata;

/**
 * Location type for Factories and Service Centers
 */
public final class FACTORY_SITE
{

    /**
     * Location type code 3; PARKING_FACILITY uses 2 and INDOOR_LOCATION uses 4.
     */
    public static final int FACTORY_SITE = 3;

}
