/*
 * Wraps one PathHorizonServiceCapabilities value as the response message and passes size, offset,
 * read and write calls straight to it. The no-argument constructor leaves the field null.
 * setCapabilities or read must run first, because bitSizeOf, initializeOffsets and write each
 * dereference the field. read replaces any earlier value with one built from the stream.
 */
package nds.smart.metadata;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * PathHorizonServiceCapabilitiesResponse is response for GetPathHorizonServiceCapabilities service method.
 */
public class PathHorizonServiceCapabilitiesResponse implements Writer, SizeOf
{

    public PathHorizonServiceCapabilitiesResponse()
    {
    }

    public PathHorizonServiceCapabilitiesResponse(
        BitStreamReader in
    ) throws java.io.IOException
    {
        read(in);
    }

    public PathHorizonServiceCapabilitiesResponse(
        PathHorizonServiceCapabilities capabilities_
    )
    {
        setCapabilities(capabilities_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(
        final long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        // The response has no fields of its own, so its size is exactly what the wrapped
        // capabilities object reports for this position.
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets PathHorizonServiceCapabilities.
     * 
     * @return Path Horizon Service Capabilities.
     */
    public PathHorizonServiceCapabilities getCapabilities()
    {
        return capabilities_;
    }

    /**
     * Sets PathHorizonServiceCapabilities.
     * 
     * @param capabilities_ New Path Horizon Service Capabilities value.
     */
    public void setCapabilities(PathHorizonServiceCapabilities capabilities_)
    {
        this.capabilities_ = capabilities_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PathHorizonServiceCapabilitiesResponse)
        {
            final PathHorizonServiceCapabilitiesResponse that = (PathHorizonServiceCapabilitiesResponse)obj;
            // Two responses are equal when both fields are null or when the wrapped objects are
            // equal by their own equals.
            return (capabilities_ == null ?
                    that.capabilities_ == null : capabilities_.equals(that.capabilities_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // The hash depends only on the wrapped object, which keeps it in step with equals above.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, capabilities_);
        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        capabilities_ = new PathHorizonServiceCapabilities(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
        long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        // The end position is the start plus the wrapped object's size, so nested positions line
        // up with what write produces.
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        // Only the wrapped capabilities are written; no tag or length goes before them, so a
        // reader has to know this layout in advance.
        capabilities_.write(out);
    }

    private PathHorizonServiceCapabilities capabilities_;

}
