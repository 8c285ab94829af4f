package nds.core.packaging;

/**
 * Hash Type is SHA2_512_256.
 */
public final class SHA2_512_256 {
    /**
     * Hash code 6, the highest of the SHA2 codes.
     */
    public static final short SHA2_512_256 = 6;
}
