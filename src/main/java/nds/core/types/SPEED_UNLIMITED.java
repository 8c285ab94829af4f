/*
 * Defines the short constant 255, the largest unsigned 8-bit value.
 */
package nds.core.types;

public final class SPEED_UNLIMITED
{
    public static final short SPEED_UNLIMITED = (short)255;
}
