/*
 * Maps each road character to a fixed 8-bit unsigned code from 0 to 31 and moves it to and from a
 * zserio bit stream. The value travels either as a plain byte or, inside a packed array, through a
 * DeltaContext. The plain path always reads and writes exactly 8 bits. The packed path hands size,
 * write and read to the DeltaContext, so the code must first be fed to that same context through
 * initPackingContext. Reading ends in toEnum, which turns any unknown code or name into an
 * IllegalArgumentException rather than returning null.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

//// Road characters, encoded as 8-bit unsigned values.
public enum RoadCharacter implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * Codes run 0 to 31 without gaps and must match the cases in toEnum(short) and the name tests
     * in toEnum(String), so adding an item means adding it in all three places.
     */
    URBAN((short)0), // 0x00
    SERVICE_AREA((short)1), // 0x01
    PARKING((short)2), // 0x02

    COVERED((short)3), // 0x03
    MOTORWAY((short)4), // 0x04
    EXPRESSWAY((short)5), // 0x05

    FERRY((short)6), // 0x06
    TUNNEL((short)7), // 0x07

    BRIDGE((short)8), // 0x08

    MULTI_DIGITIZED((short)9), // 0x09

    COMPLEX_INTERSECTION((short)10), // 0x0a

    IS_ELEVATED_ROAD((short)11), // 0x0b
    OVERPASS((short)12), // 0x0c
    UNDERPASS((short)13), // 0x0d
    RACE_TRACK((short)14), // 0x0e
    INSIDE_CITY_LIMITS((short)15), // 0x0f
    PEDESTRIAN_ZONE((short)16), // 0x10
    CONTROLLED_ACCESS((short)17), // 0x11
    PHYSICALLY_SEPARATED((short)18), // 0x12
    TRACKS_ON_ROAD((short)19), // 0x13
    BICYCLE_PATH((short)20), // 0x14
    BUS_ROAD((short)21), // 0x15
    HORSE_WAY((short)22), // 0x16
    TAXI_ROAD((short)23), // 0x17
    EMERGENCY_ROAD((short)24), // 0x18
    TRUCK_ESCAPE_RAMP((short)25), // 0x19
    EXPRESS_ROAD((short)26), // 0x1a
    STATION_PLAZA((short)27), // 0x1b
    HAS_SHOULDER_LANE((short)28), // 0x1c
    TOLL_ROAD((short)29), // 0x1d
    MAIN_ROAD((short)30), // 0x1e
    U_TURN_ROAD((short)31); // 0x1f

    RoadCharacter(short value)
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
        // Boxes the code as a Short so generic zserio code can read the numeric value without
        // knowing this enum type.
        return Short.valueOf(value);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // cast() returns the concrete context the caller built, and for this enum it must be a
        // DeltaContext or the cast throws ClassCastException.
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // Feeds this code to the delta context as an 8-bit bit-field element; the width 8 must
        // stay the same here and in the packed size, write and read methods, or the packed stream
        // will not round-trip.
        deltaContext.init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(getValue()));
    }

    @Override
    public int bitSizeOf()
    {
        // Measures from bit 0, which gives the same answer as any other position because no
        // alignment is involved.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Fixed at 8 bits to match writeUnsignedByte and readUnsignedByte below.
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // The packed size comes from what the context learned during init, so it can differ from
        // the plain 8 bits.
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(getValue()));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // End position is start plus 8, for example start 13 gives 21.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        // Same sum as the plain version, but it uses the context's packed size, so the result
        // depends on earlier init calls on that context.
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Every code is at most 31, so it always fits the unsigned byte.
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = (DeltaContext)context.cast();
        // Writes through the delta context with the same 8-bit traits used in init and size,
        // keeping writer and reader in step.
        deltaContext.write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(getValue()));
    }

    public static RoadCharacter readEnum(BitStreamReader in) throws IOException
    {
        // readUnsignedByte yields 0 to 255, and any byte above 31 makes toEnum throw, so a corrupt
        // byte fails here instead of producing an unknown item.
        return toEnum(in.readUnsignedByte());
    }

    public static RoadCharacter readEnum(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext  deltaContext = (DeltaContext)context.cast();
        // The element returned by the context is cast to ShortArrayElement to unwrap the short;
        // this matches the element type used when writing.
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    public static RoadCharacter toEnum(short value)
    {
        // Example: 10 returns COMPLEX_INTERSECTION, while -1 or 32 match no case and reach the
        // exception after the switch.
        switch (value)
        {
        case 0:
            return URBAN;
        case 1:
            return SERVICE_AREA;
        case 2:
            return PARKING;
        case 3:
            return COVERED;
        case 4:
            return MOTORWAY;
        case 5:
            return EXPRESSWAY;
        case 6:
            return FERRY;
        case 7:
            return TUNNEL;
        case 8:
            return BRIDGE;
        case 9:
            return MULTI_DIGITIZED;
        case 10:
            return COMPLEX_INTERSECTION;
        case 11:
            return IS_ELEVATED_ROAD;
        case 12:
            return OVERPASS;
        case 13:
            return UNDERPASS;
        case 14:
            return RACE_TRACK;
        case 15:
            return INSIDE_CITY_LIMITS;
        case 16:
            return PEDESTRIAN_ZONE;
        case 17:
            return CONTROLLED_ACCESS;
        case 18:
            return PHYSICALLY_SEPARATED;
        case 19:
            return TRACKS_ON_ROAD;
        case 20:
            return BICYCLE_PATH;
        case 21:
            return BUS_ROAD;
        case 22:
            return HORSE_WAY;
        case 23:
            return TAXI_ROAD;
        case 24:
            return EMERGENCY_ROAD;
        case 25:
            return TRUCK_ESCAPE_RAMP;
        case 26:
            return EXPRESS_ROAD;
        case 27:
            return STATION_PLAZA;
        case 28:
            return HAS_SHOULDER_LANE;
        case 29:
            return TOLL_ROAD;
        case 30:
            return MAIN_ROAD;
        case 31:
            return U_TURN_ROAD;
        }

        throw new IllegalArgumentException("Unknown value for enumeration RoadCharacter: " + value + "!");
    }

    public static RoadCharacter toEnum(String itemName)
    {
        // The match is exact and case-sensitive, and it calls equals on itemName, so a null name
        // throws NullPointerException and "urban" throws IllegalArgumentException.
        if (itemName.equals("URBAN"))
            return URBAN;
        if (itemName.equals("SERVICE_AREA"))
            return SERVICE_AREA;
        if (itemName.equals("PARKING"))
            return PARKING;
        if (itemName.equals("COVERED"))
            return COVERED;
        if (itemName.equals("MOTORWAY"))
            return MOTORWAY;
        if (itemName.equals("EXPRESSWAY"))
            return EXPRESSWAY;
        if (itemName.equals("FERRY"))
            return FERRY;
        if (itemName.equals("TUNNEL"))
            return TUNNEL;
        if (itemName.equals("BRIDGE"))
            return BRIDGE;
        if (itemName.equals("MULTI_DIGITIZED"))
            return MULTI_DIGITIZED;
        if (itemName.equals("COMPLEX_INTERSECTION"))
            return COMPLEX_INTERSECTION;
        if (itemName.equals("IS_ELEVATED_ROAD"))
            return IS_ELEVATED_ROAD;
        if (itemName.equals("OVERPASS"))
            return OVERPASS;
        if (itemName.equals("UNDERPASS"))
            return UNDERPASS;
        if (itemName.equals("RACE_TRACK"))
            return RACE_TRACK;
        if (itemName.equals("INSIDE_CITY_LIMITS"))
            return INSIDE_CITY_LIMITS;
        if (itemName.equals("PEDESTRIAN_ZONE"))
            return PEDESTRIAN_ZONE;
        if (itemName.equals("CONTROLLED_ACCESS"))
            return CONTROLLED_ACCESS;
        if (itemName.equals("PHYSICALLY_SEPARATED"))
            return PHYSICALLY_SEPARATED;
        if (itemName.equals("TRACKS_ON_ROAD"))
            return TRACKS_ON_ROAD;
        if (itemName.equals("BICYCLE_PATH"))
            return BICYCLE_PATH;
        if (itemName.equals("BUS_ROAD"))
            return BUS_ROAD;
        if (itemName.equals("HORSE_WAY"))
            return HORSE_WAY;
        if (itemName.equals("TAXI_ROAD"))
            return TAXI_ROAD;
        if (itemName.equals("EMERGENCY_ROAD"))
            return EMERGENCY_ROAD;
        if (itemName.equals("TRUCK_ESCAPE_RAMP"))
            return TRUCK_ESCAPE_RAMP;
        if (itemName.equals("EXPRESS_ROAD"))
            return EXPRESS_ROAD;
        if (itemName.equals("STATION_PLAZA"))
            return STATION_PLAZA;
        if (itemName.equals("HAS_SHOULDER_LANE"))
            return HAS_SHOULDER_LANE;
        if (itemName.equals("TOLL_ROAD"))
            return TOLL_ROAD;
        if (itemName.equals("MAIN_ROAD"))
            return MAIN_ROAD;
        if (itemName.equals("U_TURN_ROAD"))
            return U_TURN_ROAD;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration RoadCharacter!");
    }

    /**
     * Only the constructor assigns this field, so each constant keeps the code it was declared
     * with.
     */
    private short value;
}
