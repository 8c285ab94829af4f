/*
 * Exposes the module's name string as a compile-time constant.
 */
package nds.system._module;

public final class NAME
{
    public static final String NAME = "SYSTEM";
}
