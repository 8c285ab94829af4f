/*
 * Maps each logical boundary kind to a fixed unsigned 8-bit code and moves that code to and from a
 * bit stream. write emits the constant's code as one unsigned byte, and readEnum reads one byte
 * and resolves it through toEnum(short). The size and offset methods report that fixed 8-bit width
 * for every constant. toEnum(String) resolves a constant from its exact item name instead of its
 * code.
 */
package nds.lane.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum LogicalBoundaryType implements Writer, SizeOf, ZserioEnum
{
    PURE_VIRTUAL((short)0),
    GORE((short)1),
    WALKING_AREA((short)2),
    SHADED_AREA((short)3),
    CLIFF((short)4),
    END_OF_ROAD_SURFACE((short)5),
    PARKING_AREA((short)6),
    DRIVEWAY((short)7),
    PUBLIC_TRANSPORT_WAITING_AREA((short)8),
    CONSTRUCTION_AREA((short)9),
    BICYCLE_AREA((short)10);

    /**
     * Each constant's code is stored once here, and no other shown code assigns it. The codes run
     * from 0 to 10 without gaps, so each fits the single unsigned byte that write emits.
     */
    private LogicalBoundaryType(short value)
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
        // Boxes the same code that getValue returns, for callers that handle any enumeration
        // through the generic interface.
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
        // The width does not depend on bitPosition because every constant takes 8 bits. For
        // example, initializeOffsets(16) returns 24.
        return 8;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static LogicalBoundaryType readEnum(BitStreamReader in) throws IOException
    {
        // An undefined byte such as 11 is read without error and then rejected by toEnum with
        // IllegalArgumentException, not IOException.
        return toEnum(in.readUnsignedByte());
    }

    public static LogicalBoundaryType toEnum(short value)
    {
        switch (value)
        {
        case 0 : return PURE_VIRTUAL;
        case 1 : return GORE;
        case 2 : return WALKING_AREA;
        case 3 : return SHADED_AREA;
        case 4 : return CLIFF;
        case 5 : return END_OF_ROAD_SURFACE;
        case 6 : return PARKING_AREA;
        case 7 : return DRIVEWAY;
        case 8 : return PUBLIC_TRANSPORT_WAITING_AREA;
        case 9 : return CONSTRUCTION_AREA;
        case 10 : return BICYCLE_AREA;
        }

        throw new IllegalArgumentException("Unknown value for enumeration LogicalBoundaryType: " + value + "!");
    }

    /**
     * Matching is exact and case-sensitive, so "gore" is rejected. A null itemName throws
     * NullPointerException from the first equals call.
     */
    public static LogicalBoundaryType toEnum(String itemName)
    {
        if (itemName.equals("PURE_VIRTUAL"))
            return PURE_VIRTUAL;

        if (itemName.equals("GORE"))
            return GORE;

        if (itemName.equals("WALKING_AREA"))
            return WALKING_AREA;

        if (itemName.equals("SHADED_AREA"))
            return SHADED_AREA;

        if (itemName.equals("CLIFF"))
            return CLIFF;

        if (itemName.equals("END_OF_ROAD_SURFACE"))
            return END_OF_ROAD_SURFACE;

        if (itemName.equals("PARKING_AREA"))
            return PARKING_AREA;

        if (itemName.equals("DRIVEWAY"))
            return DRIVEWAY;

        if (itemName.equals("PUBLIC_TRANSPORT_WAITING_AREA"))
            return PUBLIC_TRANSPORT_WAITING_AREA;

        if (itemName.equals("CONSTRUCTION_AREA"))
            return CONSTRUCTION_AREA;

        if (itemName.equals("BICYCLE_AREA"))
            return BICYCLE_AREA;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration LogicalBoundaryType!");
    }

    private short value;
}
