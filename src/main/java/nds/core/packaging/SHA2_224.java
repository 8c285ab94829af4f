package nds.core.packaging;

/**
 * Hash Type is SHA2_224.
 */
public final class SHA2_224 {
    /**
     * Hash code 1; SHA2 codes run from 1 to 6.
     */
    public static final short SHA2_224 = 1;
}
