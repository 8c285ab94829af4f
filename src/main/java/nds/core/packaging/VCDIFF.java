package nds.core.packaging;

/**
 * Patch Type: VCDIFF.
 */
public final class VCDIFF {
    /**
     * Patch code 1, the lowest of the patch types.
     */
    public static final short VCDIFF = 1;
}
