/*
 * Gives boundary references their own type on top of Var4ByteDirectedReference, adding nothing;
 * the four constructors forward to the base, so all serialization comes from the base class.
 */
package nds.lane.boundaries;

import java.io.IOException;

import nds.core.types.Var4ByteDirectedReference;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

public class BoundaryReference extends Var4ByteDirectedReference
{

    public BoundaryReference()
    {
        super();
    }

    public BoundaryReference(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public BoundaryReference(PackingContext context, BitStreamReader in) throws IOException
    {
        super(context, in);
    }

    public BoundaryReference(int value_)
    {
        super(value_);
    }

}
