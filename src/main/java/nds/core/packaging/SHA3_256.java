package nds.core.packaging;

/**
 * Hash Type is SHA3_256.
 */
public final class SHA3_256 {
    /**
     * Hash code 10, between SHA3_224 9 and SHA3_384 11.
     */
    public static final short SHA3_256 = 10;
}
