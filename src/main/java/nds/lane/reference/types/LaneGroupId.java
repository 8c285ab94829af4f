/*
 * Gives Var4ByteId a lane-group type with no added state; constructors delegate to the superclass
 * to create a default id, read one from a bit stream with or without a packing context, or wrap an
 * int.
 */
package nds.lane.reference.types;

public class LaneGroupId extends nds.core.types.Var4ByteId
{
    public LaneGroupId()
    {
    }

    public LaneGroupId(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public LaneGroupId(
            zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(context, in);
    }

    public LaneGroupId(
            int id_)
    {
        super(id_);
    }
}
