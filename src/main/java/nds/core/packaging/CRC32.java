package nds.core.packaging;

/**
 * Checksum Type is CRC32.
 */
public final class CRC32 {
    /**
     * Zero, so a checksum type field left at its default reads as CRC32.
     */
    public static final short CRC32 = 0;
}
