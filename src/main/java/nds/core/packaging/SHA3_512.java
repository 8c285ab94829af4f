package nds.core.packaging;

/**
 * Hash Type is SHA3_512.
 */
public final class SHA3_512 {
    /**
     * Hash code 12, the highest hash code defined here.
     */
    public static final short SHA3_512 = 12;
}
