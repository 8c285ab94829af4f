/*
 * Defines the short constant 0 under the name SPEED_UNDEFINED.
 */
package nds.core.types;

public final class SPEED_UNDEFINED
{
    public static final short SPEED_UNDEFINED = (short)0;
}
