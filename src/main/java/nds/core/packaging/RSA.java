package nds.core.packaging;

/**
 * Digital Signature Type is RSA.
 */
public final class RSA {
    /**
     * Signature code 1, between NO_SIGNATURE 0 and ECDSA 2.
     */
    public static final short RSA = 1;
}
