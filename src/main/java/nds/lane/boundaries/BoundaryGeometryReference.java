/*
 * Makes BoundaryGeometryId into a separate reference type; its four constructors pass their
 * arguments straight up, so it reads and writes exactly as its Var4ByteId ancestor does.
 */
package nds.lane.boundaries;

import java.io.IOException;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

public class BoundaryGeometryReference extends BoundaryGeometryId
{

    public BoundaryGeometryReference()
    {
        super();
    }

    public BoundaryGeometryReference(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public BoundaryGeometryReference(PackingContext context, BitStreamReader in) throws IOException
    {
        super(context, in);
    }

    public BoundaryGeometryReference(int id_)
    {
        super(id_);
    }

}
