/*
 * Maps each condition type to a fixed integer code and stores it as a 16-bit unsigned field,
 * either plainly or through a delta packing context. Writing emits value as given by getValue, and
 * reading goes through readEnum, which reads the raw number and turns it back into a constant with
 * toEnum. Any number outside 0 to 50 makes toEnum throw IllegalArgumentException, so unknown codes
 * never come back as null. In the packed methods, initPackingContext feeds the value into the
 * DeltaContext, and the packed bitSizeOf, initializeOffsets and write then query that same
 * context, so it should have seen the value before them. toEnum(String) converts from the exact
 * constant name instead of the number.
 */
package nds.core.conditions;

/**
 * Condition code attribute gives the type of a condition.
 */
public enum ConditionTypeCode implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf,
        zserio.runtime.ZserioEnum
{
    /**
     * The numbers in parentheses are the wire codes and run 0 to 50 without gaps. toEnum(int) and
     * toEnum(String) repeat the same pairs, so adding or renumbering a constant means changing all
     * three places. Every code must also fit in 16 unsigned bits, at most 65535.
     */
    TIME_RANGE_OF_DAY(0),
    TIME_RANGE_OF_WEEK(1),
    DATE_RANGE_OF_YEAR(2),
    DAYS_OF_WEEK(3),
    DAYS_OF_MONTH(4),
    DAY_OF_YEAR(5),
    MONTHS_OF_YEAR(6),
    WEEK_IN_MONTH(7),
    WEEKDAY_IN_MONTH(8),
    CALENDAR_WEEK(9),
    TIME_DURATION(10),
    ODD_OR_EVEN_DAYS(11),
    FUZZY_TIME_DOMAIN(12),
    WEATHER(13),
    FREQUENTLY_USED_VEHICLE_TYPES(14),
    SLOW_ROAD_USERS(15),
    BIG_VEHICLES(16),
    PUBLIC_SERVICE_VEHICLES(17),
    EMERGENCY_MILITARY_DETAILS(18),
    EQUIPMENT(19),
    AUTHORIZATION(20),
    LOAD(21),
    NUM_AXLES(22),
    OCCUPANCY(23),
    LENGTH_METRIC(24),
    LENGTH_IMPERIAL(25),
    VEHICLE_HEIGHT_METRIC(26),
    VEHICLE_HEIGHT_IMPERIAL(27),
    VEHICLE_WIDTH_METRIC(28),
    VEHICLE_WIDTH_IMPERIAL(29),
    WEIGHT_METRIC(30),
    WEIGHT_IMPERIAL(31),
    WEIGHT_PER_AXLE_METRIC(32),
    WEIGHT_PER_AXLE_IMPERIAL(33),
    WEIGHT_PER_TANDEM_AXLE_METRIC(34),
    WEIGHT_PER_TANDEM_AXLE_IMPERIAL(35),
    WEIGHT_PER_TRIDEM_AXLE_METRIC(36),
    WEIGHT_PER_TRIDEM_AXLE_IMPERIAL(37),
    TIME_RANGE_OF_WEEKDAYS(38),
    VISIBILITY(39),
    SURFACE(40),
    EURO_EMISSION_CLASS(41),
    TIME_DURATION_HOURS(42),
    TIME_RANGE_OF_YEAR(43),
    NUM_TRAILERS(44),
    TRAILER_LENGTH_METRIC(45),
    TRAILER_LENGTH_IMPERIAL(46),
    ENGINE_DISPLACEMENT(47),
    ENERGY_TYPE(48),
    BRAKED_TRAILER(49),
    PUBLIC_BUS_TYPE(50);

    /**
     * Stores the wire code. Java runs this once per constant, when the enum class is initialized.
     */
    private ConditionTypeCode(int value)
    {
        this.value = value;
    }

    /**
     * Returns the wire code that write emits, for example 2 for DATE_RANGE_OF_YEAR.
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Returns the same code boxed as an Integer, for code that handles zserio enums without
     * knowing their concrete type.
     */
    public Number getGenericValue()
    {
        return value;
    }

    /**
     * Registers this value with the delta context, describing it as a 16-bit bit field. The packed
     * size and write later ask this same context, so it must go through this call first.
     */
    public void initPackingContext(zserio.runtime.array.PackingContext packingContext)
    {
        zserio.runtime.array.DeltaContext _context = packingContext.cast();

        _context.init(new zserio.runtime.array.ArrayTraits.BitFieldIntArrayTraits(16), 
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
    }

    /**
     * Uses position 0, because the unpacked size does not depend on the position. The field has no
     * alignment.
     */
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The unpacked form is always 16 bits, whatever the value.
        endBitPosition += 16;

        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext packingContext, long bitPosition)
    {
        zserio.runtime.array.DeltaContext _context = packingContext.cast();

        long endBitPosition = bitPosition;

        // The packed size comes from the delta context rather than a fixed 16. It depends on what
        // the context recorded in initPackingContext, so it can differ from 16.
        endBitPosition += _context.bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldIntArrayTraits(16), 
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));

        return (int)(endBitPosition - bitPosition);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * An enum holds no offsets, so this only moves the position forward by the field size. For
     * example, starting at bit 8 it returns 24.
     */
    public long initializeOffsets(long bitPosition) throws zserio.runtime.ZserioError
    {
        long endBitPosition = bitPosition;

        endBitPosition += bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext packingContext, long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Same as the unpacked overload, but moves forward by the size the packing context
        // reports.
        endBitPosition += bitSizeOf(packingContext, endBitPosition);

        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Writes the code as a 16-bit unsigned value. Every code here is between 0 and 50, so it
        // fits.
        out.writeUnsignedShort(getValue());
    }

    public void write(zserio.runtime.array.PackingContext packingContext, 
            zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _context = packingContext.cast();

        // The context chooses how to encode the value, so the same context and the same element
        // order must be used here as in bitSizeOf. Otherwise the size and the written bits
        // disagree.
        _context.write(new zserio.runtime.array.ArrayTraits.BitFieldIntArrayTraits(16), out, 
                new zserio.runtime.array.ArrayElement.IntArrayElement(value));
    }

    public static ConditionTypeCode readEnum(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Reads 16 unsigned bits, giving 0 to 65535, and maps them to a constant. A value such as
        // 51 read from a stream throws IllegalArgumentException in toEnum.
        return toEnum(in.readUnsignedShort());
    }

    public static ConditionTypeCode readEnum(zserio.runtime.array.PackingContext packingContext, 
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _context = packingContext.cast();

        // The context returns a generic array element, which is cast back to IntArrayElement to
        // get the int. A reader must use its contexts in the same order the writer did.
        return toEnum(((zserio.runtime.array.ArrayElement.IntArrayElement)_context.read(
                new zserio.runtime.array.ArrayTraits.BitFieldIntArrayTraits(16), in)).get());
    }

    /**
     * Maps a wire code to its constant, for example 13 to WEATHER. Any value not listed, including
     * negatives, falls through to the throw below the switch.
     */
    public static ConditionTypeCode toEnum(int value)
    {
        switch(value)
        {
        case 0:
            return ConditionTypeCode.TIME_RANGE_OF_DAY;

        case 1:
            return ConditionTypeCode.TIME_RANGE_OF_WEEK;

        case 2:
            return ConditionTypeCode.DATE_RANGE_OF_YEAR;

        case 3:
            return ConditionTypeCode.DAYS_OF_WEEK;

        case 4:
            return ConditionTypeCode.DAYS_OF_MONTH;

        case 5:
            return ConditionTypeCode.DAY_OF_YEAR;

        case 6:
            return ConditionTypeCode.MONTHS_OF_YEAR;

        case 7:
            return ConditionTypeCode.WEEK_IN_MONTH;

        case 8:
            return ConditionTypeCode.WEEKDAY_IN_MONTH;

        case 9:
            return ConditionTypeCode.CALENDAR_WEEK;

        case 10:
            return ConditionTypeCode.TIME_DURATION;

        case 11:
            return ConditionTypeCode.ODD_OR_EVEN_DAYS;

        case 12:
            return ConditionTypeCode.FUZZY_TIME_DOMAIN;

        case 13:
            return ConditionTypeCode.WEATHER;

        case 14:
            return ConditionTypeCode.FREQUENTLY_USED_VEHICLE_TYPES;

        case 15:
            return ConditionTypeCode.SLOW_ROAD_USERS;

        case 16:
            return ConditionTypeCode.BIG_VEHICLES;

        case 17:
            return ConditionTypeCode.PUBLIC_SERVICE_VEHICLES;

        case 18:
            return ConditionTypeCode.EMERGENCY_MILITARY_DETAILS;

        case 19:
            return ConditionTypeCode.EQUIPMENT;

        case 20:
            return ConditionTypeCode.AUTHORIZATION;

        case 21:
            return ConditionTypeCode.LOAD;

        case 22:
            return ConditionTypeCode.NUM_AXLES;

        case 23:
            return ConditionTypeCode.OCCUPANCY;

        case 24:
            return ConditionTypeCode.LENGTH_METRIC;

        case 25:
            return ConditionTypeCode.LENGTH_IMPERIAL;

        case 26:
            return ConditionTypeCode.VEHICLE_HEIGHT_METRIC;

        case 27:
            return ConditionTypeCode.VEHICLE_HEIGHT_IMPERIAL;

        case 28:
            return ConditionTypeCode.VEHICLE_WIDTH_METRIC;

        case 29:
            return ConditionTypeCode.VEHICLE_WIDTH_IMPERIAL;

        case 30:
            return ConditionTypeCode.WEIGHT_METRIC;

        case 31:
            return ConditionTypeCode.WEIGHT_IMPERIAL;

        case 32:
            return ConditionTypeCode.WEIGHT_PER_AXLE_METRIC;

        case 33:
            return ConditionTypeCode.WEIGHT_PER_AXLE_IMPERIAL;

        case 34:
            return ConditionTypeCode.WEIGHT_PER_TANDEM_AXLE_METRIC;

        case 35:
            return ConditionTypeCode.WEIGHT_PER_TANDEM_AXLE_IMPERIAL;

        case 36:
            return ConditionTypeCode.WEIGHT_PER_TRIDEM_AXLE_METRIC;

        case 37:
            return ConditionTypeCode.WEIGHT_PER_TRIDEM_AXLE_IMPERIAL;

        case 38:
            return ConditionTypeCode.TIME_RANGE_OF_WEEKDAYS;

        case 39:
            return ConditionTypeCode.VISIBILITY;

        case 40:
            return ConditionTypeCode.SURFACE;

        case 41:
            return ConditionTypeCode.EURO_EMISSION_CLASS;

        case 42:
            return ConditionTypeCode.TIME_DURATION_HOURS;

        case 43:
            return ConditionTypeCode.TIME_RANGE_OF_YEAR;

        case 44:
            return ConditionTypeCode.NUM_TRAILERS;

        case 45:
            return ConditionTypeCode.TRAILER_LENGTH_METRIC;

        case 46:
            return ConditionTypeCode.TRAILER_LENGTH_IMPERIAL;

        case 47:
            return ConditionTypeCode.ENGINE_DISPLACEMENT;

        case 48:
            return ConditionTypeCode.ENERGY_TYPE;

        case 49:
            return ConditionTypeCode.BRAKED_TRAILER;

        case 50:
            return ConditionTypeCode.PUBLIC_BUS_TYPE;
        }

        // The message carries the unknown value so a bad stream can be diagnosed.
        throw new IllegalArgumentException("Unknown value for enumeration ConditionTypeCode: " + value + "!");
    }

    /**
     * Looks up a constant by its exact, case-sensitive name: "LOAD" gives LOAD, but "load" throws.
     * A null itemName throws NullPointerException at the first equals call.
     */
    public static ConditionTypeCode toEnum(String itemName)
    {
        if (itemName.equals("TIME_RANGE_OF_DAY"))
            return TIME_RANGE_OF_DAY;

        if (itemName.equals("TIME_RANGE_OF_WEEK"))
            return TIME_RANGE_OF_WEEK;

        if (itemName.equals("DATE_RANGE_OF_YEAR"))
            return DATE_RANGE_OF_YEAR;

        if (itemName.equals("DAYS_OF_WEEK"))
            return DAYS_OF_WEEK;

        if (itemName.equals("DAYS_OF_MONTH"))
            return DAYS_OF_MONTH;

        if (itemName.equals("DAY_OF_YEAR"))
            return DAY_OF_YEAR;

        if (itemName.equals("MONTHS_OF_YEAR"))
            return MONTHS_OF_YEAR;

        if (itemName.equals("WEEK_IN_MONTH"))
            return WEEK_IN_MONTH;

        if (itemName.equals("WEEKDAY_IN_MONTH"))
            return WEEKDAY_IN_MONTH;

        if (itemName.equals("CALENDAR_WEEK"))
            return CALENDAR_WEEK;

        if (itemName.equals("TIME_DURATION"))
            return TIME_DURATION;

        if (itemName.equals("ODD_OR_EVEN_DAYS"))
            return ODD_OR_EVEN_DAYS;

        if (itemName.equals("FUZZY_TIME_DOMAIN"))
            return FUZZY_TIME_DOMAIN;

        if (itemName.equals("WEATHER"))
            return WEATHER;

        if (itemName.equals("FREQUENTLY_USED_VEHICLE_TYPES"))
            return FREQUENTLY_USED_VEHICLE_TYPES;

        if (itemName.equals("SLOW_ROAD_USERS"))
            return SLOW_ROAD_USERS;

        if (itemName.equals("BIG_VEHICLES"))
            return BIG_VEHICLES;

        if (itemName.equals("PUBLIC_SERVICE_VEHICLES"))
            return PUBLIC_SERVICE_VEHICLES;

        if (itemName.equals("EMERGENCY_MILITARY_DETAILS"))
            return EMERGENCY_MILITARY_DETAILS;

        if (itemName.equals("EQUIPMENT"))
            return EQUIPMENT;

        if (itemName.equals("AUTHORIZATION"))
            return AUTHORIZATION;

        if (itemName.equals("LOAD"))
            return LOAD;

        if (itemName.equals("NUM_AXLES"))
            return NUM_AXLES;

        if (itemName.equals("OCCUPANCY"))
            return OCCUPANCY;

        if (itemName.equals("LENGTH_METRIC"))
            return LENGTH_METRIC;

        if (itemName.equals("LENGTH_IMPERIAL"))
            return LENGTH_IMPERIAL;

        if (itemName.equals("VEHICLE_HEIGHT_METRIC"))
            return VEHICLE_HEIGHT_METRIC;

        if (itemName.equals("VEHICLE_HEIGHT_IMPERIAL"))
            return VEHICLE_HEIGHT_IMPERIAL;

        if (itemName.equals("VEHICLE_WIDTH_METRIC"))
            return VEHICLE_WIDTH_METRIC;

        if (itemName.equals("VEHICLE_WIDTH_IMPERIAL"))
            return VEHICLE_WIDTH_IMPERIAL;

        if (itemName.equals("WEIGHT_METRIC"))
            return WEIGHT_METRIC;

        if (itemName.equals("WEIGHT_IMPERIAL"))
            return WEIGHT_IMPERIAL;

        if (itemName.equals("WEIGHT_PER_AXLE_METRIC"))
            return WEIGHT_PER_AXLE_METRIC;

        if (itemName.equals("WEIGHT_PER_AXLE_IMPERIAL"))
            return WEIGHT_PER_AXLE_IMPERIAL;

        if (itemName.equals("WEIGHT_PER_TANDEM_AXLE_METRIC"))
            return WEIGHT_PER_TANDEM_AXLE_METRIC;

        if (itemName.equals("WEIGHT_PER_TANDEM_AXLE_IMPERIAL"))
            return WEIGHT_PER_TANDEM_AXLE_IMPERIAL;

        if (itemName.equals("WEIGHT_PER_TRIDEM_AXLE_METRIC"))
            return WEIGHT_PER_TRIDEM_AXLE_METRIC;

        if (itemName.equals("WEIGHT_PER_TRIDEM_AXLE_IMPERIAL"))
            return WEIGHT_PER_TRIDEM_AXLE_IMPERIAL;

        if (itemName.equals("TIME_RANGE_OF_WEEKDAYS"))
            return TIME_RANGE_OF_WEEKDAYS;

        if (itemName.equals("VISIBILITY"))
            return VISIBILITY;

        if (itemName.equals("SURFACE"))
            return SURFACE;

        if (itemName.equals("EURO_EMISSION_CLASS"))
            return EURO_EMISSION_CLASS;

        if (itemName.equals("TIME_DURATION_HOURS"))
            return TIME_DURATION_HOURS;

        if (itemName.equals("TIME_RANGE_OF_YEAR"))
            return TIME_RANGE_OF_YEAR;

        if (itemName.equals("NUM_TRAILERS"))
            return NUM_TRAILERS;

        if (itemName.equals("TRAILER_LENGTH_METRIC"))
            return TRAILER_LENGTH_METRIC;

        if (itemName.equals("TRAILER_LENGTH_IMPERIAL"))
            return TRAILER_LENGTH_IMPERIAL;

        if (itemName.equals("ENGINE_DISPLACEMENT"))
            return ENGINE_DISPLACEMENT;

        if (itemName.equals("ENERGY_TYPE"))
            return ENERGY_TYPE;

        if (itemName.equals("BRAKED_TRAILER"))
            return BRAKED_TRAILER;

        if (itemName.equals("PUBLIC_BUS_TYPE"))
            return PUBLIC_BUS_TYPE;

        // An unknown name throws instead of returning null, in the same way as an unknown number
        // in toEnum(int).
        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration ConditionTypeCode!");
    }

    /**
     * The wire code. It is assigned only in the constructor and never changed afterwards, although
     * it is not declared final.
     */
    private int value;
}
