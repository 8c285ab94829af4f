package nds.smart.metadata;

/**
 * Icon type for global metrics service custom metric icons
 */
public final class GLOBAL_ICONS
{

    /**
     * Icon type code 6; GLOBAL_GENERIC_ICONS uses 5 and GLOBAL_INSTRUCTION_IMAGES uses 7.
     */
    public static final int GLOBAL_ICONS = 6;

}
