/*
 * Holds the module name string as one public compile-time constant.
 */
package nds.lane._module;

public final class NAME {
    public static final String NAME = "LANE";
}
