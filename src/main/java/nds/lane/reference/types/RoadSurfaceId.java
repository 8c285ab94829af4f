/*
 * Gives road surfaces their own identifier type that reuses Var4ByteId unchanged, and each
 * constructor only forwards to the matching superclass constructor for a default, reader-based,
 * packing-context-based or int-id instance.
 */
package nds.lane.reference.types;

import java.io.IOException;

import nds.core.types.Var4ByteId;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

public class RoadSurfaceId extends Var4ByteId
{
    public RoadSurfaceId()
    {
    }

    public RoadSurfaceId(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public RoadSurfaceId(PackingContext context, BitStreamReader in) throws IOException
    {
        super(context, in);
    }

    /**
     * RoadSurfaceId Constructor
     * 
     * @param id_
     *            Id to set
     */
    public RoadSurfaceId(int id_)
    {
        super(id_);
    }
}
