package nds.core.packaging;

/**
 * Hash Type is SHA3_224.
 */
public final class SHA3_224 {
    /**
     * SHA3 codes start at 9, not straight after the SHA2 codes.
     */
    public static final short SHA3_224 = 9;
}
