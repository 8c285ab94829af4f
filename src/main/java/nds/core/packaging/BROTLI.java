package nds.core.packaging;

/**
 * Compressed blocks using Brotli.
 */
public final class BROTLI {
    /**
     * Compression code 4, after no compression 0, ZLib 1, ZSTD 2, LZ4 3.
     */
    public static final short BROTLI = 4;
}
