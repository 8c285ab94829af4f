package nds.core.packaging;

/**
 * No delta encoding is used.
 */
public final class NO_DELTA {
    /**
     * Code 0; DeltaEncodingDetails writes no source version for it.
     */
    public static final short NO_DELTA = 0;
}
