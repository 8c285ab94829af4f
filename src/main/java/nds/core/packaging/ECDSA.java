package nds.core.packaging;

/**
 * Digital Signature Type is ECDSA.
 */
public final class ECDSA {
    /**
     * Signature code 2; NO_SIGNATURE is 0 and RSA is 1.
     */
    public static final short ECDSA = 2;
}
