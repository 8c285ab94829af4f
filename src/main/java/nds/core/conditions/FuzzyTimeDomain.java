/*
 * Defines a closed set of 42 fuzzy time domain codes, numbered 0 to 41, and their binary form as
 * an unsigned 8-bit field in a zserio bit stream. Plain writes and reads go through
 * writeUnsignedByte and readUnsignedByte, and toEnum turns a number that was read back into a
 * constant. The packed variants send the same 8-bit value through a DeltaContext, which a
 * containing array primes with initPackingContext. The sizing and offset methods report the bit
 * count so that enclosing structures can lay out their fields.
 */
package nds.core.conditions;

public enum FuzzyTimeDomain
        implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf, zserio.runtime.ZserioEnum
{
    /**
     * Each constant carries the number written to the stream, and the numbers run without gaps
     * from 0 to 41. The switch in toEnum(short) must list the same pairs, so adding or renumbering
     * a constant means changing that switch too. The highest code must stay below 256 to fit the
     * 8-bit field.
     */
    EXTERNAL((short)0),

    DAWN((short)1),

    DUSK((short)2),

    SCHOOL((short)3),

    HOLIDAY((short)4),

    WINTER((short)5),

    SPRING((short)6),

    SUMMER((short)7),

    AUTUMN((short)8),

    HIGH_TIDE((short)9),

    LOW_TIDE((short)10),

    HIGH_WATER((short)11),

    LOW_WATER((short)12),

    WET((short)13),

    DRY((short)14),

    PEAK_HOURS((short)15),

    OFF_PEAK_HOURS((short)16),

    MORNING((short)17),

    EVENING_RUSH_HOUR((short)18),

    MORNING_RUSH_HOUR((short)19),

    DAY((short)20),

    NIGHT((short)21),

    NON_SCHOOL_HOURS((short)22),

    SCHOOL_HOURS((short)23),

    WHEN_CHILDREN_ARE_PRESENT((short)24),

    SUNRISE_TILL_SUNSET((short)25),

    SUNSET_TILL_SUNRISE((short)26),

    AFTERNOON((short)27),

    EVENT((short)28),

    MARKET_HOURS((short)29),

    UNDEFINED_OCCASION((short)30),

    RACE_DAYS((short)31),

    POLLUTION((short)32),

    EVENING((short)33),

    BUSINESS_HOURS((short)34),

    SKI_SEASON((short)35),

    TOURIST_SEASON((short)36),

    CHURCH_HOURS((short)37),

    SUMMER_SCHOOL((short)38),

    FUNERAL((short)39),

    HUNTING_SEASON((short)40),

    MILITARY_EXERCISE((short)41);

    /**
     * Wire code of this constant, set once by the constructor and returned by getValue. It is a
     * short, the type that readUnsignedByte returns and that the 8-bit array traits wrap.
     */
    private short value;

    private FuzzyTimeDomain(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    /**
     * Boxes the code as a Short, so callers that handle any ZserioEnum through its Number form can
     * read it without knowing this type.
     */
    public Number getGenericValue()
    {
        return Short.valueOf(value);
    }

    /**
     * Feeds this constant's code into the DeltaContext of a packed array, using 8-bit unsigned
     * field traits. The packed bitSizeOf, initializeOffsets and write overloads below use the same
     * context, so it is primed here first. The context must really be a DeltaContext, or the cast
     * fails with a ClassCastException.
     */
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        _deltaContext.init(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8),
                new zserio.runtime.array.ArrayElement.ShortArrayElement(value));
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Always 8 bits, because the code is written as one unsigned byte; the position argument does
     * not change the result.
     */
    public int bitSizeOf(long _bitPosition)
    {
        int _bitSize = 8;
        return _bitSize;
    }

    /**
     * Asks the DeltaContext for the size, so the answer depends on what the context gathered
     * during initPackingContext and may differ from the plain 8 bits.
     */
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        int _bitSize = _deltaContext.bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8),
                new zserio.runtime.array.ArrayElement.ShortArrayElement(value));
        return _bitSize;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * No offset fields exist here, so this only returns the end position: starting at bit 16, it
     * returns 16 + 8 = 24.
     */
    public long initializeOffsets(long _bitPosition) throws zserio.runtime.ZserioError
    {
        final long _endBitPosition = _bitPosition + bitSizeOf(_bitPosition);

        return _endBitPosition;
    }

    /**
     * Same as the plain form, but adds the context-dependent packed size to the start position.
     */
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        final long _endBitPosition = _bitPosition + bitSizeOf(context, _bitPosition);

        return _endBitPosition;
    }

    /**
     * Writes getValue() as an unsigned 8-bit value, which readEnum(BitStreamReader) reads back
     * exactly.
     */
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        _deltaContext.write(new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), out,
                new zserio.runtime.array.ArrayElement.ShortArrayElement(value));
    }

    /**
     * Reads one unsigned byte and maps it through toEnum, so any byte from 42 to 255 ends in an
     * IllegalArgumentException instead of a constant.
     */
    public static FuzzyTimeDomain readEnum(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        short _readValue = in.readUnsignedByte();
        return toEnum(_readValue);
    }

    /**
     * Lets the DeltaContext decode the next element with the same 8-bit traits used for writing,
     * then unwraps the ShortArrayElement and maps its number as the plain read does.
     */
    public static FuzzyTimeDomain readEnum(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        zserio.runtime.array.DeltaContext _deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        zserio.runtime.array.ArrayElement.ShortArrayElement _arrayElement =
                (zserio.runtime.array.ArrayElement.ShortArrayElement)_deltaContext.read(
                new zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits(8), in);
        return toEnum(_arrayElement.get());
    }

    /**
     * Maps a wire code back to its constant through a switch: 9 gives HIGH_TIDE and 41 gives
     * MILITARY_EXERCISE. A negative number or anything above 41 falls through to the exception.
     */
    public static FuzzyTimeDomain toEnum(short _value)
    {
        switch (_value)
        {
            case 0:
                return EXTERNAL;
            case 1:
                return DAWN;
            case 2:
                return DUSK;
            case 3:
                return SCHOOL;
            case 4:
                return HOLIDAY;
            case 5:
                return WINTER;
            case 6:
                return SPRING;
            case 7:
                return SUMMER;
            case 8:
                return AUTUMN;
            case 9:
                return HIGH_TIDE;
            case 10:
                return LOW_TIDE;
            case 11:
                return HIGH_WATER;
            case 12:
                return LOW_WATER;
            case 13:
                return WET;
            case 14:
                return DRY;
            case 15:
                return PEAK_HOURS;
            case 16:
                return OFF_PEAK_HOURS;
            case 17:
                return MORNING;
            case 18:
                return EVENING_RUSH_HOUR;
            case 19:
                return MORNING_RUSH_HOUR;
            case 20:
                return DAY;
            case 21:
                return NIGHT;
            case 22:
                return NON_SCHOOL_HOURS;
            case 23:
                return SCHOOL_HOURS;
            case 24:
                return WHEN_CHILDREN_ARE_PRESENT;
            case 25:
                return SUNRISE_TILL_SUNSET;
            case 26:
                return SUNSET_TILL_SUNRISE;
            case 27:
                return AFTERNOON;
            case 28:
                return EVENT;
            case 29:
                return MARKET_HOURS;
            case 30:
                return UNDEFINED_OCCASION;
            case 31:
                return RACE_DAYS;
            case 32:
                return POLLUTION;
            case 33:
                return EVENING;
            case 34:
                return BUSINESS_HOURS;
            case 35:
                return SKI_SEASON;
            case 36:
                return TOURIST_SEASON;
            case 37:
                return CHURCH_HOURS;
            case 38:
                return SUMMER_SCHOOL;
            case 39:
                return FUNERAL;
            case 40:
                return HUNTING_SEASON;
            case 41:
                return MILITARY_EXERCISE;
        }

        // Reached only when no case matched, and the message carries the rejected number.
        throw new java.lang.IllegalArgumentException("Unknown value for enumeration FuzzyTimeDomain: " + _value + "!");
    }

    /**
     * Looks up a constant by its exact, case-sensitive name, testing each name in declaration
     * order. A name such as "dawn", or one with extra spaces, does not match. A null name fails
     * with a NullPointerException on the first equals call.
     */
    public static FuzzyTimeDomain toEnum(String _name)
    {
        if (_name.equals("EXTERNAL"))
            return EXTERNAL;
        if (_name.equals("DAWN"))
            return DAWN;
        if (_name.equals("DUSK"))
            return DUSK;
        if (_name.equals("SCHOOL"))
            return SCHOOL;
        if (_name.equals("HOLIDAY"))
            return HOLIDAY;
        if (_name.equals("WINTER"))
            return WINTER;
        if (_name.equals("SPRING"))
            return SPRING;
        if (_name.equals("SUMMER"))
            return SUMMER;
        if (_name.equals("AUTUMN"))
            return AUTUMN;
        if (_name.equals("HIGH_TIDE"))
            return HIGH_TIDE;
        if (_name.equals("LOW_TIDE"))
            return LOW_TIDE;
        if (_name.equals("HIGH_WATER"))
            return HIGH_WATER;
        if (_name.equals("LOW_WATER"))
            return LOW_WATER;
        if (_name.equals("WET"))
            return WET;
        if (_name.equals("DRY"))
            return DRY;
        if (_name.equals("PEAK_HOURS"))
            return PEAK_HOURS;
        if (_name.equals("OFF_PEAK_HOURS"))
            return OFF_PEAK_HOURS;
        if (_name.equals("MORNING"))
            return MORNING;
        if (_name.equals("EVENING_RUSH_HOUR"))
            return EVENING_RUSH_HOUR;
        if (_name.equals("MORNING_RUSH_HOUR"))
            return MORNING_RUSH_HOUR;
        if (_name.equals("DAY"))
            return DAY;
        if (_name.equals("NIGHT"))
            return NIGHT;
        if (_name.equals("NON_SCHOOL_HOURS"))
            return NON_SCHOOL_HOURS;
        if (_name.equals("SCHOOL_HOURS"))
            return SCHOOL_HOURS;
        if (_name.equals("WHEN_CHILDREN_ARE_PRESENT"))
            return WHEN_CHILDREN_ARE_PRESENT;
        if (_name.equals("SUNRISE_TILL_SUNSET"))
            return SUNRISE_TILL_SUNSET;
        if (_name.equals("SUNSET_TILL_SUNRISE"))
            return SUNSET_TILL_SUNRISE;
        if (_name.equals("AFTERNOON"))
            return AFTERNOON;
        if (_name.equals("EVENT"))
            return EVENT;
        if (_name.equals("MARKET_HOURS"))
            return MARKET_HOURS;
        if (_name.equals("UNDEFINED_OCCASION"))
            return UNDEFINED_OCCASION;
        if (_name.equals("RACE_DAYS"))
            return RACE_DAYS;
        if (_name.equals("POLLUTION"))
            return POLLUTION;
        if (_name.equals("EVENING"))
            return EVENING;
        if (_name.equals("BUSINESS_HOURS"))
            return BUSINESS_HOURS;
        if (_name.equals("SKI_SEASON"))
            return SKI_SEASON;
        if (_name.equals("TOURIST_SEASON"))
            return TOURIST_SEASON;
        if (_name.equals("CHURCH_HOURS"))
            return CHURCH_HOURS;
        if (_name.equals("SUMMER_SCHOOL"))
            return SUMMER_SCHOOL;
        if (_name.equals("FUNERAL"))
            return FUNERAL;
        if (_name.equals("HUNTING_SEASON"))
            return HUNTING_SEASON;
        if (_name.equals("MILITARY_EXERCISE"))
            return MILITARY_EXERCISE;

        // Thrown when no name matched, and the message quotes the rejected name.
        throw new java.lang.IllegalArgumentException("Enum item '" + _name +
                "' doesn't exist in enumeration FuzzyTimeDomain!");
    }
}
