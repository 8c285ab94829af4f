/*
 * Declares a single public string constant, MIN_VERSION, for compile-time use elsewhere.
 */
package nds.core._module;

public final class MIN_VERSION
{
	public static final String MIN_VERSION = "2024.03";
}
