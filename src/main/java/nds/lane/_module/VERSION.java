/*
 * Holds the module version string as one public compile-time constant.
 */
package nds.lane._module;

public final class VERSION {
    public static final String VERSION = "2024.03";
}
