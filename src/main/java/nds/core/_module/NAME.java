/*
 * Declares a single public string constant, NAME, for compile-time use elsewhere.
 */
package nds.core._module;

public final class NAME
{
	public static final String NAME = "CORE";
}
