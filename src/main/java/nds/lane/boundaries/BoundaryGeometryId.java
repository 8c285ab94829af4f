/*
 * Gives boundary geometry ids a distinct type while inheriting all data and serialization from
 * Var4ByteId; each constructor only forwards its arguments to the matching superclass constructor.
 */
package nds.lane.boundaries;

import java.io.IOException;

import nds.core.types.Var4ByteId;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

public class BoundaryGeometryId extends Var4ByteId
{

    public BoundaryGeometryId()
    {
        super();
    }

    public BoundaryGeometryId(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public BoundaryGeometryId(PackingContext context, BitStreamReader in) throws IOException
    {
        super(context, in);
    }

    public BoundaryGeometryId(int id_)
    {
        super(id_);
    }

}
