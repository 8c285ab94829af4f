/*
 * Exposes the module's minimum version string as a compile-time constant.
 */
package nds.system._module;

public final class MIN_VERSION
{
    public static final String MIN_VERSION = "2024.03";
}
