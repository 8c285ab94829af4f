package nds.core.packaging;

/**
 * Compressed and 4-blocks AES-128-ECB encrypted content.
 */
public final class COMPRESSED_4_BLOCKS_AES_128_ECB {
    /**
     * Encryption code 1; code 0 means the content is not encrypted.
     */
    public static final short COMPRESSED_4_BLOCKS_AES_128_ECB = 1;
}
