/*
 * Maps traffic enforcement camera kinds to 8-bit codes and back, for reading and writing them on a
 * zserio bit stream. Each constant stores its code; write emits it as an unsigned byte, and
 * readEnum turns a read byte back into a constant through toEnum. Codes run from 0x00 to 0x18,
 * plus 0x1F for OTHER, so 0x19 to 0x1E and any larger value have no constant and make toEnum
 * throw. A second toEnum looks constants up by their exact name.
 */
package nds.core.types;

public enum TrafficEnforcementCameraType implements zserio.runtime.io.Writer, zserio.runtime.SizeOf, zserio.runtime.ZserioEnum
{
    FIXED_SPEED((short)0x00),

    MOBILE_SPEED((short)0x01),

    REDLIGHT((short)0x02),

    TOLLROAD((short)0x03),

    PECCANCY((short)0x04),

    SPECIAL_LANE((short)0x05),

    FIXED_SPEED_AND_RED_LIGHT((short)0x06),

    BUS_LANE((short)0x07),

    FAKE((short)0x08),

    PARKING_VIOLATION((short)0x09),

    TRAFFIC_ENFORCEMENT_ZONE_ENTRY((short)0x0A),

    TRAFFIC_ENFORCEMENT_ZONE_EXIT((short)0x0B),

    MARKING_VIOLATION((short)0x0C),

    TRAFFIC_INFORMATION_COLLECTION((short)0x0D),

    BUS_LANE_AND_FIXED_SPEED((short)0x0E),

    SHOULDER_LANE((short)0x0F),

    MERGING_TRAFFIC((short)0x10),

    RAMP_METERING((short)0x11),

    NON_MOTORIZED_VEHICLE((short)0x12),

    YIELD_TO_PEDESTRIANS((short)0x13),

    ILLEGAL_LANE_OCCUPATION((short)0x14),

    PHONE_USAGE((short)0x15),

    SEAT_BELT((short)0x16),

    HORN_USAGE((short)0x17),

    ILLEGAL_LAMP_USAGE((short)0x18),

    /**
     * OTHER jumps to 0x1F, leaving 0x19 through 0x1E unassigned. A new kind placed in that gap
     * needs both a constant here and a matching case in each toEnum.
     */
    OTHER((short)0x1F);

    private TrafficEnforcementCameraType(short value)
    {
        // Each constant keeps its code in this field, and getValue, write and getGenericValue all
        // read it from here.
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public java.lang.Number getGenericValue()
    {
        // Boxes the code as a Short for callers that handle any ZserioEnum through
        // java.lang.Number.
        return Short.valueOf(value);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // Always 8 bits regardless of position or constant, matching the unsigned byte that is
        // written and read.
        endBitPosition += 8;

        return (int)(endBitPosition - _bitPosition);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition) throws zserio.runtime.ZserioError
    {
        // Start plus the fixed 8 bits; for example, 16 gives 24.
        return _bitPosition + bitSizeOf(_bitPosition);
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out)
            throws java.io.IOException
    {
        // getValue is a short, but every code lies between 0x00 and 0x1F, so an unsigned byte
        // holds each of them.
        _out.writeUnsignedByte(getValue());
    }

    public static TrafficEnforcementCameraType readEnum(zserio.runtime.io.BitStreamReader _in)
            throws java.io.IOException
    {
        // The byte read is widened to a short before lookup. For example, 0x0E maps to
        // BUS_LANE_AND_FIXED_SPEED, while 0x19 throws IllegalArgumentException.
        return toEnum(_in.readUnsignedByte());
    }

    public static TrafficEnforcementCameraType toEnum(short value)
    {
        // The cases must list exactly the codes given to the constants above, or a written value
        // could not be read back.
        switch (value)
        {
        case (short)0x00: return FIXED_SPEED;
        case (short)0x01: return MOBILE_SPEED;
        case (short)0x02: return REDLIGHT;
        case (short)0x03: return TOLLROAD;
        case (short)0x04: return PECCANCY;
        case (short)0x05: return SPECIAL_LANE;
        case (short)0x06: return FIXED_SPEED_AND_RED_LIGHT;
        case (short)0x07: return BUS_LANE;
        case (short)0x08: return FAKE;
        case (short)0x09: return PARKING_VIOLATION;
        case (short)0x0A: return TRAFFIC_ENFORCEMENT_ZONE_ENTRY;
        case (short)0x0B: return TRAFFIC_ENFORCEMENT_ZONE_EXIT;
        case (short)0x0C: return MARKING_VIOLATION;
        case (short)0x0D: return TRAFFIC_INFORMATION_COLLECTION;
        case (short)0x0E: return BUS_LANE_AND_FIXED_SPEED;
        case (short)0x0F: return SHOULDER_LANE;
        case (short)0x10: return MERGING_TRAFFIC;
        case (short)0x11: return RAMP_METERING;
        case (short)0x12: return NON_MOTORIZED_VEHICLE;
        case (short)0x13: return YIELD_TO_PEDESTRIANS;
        case (short)0x14: return ILLEGAL_LANE_OCCUPATION;
        case (short)0x15: return PHONE_USAGE;
        case (short)0x16: return SEAT_BELT;
        case (short)0x17: return HORN_USAGE;
        case (short)0x18: return ILLEGAL_LAMP_USAGE;
        case (short)0x1F: return OTHER;
        }

        // Reached for any value with no case above, including negatives, codes in the gap, and
        // anything over 0x1F.
        throw new java.lang.IllegalArgumentException("Unknown value for enumeration TrafficEnforcementCameraType: " + value + "!");
    }

    public static TrafficEnforcementCameraType toEnum(java.lang.String itemName)
    {
        // Matching is exact and case-sensitive on the constant names, so "redlight" matches
        // nothing and ends in the exception below.
        if (itemName.equals("FIXED_SPEED")) return FIXED_SPEED;
        if (itemName.equals("MOBILE_SPEED")) return MOBILE_SPEED;
        if (itemName.equals("REDLIGHT")) return REDLIGHT;
        if (itemName.equals("TOLLROAD")) return TOLLROAD;
        if (itemName.equals("PECCANCY")) return PECCANCY;
        if (itemName.equals("SPECIAL_LANE")) return SPECIAL_LANE;
        if (itemName.equals("FIXED_SPEED_AND_RED_LIGHT")) return FIXED_SPEED_AND_RED_LIGHT;
        if (itemName.equals("BUS_LANE")) return BUS_LANE;
        if (itemName.equals("FAKE")) return FAKE;
        if (itemName.equals("PARKING_VIOLATION")) return PARKING_VIOLATION;
        if (itemName.equals("TRAFFIC_ENFORCEMENT_ZONE_ENTRY")) return TRAFFIC_ENFORCEMENT_ZONE_ENTRY;
        if (itemName.equals("TRAFFIC_ENFORCEMENT_ZONE_EXIT")) return TRAFFIC_ENFORCEMENT_ZONE_EXIT;
        if (itemName.equals("MARKING_VIOLATION")) return MARKING_VIOLATION;
        if (itemName.equals("TRAFFIC_INFORMATION_COLLECTION")) return TRAFFIC_INFORMATION_COLLECTION;
        if (itemName.equals("BUS_LANE_AND_FIXED_SPEED")) return BUS_LANE_AND_FIXED_SPEED;
        if (itemName.equals("SHOULDER_LANE")) return SHOULDER_LANE;
        if (itemName.equals("MERGING_TRAFFIC")) return MERGING_TRAFFIC;
        if (itemName.equals("RAMP_METERING")) return RAMP_METERING;
        if (itemName.equals("NON_MOTORIZED_VEHICLE")) return NON_MOTORIZED_VEHICLE;
        if (itemName.equals("YIELD_TO_PEDESTRIANS")) return YIELD_TO_PEDESTRIANS;
        if (itemName.equals("ILLEGAL_LANE_OCCUPATION")) return ILLEGAL_LANE_OCCUPATION;
        if (itemName.equals("PHONE_USAGE")) return PHONE_USAGE;
        if (itemName.equals("SEAT_BELT")) return SEAT_BELT;
        if (itemName.equals("HORN_USAGE")) return HORN_USAGE;
        if (itemName.equals("ILLEGAL_LAMP_USAGE")) return ILLEGAL_LAMP_USAGE;
        if (itemName.equals("OTHER")) return OTHER;

        // Thrown once every name has failed to match, and the message includes the name that was
        // given.
        throw new java.lang.IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration TrafficEnforcementCameraType!");
    }

    private short value;
}
