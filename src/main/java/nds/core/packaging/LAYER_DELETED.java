package nds.core.packaging;

/**
 * Layer is deleted.
 */
public final class LAYER_DELETED {
    /**
     * Code 4 is one of the two types DeltaEncodingDetails writes without a source version.
     */
    public static final short LAYER_DELETED = 4;
}
