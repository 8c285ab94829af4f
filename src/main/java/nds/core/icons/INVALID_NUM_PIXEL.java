package nds.core.icons;

/**
 * Marker for an unknown number of pixels.
 */
public final class INVALID_NUM_PIXEL
{
    /**
     * Sentinel value; it is negative, so it stands apart from real pixel counts.
     */
    public static final int INVALID_NUM_PIXEL = -1;
}
