/*
 * Exposes the module name as a public compile-time string constant.
 */
package nds.lane.reference._module;

public final class NAME
{
	public static final String NAME = "LANE.REFERENCE";
}
