/*
 * Exposes the module's version string as a compile-time constant.
 */
package nds.system._module;

public final class VERSION
{
    public static final String VERSION = "2024.03";
}
