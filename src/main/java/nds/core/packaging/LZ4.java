package nds.core.packaging;

/**
 * Compressed blocks using LZ4.
 */
public final class LZ4 {
    /**
     * Compression code 3, between ZSTD 2 and BROTLI 4.
     */
    public static final short LZ4 = 3;
}
