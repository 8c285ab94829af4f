/*
 * Enumerates three reference kinds, each encoded as one unsigned byte holding 0, 1 or 2. Writing
 * emits the stored value, and reading maps the byte back through toEnum.
 */
package nds.lane.reference.types;

public enum LaneGroupTransitionReferenceType implements zserio.runtime.io.Writer, zserio.runtime.SizeOf, zserio.runtime.ZserioEnum
{
    INTERSECTION((short)0),

    TRANSITION_PATH((short)1),

    TRANSITION_GEO_PATH((short)2);

    private LaneGroupTransitionReferenceType(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return value;
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        // The width is fixed at one byte and does not depend on the position.
        return 8;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition) throws zserio.runtime.ZserioError
    {
        // Returns the position just past this value, for example 16 when called at 8.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Writes the numeric code, not the ordinal or the name.
        out.writeUnsignedByte(getValue());
    }

    public static LaneGroupTransitionReferenceType readEnum(zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    public static LaneGroupTransitionReferenceType toEnum(short value)
    {
        // Any byte other than 0, 1 or 2 throws IllegalArgumentException. For example, reading 3
        // fails.
        switch (value)
        {
        case 0: return INTERSECTION;
        case 1: return TRANSITION_PATH;
        case 2: return TRANSITION_GEO_PATH;
        default:
            throw new java.lang.IllegalArgumentException("Unknown value for enumeration LaneGroupTransitionReferenceType: " + value + "!");
        }
    }

    /**
     * Matching is exact and case-sensitive; an unknown name throws.
     */
    public static LaneGroupTransitionReferenceType toEnum(String itemName)
    {
        if (itemName.equals("INTERSECTION")) return INTERSECTION;
        if (itemName.equals("TRANSITION_PATH")) return TRANSITION_PATH;
        if (itemName.equals("TRANSITION_GEO_PATH")) return TRANSITION_GEO_PATH;
        throw new java.lang.IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration LaneGroupTransitionReferenceType!");
    }

    private short value;
}
