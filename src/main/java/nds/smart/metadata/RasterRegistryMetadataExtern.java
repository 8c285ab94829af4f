/*
 * Wraps ExternData for raster registry metadata, with constructors that build an empty instance,
 * read one from a bit stream, or take a descriptor and data buffer.
 */
package nds.smart.metadata;

public class RasterRegistryMetadataExtern extends nds.system.types.ExternData
{
    public RasterRegistryMetadataExtern()
    {
        super();
    }

    public RasterRegistryMetadataExtern(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public RasterRegistryMetadataExtern(nds.system.types.ExternDescriptor externDescriptor_,
            zserio.runtime.io.BitBuffer data_)
    {
        super(externDescriptor_, data_);
    }
}
