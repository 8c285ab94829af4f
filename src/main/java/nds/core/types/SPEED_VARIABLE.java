/*
 * Defines the short constant 254, one below SPEED_UNLIMITED's value.
 */
package nds.core.types;

public final class SPEED_VARIABLE
{
    public static final short SPEED_VARIABLE = (short)254;
}
