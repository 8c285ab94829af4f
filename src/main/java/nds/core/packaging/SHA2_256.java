package nds.core.packaging;

/**
 * Hash Type is SHA2_256.
 */
public final class SHA2_256 {
    /**
     * Hash code 2, between SHA2_224 1 and SHA2_384 3.
     */
    public static final short SHA2_256 = 2;
}
