/*
 * Exposes one public string constant that shares its class's name.
 */
package nds.smart._module;

public final class NAME
{
    public final static String NAME = "SMART";
}
