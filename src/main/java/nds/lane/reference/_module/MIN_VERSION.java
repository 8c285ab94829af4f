/*
 * Exposes the minimum module version as a public compile-time string constant.
 */
package nds.lane.reference._module;

public final class MIN_VERSION
{
	public static final String MIN_VERSION = "2024.03";
}
