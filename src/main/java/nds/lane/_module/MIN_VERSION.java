/*
 * Holds the minimum module version string, equal here to the VERSION constant.
 */
package nds.lane._module;

public final class MIN_VERSION {
    public static final String MIN_VERSION = "2024.03";
}
