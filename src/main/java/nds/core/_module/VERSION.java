/*
 * Declares a single public string constant, VERSION, for compile-time use elsewhere.
 */
package nds.core._module;

public final class VERSION
{
	public static final String VERSION = "2024.05";
}
