package nds.core.packaging;

/**
 * Hash Type is SHA3_384.
 */
public final class SHA3_384 {
    /**
     * Hash code 11, between SHA3_256 10 and SHA3_512 12.
     */
    public static final short SHA3_384 = 11;
}
