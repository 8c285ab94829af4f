package nds.core.packaging;

/**
 * Hash Type is SHA2_384.
 */
public final class SHA2_384 {
    /**
     * Hash code 3, between SHA2_256 2 and SHA2_512 4.
     */
    public static final short SHA2_384 = 3;
}
