package nds.core.packaging;

/**
 * Hash Type is SHA2_512_224.
 */
public final class SHA2_512_224 {
    /**
     * Hash code 5, the first truncated SHA2_512 variant.
     */
    public static final short SHA2_512_224 = 5;
}
