/*
 * Names DataLayerLifetime for raster images; its constructors forward unchanged to the superclass,
 * so fields, reading and writing all come from DataLayerLifetime.
 */
package nds.smart.types;

import zserio.runtime.io.BitStreamReader;

public class RasterImageLifetime extends DataLayerLifetime
{
    public RasterImageLifetime()
    {
        super();
    }

    public RasterImageLifetime(BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public RasterImageLifetime(
            DataLayerLifetimeType lifetime_,
            DataLayerLifetimeInfo layerLifetimeInfo_)
    {
        super(lifetime_, layerLifetimeInfo_);
    }
}
