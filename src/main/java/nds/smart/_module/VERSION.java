/*
 * Exposes one public string constant that shares its class's name.
 */
package nds.smart._module;

public final class VERSION
{
    public final static String VERSION = "2024.05";
}
