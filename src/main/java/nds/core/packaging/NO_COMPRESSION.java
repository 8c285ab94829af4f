/*
 * Holds the zero code for "no compression".
 */
package nds.core.packaging;

/**
 * No Compression.
 */
public final class NO_COMPRESSION {
    public static final short NO_COMPRESSION = 0;
}
