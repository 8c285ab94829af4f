package nds.smart.metadata;

/**
 * Icon type for global metrics service instruction images like:
 * directional headlamp
 * directional taillight
 * indicator left
 * etc
 */
public final class GLOBAL_INSTRUCTION_IMAGES
{

    /**
     * Icon type code 7; GLOBAL_GENERIC_ICONS uses 5 and GLOBAL_ICONS uses 6.
     */
    public static final int GLOBAL_INSTRUCTION_IMAGES = 7;

}
