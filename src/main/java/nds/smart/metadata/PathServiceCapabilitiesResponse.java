/*
 * Wraps one PathServiceCapabilities value as a message that can be sized, laid out, written and
 * read. Every size, offset and write call passes straight to the wrapped object, and read replaces
 * it with a new one built from the stream. As a result, the encoding of the response is the
 * encoding of the capabilities object with nothing added. The setter stores the object it is
 * given, and the response stays mutable.
 */
package nds.smart.metadata;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * PathServiceCapabilitiesResponse is response for GetPathServiceCapabilities service method.
 */
public class PathServiceCapabilitiesResponse implements Writer, SizeOf
{

    /**
     * Leaves capabilities_ null; size, offset and write calls then throw NullPointerException
     * until it is set.
     */
    public PathServiceCapabilitiesResponse()
    {
    }

    public PathServiceCapabilitiesResponse(
        BitStreamReader in
    ) throws java.io.IOException
    {
        // Reads exactly one 16-bit capabilities field, with nothing before or after it.
        read(in);
    }

    public PathServiceCapabilitiesResponse(
        PathServiceCapabilities capabilities_
    )
    {
        // Goes through the setter, so the field is assigned in one place only.
        setCapabilities(capabilities_);
    }

    public int bitSizeOf()
    {
        // The size when the response starts at bit 0.
        return bitSizeOf(0);
    }

    public int bitSizeOf(
        final long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        // The size comes entirely from the capabilities field, which is 16 bits.
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);

        // The difference is exactly the wrapped object's size, narrowed to int.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets PathServiceCapabilities.
     * 
     * @return Path Service Capabilities.
     */
    public PathServiceCapabilities getCapabilities()
    {
        // Null until the field is set or read.
        return capabilities_;
    }

    /**
     * Sets PathServiceCapabilities.
     * 
     * @param capabilities_ New Path Service Capabilities value.
     */
    public void setCapabilities(PathServiceCapabilities capabilities_)
    {
        this.capabilities_ = capabilities_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PathServiceCapabilitiesResponse)
        {
            final PathServiceCapabilitiesResponse that = (PathServiceCapabilitiesResponse)obj;
            // Two responses that both have null capabilities are equal; otherwise equality follows
            // the capabilities value.
            return (capabilities_ == null ?
                    that.capabilities_ == null : capabilities_.equals(that.capabilities_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Starts from the seed 23 and folds in only the capabilities field, which is the same
        // field equals compares.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, capabilities_);
        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        // Replaces any previously set capabilities object.
        capabilities_ = new PathServiceCapabilities(in);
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

        // The end position is the start position plus 16 bits. For example, starting at bit 8 ends
        // at bit 24.
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);

        // Offsets are not delegated here; the position is only advanced by the wrapped object's
        // size.
        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        // Throws NullPointerException if capabilities were never set or read.
        capabilities_.write(out);
    }

    /**
     * The only field, and the only state the response has.
     */
    private PathServiceCapabilities capabilities_;

}
