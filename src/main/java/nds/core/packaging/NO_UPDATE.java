package nds.core.packaging;

/**
 * There is no update.
 */
public final class NO_UPDATE {
    /**
     * Code 5 is not exempted in DeltaEncodingDetails, so a source version is still written.
     */
    public static final short NO_UPDATE = 5;
}
