package nds.core.packaging;

/**
 * Not encrypted content.
 */
public final class NO_ENCRYPTION {
    /**
     * Zero, so a default encryption field means unencrypted content.
     */
    public static final short NO_ENCRYPTION = 0;
}
