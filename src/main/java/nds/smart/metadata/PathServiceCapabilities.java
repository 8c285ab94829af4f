/*
 * A 16-bit flag set for path service capabilities that can be read from and written to a bit
 * stream, combined with bitwise operators, compared by value and printed. Each operator returns a
 * new instance and leaves this one unchanged. The four named flags in Values occupy the low four
 * bits, and toString uses them to label the bits that are set.
 */
package nds.smart.metadata;

public final class PathServiceCapabilities implements zserio.runtime.io.Writer, zserio.runtime.SizeOf, zserio.runtime.ZserioBitmask
{
    public PathServiceCapabilities()
    {
        this(0);
    }

    public PathServiceCapabilities(int value)
    {
        // Values outside the unsigned 16-bit range are rejected, so any instance built here fits
        // the 16 bits that write emits.
        if (value < 0 || value > 65535)
        {
            throw new IllegalArgumentException("Value for bitmask 'PathServiceCapabilities' out of bounds: " + (value) + "!");
        }
        this.value = value;
    }

    public PathServiceCapabilities(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Reads exactly 16 bits as an unsigned number, so the value lands in 0 to 65535 without a
        // range check.
        value = in.readUnsignedShort();
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        // The size is fixed at 16 bits whatever the start position, since the value has no
        // alignment or variable-length part.
        return 16;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition__)
    {
        // Example: starting at bit 8, the next free position is 24.
        return bitPosition__ + bitSizeOf(bitPosition__);
    }

    /**
     * Gets the Enum/Bitmask value.
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Gets the Enum/Bitmask value as a Number.
     */
    public Number getGenericValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PathServiceCapabilities))
        {
            return false;
        }
        PathServiceCapabilities rhs = (PathServiceCapabilities)obj;
        return value == rhs.value;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // A flag counts only if all of its bits are set. For example, value 5 prints
        // "5[GET_DATA_ALONG_PATH | GET_HEADER_ONLY_BY_PATH]", while 0 or 16 prints with empty
        // brackets because no named flag matches.
        if (this.and(Values.GET_DATA_ALONG_PATH).equals(Values.GET_DATA_ALONG_PATH))
            sb.append(sb.length() == 0 ? "GET_DATA_ALONG_PATH" : " | GET_DATA_ALONG_PATH");
        if (this.and(Values.GET_PATHS_IN_TILE).equals(Values.GET_PATHS_IN_TILE))
            sb.append(sb.length() == 0 ? "GET_PATHS_IN_TILE" : " | GET_PATHS_IN_TILE");
        if (this.and(Values.GET_HEADER_ONLY_BY_PATH).equals(Values.GET_HEADER_ONLY_BY_PATH))
            sb.append(sb.length() == 0 ? "GET_HEADER_ONLY_BY_PATH" : " | GET_HEADER_ONLY_BY_PATH");
        if (this.and(Values.GET_HEADER_ONLY_LIST_IN_TILE).equals(Values.GET_HEADER_ONLY_LIST_IN_TILE))
            sb.append(sb.length() == 0 ? "GET_HEADER_ONLY_LIST_IN_TILE" : " | GET_HEADER_ONLY_LIST_IN_TILE");
        return String.valueOf(value) + "[" + sb.toString() + "]";
    }

    public PathServiceCapabilities or(PathServiceCapabilities rhs)
    {
        return new PathServiceCapabilities(value | rhs.value);
    }

    public PathServiceCapabilities and(PathServiceCapabilities rhs)
    {
        return new PathServiceCapabilities(value & rhs.value);
    }

    public PathServiceCapabilities xor(PathServiceCapabilities rhs)
    {
        return new PathServiceCapabilities(value ^ rhs.value);
    }

    public PathServiceCapabilities not()
    {
        // Masking with 65535 keeps the complement within 16 bits, so 1 becomes 65534; without the
        // mask, ~1 would be -2 and the constructor would throw.
        return new PathServiceCapabilities(~value & 65535);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeUnsignedShort(value);
    }

    public static final class Values
    {
        public static final PathServiceCapabilities GET_DATA_ALONG_PATH = new PathServiceCapabilities(1);
        public static final PathServiceCapabilities GET_PATHS_IN_TILE = new PathServiceCapabilities(2);
        public static final PathServiceCapabilities GET_HEADER_ONLY_BY_PATH = new PathServiceCapabilities(4);
        public static final PathServiceCapabilities GET_HEADER_ONLY_LIST_IN_TILE = new PathServiceCapabilities(8);
    }

    private int value;
}
