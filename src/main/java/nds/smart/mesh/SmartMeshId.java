package nds.smart.mesh;

import java.io.IOException;

import nds.system.types.UUID;

import zserio.runtime.io.BitStreamReader;

/**
 * A UUID under its own type name. It adds no fields, and each constructor only passes through to
 * UUID.
 */
public class SmartMeshId extends UUID
{
    /**
     * Default constructor.
     * 
     * Used for member-by-member initialization.
     */
    public SmartMeshId()
    {
        super();
    }

    /**
     * Constructor initializing the UUID bytes.
     */
    public SmartMeshId(short [] uuid_)
    {
        super(uuid_);
    }

    /**
     * Constructor reading the object from the given bit stream.
     */
    public SmartMeshId(BitStreamReader in) throws IOException
    {
        super(in);
    }
}
