package nds.smart.metadata;

/**
 * Icon type for global metrics service Generic icons
 */
public final class GLOBAL_GENERIC_ICONS
{

    /**
     * Icon type code 5; GLOBAL_ICONS uses 6 and GLOBAL_INSTRUCTION_IMAGES uses 7.
     */
    public static final int GLOBAL_GENERIC_ICONS = 5;

}
