package nds.core.packaging;

/**
 * Patch Type: BSDIFF4.
 */
public final class BSDIFF4 {
    /**
     * Patch code 2; VCDIFF is 1 and FOSSIL_DELTA is 3.
     */
    public static final short BSDIFF4 = 2;
}
