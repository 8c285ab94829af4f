/*
 * Exposes one public string constant that shares its class's name.
 */
package nds.smart._module;

public final class MIN_VERSION
{
    public final static String MIN_VERSION = "2024.05";
}
