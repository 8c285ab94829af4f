/*
 * Maps each lane functional category to a small integer code and serializes that code through the
 * zserio runtime as a variable-length unsigned 16-bit integer. Reading goes through readEnum,
 * which decodes the number and hands it to toEnum(short); writing emits the same code, and
 * bitSizeOf and initializeOffsets measure that encoding. The item with code 4 can be decoded and
 * looked up by name, but write rejects it with a ZserioError. Both toEnum overloads throw
 * IllegalArgumentException for a code or a name they do not list.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum LaneFunctionalType implements Writer, SizeOf, ZserioEnum
{
    NORMAL_LANE((short)0),
    EXIT_LANE((short)1),
    ENTRY_LANE((short)2),
    ENTRY_AND_EXIT_LANE((short)3),
    /**
     * toEnum still maps code 4 to this item, but write throws for it, so this item can be read but
     * never written back.
     */
    ZSERIO_REMOVED_TURNING_LANE((short)4),
    PARKING_LANE((short)5),
    TRUCK_PARKING_LANE((short)6),
    WAITING_LANE((short)7),
    ANY((short)8),
    U_TURN_LANE((short)9),
    TURN_LANE((short)10),
    CENTER_TURN_LANE((short)11);

    private LaneFunctionalType(short value)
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
		return value;
	}

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The result depends only on the code, never on bitPosition, because a varuint16 has no
     * alignment; BitSizeOfCalculator picks the width from the magnitude of the value.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        return BitSizeOfCalculator.getBitSizeOfVarUInt16(value);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * An enum holds no offsets, so this only advances the position by the encoded size; for
     * example, starting at bit 10 with an 8-bit encoding it returns 18.
     */
    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The check runs before anything reaches the stream, so rejecting the removed item leaves
        // no partial bits behind.
        if (this == ZSERIO_REMOVED_TURNING_LANE)
            throw new ZserioError("Trying to write removed enumeration item '" + this + "'!");

        out.writeVarUInt16(getValue());
    }

    /**
     * An unknown code on the wire comes out as IllegalArgumentException from toEnum, not as an
     * IOException.
     */
    public static LaneFunctionalType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readVarUInt16());
    }

    /**
     * Each case must match the code given to the constant above it; a new item needs both a
     * constant and a case here, or it cannot be decoded.
     */
    public static LaneFunctionalType toEnum(short value)
    {
        switch (value)
        {
        case 0:
            return NORMAL_LANE;
        case 1:
            return EXIT_LANE;
        case 2:
            return ENTRY_LANE;
        case 3:
            return ENTRY_AND_EXIT_LANE;
        case 4:
            return ZSERIO_REMOVED_TURNING_LANE;
        case 5:
            return PARKING_LANE;
        case 6:
            return TRUCK_PARKING_LANE;
        case 7:
            return WAITING_LANE;
        case 8:
            return ANY;
        case 9:
            return U_TURN_LANE;
        case 10:
            return TURN_LANE;
        case 11:
            return CENTER_TURN_LANE;
        }

        throw new IllegalArgumentException(
                "Unknown value for enumeration LaneFunctionalType: " + value + "!");
    }

    /**
     * Matching is exact and case-sensitive against the constant names; a null itemName throws
     * NullPointerException from the first equals call.
     */
    public static LaneFunctionalType toEnum(String itemName)
    {
        if (itemName.equals("NORMAL_LANE"))
        {
            return NORMAL_LANE;
        }

        if (itemName.equals("EXIT_LANE"))
        {
            return EXIT_LANE;
        }

        if (itemName.equals("ENTRY_LANE"))
        {
            return ENTRY_LANE;
        }

        if (itemName.equals("ENTRY_AND_EXIT_LANE"))
        {
            return ENTRY_AND_EXIT_LANE;
        }

        if (itemName.equals("ZSERIO_REMOVED_TURNING_LANE"))
        {
            return ZSERIO_REMOVED_TURNING_LANE;
        }

        if (itemName.equals("PARKING_LANE"))
        {
            return PARKING_LANE;
        }

        if (itemName.equals("TRUCK_PARKING_LANE"))
        {
            return TRUCK_PARKING_LANE;
        }

        if (itemName.equals("WAITING_LANE"))
        {
            return WAITING_LANE;
        }

        if (itemName.equals("ANY"))
        {
            return ANY;
        }

        if (itemName.equals("U_TURN_LANE"))
        {
            return U_TURN_LANE;
        }

        if (itemName.equals("TURN_LANE"))
        {
            return TURN_LANE;
        }

        if (itemName.equals("CENTER_TURN_LANE"))
        {
            return CENTER_TURN_LANE;
        }

        throw new IllegalArgumentException(
                "Enum item '" + itemName + "' doesn't exist in enumeration LaneFunctionalType!");
    }

    /**
     * This is the wire code, and only the constructor assigns it.
     */
    private short value;
}
