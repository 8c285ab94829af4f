/*
 * Wraps Var4ByteId as its own type for boundary ids, adding no fields or behavior; each
 * constructor simply forwards to the matching superclass constructor.
 */
package nds.lane.boundaries;

import java.io.IOException;

import nds.core.types.Var4ByteId;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

public class BoundaryId extends Var4ByteId
{

    public BoundaryId()
    {
        super();
    }

    public BoundaryId(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public BoundaryId(PackingContext context, BitStreamReader in) throws IOException
    {
        super(context, in);
    }

    public BoundaryId(int id_)
    {
        super(id_);
    }

}
