package nds.core.packaging;

/**
 * Compressed blocks using ZLib.
 */
public final class ZLIB {
    /**
     * Compression code 1, the first real compression method after code 0.
     */
    public static final short ZLIB = 1;
}
