package nds.core.packaging;

/**
 * Digital Signature Type is NO_SIGNATURE.
 */
public final class NO_SIGNATURE {
    /**
     * Zero, so a default signature type field means no signature.
     */
    public static final short NO_SIGNATURE = 0;
}
