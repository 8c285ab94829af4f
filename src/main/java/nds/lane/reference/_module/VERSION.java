/*
 * Exposes this module's version as a public compile-time string constant.
 */
package nds.lane.reference._module;

public final class VERSION
{
	public static final String VERSION = "2024.03";
}
