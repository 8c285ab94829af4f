/*
 * Gives Var4ByteDirectedReference a lane-specific type with no added state; constructors forward
 * to the superclass to create a default value, read from a bit stream with or without a packing
 * context, or wrap a raw int.
 */
package nds.lane.reference.types;

public class DirectedLaneReference extends nds.core.types.Var4ByteDirectedReference
{
    public DirectedLaneReference()
    {
    }

    public DirectedLaneReference(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public DirectedLaneReference(
            zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(context, in);
    }

    public DirectedLaneReference(
            int value_)
    {
        super(value_);
    }
}
