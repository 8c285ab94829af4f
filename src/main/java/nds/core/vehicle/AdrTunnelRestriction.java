/*
 * Maps five tunnel restriction levels to fixed small numbers and moves each level through a bit
 * stream as one unsigned byte. write emits getValue(), and readEnum reads a byte back and turns it
 * into a constant through toEnum, so the numbers given to the constants here are the ones stored
 * in the stream. A second toEnum overload resolves a constant from its exact name.
 */
package nds.core.vehicle;

/**
 * Tunnel restriction codes NONE, B, C, D or E.
 */
public enum AdrTunnelRestriction implements zserio.runtime.io.Writer, zserio.runtime.SizeOf, zserio.runtime.ZserioEnum
{
    NONE((short)0),

    B((short)1),

    C((short)2),

    D((short)3),

    E((short)4);

    private AdrTunnelRestriction(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return Short.valueOf(value);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Fixed size: every constant takes one unsigned byte, whatever bit position it starts at.
        return 8;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static AdrTunnelRestriction readEnum(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        final zserio.runtime.io.BitStreamReader localIn = in;
        return toEnum(localIn.readUnsignedByte());
    }

    public static AdrTunnelRestriction toEnum(short value)
    {
        // Any number outside 0 to 4, including a byte read from a stream, throws
        // IllegalArgumentException rather than returning null.
        switch (value)
        {
        case 0:
            return NONE;
        case 1:
            return B;
        case 2:
            return C;
        case 3:
            return D;
        case 4:
            return E;
        default:
            throw new java.lang.IllegalArgumentException("Unknown value for enumeration AdrTunnelRestriction: " + value + "!");
        }
    }

    public static AdrTunnelRestriction toEnum(String itemName)
    {
        // Matching is case-sensitive, so "b" throws; a null name throws NullPointerException from
        // the first equals call.
        if (itemName.equals("NONE"))
            return NONE;
        if (itemName.equals("B"))
            return B;
        if (itemName.equals("C"))
            return C;
        if (itemName.equals("D"))
            return D;
        if (itemName.equals("E"))
            return E;
        else
            throw new java.lang.IllegalArgumentException(
                    "Enum item '" + itemName + "' doesn't exist in enumeration AdrTunnelRestriction!");
    }

    private short value;
}
