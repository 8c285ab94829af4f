/*
 * Declares a named subtype of ExternData for raster image configuration data; each of its three
 * constructors passes its arguments unchanged to the matching ExternData constructor and adds no
 * state.
 */
package nds.smart.types;

import nds.system.types.ExternData;
import nds.system.types.ExternDescriptor;

import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.BitStreamReader;

public class RasterImageConfigExtern extends ExternData
{
    public RasterImageConfigExtern()
    {
        super();
    }

    public RasterImageConfigExtern(BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public RasterImageConfigExtern(ExternDescriptor externDescriptor_, BitBuffer data_)
    {
        super(externDescriptor_, data_);
    }
}
