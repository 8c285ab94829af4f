/*
 * Holds a single int constant, VARIABLE, with the value zero.
 */
package nds.core.packaging;

public final class VARIABLE {
    public static final int VARIABLE = 0;
}
