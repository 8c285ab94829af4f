/*
 * Identifier type that takes all its state and stream reading from nds.core.types.Empty.
 */
package nds.core.geometry;

import java.io.IOException;

public class GeometryId extends nds.core.types.Empty
{
    public GeometryId()
    {
    }

    public GeometryId(zserio.runtime.io.BitStreamReader in) throws IOException
    {
        super(in);
    }
}
