package nds.core.packaging;

/**
 * Hash Type is SHA2_512.
 */
public final class SHA2_512 {
    /**
     * Hash code 4; the truncated SHA2_512 forms follow at 5 and 6.
     */
    public static final short SHA2_512 = 4;
}
