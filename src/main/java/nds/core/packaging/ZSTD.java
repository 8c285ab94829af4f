package nds.core.packaging;

/**
 * Compressed blocks using ZSTD.
 */
public final class ZSTD {
    /**
     * Compression code 2, between ZLib 1 and LZ4 3.
     */
    public static final short ZSTD = 2;
}
