/*
 * A directed lane identifier that adds nothing to Var4ByteDirectedReference; each constructor
 * hands its arguments to the matching superclass constructor, so encoding and value behaviour come
 * entirely from the base.
 */
package nds.lane.lanes;

import java.io.IOException;

import nds.core.types.Var4ByteDirectedReference;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

/**
 * A directed lane ID object.
 */
public class DirectedLaneId extends Var4ByteDirectedReference
{
    public DirectedLaneId()
    {
        super();
    }

    public DirectedLaneId(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public DirectedLaneId(PackingContext context, BitStreamReader in) throws IOException
    {
        super(context, in);
    }

    public DirectedLaneId(int value_)
    {
        super(value_);
    }
}
