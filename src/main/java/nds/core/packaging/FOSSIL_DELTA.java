package nds.core.packaging;

/**
 * Patch Type: FOSSIL_DELTA.
 */
public final class FOSSIL_DELTA {
    /**
     * Patch code 3, after VCDIFF 1 and BSDIFF4 2.
     */
    public static final short FOSSIL_DELTA = 3;
}
