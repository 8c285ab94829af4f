/*
 * Gives lane identifiers their own type by extending Var4ByteId. Each constructor only forwards to
 * the matching parent constructor and adds no state or behaviour.
 */
package nds.lane.reference.types;

public class LaneId extends nds.core.types.Var4ByteId
{
    public LaneId()
    {
        super();
    }

    public LaneId(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public LaneId(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(context, in);
    }

    public LaneId(int id_)
    {
        super(id_);
    }
}
