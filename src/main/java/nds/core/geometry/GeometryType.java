/*
 * A marker type with no fields of its own; both constructors defer to Empty, and the reading one
 * passes the stream on.
 */
package nds.core.geometry;

import java.io.IOException;

import nds.core.types.Empty;

import zserio.runtime.io.BitStreamReader;

public class GeometryType extends Empty
{
    public GeometryType()
    {
    }

    public GeometryType(BitStreamReader in) throws IOException
    {
        super(in);
    }
}
