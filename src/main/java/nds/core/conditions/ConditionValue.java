/*
 * Holds one condition value whose kind is fixed by the ConditionTypeCode given at construction,
 * and parses, sizes, lays out and writes that value in a bit stream with the zserio runtime. The
 * single field objectChoice carries the current alternative, either a nested condition object or a
 * boxed Boolean, Short or Integer, and every method switches on getCode() to decide how to cast
 * and treat it. Each stream operation exists in an unpacked form and a packed form that takes a
 * PackingContext. The packed forms read state from the shared ZserioPackingContext that only
 * initPackingContext adds to. Packed read therefore depends on values being read back in the order
 * they were written.
 */
package nds.core.conditions;

import java.io.IOException;

import nds.core.vehicle.VehicleEuroEmissionClass;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.ArrayElement.IntArrayElement;
import zserio.runtime.array.ArrayElement.ShortArrayElement;
import zserio.runtime.array.ArrayTraits.BitFieldShortArrayTraits;
import zserio.runtime.array.ArrayTraits.VarUInt16ArrayTraits;
import zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Implements PackableWriter and PackableSizeOf so a value can be written and sized either on its
 * own or as one element of a packed array. Because code_ is final, a value's kind is fixed when it
 * is built. Only the stored alternative can change later, through the setters or through read.
 */
public class ConditionValue implements PackableWriter, PackableSizeOf
{
    /**
     * Tag numbers returned by choiceTag, one per alternative, numbered 0 to 50 in the order the
     * switches list them. No method here reads them from the stream or writes them to it. They
     * only tell callers which getter fits the current code.
     */
    public static final int CHOICE_timeRangeOfDay = 0;
    public static final int CHOICE_timeRangeOfWeek = 1;
    public static final int CHOICE_dateRangeOfYear = 2;
    public static final int CHOICE_daysOfWeek = 3;
    public static final int CHOICE_daysOfMonth = 4;
    public static final int CHOICE_dayOfYear = 5;
    public static final int CHOICE_monthsOfYear = 6;
    public static final int CHOICE_weekInMonth = 7;
    public static final int CHOICE_weekdayInMonth = 8;
    public static final int CHOICE_calendarWeek = 9;
    public static final int CHOICE_timeDuration = 10;
    public static final int CHOICE_oddOrEvenDays = 11;
    public static final int CHOICE_fuzzyTimeDomain = 12;
    public static final int CHOICE_weather = 13;
    public static final int CHOICE_frequentlyUsedVehicles = 14;
    public static final int CHOICE_slowRoadUsers = 15;
    public static final int CHOICE_bigVehicles = 16;
    public static final int CHOICE_publicServiceVehicles = 17;
    public static final int CHOICE_emergencyMilitaryDetails = 18;
    public static final int CHOICE_equipment = 19;
    public static final int CHOICE_authorization = 20;
    public static final int CHOICE_load = 21;
    public static final int CHOICE_numAxles = 22;
    public static final int CHOICE_occupancy = 23;
    public static final int CHOICE_vehicleLengthMetric = 24;
    public static final int CHOICE_vehicleLengthImperial = 25;
    public static final int CHOICE_vehicleHeightMetric = 26;
    public static final int CHOICE_vehicleHeightImperial = 27;
    public static final int CHOICE_vehicleWidthMetric = 28;
    public static final int CHOICE_vehicleWidthImperial = 29;
    public static final int CHOICE_weightMetric = 30;
    public static final int CHOICE_weightImperial = 31;
    public static final int CHOICE_weightPerAxleMetric = 32;
    public static final int CHOICE_weightPerAxleImperial = 33;
    public static final int CHOICE_weightPerTandemAxleMetric = 34;
    public static final int CHOICE_weightPerTandemAxleImperial = 35;
    public static final int CHOICE_weightPerTridemAxleMetric = 36;
    public static final int CHOICE_weightPerTridemAxleImperial = 37;
    public static final int CHOICE_timeRangeOfWeekDays = 38;
    public static final int CHOICE_visibility = 39;
    public static final int CHOICE_surface = 40;
    public static final int CHOICE_euroEmissionClass = 41;
    public static final int CHOICE_timeDurationHours = 42;
    public static final int CHOICE_timeRangeOfYear = 43;
    public static final int CHOICE_numTrailers = 44;
    public static final int CHOICE_trailerLengthMetric = 45;
    public static final int CHOICE_trailerLengthImperial = 46;
    public static final int CHOICE_engineDisplacement = 47;
    public static final int CHOICE_energyType = 48;
    public static final int CHOICE_brakedTrailer = 49;
    public static final int CHOICE_publicBusTypes = 50;
    /**
     * Returned by choiceTag when its switch finds no case for the code. That happens only for a
     * ConditionTypeCode constant that has no case below, never for a null code, which throws
     * before reaching it.
     */
    public static final int UNDEFINED_CHOICE = -1;

    /**
     * Packing state for every alternative that can be delta packed. Nested types keep their own
     * context type, and plain integer alternatives keep a DeltaContext. DAYS_OF_WEEK,
     * DAYS_OF_MONTH, MONTHS_OF_YEAR, ODD_OR_EVEN_DAYS and BRAKED_TRAILER have no field here, and
     * every packed method in this class treats those five exactly as in unpacked form. One
     * instance is shared by all values packed together, so its fields carry state from one value
     * to the next.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Each field is created once, when the context is built, and kept for its whole life. Each
         * getter returns the same object every time. That shared object is how the state that
         * initPackingContext adds reaches the packed bitSizeOf, initializeOffsets, write and read
         * of later calls.
         */
        private TimeRangeOfDay.ZserioPackingContext timeRangeOfDay_ = new TimeRangeOfDay.ZserioPackingContext();
        private TimeRangeOfWeek.ZserioPackingContext timeRangeOfWeek_ = new TimeRangeOfWeek.ZserioPackingContext();
        private DateRangeOfYear.ZserioPackingContext dateRangeOfYear_ = new DateRangeOfYear.ZserioPackingContext();
        private DayOfYear.ZserioPackingContext dayOfYear_ = new DayOfYear.ZserioPackingContext();
        private WeekInMonth.ZserioPackingContext weekInMonth_ = new WeekInMonth.ZserioPackingContext();
        private WeekdayInMonth.ZserioPackingContext weekdayInMonth_ = new WeekdayInMonth.ZserioPackingContext();
        private CalendarWeek.ZserioPackingContext calendarWeek_ = new CalendarWeek.ZserioPackingContext();
        private TimeDuration.ZserioPackingContext timeDuration_ = new TimeDuration.ZserioPackingContext();
        private FuzzyTimeDomainCondition.ZserioPackingContext fuzzyTimeDomain_ = new FuzzyTimeDomainCondition.ZserioPackingContext();
        private WeatherCondition.ZserioPackingContext weather_ = new WeatherCondition.ZserioPackingContext();
        private FrequentlyUsedVehicleTypesCondition.ZserioPackingContext frequentlyUsedVehicles_ = new FrequentlyUsedVehicleTypesCondition.ZserioPackingContext();
        private SlowRoadUsersCondition.ZserioPackingContext slowRoadUsers_ = new SlowRoadUsersCondition.ZserioPackingContext();
        private BigVehiclesCondition.ZserioPackingContext bigVehicles_ = new BigVehiclesCondition.ZserioPackingContext();
        private PublicServiceVehiclesCondition.ZserioPackingContext publicServiceVehicles_ = new PublicServiceVehiclesCondition.ZserioPackingContext();
        private EmergencyMilitaryDetailCondition.ZserioPackingContext emergencyMilitaryDetails_ = new EmergencyMilitaryDetailCondition.ZserioPackingContext();
        private EquipmentCondition.ZserioPackingContext equipment_ = new EquipmentCondition.ZserioPackingContext();
        private AuthorizationCondition.ZserioPackingContext authorization_ = new AuthorizationCondition.ZserioPackingContext();
        private LoadCondition.ZserioPackingContext load_ = new LoadCondition.ZserioPackingContext();
        /**
         * numAxles_ is a bare DeltaContext because the number of axles is a plain 8-bit integer.
         * occupancy_ below holds the nested Occupancy type's own context instead.
         */
        private DeltaContext numAxles_ = new DeltaContext();
        private Occupancy.ZserioPackingContext occupancy_ = new Occupancy.ZserioPackingContext();
        /**
         * Each of the twelve vehicle length, height, width and weight alternatives keeps its own
         * DeltaContext, each used with VarUInt32ArrayTraits. Metric and imperial values therefore
         * never share delta state, even when both kinds appear in one packed array.
         */
        private DeltaContext vehicleLengthMetric_ = new DeltaContext();
        private DeltaContext vehicleLengthImperial_ = new DeltaContext();
        private DeltaContext vehicleHeightMetric_ = new DeltaContext();
        private DeltaContext vehicleHeightImperial_ = new DeltaContext();
        private DeltaContext vehicleWidthMetric_ = new DeltaContext();
        private DeltaContext vehicleWidthImperial_ = new DeltaContext();
        private DeltaContext weightMetric_ = new DeltaContext();
        private DeltaContext weightImperial_ = new DeltaContext();
        private DeltaContext weightPerAxleMetric_ = new DeltaContext();
        private DeltaContext weightPerAxleImperial_ = new DeltaContext();
        private DeltaContext weightPerTandemAxleMetric_ = new DeltaContext();
        private DeltaContext weightPerTandemAxleImperial_ = new DeltaContext();
        private DeltaContext weightPerTridemAxleMetric_ = new DeltaContext();
        private DeltaContext weightPerTridemAxleImperial_ = new DeltaContext();
        private TimeRangeOfWeekDays.ZserioPackingContext timeRangeOfWeekDays_ = new TimeRangeOfWeekDays.ZserioPackingContext();
        /**
         * visibility_, surface_ and euroEmissionClass_ are bare DeltaContext objects, not nested
         * contexts. They are handed to Visibility, Surface and VehicleEuroEmissionClass, which use
         * them in their own packed methods.
         */
        private DeltaContext visibility_ = new DeltaContext();
        private DeltaContext surface_ = new DeltaContext();
        private DeltaContext euroEmissionClass_ = new DeltaContext();
        private TimeDurationHours.ZserioPackingContext timeDurationHours_ = new TimeDurationHours.ZserioPackingContext();
        private TimeRangeOfYear.ZserioPackingContext timeRangeOfYear_ = new TimeRangeOfYear.ZserioPackingContext();
        private NumTrailersCondition.ZserioPackingContext numTrailers_ = new NumTrailersCondition.ZserioPackingContext();
        private TrailerLengthMetricCondition.ZserioPackingContext trailerLengthMetric_ = new TrailerLengthMetricCondition.ZserioPackingContext();
        private TrailerLengthImperialCondition.ZserioPackingContext trailerLengthImperial_ = new TrailerLengthImperialCondition.ZserioPackingContext();
        /**
         * engineDisplacement_ is paired with VarUInt16ArrayTraits and a ShortArrayElement in every
         * packed switch, unlike the varuint32 contexts above.
         */
        private DeltaContext engineDisplacement_ = new DeltaContext();
        private EnergyTypeCondition.ZserioPackingContext energyType_ = new EnergyTypeCondition.ZserioPackingContext();
        private PublicBusTypeCondition.ZserioPackingContext publicBusTypes_ = new PublicBusTypeCondition.ZserioPackingContext();

        /**
         * The getters hand out the context fields themselves. Whatever a nested type or
         * DeltaContext records through the returned object stays in this packing context for the
         * next value.
         */
        public TimeRangeOfDay.ZserioPackingContext getTimeRangeOfDay()
        {
            return timeRangeOfDay_;
        }

        public TimeRangeOfWeek.ZserioPackingContext getTimeRangeOfWeek()
        {
            return timeRangeOfWeek_;
        }

        public DateRangeOfYear.ZserioPackingContext getDateRangeOfYear()
        {
            return dateRangeOfYear_;
        }

        public DayOfYear.ZserioPackingContext getDayOfYear()
        {
            return dayOfYear_;
        }

        public WeekInMonth.ZserioPackingContext getWeekInMonth()
        {
            return weekInMonth_;
        }

        public WeekdayInMonth.ZserioPackingContext getWeekdayInMonth()
        {
            return weekdayInMonth_;
        }

        public CalendarWeek.ZserioPackingContext getCalendarWeek()
        {
            return calendarWeek_;
        }

        public TimeDuration.ZserioPackingContext getTimeDuration()
        {
            return timeDuration_;
        }

        public FuzzyTimeDomainCondition.ZserioPackingContext getFuzzyTimeDomain()
        {
            return fuzzyTimeDomain_;
        }

        public WeatherCondition.ZserioPackingContext getWeather()
        {
            return weather_;
        }

        public FrequentlyUsedVehicleTypesCondition.ZserioPackingContext getFrequentlyUsedVehicles()
        {
            return frequentlyUsedVehicles_;
        }

        public SlowRoadUsersCondition.ZserioPackingContext getSlowRoadUsers()
        {
            return slowRoadUsers_;
        }

        public BigVehiclesCondition.ZserioPackingContext getBigVehicles()
        {
            return bigVehicles_;
        }

        public PublicServiceVehiclesCondition.ZserioPackingContext getPublicServiceVehicles()
        {
            return publicServiceVehicles_;
        }

        public EmergencyMilitaryDetailCondition.ZserioPackingContext getEmergencyMilitaryDetails()
        {
            return emergencyMilitaryDetails_;
        }

        public EquipmentCondition.ZserioPackingContext getEquipment()
        {
            return equipment_;
        }

        public AuthorizationCondition.ZserioPackingContext getAuthorization()
        {
            return authorization_;
        }

        public LoadCondition.ZserioPackingContext getLoad()
        {
            return load_;
        }

        /**
         * Returns the DeltaContext used for NUM_AXLES together with BitFieldShortArrayTraits(8).
         * It is used that way in initPackingContext, the packed bitSizeOf and initializeOffsets,
         * the packed write and the packed read.
         */
        public DeltaContext getNumAxles()
        {
            return numAxles_;
        }

        public Occupancy.ZserioPackingContext getOccupancy()
        {
            return occupancy_;
        }

        public DeltaContext getVehicleLengthMetric()
        {
            return vehicleLengthMetric_;
        }

        public DeltaContext getVehicleLengthImperial()
        {
            return vehicleLengthImperial_;
        }

        public DeltaContext getVehicleHeightMetric()
        {
            return vehicleHeightMetric_;
        }

        public DeltaContext getVehicleHeightImperial()
        {
            return vehicleHeightImperial_;
        }

        public DeltaContext getVehicleWidthMetric()
        {
            return vehicleWidthMetric_;
        }

        public DeltaContext getVehicleWidthImperial()
        {
            return vehicleWidthImperial_;
        }

        public DeltaContext getWeightMetric()
        {
            return weightMetric_;
        }

        public DeltaContext getWeightImperial()
        {
            return weightImperial_;
        }

        public DeltaContext getWeightPerAxleMetric()
        {
            return weightPerAxleMetric_;
        }

        public DeltaContext getWeightPerAxleImperial()
        {
            return weightPerAxleImperial_;
        }

        public DeltaContext getWeightPerTandemAxleMetric()
        {
            return weightPerTandemAxleMetric_;
        }

        public DeltaContext getWeightPerTandemAxleImperial()
        {
            return weightPerTandemAxleImperial_;
        }

        public DeltaContext getWeightPerTridemAxleMetric()
        {
            return weightPerTridemAxleMetric_;
        }

        public DeltaContext getWeightPerTridemAxleImperial()
        {
            return weightPerTridemAxleImperial_;
        }

        public TimeRangeOfWeekDays.ZserioPackingContext getTimeRangeOfWeekDays()
        {
            return timeRangeOfWeekDays_;
        }

        public DeltaContext getVisibility()
        {
            return visibility_;
        }

        public DeltaContext getSurface()
        {
            return surface_;
        }

        public DeltaContext getEuroEmissionClass()
        {
            return euroEmissionClass_;
        }

        public TimeDurationHours.ZserioPackingContext getTimeDurationHours()
        {
            return timeDurationHours_;
        }

        public TimeRangeOfYear.ZserioPackingContext getTimeRangeOfYear()
        {
            return timeRangeOfYear_;
        }

        public NumTrailersCondition.ZserioPackingContext getNumTrailers()
        {
            return numTrailers_;
        }

        public TrailerLengthMetricCondition.ZserioPackingContext getTrailerLengthMetric()
        {
            return trailerLengthMetric_;
        }

        public TrailerLengthImperialCondition.ZserioPackingContext getTrailerLengthImperial()
        {
            return trailerLengthImperial_;
        }

        /**
         * Returns the DeltaContext used for ENGINE_DISPLACEMENT together with VarUInt16ArrayTraits
         * in all five packed operations.
         */
        public DeltaContext getEngineDisplacement()
        {
            return engineDisplacement_;
        }

        public EnergyTypeCondition.ZserioPackingContext getEnergyType()
        {
            return energyType_;
        }

        public PublicBusTypeCondition.ZserioPackingContext getPublicBusTypes()
        {
            return publicBusTypes_;
        }
    };

    /**
     * Creates a value with no alternative set. objectChoice stays null until a setter or read
     * runs. A method that uses the value before then throws NullPointerException: either a nested
     * getter returns null and the call on it fails, or a boxed getter unboxes null.
     */
    public ConditionValue(ConditionTypeCode code)
    {
        this.code_ = code;
    }

    /**
     * code_ is assigned before read is called because read chooses the alternative to parse by
     * switching on getCode(). With the two lines swapped, the switch would see a null code and
     * throw NullPointerException.
     */
    public ConditionValue(BitStreamReader in, ConditionTypeCode code) throws IOException
    {
        this.code_ = code;
        read(in);
    }

    /**
     * Decodes the value in packed form. The context passed in must be the ZserioPackingContext
     * shared by the values read before this one, so that integer deltas are applied to the right
     * previous value.
     */
    public ConditionValue(PackingContext context, BitStreamReader in, ConditionTypeCode code)
            throws IOException
    {
        this.code_ = code;
        read(context, in);
    }

    /**
     * Maps the type code to the tag constant of the alternative it selects; for example,
     * LENGTH_METRIC gives CHOICE_vehicleLengthMetric, which is 24. Several names differ between
     * code and tag, such as LENGTH_IMPERIAL and vehicleLengthImperial, or PUBLIC_BUS_TYPE and
     * publicBusTypes. This mapping therefore has to be edited by hand alongside the other switches
     * when an alternative is added.
     */
    public int choiceTag()
    {
        // A null code makes this enum switch throw NullPointerException before any case is tried.
        // The same holds for every other switch on getCode() in this class.
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
                return CHOICE_timeRangeOfDay;
            case TIME_RANGE_OF_WEEK:
                return CHOICE_timeRangeOfWeek;
            case DATE_RANGE_OF_YEAR:
                return CHOICE_dateRangeOfYear;
            case DAYS_OF_WEEK:
                return CHOICE_daysOfWeek;
            case DAYS_OF_MONTH:
                return CHOICE_daysOfMonth;
            case DAY_OF_YEAR:
                return CHOICE_dayOfYear;
            case MONTHS_OF_YEAR:
                return CHOICE_monthsOfYear;
            case WEEK_IN_MONTH:
                return CHOICE_weekInMonth;
            case WEEKDAY_IN_MONTH:
                return CHOICE_weekdayInMonth;
            case CALENDAR_WEEK:
                return CHOICE_calendarWeek;
            case TIME_DURATION:
                return CHOICE_timeDuration;
            case ODD_OR_EVEN_DAYS:
                return CHOICE_oddOrEvenDays;
            case FUZZY_TIME_DOMAIN:
                return CHOICE_fuzzyTimeDomain;
            case WEATHER:
                return CHOICE_weather;
            case FREQUENTLY_USED_VEHICLE_TYPES:
                return CHOICE_frequentlyUsedVehicles;
            case SLOW_ROAD_USERS:
                return CHOICE_slowRoadUsers;
            case BIG_VEHICLES:
                return CHOICE_bigVehicles;
            case PUBLIC_SERVICE_VEHICLES:
                return CHOICE_publicServiceVehicles;
            case EMERGENCY_MILITARY_DETAILS:
                return CHOICE_emergencyMilitaryDetails;
            case EQUIPMENT:
                return CHOICE_equipment;
            case AUTHORIZATION:
                return CHOICE_authorization;
            case LOAD:
                return CHOICE_load;
            case NUM_AXLES:
                return CHOICE_numAxles;
            case OCCUPANCY:
                return CHOICE_occupancy;
            case LENGTH_METRIC:
                return CHOICE_vehicleLengthMetric;
            case LENGTH_IMPERIAL:
                return CHOICE_vehicleLengthImperial;
            case VEHICLE_HEIGHT_METRIC:
                return CHOICE_vehicleHeightMetric;
            case VEHICLE_HEIGHT_IMPERIAL:
                return CHOICE_vehicleHeightImperial;
            case VEHICLE_WIDTH_METRIC:
                return CHOICE_vehicleWidthMetric;
            case VEHICLE_WIDTH_IMPERIAL:
                return CHOICE_vehicleWidthImperial;
            case WEIGHT_METRIC:
                return CHOICE_weightMetric;
            case WEIGHT_IMPERIAL:
                return CHOICE_weightImperial;
            case WEIGHT_PER_AXLE_METRIC:
                return CHOICE_weightPerAxleMetric;
            case WEIGHT_PER_AXLE_IMPERIAL:
                return CHOICE_weightPerAxleImperial;
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
                return CHOICE_weightPerTandemAxleMetric;
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
                return CHOICE_weightPerTandemAxleImperial;
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
                return CHOICE_weightPerTridemAxleMetric;
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
                return CHOICE_weightPerTridemAxleImperial;
            case TIME_RANGE_OF_WEEKDAYS:
                return CHOICE_timeRangeOfWeekDays;
            case VISIBILITY:
                return CHOICE_visibility;
            case SURFACE:
                return CHOICE_surface;
            case EURO_EMISSION_CLASS:
                return CHOICE_euroEmissionClass;
            case TIME_DURATION_HOURS:
                return CHOICE_timeDurationHours;
            case TIME_RANGE_OF_YEAR:
                return CHOICE_timeRangeOfYear;
            case NUM_TRAILERS:
                return CHOICE_numTrailers;
            case TRAILER_LENGTH_METRIC:
                return CHOICE_trailerLengthMetric;
            case TRAILER_LENGTH_IMPERIAL:
                return CHOICE_trailerLengthImperial;
            case ENGINE_DISPLACEMENT:
                return CHOICE_engineDisplacement;
            case ENERGY_TYPE:
                return CHOICE_energyType;
            case BRAKED_TRAILER:
                return CHOICE_brakedTrailer;
            case PUBLIC_BUS_TYPE:
                return CHOICE_publicBusTypes;
        }
        // Reached only when the code has no case above. This switch returns a value instead of
        // throwing ZserioError, which is what the stream and sizing switches do for the same code.
        return UNDEFINED_CHOICE;
    }

    /**
     * Adds this value to the shared packing context so that later packed sizing and writing can
     * choose their encoding. Nested alternatives forward to their own initPackingContext with
     * their own context. Integer alternatives call DeltaContext.init with the same array traits
     * the packed read and write use. The packed size, offsets and write below read state that only
     * this method adds, so a value skipped here is missing from that state.
     */
    public void initPackingContext(PackingContext context)
    {
        // cast() returns the concrete context object, and the downcast requires it to be this
        // class's ZserioPackingContext. A context built for another type throws ClassCastException
        // here, before anything is recorded.
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
            {
                getTimeRangeOfDay().initPackingContext(zserioContext.getTimeRangeOfDay());
                break;
            }
            case TIME_RANGE_OF_WEEK:
            {
                getTimeRangeOfWeek().initPackingContext(zserioContext.getTimeRangeOfWeek());
                break;
            }
            case DATE_RANGE_OF_YEAR:
            {
                getDateRangeOfYear().initPackingContext(zserioContext.getDateRangeOfYear());
                break;
            }
            // Days of week, days of month, months of year, odd or even days and braked trailer
            // have no packing context and record nothing. Their packed forms write the same bits
            // as their unpacked forms.
            case DAYS_OF_WEEK:
            {
                break;
            }
            case DAYS_OF_MONTH:
            {
                break;
            }
            case DAY_OF_YEAR:
            {
                getDayOfYear().initPackingContext(zserioContext.getDayOfYear());
                break;
            }
            case MONTHS_OF_YEAR:
            {
                break;
            }
            case WEEK_IN_MONTH:
            {
                getWeekInMonth().initPackingContext(zserioContext.getWeekInMonth());
                break;
            }
            case WEEKDAY_IN_MONTH:
            {
                getWeekdayInMonth().initPackingContext(zserioContext.getWeekdayInMonth());
                break;
            }
            case CALENDAR_WEEK:
            {
                getCalendarWeek().initPackingContext(zserioContext.getCalendarWeek());
                break;
            }
            case TIME_DURATION:
            {
                getTimeDuration().initPackingContext(zserioContext.getTimeDuration());
                break;
            }
            case ODD_OR_EVEN_DAYS:
            {
                break;
            }
            case FUZZY_TIME_DOMAIN:
            {
                getFuzzyTimeDomain().initPackingContext(zserioContext.getFuzzyTimeDomain());
                break;
            }
            case WEATHER:
            {
                getWeather().initPackingContext(zserioContext.getWeather());
                break;
            }
            case FREQUENTLY_USED_VEHICLE_TYPES:
            {
                getFrequentlyUsedVehicles().initPackingContext(zserioContext.getFrequentlyUsedVehicles());
                break;
            }
            case SLOW_ROAD_USERS:
            {
                getSlowRoadUsers().initPackingContext(zserioContext.getSlowRoadUsers());
                break;
            }
            case BIG_VEHICLES:
            {
                getBigVehicles().initPackingContext(zserioContext.getBigVehicles());
                break;
            }
            case PUBLIC_SERVICE_VEHICLES:
            {
                getPublicServiceVehicles().initPackingContext(zserioContext.getPublicServiceVehicles());
                break;
            }
            case EMERGENCY_MILITARY_DETAILS:
            {
                getEmergencyMilitaryDetails().initPackingContext(zserioContext.getEmergencyMilitaryDetails());
                break;
            }
            case EQUIPMENT:
            {
                getEquipment().initPackingContext(zserioContext.getEquipment());
                break;
            }
            case AUTHORIZATION:
            {
                getAuthorization().initPackingContext(zserioContext.getAuthorization());
                break;
            }
            case LOAD:
            {
                getLoad().initPackingContext(zserioContext.getLoad());
                break;
            }
            case NUM_AXLES:
            {
                // The width 8 in BitFieldShortArrayTraits is the same 8 bits that
                // writeUnsignedByte uses unpacked. These traits must match the ones given to this
                // DeltaContext in the packed bitSizeOf, initializeOffsets, write and read for
                // NUM_AXLES.
                zserioContext.getNumAxles().init(new BitFieldShortArrayTraits(8),
                        new ShortArrayElement(getNumAxles()));
                break;
            }
            case OCCUPANCY:
            {
                getOccupancy().initPackingContext(zserioContext.getOccupancy());
                break;
            }
            case LENGTH_METRIC:
            {
                // Each size and weight case wraps its int in an IntArrayElement with
                // VarUInt32ArrayTraits. Changing the traits in one switch but not in the others
                // would make the packed size computed from this state disagree with the bits the
                // packed write emits.
                zserioContext.getVehicleLengthMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleLengthMetric()));
                break;
            }
            case LENGTH_IMPERIAL:
            {
                zserioContext.getVehicleLengthImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleLengthImperial()));
                break;
            }
            case VEHICLE_HEIGHT_METRIC:
            {
                zserioContext.getVehicleHeightMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleHeightMetric()));
                break;
            }
            case VEHICLE_HEIGHT_IMPERIAL:
            {
                zserioContext.getVehicleHeightImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleHeightImperial()));
                break;
            }
            case VEHICLE_WIDTH_METRIC:
            {
                zserioContext.getVehicleWidthMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleWidthMetric()));
                break;
            }
            case VEHICLE_WIDTH_IMPERIAL:
            {
                zserioContext.getVehicleWidthImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleWidthImperial()));
                break;
            }
            case WEIGHT_METRIC:
            {
                zserioContext.getWeightMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightMetric()));
                break;
            }
            case WEIGHT_IMPERIAL:
            {
                zserioContext.getWeightImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightImperial()));
                break;
            }
            case WEIGHT_PER_AXLE_METRIC:
            {
                zserioContext.getWeightPerAxleMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightPerAxleMetric()));
                break;
            }
            case WEIGHT_PER_AXLE_IMPERIAL:
            {
                zserioContext.getWeightPerAxleImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightPerAxleImperial()));
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
            {
                zserioContext.getWeightPerTandemAxleMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightPerTandemAxleMetric()));
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
            {
                zserioContext.getWeightPerTandemAxleImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightPerTandemAxleImperial()));
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
            {
                zserioContext.getWeightPerTridemAxleMetric().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightPerTridemAxleMetric()));
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
            {
                zserioContext.getWeightPerTridemAxleImperial().init(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightPerTridemAxleImperial()));
                break;
            }
            // Time range of weekdays and the later nested alternatives forward to their own
            // initPackingContext, so their internal fields build their own delta state.
            case TIME_RANGE_OF_WEEKDAYS:
            {
                getTimeRangeOfWeekDays().initPackingContext(zserioContext.getTimeRangeOfWeekDays());
                break;
            }
            // Visibility, Surface and VehicleEuroEmissionClass take a bare DeltaContext from the
            // getters, matching the field types declared in ZserioPackingContext.
            case VISIBILITY:
            {
                getVisibility().initPackingContext(zserioContext.getVisibility());
                break;
            }
            case SURFACE:
            {
                getSurface().initPackingContext(zserioContext.getSurface());
                break;
            }
            case EURO_EMISSION_CLASS:
            {
                getEuroEmissionClass().initPackingContext(zserioContext.getEuroEmissionClass());
                break;
            }
            case TIME_DURATION_HOURS:
            {
                getTimeDurationHours().initPackingContext(zserioContext.getTimeDurationHours());
                break;
            }
            case TIME_RANGE_OF_YEAR:
            {
                getTimeRangeOfYear().initPackingContext(zserioContext.getTimeRangeOfYear());
                break;
            }
            case NUM_TRAILERS:
            {
                getNumTrailers().initPackingContext(zserioContext.getNumTrailers());
                break;
            }
            case TRAILER_LENGTH_METRIC:
            {
                getTrailerLengthMetric().initPackingContext(zserioContext.getTrailerLengthMetric());
                break;
            }
            case TRAILER_LENGTH_IMPERIAL:
            {
                getTrailerLengthImperial().initPackingContext(zserioContext.getTrailerLengthImperial());
                break;
            }
            case ENGINE_DISPLACEMENT:
            {
                // Engine displacement uses VarUInt16ArrayTraits with a ShortArrayElement, the
                // 16-bit counterpart of the varuint32 size and weight cases.
                zserioContext.getEngineDisplacement().init(new VarUInt16ArrayTraits(),
                        new ShortArrayElement(getEngineDisplacement()));
                break;
            }
            case ENERGY_TYPE:
            {
                getEnergyType().initPackingContext(zserioContext.getEnergyType());
                break;
            }
            // Braked trailer is a single bit and, like odd or even days, records nothing in the
            // context.
            case BRAKED_TRAILER:
            {
                break;
            }
            case PUBLIC_BUS_TYPE:
            {
                getPublicBusTypes().initPackingContext(zserioContext.getPublicBusTypes());
                break;
            }
            // Any code without a case is a hard error here. A new ConditionTypeCode constant
            // therefore needs a matching case in this switch and in every other switch that throws
            // ZserioError.
            default:
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }
    }

    /**
     * Gives the size in bits of the unpacked value as if it started at bit 0. The no-argument
     * initializeOffsets assumes the same start.
     */
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Returns a size, not a position. endBitPosition starts at bitPosition, grows by the size of
     * the selected alternative, and the start is subtracted at the end. Nested alternatives are
     * given endBitPosition so they size themselves from the position where they begin.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
            {
                endBitPosition += getTimeRangeOfDay().bitSizeOf(endBitPosition);
                break;
            }
            case TIME_RANGE_OF_WEEK:
            {
                endBitPosition += getTimeRangeOfWeek().bitSizeOf(endBitPosition);
                break;
            }
            case DATE_RANGE_OF_YEAR:
            {
                endBitPosition += getDateRangeOfYear().bitSizeOf(endBitPosition);
                break;
            }
            // These three set-like alternatives are sized through their own bitSizeOf in both the
            // unpacked and the packed method, since they have no packing context.
            case DAYS_OF_WEEK:
            {
                endBitPosition += getDaysOfWeek().bitSizeOf(endBitPosition);
                break;
            }
            case DAYS_OF_MONTH:
            {
                endBitPosition += getDaysOfMonth().bitSizeOf(endBitPosition);
                break;
            }
            case DAY_OF_YEAR:
            {
                endBitPosition += getDayOfYear().bitSizeOf(endBitPosition);
                break;
            }
            case MONTHS_OF_YEAR:
            {
                endBitPosition += getMonthsOfYear().bitSizeOf(endBitPosition);
                break;
            }
            case WEEK_IN_MONTH:
            {
                endBitPosition += getWeekInMonth().bitSizeOf(endBitPosition);
                break;
            }
            case WEEKDAY_IN_MONTH:
            {
                endBitPosition += getWeekdayInMonth().bitSizeOf(endBitPosition);
                break;
            }
            case CALENDAR_WEEK:
            {
                endBitPosition += getCalendarWeek().bitSizeOf(endBitPosition);
                break;
            }
            case TIME_DURATION:
            {
                endBitPosition += getTimeDuration().bitSizeOf(endBitPosition);
                break;
            }
            case ODD_OR_EVEN_DAYS:
            {
                // A boolean takes one bit, matching the single writeBool call in write and the
                // single readBool call in read.
                endBitPosition += 1;
                break;
            }
            case FUZZY_TIME_DOMAIN:
            {
                endBitPosition += getFuzzyTimeDomain().bitSizeOf(endBitPosition);
                break;
            }
            case WEATHER:
            {
                endBitPosition += getWeather().bitSizeOf(endBitPosition);
                break;
            }
            case FREQUENTLY_USED_VEHICLE_TYPES:
            {
                endBitPosition += getFrequentlyUsedVehicles().bitSizeOf(endBitPosition);
                break;
            }
            case SLOW_ROAD_USERS:
            {
                endBitPosition += getSlowRoadUsers().bitSizeOf(endBitPosition);
                break;
            }
            case BIG_VEHICLES:
            {
                endBitPosition += getBigVehicles().bitSizeOf(endBitPosition);
                break;
            }
            case PUBLIC_SERVICE_VEHICLES:
            {
                endBitPosition += getPublicServiceVehicles().bitSizeOf(endBitPosition);
                break;
            }
            case EMERGENCY_MILITARY_DETAILS:
            {
                endBitPosition += getEmergencyMilitaryDetails().bitSizeOf(endBitPosition);
                break;
            }
            case EQUIPMENT:
            {
                endBitPosition += getEquipment().bitSizeOf(endBitPosition);
                break;
            }
            case AUTHORIZATION:
            {
                endBitPosition += getAuthorization().bitSizeOf(endBitPosition);
                break;
            }
            case LOAD:
            {
                endBitPosition += getLoad().bitSizeOf(endBitPosition);
                break;
            }
            case NUM_AXLES:
            {
                // The number of axles always counts 8 bits unpacked, the width of
                // writeUnsignedByte, whatever its value is.
                endBitPosition += 8;
                break;
            }
            case OCCUPANCY:
            {
                endBitPosition += getOccupancy().bitSizeOf(endBitPosition);
                break;
            }
            case LENGTH_METRIC:
            {
                // A varuint32 size depends on the value: 100 fits in one byte and counts 8 bits,
                // while 300 needs two bytes and counts 16. The same call appears in the unpacked
                // initializeOffsets, so both agree with what writeVarUInt32 emits.
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleLengthMetric());
                break;
            }
            case LENGTH_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleLengthImperial());
                break;
            }
            case VEHICLE_HEIGHT_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleHeightMetric());
                break;
            }
            case VEHICLE_HEIGHT_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleHeightImperial());
                break;
            }
            case VEHICLE_WIDTH_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleWidthMetric());
                break;
            }
            case VEHICLE_WIDTH_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleWidthImperial());
                break;
            }
            case WEIGHT_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightMetric());
                break;
            }
            case WEIGHT_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightImperial());
                break;
            }
            case WEIGHT_PER_AXLE_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerAxleMetric());
                break;
            }
            case WEIGHT_PER_AXLE_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerAxleImperial());
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTandemAxleMetric());
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTandemAxleImperial());
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTridemAxleMetric());
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTridemAxleImperial());
                break;
            }
            // Nested alternatives from here on size themselves at the running position, exactly as
            // the earlier nested cases do.
            case TIME_RANGE_OF_WEEKDAYS:
            {
                endBitPosition += getTimeRangeOfWeekDays().bitSizeOf(endBitPosition);
                break;
            }
            case VISIBILITY:
            {
                endBitPosition += getVisibility().bitSizeOf(endBitPosition);
                break;
            }
            case SURFACE:
            {
                endBitPosition += getSurface().bitSizeOf(endBitPosition);
                break;
            }
            case EURO_EMISSION_CLASS:
            {
                endBitPosition += getEuroEmissionClass().bitSizeOf(endBitPosition);
                break;
            }
            case TIME_DURATION_HOURS:
            {
                endBitPosition += getTimeDurationHours().bitSizeOf(endBitPosition);
                break;
            }
            case TIME_RANGE_OF_YEAR:
            {
                endBitPosition += getTimeRangeOfYear().bitSizeOf(endBitPosition);
                break;
            }
            case NUM_TRAILERS:
            {
                endBitPosition += getNumTrailers().bitSizeOf(endBitPosition);
                break;
            }
            case TRAILER_LENGTH_METRIC:
            {
                endBitPosition += getTrailerLengthMetric().bitSizeOf(endBitPosition);
                break;
            }
            case TRAILER_LENGTH_IMPERIAL:
            {
                endBitPosition += getTrailerLengthImperial().bitSizeOf(endBitPosition);
                break;
            }
            case ENGINE_DISPLACEMENT:
            {
                // A varuint16 takes one or two bytes, so a displacement of 100 counts 8 bits and
                // one of 1000 counts 16.
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(getEngineDisplacement());
                break;
            }
            case ENERGY_TYPE:
            {
                endBitPosition += getEnergyType().bitSizeOf(endBitPosition);
                break;
            }
            case BRAKED_TRAILER:
            {
                // Braked trailer is one bit, matching writeBool.
                endBitPosition += 1;
                break;
            }
            case PUBLIC_BUS_TYPE:
            {
                endBitPosition += getPublicBusTypes().bitSizeOf(endBitPosition);
                break;
            }
            // The same no-match error as in initPackingContext, raised before any size is
            // returned.
            default:
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }

        // Subtracting the start turns the end position back into a size. For NUM_AXLES starting at
        // bit 16, endBitPosition becomes 24 and the method returns 8.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Packed size of this value. Nested alternatives are sized with their own context, and integer
     * alternatives ask their DeltaContext, which answers from the state initPackingContext
     * gathered. The five alternatives without a context are sized as in bitSizeOf(long). The
     * result for an integer can be smaller than its unpacked size when it is stored as a
     * difference from a previous value.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
            {
                endBitPosition += getTimeRangeOfDay().bitSizeOf(zserioContext.getTimeRangeOfDay(), endBitPosition);
                break;
            }
            case TIME_RANGE_OF_WEEK:
            {
                endBitPosition += getTimeRangeOfWeek().bitSizeOf(zserioContext.getTimeRangeOfWeek(), endBitPosition);
                break;
            }
            case DATE_RANGE_OF_YEAR:
            {
                endBitPosition += getDateRangeOfYear().bitSizeOf(zserioContext.getDateRangeOfYear(), endBitPosition);
                break;
            }
            // No context exists for days of week, so this case is sized exactly as in the unpacked
            // method. Days of month and months of year below are handled the same way.
            case DAYS_OF_WEEK:
            {
                endBitPosition += getDaysOfWeek().bitSizeOf(endBitPosition);
                break;
            }
            case DAYS_OF_MONTH:
            {
                endBitPosition += getDaysOfMonth().bitSizeOf(endBitPosition);
                break;
            }
            case DAY_OF_YEAR:
            {
                endBitPosition += getDayOfYear().bitSizeOf(zserioContext.getDayOfYear(), endBitPosition);
                break;
            }
            case MONTHS_OF_YEAR:
            {
                endBitPosition += getMonthsOfYear().bitSizeOf(endBitPosition);
                break;
            }
            case WEEK_IN_MONTH:
            {
                endBitPosition += getWeekInMonth().bitSizeOf(zserioContext.getWeekInMonth(), endBitPosition);
                break;
            }
            case WEEKDAY_IN_MONTH:
            {
                endBitPosition += getWeekdayInMonth().bitSizeOf(zserioContext.getWeekdayInMonth(), endBitPosition);
                break;
            }
            case CALENDAR_WEEK:
            {
                endBitPosition += getCalendarWeek().bitSizeOf(zserioContext.getCalendarWeek(), endBitPosition);
                break;
            }
            case TIME_DURATION:
            {
                endBitPosition += getTimeDuration().bitSizeOf(zserioContext.getTimeDuration(), endBitPosition);
                break;
            }
            case ODD_OR_EVEN_DAYS:
            {
                // Booleans are never delta packed, so the size stays one bit.
                endBitPosition += 1;
                break;
            }
            case FUZZY_TIME_DOMAIN:
            {
                endBitPosition += getFuzzyTimeDomain().bitSizeOf(zserioContext.getFuzzyTimeDomain(), endBitPosition);
                break;
            }
            case WEATHER:
            {
                endBitPosition += getWeather().bitSizeOf(zserioContext.getWeather(), endBitPosition);
                break;
            }
            case FREQUENTLY_USED_VEHICLE_TYPES:
            {
                endBitPosition += getFrequentlyUsedVehicles().bitSizeOf(
                        zserioContext.getFrequentlyUsedVehicles(), endBitPosition);
                break;
            }
            case SLOW_ROAD_USERS:
            {
                endBitPosition += getSlowRoadUsers().bitSizeOf(zserioContext.getSlowRoadUsers(), endBitPosition);
                break;
            }
            case BIG_VEHICLES:
            {
                endBitPosition += getBigVehicles().bitSizeOf(zserioContext.getBigVehicles(), endBitPosition);
                break;
            }
            case PUBLIC_SERVICE_VEHICLES:
            {
                endBitPosition += getPublicServiceVehicles().bitSizeOf(
                        zserioContext.getPublicServiceVehicles(), endBitPosition);
                break;
            }
            case EMERGENCY_MILITARY_DETAILS:
            {
                endBitPosition += getEmergencyMilitaryDetails().bitSizeOf(
                        zserioContext.getEmergencyMilitaryDetails(), endBitPosition);
                break;
            }
            case EQUIPMENT:
            {
                endBitPosition += getEquipment().bitSizeOf(zserioContext.getEquipment(), endBitPosition);
                break;
            }
            case AUTHORIZATION:
            {
                endBitPosition += getAuthorization().bitSizeOf(zserioContext.getAuthorization(), endBitPosition);
                break;
            }
            case LOAD:
            {
                endBitPosition += getLoad().bitSizeOf(zserioContext.getLoad(), endBitPosition);
                break;
            }
            case NUM_AXLES:
            {
                // The DeltaContext may store the number of axles in full or as a difference from
                // the previous value, so the size here can be below the unpacked 8 bits.
                endBitPosition += zserioContext.getNumAxles().bitSizeOf(new BitFieldShortArrayTraits(8),
                        new ShortArrayElement(getNumAxles()));
                break;
            }
            case OCCUPANCY:
            {
                endBitPosition += getOccupancy().bitSizeOf(zserioContext.getOccupancy(), endBitPosition);
                break;
            }
            case LENGTH_METRIC:
            {
                // Sized by this alternative's DeltaContext rather than by getBitSizeOfVarUInt32,
                // because in packed form the value may be stored as a difference from the previous
                // one.
                endBitPosition += zserioContext.getVehicleLengthMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleLengthMetric()));
                break;
            }
            case LENGTH_IMPERIAL:
            {
                endBitPosition += zserioContext.getVehicleLengthImperial().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleLengthImperial()));
                break;
            }
            case VEHICLE_HEIGHT_METRIC:
            {
                endBitPosition += zserioContext.getVehicleHeightMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleHeightMetric()));
                break;
            }
            case VEHICLE_HEIGHT_IMPERIAL:
            {
                endBitPosition += zserioContext.getVehicleHeightImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getVehicleHeightImperial()));
                break;
            }
            case VEHICLE_WIDTH_METRIC:
            {
                endBitPosition += zserioContext.getVehicleWidthMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleWidthMetric()));
                break;
            }
            case VEHICLE_WIDTH_IMPERIAL:
            {
                endBitPosition += zserioContext.getVehicleWidthImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getVehicleWidthImperial()));
                break;
            }
            case WEIGHT_METRIC:
            {
                endBitPosition += zserioContext.getWeightMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightMetric()));
                break;
            }
            case WEIGHT_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightImperial().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightImperial()));
                break;
            }
            case WEIGHT_PER_AXLE_METRIC:
            {
                endBitPosition += zserioContext.getWeightPerAxleMetric().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerAxleMetric()));
                break;
            }
            case WEIGHT_PER_AXLE_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightPerAxleImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerAxleImperial()));
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
            {
                endBitPosition += zserioContext.getWeightPerTandemAxleMetric().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTandemAxleMetric()));
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightPerTandemAxleImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTandemAxleImperial()));
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
            {
                endBitPosition += zserioContext.getWeightPerTridemAxleMetric().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTridemAxleMetric()));
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightPerTridemAxleImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTridemAxleImperial()));
                break;
            }
            case TIME_RANGE_OF_WEEKDAYS:
            {
                // Nested alternatives get their own context and the running position, so their
                // packed size can depend on both.
                endBitPosition += getTimeRangeOfWeekDays().bitSizeOf(zserioContext.getTimeRangeOfWeekDays(),
                        endBitPosition);
                break;
            }
            case VISIBILITY:
            {
                endBitPosition += getVisibility().bitSizeOf(zserioContext.getVisibility(), endBitPosition);
                break;
            }
            case SURFACE:
            {
                endBitPosition += getSurface().bitSizeOf(zserioContext.getSurface(), endBitPosition);
                break;
            }
            case EURO_EMISSION_CLASS:
            {
                endBitPosition += getEuroEmissionClass().bitSizeOf(
                        zserioContext.getEuroEmissionClass(), endBitPosition);
                break;
            }
            case TIME_DURATION_HOURS:
            {
                endBitPosition += getTimeDurationHours().bitSizeOf(
                        zserioContext.getTimeDurationHours(), endBitPosition);
                break;
            }
            case TIME_RANGE_OF_YEAR:
            {
                endBitPosition += getTimeRangeOfYear().bitSizeOf(zserioContext.getTimeRangeOfYear(),
                        endBitPosition);
                break;
            }
            case NUM_TRAILERS:
            {
                endBitPosition += getNumTrailers().bitSizeOf(zserioContext.getNumTrailers(), endBitPosition);
                break;
            }
            case TRAILER_LENGTH_METRIC:
            {
                endBitPosition += getTrailerLengthMetric().bitSizeOf(
                        zserioContext.getTrailerLengthMetric(), endBitPosition);
                break;
            }
            case TRAILER_LENGTH_IMPERIAL:
            {
                endBitPosition += getTrailerLengthImperial().bitSizeOf(
                        zserioContext.getTrailerLengthImperial(), endBitPosition);
                break;
            }
            case ENGINE_DISPLACEMENT:
            {
                // The packed size of the engine displacement comes from its DeltaContext with
                // VarUInt16ArrayTraits, the same traits initPackingContext used.
                endBitPosition += zserioContext.getEngineDisplacement().bitSizeOf(new VarUInt16ArrayTraits(),
                        new ShortArrayElement(getEngineDisplacement()));
                break;
            }
            case ENERGY_TYPE:
            {
                endBitPosition += getEnergyType().bitSizeOf(zserioContext.getEnergyType(), endBitPosition);
                break;
            }
            case BRAKED_TRAILER:
            {
                // Braked trailer stays one bit in packed form too.
                endBitPosition += 1;
                break;
            }
            case PUBLIC_BUS_TYPE:
            {
                endBitPosition += getPublicBusTypes().bitSizeOf(zserioContext.getPublicBusTypes(), endBitPosition);
                break;
            }
            default:
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }

        // As in the unpacked overload, the start position is subtracted so the caller gets a size
        // in bits.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Returns the code fixed at construction. Every switch in this class dispatches on it, so a
     * value cannot be turned into another kind after it is created.
     */
    public ConditionTypeCode getCode()
    {
        return code_;
    }

    /**
     * Each object getter casts objectChoice without checking code_. A getter for a different
     * alternative throws ClassCastException, and before anything is set it returns null.
     */
    public TimeRangeOfDay getTimeRangeOfDay()
    {
        return (TimeRangeOfDay)objectChoice;
    }

    /**
     * Setters replace objectChoice but leave code_ alone. The caller must therefore pass the
     * alternative that getCode() selects, because every switch casts objectChoice according to the
     * code, not according to what was last set.
     */
    public void setTimeRangeOfDay(TimeRangeOfDay timeRangeOfDay)
    {
        this.objectChoice = timeRangeOfDay;
    }

    public TimeRangeOfWeek getTimeRangeOfWeek()
    {
        return (TimeRangeOfWeek)objectChoice;
    }

    public void setTimeRangeOfWeek(TimeRangeOfWeek timeRangeOfWeek)
    {
        this.objectChoice = timeRangeOfWeek;
    }

    public DateRangeOfYear getDateRangeOfYear()
    {
        return (DateRangeOfYear)objectChoice;
    }

    public void setDateRangeOfYear(DateRangeOfYear dateRangeOfYear)
    {
        this.objectChoice = dateRangeOfYear;
    }

    /**
     * DaysOfWeek, DaysOfMonth and MonthsOfYear below have no packing context. Their packed and
     * unpacked encodings are the same.
     */
    public DaysOfWeek getDaysOfWeek()
    {
        return (DaysOfWeek)objectChoice;
    }

    public void setDaysOfWeek(DaysOfWeek daysOfWeek)
    {
        this.objectChoice = daysOfWeek;
    }

    public DaysOfMonth getDaysOfMonth()
    {
        return (DaysOfMonth)objectChoice;
    }

    public void setDaysOfMonth(DaysOfMonth daysOfMonth)
    {
        this.objectChoice = daysOfMonth;
    }

    public DayOfYear getDayOfYear()
    {
        return (DayOfYear)objectChoice;
    }

    public void setDayOfYear(DayOfYear dayOfYear)
    {
        this.objectChoice = dayOfYear;
    }

    public MonthsOfYear getMonthsOfYear()
    {
        return (MonthsOfYear)objectChoice;
    }

    public void setMonthsOfYear(MonthsOfYear monthsOfYear)
    {
        this.objectChoice = monthsOfYear;
    }

    public WeekInMonth getWeekInMonth()
    {
        return (WeekInMonth)objectChoice;
    }

    public void setWeekInMonth(WeekInMonth weekInMonth)
    {
        this.objectChoice = weekInMonth;
    }

    public WeekdayInMonth getWeekdayInMonth()
    {
        return (WeekdayInMonth)objectChoice;
    }

    public void setWeekdayInMonth(WeekdayInMonth weekdayInMonth)
    {
        this.objectChoice = weekdayInMonth;
    }

    public CalendarWeek getCalendarWeek()
    {
        return (CalendarWeek)objectChoice;
    }

    public void setCalendarWeek(CalendarWeek calendarWeek)
    {
        this.objectChoice = calendarWeek;
    }

    public TimeDuration getTimeDuration()
    {
        return (TimeDuration)objectChoice;
    }

    public void setTimeDuration(TimeDuration timeDuration)
    {
        this.objectChoice = timeDuration;
    }

    /**
     * The boolean alternatives are stored boxed. Unboxing a null objectChoice throws
     * NullPointerException, and an object of another alternative throws ClassCastException.
     */
    public boolean getOddOrEvenDays()
    {
        return ((Boolean)objectChoice).booleanValue();
    }

    /**
     * Boolean.valueOf returns one of two shared instances, so equals and hashCode on the stored
     * value behave the same as comparing the primitive.
     */
    public void setOddOrEvenDays(boolean oddOrEvenDays)
    {
        this.objectChoice = Boolean.valueOf(oddOrEvenDays);
    }

    public FuzzyTimeDomainCondition getFuzzyTimeDomain()
    {
        return (FuzzyTimeDomainCondition)objectChoice;
    }

    public void setFuzzyTimeDomain(FuzzyTimeDomainCondition fuzzyTimeDomain)
    {
        this.objectChoice = fuzzyTimeDomain;
    }

    public WeatherCondition getWeather()
    {
        return (WeatherCondition)objectChoice;
    }

    public void setWeather(WeatherCondition weather)
    {
        this.objectChoice = weather;
    }

    public FrequentlyUsedVehicleTypesCondition getFrequentlyUsedVehicles()
    {
        return (FrequentlyUsedVehicleTypesCondition)objectChoice;
    }

    public void setFrequentlyUsedVehicles(FrequentlyUsedVehicleTypesCondition frequentlyUsedVehicles)
    {
        this.objectChoice = frequentlyUsedVehicles;
    }

    public SlowRoadUsersCondition getSlowRoadUsers()
    {
        return (SlowRoadUsersCondition)objectChoice;
    }

    public void setSlowRoadUsers(SlowRoadUsersCondition slowRoadUsers)
    {
        this.objectChoice = slowRoadUsers;
    }

    public BigVehiclesCondition getBigVehicles()
    {
        return (BigVehiclesCondition)objectChoice;
    }

    public void setBigVehicles(BigVehiclesCondition bigVehicles)
    {
        this.objectChoice = bigVehicles;
    }

    public PublicServiceVehiclesCondition getPublicServiceVehicles()
    {
        return (PublicServiceVehiclesCondition)objectChoice;
    }

    public void setPublicServiceVehicles(PublicServiceVehiclesCondition publicServiceVehicles)
    {
        this.objectChoice = publicServiceVehicles;
    }

    public EmergencyMilitaryDetailCondition getEmergencyMilitaryDetails()
    {
        return (EmergencyMilitaryDetailCondition)objectChoice;
    }

    public void setEmergencyMilitaryDetails(EmergencyMilitaryDetailCondition emergencyMilitaryDetails)
    {
        this.objectChoice = emergencyMilitaryDetails;
    }

    public EquipmentCondition getEquipment()
    {
        return (EquipmentCondition)objectChoice;
    }

    public void setEquipment(EquipmentCondition equipment)
    {
        this.objectChoice = equipment;
    }

    public AuthorizationCondition getAuthorization()
    {
        return (AuthorizationCondition)objectChoice;
    }

    public void setAuthorization(AuthorizationCondition authorization)
    {
        this.objectChoice = authorization;
    }

    public LoadCondition getLoad()
    {
        return (LoadCondition)objectChoice;
    }

    public void setLoad(LoadCondition load)
    {
        this.objectChoice = load;
    }

    /**
     * The number of axles is stored as a Short. read fills it from an unsigned byte, so after read
     * it lies in 0 to 255. write and the packed traits use exactly 8 bits for it.
     */
    public short getNumAxles()
    {
        return ((Short)objectChoice).shortValue();
    }

    /**
     * Only values 0 to 255 fit the 8-bit field that write and BitFieldShortArrayTraits(8) use,
     * even though a short can hold more.
     */
    public void setNumAxles(short numAxles)
    {
        this.objectChoice = Short.valueOf(numAxles);
    }

    public Occupancy getOccupancy()
    {
        return (Occupancy)objectChoice;
    }

    public void setOccupancy(Occupancy occupancy)
    {
        this.objectChoice = occupancy;
    }

    /**
     * The twelve size and weight alternatives are all stored as Integer and read as varuint32, so
     * they are never negative after read. Any of their getters returns a value set through any
     * other of them, because the cast is the same and only code_ tells them apart.
     */
    public int getVehicleLengthMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    /**
     * The int is boxed with Integer.valueOf. write, bitSizeOf and initializeOffsets all read it
     * back through the getter that matches the code.
     */
    public void setVehicleLengthMetric(int vehicleLengthMetric)
    {
        this.objectChoice = Integer.valueOf(vehicleLengthMetric);
    }

    public int getVehicleLengthImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setVehicleLengthImperial(int vehicleLengthImperial)
    {
        this.objectChoice = Integer.valueOf(vehicleLengthImperial);
    }

    public int getVehicleHeightMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setVehicleHeightMetric(int vehicleHeightMetric)
    {
        this.objectChoice = Integer.valueOf(vehicleHeightMetric);
    }

    public int getVehicleHeightImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setVehicleHeightImperial(int vehicleHeightImperial)
    {
        this.objectChoice = Integer.valueOf(vehicleHeightImperial);
    }

    public int getVehicleWidthMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setVehicleWidthMetric(int vehicleWidthMetric)
    {
        this.objectChoice = Integer.valueOf(vehicleWidthMetric);
    }

    public int getVehicleWidthImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setVehicleWidthImperial(int vehicleWidthImperial)
    {
        this.objectChoice = Integer.valueOf(vehicleWidthImperial);
    }

    public int getWeightMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightMetric(int weightMetric)
    {
        this.objectChoice = Integer.valueOf(weightMetric);
    }

    public int getWeightImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightImperial(int weightImperial)
    {
        this.objectChoice = Integer.valueOf(weightImperial);
    }

    public int getWeightPerAxleMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightPerAxleMetric(int weightPerAxleMetric)
    {
        this.objectChoice = Integer.valueOf(weightPerAxleMetric);
    }

    public int getWeightPerAxleImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightPerAxleImperial(int weightPerAxleImperial)
    {
        this.objectChoice = Integer.valueOf(weightPerAxleImperial);
    }

    public int getWeightPerTandemAxleMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightPerTandemAxleMetric(int weightPerTandemAxleMetric)
    {
        this.objectChoice = Integer.valueOf(weightPerTandemAxleMetric);
    }

    public int getWeightPerTandemAxleImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightPerTandemAxleImperial(int weightPerTandemAxleImperial)
    {
        this.objectChoice = Integer.valueOf(weightPerTandemAxleImperial);
    }

    public int getWeightPerTridemAxleMetric()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightPerTridemAxleMetric(int weightPerTridemAxleMetric)
    {
        this.objectChoice = Integer.valueOf(weightPerTridemAxleMetric);
    }

    public int getWeightPerTridemAxleImperial()
    {
        return ((Integer)objectChoice).intValue();
    }

    public void setWeightPerTridemAxleImperial(int weightPerTridemAxleImperial)
    {
        this.objectChoice = Integer.valueOf(weightPerTridemAxleImperial);
    }

    /**
     * A nested alternative for time ranges over weekdays. It has its own packing context and its
     * own read constructor taking that context.
     */
    public TimeRangeOfWeekDays getTimeRangeOfWeekDays()
    {
        return (TimeRangeOfWeekDays)objectChoice;
    }

    public void setTimeRangeOfWeekDays(TimeRangeOfWeekDays timeRangeOfWeekDays)
    {
        this.objectChoice = timeRangeOfWeekDays;
    }

    /**
     * Visibility and Surface are produced by their static readEnum methods in read. Their packed
     * form uses a bare DeltaContext.
     */
    public Visibility getVisibility()
    {
        return (Visibility)objectChoice;
    }

    public void setVisibility(Visibility visibility)
    {
        this.objectChoice = visibility;
    }

    public Surface getSurface()
    {
        return (Surface)objectChoice;
    }

    public void setSurface(Surface surface)
    {
        this.objectChoice = surface;
    }

    /**
     * EURO_EMISSION_CLASS holds a VehicleEuroEmissionClass from the nds.core.vehicle package. It
     * is the only alternative whose type is imported from outside this package.
     */
    public VehicleEuroEmissionClass getEuroEmissionClass()
    {
        return (VehicleEuroEmissionClass)objectChoice;
    }

    public void setEuroEmissionClass(VehicleEuroEmissionClass euroEmissionClass)
    {
        this.objectChoice = euroEmissionClass;
    }

    public TimeDurationHours getTimeDurationHours()
    {
        return (TimeDurationHours)objectChoice;
    }

    public void setTimeDurationHours(TimeDurationHours timeDurationHours)
    {
        this.objectChoice = timeDurationHours;
    }

    public TimeRangeOfYear getTimeRangeOfYear()
    {
        return (TimeRangeOfYear)objectChoice;
    }

    public void setTimeRangeOfYear(TimeRangeOfYear timeRangeOfYear)
    {
        this.objectChoice = timeRangeOfYear;
    }

    public NumTrailersCondition getNumTrailers()
    {
        return (NumTrailersCondition)objectChoice;
    }

    public void setNumTrailers(NumTrailersCondition numTrailers)
    {
        this.objectChoice = numTrailers;
    }

    public TrailerLengthMetricCondition getTrailerLengthMetric()
    {
        return (TrailerLengthMetricCondition)objectChoice;
    }

    public void setTrailerLengthMetric(TrailerLengthMetricCondition trailerLengthMetric)
    {
        this.objectChoice = trailerLengthMetric;
    }

    public TrailerLengthImperialCondition getTrailerLengthImperial()
    {
        return (TrailerLengthImperialCondition)objectChoice;
    }

    public void setTrailerLengthImperial(TrailerLengthImperialCondition trailerLengthImperial)
    {
        this.objectChoice = trailerLengthImperial;
    }

    /**
     * Engine displacement is stored as a Short and travels as a varuint16, so after read it is
     * never negative.
     */
    public short getEngineDisplacement()
    {
        return ((Short)objectChoice).shortValue();
    }

    public void setEngineDisplacement(short engineDisplacement)
    {
        this.objectChoice = Short.valueOf(engineDisplacement);
    }

    public EnergyTypeCondition getEnergyType()
    {
        return (EnergyTypeCondition)objectChoice;
    }

    public void setEnergyType(EnergyTypeCondition energyType)
    {
        this.objectChoice = energyType;
    }

    /**
     * Braked trailer shares the Boolean storage with odd or even days. getOddOrEvenDays and
     * getBrakedTrailer read the same boxed value, and only the code distinguishes them.
     */
    public boolean getBrakedTrailer()
    {
        return ((Boolean)objectChoice).booleanValue();
    }

    public void setBrakedTrailer(boolean brakedTrailer)
    {
        this.objectChoice = Boolean.valueOf(brakedTrailer);
    }

    public PublicBusTypeCondition getPublicBusTypes()
    {
        return (PublicBusTypeCondition)objectChoice;
    }

    public void setPublicBusTypes(PublicBusTypeCondition publicBusTypes)
    {
        this.objectChoice = publicBusTypes;
    }

    /**
     * Two values are equal when their codes have the same numeric getValue() and their stored
     * alternatives are equal by equals, or both are null. A null code equals only another null
     * code. An object of any other class is never equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ConditionValue)
        {
            final ConditionValue that = (ConditionValue)obj;
            // The code test runs first, so when the codes differ the alternatives are never
            // compared. this.objectChoice.equals is called only after it is known to be non-null.
            return ((this.code_ == null) ? (that.code_ == null)
                        : that.code_ != null && this.code_.getValue() == that.code_.getValue()) &&
                        (((this.objectChoice == null) && (that.objectChoice == null)) ||
                        ((this.objectChoice != null) && this.objectChoice.equals(that.objectChoice)));
        }

        return false;
    }

    /**
     * Starts from 23 and mixes in the code. If a value is set, it then mixes in the alternative,
     * cast to its own type so HashCodeUtil picks the matching overload. A null alternative leaves
     * only the code in the hash, which is consistent with equals treating two null alternatives as
     * equal.
     */
    @Override
    public int hashCode()
    {
        int result = 23;
        // The code is hashed as an object, while equals compares codes by getValue(). Two codes
        // that equals treats as the same must also hash alike for hash-based collections to find
        // them.
        result = HashCodeUtil.calcHashCode(result, getCode());
        if (objectChoice != null)
        {
            // A code with no case leaves result unchanged instead of throwing, unlike the read,
            // write and sizing switches.
            switch (getCode())
            {
                case TIME_RANGE_OF_DAY:
                    result = HashCodeUtil.calcHashCode(result, (TimeRangeOfDay)objectChoice);
                    break;
                case TIME_RANGE_OF_WEEK:
                    result = HashCodeUtil.calcHashCode(result, (TimeRangeOfWeek)objectChoice);
                    break;
                case DATE_RANGE_OF_YEAR:
                    result = HashCodeUtil.calcHashCode(result, (DateRangeOfYear)objectChoice);
                    break;
                case DAYS_OF_WEEK:
                    result = HashCodeUtil.calcHashCode(result, (DaysOfWeek)objectChoice);
                    break;
                case DAYS_OF_MONTH:
                    result = HashCodeUtil.calcHashCode(result, (DaysOfMonth)objectChoice);
                    break;
                case DAY_OF_YEAR:
                    result = HashCodeUtil.calcHashCode(result, (DayOfYear)objectChoice);
                    break;
                case MONTHS_OF_YEAR:
                    result = HashCodeUtil.calcHashCode(result, (MonthsOfYear)objectChoice);
                    break;
                case WEEK_IN_MONTH:
                    result = HashCodeUtil.calcHashCode(result, (WeekInMonth)objectChoice);
                    break;
                case WEEKDAY_IN_MONTH:
                    result = HashCodeUtil.calcHashCode(result, (WeekdayInMonth)objectChoice);
                    break;
                case CALENDAR_WEEK:
                    result = HashCodeUtil.calcHashCode(result, (CalendarWeek)objectChoice);
                    break;
                case TIME_DURATION:
                    result = HashCodeUtil.calcHashCode(result, (TimeDuration)objectChoice);
                    break;
                case ODD_OR_EVEN_DAYS:
                    result = HashCodeUtil.calcHashCode(result, (Boolean)objectChoice);
                    break;
                case FUZZY_TIME_DOMAIN:
                    result = HashCodeUtil.calcHashCode(result, (FuzzyTimeDomainCondition)objectChoice);
                    break;
                case WEATHER:
                    result = HashCodeUtil.calcHashCode(result, (WeatherCondition)objectChoice);
                    break;
                case FREQUENTLY_USED_VEHICLE_TYPES:
                    result = HashCodeUtil.calcHashCode(result, (FrequentlyUsedVehicleTypesCondition)objectChoice);
                    break;
                case SLOW_ROAD_USERS:
                    result = HashCodeUtil.calcHashCode(result, (SlowRoadUsersCondition)objectChoice);
                    break;
                case BIG_VEHICLES:
                    result = HashCodeUtil.calcHashCode(result, (BigVehiclesCondition)objectChoice);
                    break;
                case PUBLIC_SERVICE_VEHICLES:
                    result = HashCodeUtil.calcHashCode(result, (PublicServiceVehiclesCondition)objectChoice);
                    break;
                case EMERGENCY_MILITARY_DETAILS:
                    result = HashCodeUtil.calcHashCode(result, (EmergencyMilitaryDetailCondition)objectChoice);
                    break;
                case EQUIPMENT:
                    result = HashCodeUtil.calcHashCode(result, (EquipmentCondition)objectChoice);
                    break;
                case AUTHORIZATION:
                    result = HashCodeUtil.calcHashCode(result, (AuthorizationCondition)objectChoice);
                    break;
                case LOAD:
                    result = HashCodeUtil.calcHashCode(result, (LoadCondition)objectChoice);
                    break;
                case NUM_AXLES:
                    result = HashCodeUtil.calcHashCode(result, (Short)objectChoice);
                    break;
                case OCCUPANCY:
                    result = HashCodeUtil.calcHashCode(result, (Occupancy)objectChoice);
                    break;
                // The twelve Integer cases hash their values the same way. Equal numbers under
                // different size or weight codes differ only through the code mixed in above.
                case LENGTH_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case LENGTH_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case VEHICLE_HEIGHT_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case VEHICLE_HEIGHT_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case VEHICLE_WIDTH_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case VEHICLE_WIDTH_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_PER_AXLE_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_PER_AXLE_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_PER_TANDEM_AXLE_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_PER_TRIDEM_AXLE_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                    break;
                case TIME_RANGE_OF_WEEKDAYS:
                    result = HashCodeUtil.calcHashCode(result, (TimeRangeOfWeekDays)objectChoice);
                    break;
                case VISIBILITY:
                    result = HashCodeUtil.calcHashCode(result, (Visibility)objectChoice);
                    break;
                case SURFACE:
                    result = HashCodeUtil.calcHashCode(result, (Surface)objectChoice);
                    break;
                case EURO_EMISSION_CLASS:
                    result = HashCodeUtil.calcHashCode(result, (VehicleEuroEmissionClass)objectChoice);
                    break;
                case TIME_DURATION_HOURS:
                    result = HashCodeUtil.calcHashCode(result, (TimeDurationHours)objectChoice);
                    break;
                case TIME_RANGE_OF_YEAR:
                    result = HashCodeUtil.calcHashCode(result, (TimeRangeOfYear)objectChoice);
                    break;
                case NUM_TRAILERS:
                    result = HashCodeUtil.calcHashCode(result, (NumTrailersCondition)objectChoice);
                    break;
                case TRAILER_LENGTH_METRIC:
                    result = HashCodeUtil.calcHashCode(result, (TrailerLengthMetricCondition)objectChoice);
                    break;
                case TRAILER_LENGTH_IMPERIAL:
                    result = HashCodeUtil.calcHashCode(result, (TrailerLengthImperialCondition)objectChoice);
                    break;
                case ENGINE_DISPLACEMENT:
                    // The Short cases, number of axles and engine displacement, differ the same
                    // way, only through the code.
                    result = HashCodeUtil.calcHashCode(result, (Short)objectChoice);
                    break;
                case ENERGY_TYPE:
                    result = HashCodeUtil.calcHashCode(result, (EnergyTypeCondition)objectChoice);
                    break;
                case BRAKED_TRAILER:
                    result = HashCodeUtil.calcHashCode(result, (Boolean)objectChoice);
                    break;
                case PUBLIC_BUS_TYPE:
                    result = HashCodeUtil.calcHashCode(result, (PublicBusTypeCondition)objectChoice);
                    break;
            }
        }

        return result;
    }

    /**
     * Replaces objectChoice with a new object parsed from the stream for the alternative that
     * getCode() selects. The stream must be positioned at this value's first bit. Each case
     * consumes exactly what the matching case in write produces, so a value written and read with
     * the same code round-trips.
     */
    public void read(BitStreamReader in) throws IOException
    {
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
                objectChoice = new TimeRangeOfDay(in);
                break;
            case TIME_RANGE_OF_WEEK:
                objectChoice = new TimeRangeOfWeek(in);
                break;
            case DATE_RANGE_OF_YEAR:
                objectChoice = new DateRangeOfYear(in);
                break;
            case DAYS_OF_WEEK:
                objectChoice = new DaysOfWeek(in);
                break;
            case DAYS_OF_MONTH:
                objectChoice = new DaysOfMonth(in);
                break;
            case DAY_OF_YEAR:
                objectChoice = new DayOfYear(in);
                break;
            case MONTHS_OF_YEAR:
                objectChoice = new MonthsOfYear(in);
                break;
            case WEEK_IN_MONTH:
                objectChoice = new WeekInMonth(in);
                break;
            case WEEKDAY_IN_MONTH:
                objectChoice = new WeekdayInMonth(in);
                break;
            case CALENDAR_WEEK:
                objectChoice = new CalendarWeek(in);
                break;
            case TIME_DURATION:
                objectChoice = new TimeDuration(in);
                break;
            case ODD_OR_EVEN_DAYS:
                // A single bit is read as the boolean. write emits it with writeBool.
                objectChoice = Boolean.valueOf(in.readBool());
                break;
            case FUZZY_TIME_DOMAIN:
                objectChoice = new FuzzyTimeDomainCondition(in);
                break;
            case WEATHER:
                objectChoice = new WeatherCondition(in);
                break;
            case FREQUENTLY_USED_VEHICLE_TYPES:
                objectChoice = new FrequentlyUsedVehicleTypesCondition(in);
                break;
            case SLOW_ROAD_USERS:
                objectChoice = new SlowRoadUsersCondition(in);
                break;
            case BIG_VEHICLES:
                objectChoice = new BigVehiclesCondition(in);
                break;
            case PUBLIC_SERVICE_VEHICLES:
                objectChoice = new PublicServiceVehiclesCondition(in);
                break;
            case EMERGENCY_MILITARY_DETAILS:
                objectChoice = new EmergencyMilitaryDetailCondition(in);
                break;
            case EQUIPMENT:
                objectChoice = new EquipmentCondition(in);
                break;
            case AUTHORIZATION:
                objectChoice = new AuthorizationCondition(in);
                break;
            case LOAD:
                objectChoice = new LoadCondition(in);
                break;
            case NUM_AXLES:
                // readUnsignedByte yields 0 to 255. The value is boxed as a Short because a byte
                // could not hold values above 127.
                objectChoice = Short.valueOf(in.readUnsignedByte());
                break;
            case OCCUPANCY:
                objectChoice = new Occupancy(in);
                break;
            case LENGTH_METRIC:
                // Each size and weight alternative is a varuint32 read into an Integer. Its one to
                // four bytes mirror writeVarUInt32 in write.
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case LENGTH_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case VEHICLE_HEIGHT_METRIC:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case VEHICLE_HEIGHT_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case VEHICLE_WIDTH_METRIC:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case VEHICLE_WIDTH_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_METRIC:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_PER_AXLE_METRIC:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_PER_AXLE_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
                objectChoice = Integer.valueOf(in.readVarUInt32());
                break;
            case TIME_RANGE_OF_WEEKDAYS:
                objectChoice = new TimeRangeOfWeekDays(in);
                break;
            case VISIBILITY:
                // Visibility and Surface are decoded through their static readEnum methods rather
                // than a constructor. The packed read below calls the overload that takes a
                // DeltaContext.
                objectChoice = Visibility.readEnum(in);
                break;
            case SURFACE:
                objectChoice = Surface.readEnum(in);
                break;
            case EURO_EMISSION_CLASS:
                objectChoice = new VehicleEuroEmissionClass(in);
                break;
            case TIME_DURATION_HOURS:
                objectChoice = new TimeDurationHours(in);
                break;
            case TIME_RANGE_OF_YEAR:
                objectChoice = new TimeRangeOfYear(in);
                break;
            case NUM_TRAILERS:
                objectChoice = new NumTrailersCondition(in);
                break;
            case TRAILER_LENGTH_METRIC:
                objectChoice = new TrailerLengthMetricCondition(in);
                break;
            case TRAILER_LENGTH_IMPERIAL:
                objectChoice = new TrailerLengthImperialCondition(in);
                break;
            case ENGINE_DISPLACEMENT:
                // A varuint16 of one or two bytes, boxed as Short.
                objectChoice = Short.valueOf(in.readVarUInt16());
                break;
            case ENERGY_TYPE:
                objectChoice = new EnergyTypeCondition(in);
                break;
            case BRAKED_TRAILER:
                objectChoice = Boolean.valueOf(in.readBool());
                break;
            case PUBLIC_BUS_TYPE:
                objectChoice = new PublicBusTypeCondition(in);
                break;
            // An unknown code stops with ZserioError before any bits are consumed.
            default:
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }
    }

    /**
     * Packed counterpart of read. Nested alternatives decode with their own contexts, and integer
     * alternatives ask their DeltaContext to read either a full value or a difference. Because
     * that context holds the previous value, values must be read in the same order they were
     * written. The five alternatives without a context are read exactly as unpacked.
     */
    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
                objectChoice = new TimeRangeOfDay(zserioContext.getTimeRangeOfDay(), in);
                break;
            case TIME_RANGE_OF_WEEK:
                objectChoice = new TimeRangeOfWeek(zserioContext.getTimeRangeOfWeek(), in);
                break;
            case DATE_RANGE_OF_YEAR:
                objectChoice = new DateRangeOfYear(zserioContext.getDateRangeOfYear(), in);
                break;
            case DAYS_OF_WEEK:
                objectChoice = new DaysOfWeek(in);
                break;
            case DAYS_OF_MONTH:
                objectChoice = new DaysOfMonth(in);
                break;
            case DAY_OF_YEAR:
                objectChoice = new DayOfYear(zserioContext.getDayOfYear(), in);
                break;
            case MONTHS_OF_YEAR:
                objectChoice = new MonthsOfYear(in);
                break;
            case WEEK_IN_MONTH:
                objectChoice = new WeekInMonth(zserioContext.getWeekInMonth(), in);
                break;
            case WEEKDAY_IN_MONTH:
                objectChoice = new WeekdayInMonth(zserioContext.getWeekdayInMonth(), in);
                break;
            case CALENDAR_WEEK:
                objectChoice = new CalendarWeek(zserioContext.getCalendarWeek(), in);
                break;
            case TIME_DURATION:
                objectChoice = new TimeDuration(zserioContext.getTimeDuration(), in);
                break;
            case ODD_OR_EVEN_DAYS:
                objectChoice = Boolean.valueOf(in.readBool());
                break;
            case FUZZY_TIME_DOMAIN:
                objectChoice = new FuzzyTimeDomainCondition(zserioContext.getFuzzyTimeDomain(), in);
                break;
            case WEATHER:
                objectChoice = new WeatherCondition(zserioContext.getWeather(), in);
                break;
            case FREQUENTLY_USED_VEHICLE_TYPES:
                objectChoice = new FrequentlyUsedVehicleTypesCondition(
                        zserioContext.getFrequentlyUsedVehicles(), in);
                break;
            case SLOW_ROAD_USERS:
                objectChoice = new SlowRoadUsersCondition(zserioContext.getSlowRoadUsers(), in);
                break;
            case BIG_VEHICLES:
                objectChoice = new BigVehiclesCondition(zserioContext.getBigVehicles(), in);
                break;
            case PUBLIC_SERVICE_VEHICLES:
                objectChoice = new PublicServiceVehiclesCondition(
                        zserioContext.getPublicServiceVehicles(), in);
                break;
            case EMERGENCY_MILITARY_DETAILS:
                objectChoice = new EmergencyMilitaryDetailCondition(
                        zserioContext.getEmergencyMilitaryDetails(), in);
                break;
            case EQUIPMENT:
                objectChoice = new EquipmentCondition(zserioContext.getEquipment(), in);
                break;
            case AUTHORIZATION:
                objectChoice = new AuthorizationCondition(zserioContext.getAuthorization(), in);
                break;
            case LOAD:
                objectChoice = new LoadCondition(zserioContext.getLoad(), in);
                break;
            case NUM_AXLES:
                // DeltaContext.read returns a generic array element. It is cast to
                // ShortArrayElement, unwrapped with get(), and boxed again as the Short this class
                // stores.
                objectChoice = Short.valueOf(((ShortArrayElement)zserioContext.getNumAxles().read(
                        new BitFieldShortArrayTraits(8), in)).get());
                break;
            case OCCUPANCY:
                objectChoice = new Occupancy(zserioContext.getOccupancy(), in);
                break;
            case LENGTH_METRIC:
                // The same unwrapping with IntArrayElement for the varuint32 alternatives, using
                // the traits that initPackingContext and the packed write use.
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getVehicleLengthMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case LENGTH_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getVehicleLengthImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case VEHICLE_HEIGHT_METRIC:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getVehicleHeightMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case VEHICLE_HEIGHT_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getVehicleHeightImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case VEHICLE_WIDTH_METRIC:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getVehicleWidthMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case VEHICLE_WIDTH_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getVehicleWidthImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_METRIC:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_PER_AXLE_METRIC:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightPerAxleMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_PER_AXLE_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightPerAxleImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightPerTandemAxleMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightPerTandemAxleImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightPerTridemAxleMetric().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
                objectChoice = Integer.valueOf(((IntArrayElement)zserioContext.getWeightPerTridemAxleImperial().read(
                        new VarUInt32ArrayTraits(), in)).get());
                break;
            case TIME_RANGE_OF_WEEKDAYS:
                objectChoice = new TimeRangeOfWeekDays(zserioContext.getTimeRangeOfWeekDays(), in);
                break;
            case VISIBILITY:
                // Visibility and Surface use readEnum with their DeltaContext. The emission class
                // and the later nested types use constructors taking their context.
                objectChoice = Visibility.readEnum(zserioContext.getVisibility(), in);
                break;
            case SURFACE:
                objectChoice = Surface.readEnum(zserioContext.getSurface(), in);
                break;
            case EURO_EMISSION_CLASS:
                objectChoice = new VehicleEuroEmissionClass(zserioContext.getEuroEmissionClass(), in);
                break;
            case TIME_DURATION_HOURS:
                objectChoice = new TimeDurationHours(zserioContext.getTimeDurationHours(), in);
                break;
            case TIME_RANGE_OF_YEAR:
                objectChoice = new TimeRangeOfYear(zserioContext.getTimeRangeOfYear(), in);
                break;
            case NUM_TRAILERS:
                objectChoice = new NumTrailersCondition(zserioContext.getNumTrailers(), in);
                break;
            case TRAILER_LENGTH_METRIC:
                objectChoice = new TrailerLengthMetricCondition(zserioContext.getTrailerLengthMetric(), in);
                break;
            case TRAILER_LENGTH_IMPERIAL:
                objectChoice = new TrailerLengthImperialCondition(zserioContext.getTrailerLengthImperial(), in);
                break;
            case ENGINE_DISPLACEMENT:
                // Engine displacement is unwrapped from a ShortArrayElement read with
                // VarUInt16ArrayTraits.
                objectChoice = Short.valueOf(((ShortArrayElement)zserioContext.getEngineDisplacement().read(
                        new VarUInt16ArrayTraits(), in)).get());
                break;
            case ENERGY_TYPE:
                objectChoice = new EnergyTypeCondition(zserioContext.getEnergyType(), in);
                break;
            case BRAKED_TRAILER:
                objectChoice = Boolean.valueOf(in.readBool());
                break;
            case PUBLIC_BUS_TYPE:
                objectChoice = new PublicBusTypeCondition(zserioContext.getPublicBusTypes(), in);
                break;
            default:
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }
    }

    /**
     * Unlike bitSizeOf, this returns the end position, not a size. Starting at 0, the two give the
     * same number.
     */
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Lets nested alternatives fix any offsets that depend on where they start, and returns the
     * bit position just after this value. Nested cases assign the position their own
     * initializeOffsets returns, while leaf cases add their size to it. For example, NUM_AXLES
     * starting at bit 40 returns 48.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
            {
                endBitPosition = getTimeRangeOfDay().initializeOffsets(endBitPosition);
                break;
            }
            case TIME_RANGE_OF_WEEK:
            {
                endBitPosition = getTimeRangeOfWeek().initializeOffsets(endBitPosition);
                break;
            }
            case DATE_RANGE_OF_YEAR:
            {
                endBitPosition = getDateRangeOfYear().initializeOffsets(endBitPosition);
                break;
            }
            case DAYS_OF_WEEK:
            {
                endBitPosition = getDaysOfWeek().initializeOffsets(endBitPosition);
                break;
            }
            case DAYS_OF_MONTH:
            {
                endBitPosition = getDaysOfMonth().initializeOffsets(endBitPosition);
                break;
            }
            case DAY_OF_YEAR:
            {
                endBitPosition = getDayOfYear().initializeOffsets(endBitPosition);
                break;
            }
            case MONTHS_OF_YEAR:
            {
                endBitPosition = getMonthsOfYear().initializeOffsets(endBitPosition);
                break;
            }
            case WEEK_IN_MONTH:
            {
                endBitPosition = getWeekInMonth().initializeOffsets(endBitPosition);
                break;
            }
            case WEEKDAY_IN_MONTH:
            {
                endBitPosition = getWeekdayInMonth().initializeOffsets(endBitPosition);
                break;
            }
            case CALENDAR_WEEK:
            {
                endBitPosition = getCalendarWeek().initializeOffsets(endBitPosition);
                break;
            }
            case TIME_DURATION:
            {
                endBitPosition = getTimeDuration().initializeOffsets(endBitPosition);
                break;
            }
            case ODD_OR_EVEN_DAYS:
            {
                // Odd or even days advances the position by its single bit.
                endBitPosition += 1;
                break;
            }
            case FUZZY_TIME_DOMAIN:
            {
                endBitPosition = getFuzzyTimeDomain().initializeOffsets(endBitPosition);
                break;
            }
            case WEATHER:
            {
                endBitPosition = getWeather().initializeOffsets(endBitPosition);
                break;
            }
            case FREQUENTLY_USED_VEHICLE_TYPES:
            {
                endBitPosition = getFrequentlyUsedVehicles().initializeOffsets(endBitPosition);
                break;
            }
            case SLOW_ROAD_USERS:
            {
                endBitPosition = getSlowRoadUsers().initializeOffsets(endBitPosition);
                break;
            }
            case BIG_VEHICLES:
            {
                endBitPosition = getBigVehicles().initializeOffsets(endBitPosition);
                break;
            }
            case PUBLIC_SERVICE_VEHICLES:
            {
                endBitPosition = getPublicServiceVehicles().initializeOffsets(endBitPosition);
                break;
            }
            case EMERGENCY_MILITARY_DETAILS:
            {
                endBitPosition = getEmergencyMilitaryDetails().initializeOffsets(endBitPosition);
                break;
            }
            case EQUIPMENT:
            {
                endBitPosition = getEquipment().initializeOffsets(endBitPosition);
                break;
            }
            case AUTHORIZATION:
            {
                endBitPosition = getAuthorization().initializeOffsets(endBitPosition);
                break;
            }
            case LOAD:
            {
                endBitPosition = getLoad().initializeOffsets(endBitPosition);
                break;
            }
            case NUM_AXLES:
            {
                // The number of axles advances by the fixed 8 bits of the unpacked byte.
                endBitPosition += 8;
                break;
            }
            case OCCUPANCY:
            {
                endBitPosition = getOccupancy().initializeOffsets(endBitPosition);
                break;
            }
            case LENGTH_METRIC:
            {
                // The varuint32 size is computed the same way as in bitSizeOf, so both methods
                // agree on where the next field starts.
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleLengthMetric());
                break;
            }
            case LENGTH_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleLengthImperial());
                break;
            }
            case VEHICLE_HEIGHT_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleHeightMetric());
                break;
            }
            case VEHICLE_HEIGHT_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleHeightImperial());
                break;
            }
            case VEHICLE_WIDTH_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleWidthMetric());
                break;
            }
            case VEHICLE_WIDTH_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getVehicleWidthImperial());
                break;
            }
            case WEIGHT_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightMetric());
                break;
            }
            case WEIGHT_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightImperial());
                break;
            }
            case WEIGHT_PER_AXLE_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerAxleMetric());
                break;
            }
            case WEIGHT_PER_AXLE_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerAxleImperial());
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTandemAxleMetric());
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTandemAxleImperial());
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTridemAxleMetric());
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
            {
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(getWeightPerTridemAxleImperial());
                break;
            }
            case TIME_RANGE_OF_WEEKDAYS:
            {
                // Time range of weekdays and the later nested types compute their own end position
                // from the running one.
                endBitPosition = getTimeRangeOfWeekDays().initializeOffsets(endBitPosition);
                break;
            }
            case VISIBILITY:
            {
                // Visibility, Surface and the emission class only add their bitSizeOf here. Their
                // own initializeOffsets is not called on this path, whereas the packed method
                // below does call it.
                endBitPosition += getVisibility().bitSizeOf(endBitPosition);
                break;
            }
            case SURFACE:
            {
                endBitPosition += getSurface().bitSizeOf(endBitPosition);
                break;
            }
            case EURO_EMISSION_CLASS:
            {
                endBitPosition += getEuroEmissionClass().bitSizeOf(endBitPosition);
                break;
            }
            case TIME_DURATION_HOURS:
            {
                endBitPosition = getTimeDurationHours().initializeOffsets(endBitPosition);
                break;
            }
            case TIME_RANGE_OF_YEAR:
            {
                endBitPosition = getTimeRangeOfYear().initializeOffsets(endBitPosition);
                break;
            }
            case NUM_TRAILERS:
            {
                endBitPosition = getNumTrailers().initializeOffsets(endBitPosition);
                break;
            }
            case TRAILER_LENGTH_METRIC:
            {
                endBitPosition = getTrailerLengthMetric().initializeOffsets(endBitPosition);
                break;
            }
            case TRAILER_LENGTH_IMPERIAL:
            {
                endBitPosition = getTrailerLengthImperial().initializeOffsets(endBitPosition);
                break;
            }
            case ENGINE_DISPLACEMENT:
            {
                // The varuint16 size of the engine displacement, as in bitSizeOf.
                endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(getEngineDisplacement());
                break;
            }
            case ENERGY_TYPE:
            {
                endBitPosition = getEnergyType().initializeOffsets(endBitPosition);
                break;
            }
            case BRAKED_TRAILER:
            {
                // Braked trailer advances by one bit.
                endBitPosition += 1;
                break;
            }
            case PUBLIC_BUS_TYPE:
            {
                endBitPosition = getPublicBusTypes().initializeOffsets(endBitPosition);
                break;
            }
            default:
                // An unknown code stops with ZserioError before any offsets are set.
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }

        // The returned end position is where the next field in the enclosing structure starts.
        return endBitPosition;
    }

    /**
     * Follows the same path as the unpacked version, but sizes integers through the shared
     * DeltaContext and passes each nested alternative its own context. The end position therefore
     * reflects packed sizes. The context must already hold what initPackingContext added.
     */
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
            {
                endBitPosition = getTimeRangeOfDay().initializeOffsets(
                        zserioContext.getTimeRangeOfDay(), endBitPosition);
                break;
            }
            case TIME_RANGE_OF_WEEK:
            {
                endBitPosition = getTimeRangeOfWeek().initializeOffsets(
                        zserioContext.getTimeRangeOfWeek(), endBitPosition);
                break;
            }
            case DATE_RANGE_OF_YEAR:
            {
                endBitPosition = getDateRangeOfYear().initializeOffsets(
                        zserioContext.getDateRangeOfYear(), endBitPosition);
                break;
            }
            case DAYS_OF_WEEK:
            {
                // The alternatives without a context use their unpacked initializeOffsets, so
                // their layout is the same in both paths.
                endBitPosition = getDaysOfWeek().initializeOffsets(endBitPosition);
                break;
            }
            case DAYS_OF_MONTH:
            {
                endBitPosition = getDaysOfMonth().initializeOffsets(endBitPosition);
                break;
            }
            case DAY_OF_YEAR:
            {
                endBitPosition = getDayOfYear().initializeOffsets(zserioContext.getDayOfYear(), endBitPosition);
                break;
            }
            case MONTHS_OF_YEAR:
            {
                endBitPosition = getMonthsOfYear().initializeOffsets(endBitPosition);
                break;
            }
            case WEEK_IN_MONTH:
            {
                endBitPosition = getWeekInMonth().initializeOffsets(
                        zserioContext.getWeekInMonth(), endBitPosition);
                break;
            }
            case WEEKDAY_IN_MONTH:
            {
                endBitPosition = getWeekdayInMonth().initializeOffsets(
                        zserioContext.getWeekdayInMonth(), endBitPosition);
                break;
            }
            case CALENDAR_WEEK:
            {
                endBitPosition = getCalendarWeek().initializeOffsets(
                        zserioContext.getCalendarWeek(), endBitPosition);
                break;
            }
            case TIME_DURATION:
            {
                endBitPosition = getTimeDuration().initializeOffsets(
                        zserioContext.getTimeDuration(), endBitPosition);
                break;
            }
            case ODD_OR_EVEN_DAYS:
            {
                // Booleans are never packed, so the position advances by one bit.
                endBitPosition += 1;
                break;
            }
            case FUZZY_TIME_DOMAIN:
            {
                endBitPosition = getFuzzyTimeDomain().initializeOffsets(
                        zserioContext.getFuzzyTimeDomain(), endBitPosition);
                break;
            }
            case WEATHER:
            {
                endBitPosition = getWeather().initializeOffsets(zserioContext.getWeather(), endBitPosition);
                break;
            }
            case FREQUENTLY_USED_VEHICLE_TYPES:
            {
                endBitPosition = getFrequentlyUsedVehicles().initializeOffsets(
                        zserioContext.getFrequentlyUsedVehicles(), endBitPosition);
                break;
            }
            case SLOW_ROAD_USERS:
            {
                endBitPosition = getSlowRoadUsers().initializeOffsets(
                        zserioContext.getSlowRoadUsers(), endBitPosition);
                break;
            }
            case BIG_VEHICLES:
            {
                endBitPosition = getBigVehicles().initializeOffsets(
                        zserioContext.getBigVehicles(), endBitPosition);
                break;
            }
            case PUBLIC_SERVICE_VEHICLES:
            {
                endBitPosition = getPublicServiceVehicles().initializeOffsets(
                        zserioContext.getPublicServiceVehicles(), endBitPosition);
                break;
            }
            case EMERGENCY_MILITARY_DETAILS:
            {
                endBitPosition = getEmergencyMilitaryDetails().initializeOffsets(
                        zserioContext.getEmergencyMilitaryDetails(), endBitPosition);
                break;
            }
            case EQUIPMENT:
            {
                endBitPosition = getEquipment().initializeOffsets(zserioContext.getEquipment(), endBitPosition);
                break;
            }
            case AUTHORIZATION:
            {
                endBitPosition = getAuthorization().initializeOffsets(
                        zserioContext.getAuthorization(), endBitPosition);
                break;
            }
            case LOAD:
            {
                endBitPosition = getLoad().initializeOffsets(zserioContext.getLoad(), endBitPosition);
                break;
            }
            case NUM_AXLES:
            {
                // The packed size comes from the DeltaContext and is added to the running
                // position, because a plain integer has no offsets of its own.
                endBitPosition += zserioContext.getNumAxles().bitSizeOf(new BitFieldShortArrayTraits(8),
                        new ShortArrayElement(getNumAxles()));
                break;
            }
            case OCCUPANCY:
            {
                endBitPosition = getOccupancy().initializeOffsets(zserioContext.getOccupancy(), endBitPosition);
                break;
            }
            case LENGTH_METRIC:
            {
                // Each size and weight case adds its packed varuint32 size from its own
                // DeltaContext.
                endBitPosition += zserioContext.getVehicleLengthMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleLengthMetric()));
                break;
            }
            case LENGTH_IMPERIAL:
            {
                endBitPosition += zserioContext.getVehicleLengthImperial().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleLengthImperial()));
                break;
            }
            case VEHICLE_HEIGHT_METRIC:
            {
                endBitPosition += zserioContext.getVehicleHeightMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleHeightMetric()));
                break;
            }
            case VEHICLE_HEIGHT_IMPERIAL:
            {
                endBitPosition += zserioContext.getVehicleHeightImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getVehicleHeightImperial()));
                break;
            }
            case VEHICLE_WIDTH_METRIC:
            {
                endBitPosition += zserioContext.getVehicleWidthMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getVehicleWidthMetric()));
                break;
            }
            case VEHICLE_WIDTH_IMPERIAL:
            {
                endBitPosition += zserioContext.getVehicleWidthImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getVehicleWidthImperial()));
                break;
            }
            case WEIGHT_METRIC:
            {
                endBitPosition += zserioContext.getWeightMetric().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightMetric()));
                break;
            }
            case WEIGHT_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightImperial().bitSizeOf(new VarUInt32ArrayTraits(),
                        new IntArrayElement(getWeightImperial()));
                break;
            }
            case WEIGHT_PER_AXLE_METRIC:
            {
                endBitPosition += zserioContext.getWeightPerAxleMetric().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerAxleMetric()));
                break;
            }
            case WEIGHT_PER_AXLE_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightPerAxleImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerAxleImperial()));
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
            {
                endBitPosition += zserioContext.getWeightPerTandemAxleMetric().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTandemAxleMetric()));
                break;
            }
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightPerTandemAxleImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTandemAxleImperial()));
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
            {
                endBitPosition += zserioContext.getWeightPerTridemAxleMetric().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTridemAxleMetric()));
                break;
            }
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
            {
                endBitPosition += zserioContext.getWeightPerTridemAxleImperial().bitSizeOf(
                        new VarUInt32ArrayTraits(), new IntArrayElement(getWeightPerTridemAxleImperial()));
                break;
            }
            case TIME_RANGE_OF_WEEKDAYS:
            {
                endBitPosition = getTimeRangeOfWeekDays().initializeOffsets(
                        zserioContext.getTimeRangeOfWeekDays(), endBitPosition);
                break;
            }
            case VISIBILITY:
            {
                // In packed form, Visibility, Surface and the emission class do get their
                // initializeOffsets called with their DeltaContext.
                endBitPosition = getVisibility().initializeOffsets(
                        zserioContext.getVisibility(), endBitPosition);
                break;
            }
            case SURFACE:
            {
                endBitPosition = getSurface().initializeOffsets(zserioContext.getSurface(), endBitPosition);
                break;
            }
            case EURO_EMISSION_CLASS:
            {
                endBitPosition = getEuroEmissionClass().initializeOffsets(
                        zserioContext.getEuroEmissionClass(), endBitPosition);
                break;
            }
            case TIME_DURATION_HOURS:
            {
                endBitPosition = getTimeDurationHours().initializeOffsets(
                        zserioContext.getTimeDurationHours(), endBitPosition);
                break;
            }
            case TIME_RANGE_OF_YEAR:
            {
                endBitPosition = getTimeRangeOfYear().initializeOffsets(
                        zserioContext.getTimeRangeOfYear(), endBitPosition);
                break;
            }
            case NUM_TRAILERS:
            {
                endBitPosition = getNumTrailers().initializeOffsets(
                        zserioContext.getNumTrailers(), endBitPosition);
                break;
            }
            case TRAILER_LENGTH_METRIC:
            {
                endBitPosition = getTrailerLengthMetric().initializeOffsets(
                        zserioContext.getTrailerLengthMetric(), endBitPosition);
                break;
            }
            case TRAILER_LENGTH_IMPERIAL:
            {
                endBitPosition = getTrailerLengthImperial().initializeOffsets(
                        zserioContext.getTrailerLengthImperial(), endBitPosition);
                break;
            }
            case ENGINE_DISPLACEMENT:
            {
                // Engine displacement adds its packed varuint16 size from its DeltaContext.
                endBitPosition += zserioContext.getEngineDisplacement().bitSizeOf(new VarUInt16ArrayTraits(),
                        new ShortArrayElement(getEngineDisplacement()));
                break;
            }
            case ENERGY_TYPE:
            {
                endBitPosition = getEnergyType().initializeOffsets(
                        zserioContext.getEnergyType(), endBitPosition);
                break;
            }
            case BRAKED_TRAILER:
            {
                endBitPosition += 1;
                break;
            }
            case PUBLIC_BUS_TYPE:
            {
                endBitPosition = getPublicBusTypes().initializeOffsets(
                        zserioContext.getPublicBusTypes(), endBitPosition);
                break;
            }
            default:
                // An unknown code throws the same ZserioError as in the other switches.
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }

        return endBitPosition;
    }

    /**
     * Writes the alternative in unpacked form. Nested types write themselves, and integers go out
     * as an unsigned byte, a varuint32 or a varuint16, each matching its read case. Each case
     * calls the getter for the current code, so objectChoice must hold that alternative or the
     * cast fails.
     */
    public void write(BitStreamWriter out) throws IOException
    {
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
                getTimeRangeOfDay().write(out);
                break;
            case TIME_RANGE_OF_WEEK:
                getTimeRangeOfWeek().write(out);
                break;
            case DATE_RANGE_OF_YEAR:
                getDateRangeOfYear().write(out);
                break;
            case DAYS_OF_WEEK:
                getDaysOfWeek().write(out);
                break;
            case DAYS_OF_MONTH:
                getDaysOfMonth().write(out);
                break;
            case DAY_OF_YEAR:
                getDayOfYear().write(out);
                break;
            case MONTHS_OF_YEAR:
                getMonthsOfYear().write(out);
                break;
            case WEEK_IN_MONTH:
                getWeekInMonth().write(out);
                break;
            case WEEKDAY_IN_MONTH:
                getWeekdayInMonth().write(out);
                break;
            case CALENDAR_WEEK:
                getCalendarWeek().write(out);
                break;
            case TIME_DURATION:
                getTimeDuration().write(out);
                break;
            case ODD_OR_EVEN_DAYS:
                // Writes one bit from the boxed Boolean.
                out.writeBool(getOddOrEvenDays());
                break;
            case FUZZY_TIME_DOMAIN:
                getFuzzyTimeDomain().write(out);
                break;
            case WEATHER:
                getWeather().write(out);
                break;
            case FREQUENTLY_USED_VEHICLE_TYPES:
                getFrequentlyUsedVehicles().write(out);
                break;
            case SLOW_ROAD_USERS:
                getSlowRoadUsers().write(out);
                break;
            case BIG_VEHICLES:
                getBigVehicles().write(out);
                break;
            case PUBLIC_SERVICE_VEHICLES:
                getPublicServiceVehicles().write(out);
                break;
            case EMERGENCY_MILITARY_DETAILS:
                getEmergencyMilitaryDetails().write(out);
                break;
            case EQUIPMENT:
                getEquipment().write(out);
                break;
            case AUTHORIZATION:
                getAuthorization().write(out);
                break;
            case LOAD:
                getLoad().write(out);
                break;
            case NUM_AXLES:
                // Writes the Short as 8 bits. bitSizeOf and initializeOffsets count 8 for this
                // case.
                out.writeUnsignedByte(getNumAxles());
                break;
            case OCCUPANCY:
                getOccupancy().write(out);
                break;
            case LENGTH_METRIC:
                // Writes the Integer as a varuint32. Its length, one to four bytes, is what
                // getBitSizeOfVarUInt32 predicts in bitSizeOf.
                out.writeVarUInt32(getVehicleLengthMetric());
                break;
            case LENGTH_IMPERIAL:
                out.writeVarUInt32(getVehicleLengthImperial());
                break;
            case VEHICLE_HEIGHT_METRIC:
                out.writeVarUInt32(getVehicleHeightMetric());
                break;
            case VEHICLE_HEIGHT_IMPERIAL:
                out.writeVarUInt32(getVehicleHeightImperial());
                break;
            case VEHICLE_WIDTH_METRIC:
                out.writeVarUInt32(getVehicleWidthMetric());
                break;
            case VEHICLE_WIDTH_IMPERIAL:
                out.writeVarUInt32(getVehicleWidthImperial());
                break;
            case WEIGHT_METRIC:
                out.writeVarUInt32(getWeightMetric());
                break;
            case WEIGHT_IMPERIAL:
                out.writeVarUInt32(getWeightImperial());
                break;
            case WEIGHT_PER_AXLE_METRIC:
                out.writeVarUInt32(getWeightPerAxleMetric());
                break;
            case WEIGHT_PER_AXLE_IMPERIAL:
                out.writeVarUInt32(getWeightPerAxleImperial());
                break;
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
                out.writeVarUInt32(getWeightPerTandemAxleMetric());
                break;
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
                out.writeVarUInt32(getWeightPerTandemAxleImperial());
                break;
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
                out.writeVarUInt32(getWeightPerTridemAxleMetric());
                break;
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
                out.writeVarUInt32(getWeightPerTridemAxleImperial());
                break;
            case TIME_RANGE_OF_WEEKDAYS:
                getTimeRangeOfWeekDays().write(out);
                break;
            case VISIBILITY:
                getVisibility().write(out);
                break;
            case SURFACE:
                getSurface().write(out);
                break;
            case EURO_EMISSION_CLASS:
                getEuroEmissionClass().write(out);
                break;
            case TIME_DURATION_HOURS:
                getTimeDurationHours().write(out);
                break;
            case TIME_RANGE_OF_YEAR:
                getTimeRangeOfYear().write(out);
                break;
            case NUM_TRAILERS:
                getNumTrailers().write(out);
                break;
            case TRAILER_LENGTH_METRIC:
                getTrailerLengthMetric().write(out);
                break;
            case TRAILER_LENGTH_IMPERIAL:
                getTrailerLengthImperial().write(out);
                break;
            case ENGINE_DISPLACEMENT:
                // Writes the Short as a varuint16 of one or two bytes.
                out.writeVarUInt16(getEngineDisplacement());
                break;
            case ENERGY_TYPE:
                getEnergyType().write(out);
                break;
            case BRAKED_TRAILER:
                // Braked trailer writes one bit, as odd or even days does.
                out.writeBool(getBrakedTrailer());
                break;
            case PUBLIC_BUS_TYPE:
                getPublicBusTypes().write(out);
                break;
            default:
                // An unknown code throws before any bit is written, so the stream is left
                // unchanged.
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }
    }

    /**
     * Packed counterpart of write. Each integer alternative is written by its DeltaContext with
     * the same traits used in initPackingContext and the packed bitSizeOf. Each nested alternative
     * writes with its own context. The packed read rebuilds differences in the order the values
     * are written here. The five alternatives without a context write exactly as in write.
     */
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        switch (getCode())
        {
            case TIME_RANGE_OF_DAY:
                getTimeRangeOfDay().write(zserioContext.getTimeRangeOfDay(), out);
                break;
            case TIME_RANGE_OF_WEEK:
                getTimeRangeOfWeek().write(zserioContext.getTimeRangeOfWeek(), out);
                break;
            case DATE_RANGE_OF_YEAR:
                getDateRangeOfYear().write(zserioContext.getDateRangeOfYear(), out);
                break;
            case DAYS_OF_WEEK:
                getDaysOfWeek().write(out);
                break;
            case DAYS_OF_MONTH:
                getDaysOfMonth().write(out);
                break;
            case DAY_OF_YEAR:
                getDayOfYear().write(zserioContext.getDayOfYear(), out);
                break;
            case MONTHS_OF_YEAR:
                getMonthsOfYear().write(out);
                break;
            case WEEK_IN_MONTH:
                getWeekInMonth().write(zserioContext.getWeekInMonth(), out);
                break;
            case WEEKDAY_IN_MONTH:
                getWeekdayInMonth().write(zserioContext.getWeekdayInMonth(), out);
                break;
            case CALENDAR_WEEK:
                getCalendarWeek().write(zserioContext.getCalendarWeek(), out);
                break;
            case TIME_DURATION:
                getTimeDuration().write(zserioContext.getTimeDuration(), out);
                break;
            case ODD_OR_EVEN_DAYS:
                out.writeBool(getOddOrEvenDays());
                break;
            case FUZZY_TIME_DOMAIN:
                getFuzzyTimeDomain().write(zserioContext.getFuzzyTimeDomain(), out);
                break;
            case WEATHER:
                getWeather().write(zserioContext.getWeather(), out);
                break;
            case FREQUENTLY_USED_VEHICLE_TYPES:
                getFrequentlyUsedVehicles().write(zserioContext.getFrequentlyUsedVehicles(), out);
                break;
            case SLOW_ROAD_USERS:
                getSlowRoadUsers().write(zserioContext.getSlowRoadUsers(), out);
                break;
            case BIG_VEHICLES:
                getBigVehicles().write(zserioContext.getBigVehicles(), out);
                break;
            case PUBLIC_SERVICE_VEHICLES:
                getPublicServiceVehicles().write(zserioContext.getPublicServiceVehicles(), out);
                break;
            case EMERGENCY_MILITARY_DETAILS:
                getEmergencyMilitaryDetails().write(zserioContext.getEmergencyMilitaryDetails(), out);
                break;
            case EQUIPMENT:
                getEquipment().write(zserioContext.getEquipment(), out);
                break;
            case AUTHORIZATION:
                getAuthorization().write(zserioContext.getAuthorization(), out);
                break;
            case LOAD:
                getLoad().write(zserioContext.getLoad(), out);
                break;
            case NUM_AXLES:
                // The width 8 matches initPackingContext and the packed read. The DeltaContext may
                // emit the full value or its difference from the previous one.
                zserioContext.getNumAxles().write(new BitFieldShortArrayTraits(8), out,
                        new ShortArrayElement(getNumAxles()));
                break;
            case OCCUPANCY:
                getOccupancy().write(zserioContext.getOccupancy(), out);
                break;
            case LENGTH_METRIC:
                // Every size and weight case writes through its own DeltaContext with
                // VarUInt32ArrayTraits, mirroring the packed read.
                zserioContext.getVehicleLengthMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getVehicleLengthMetric()));
                break;
            case LENGTH_IMPERIAL:
                zserioContext.getVehicleLengthImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getVehicleLengthImperial()));
                break;
            case VEHICLE_HEIGHT_METRIC:
                zserioContext.getVehicleHeightMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getVehicleHeightMetric()));
                break;
            case VEHICLE_HEIGHT_IMPERIAL:
                zserioContext.getVehicleHeightImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getVehicleHeightImperial()));
                break;
            case VEHICLE_WIDTH_METRIC:
                zserioContext.getVehicleWidthMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getVehicleWidthMetric()));
                break;
            case VEHICLE_WIDTH_IMPERIAL:
                zserioContext.getVehicleWidthImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getVehicleWidthImperial()));
                break;
            case WEIGHT_METRIC:
                zserioContext.getWeightMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightMetric()));
                break;
            case WEIGHT_IMPERIAL:
                zserioContext.getWeightImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightImperial()));
                break;
            case WEIGHT_PER_AXLE_METRIC:
                zserioContext.getWeightPerAxleMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightPerAxleMetric()));
                break;
            case WEIGHT_PER_AXLE_IMPERIAL:
                zserioContext.getWeightPerAxleImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightPerAxleImperial()));
                break;
            case WEIGHT_PER_TANDEM_AXLE_METRIC:
                zserioContext.getWeightPerTandemAxleMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightPerTandemAxleMetric()));
                break;
            case WEIGHT_PER_TANDEM_AXLE_IMPERIAL:
                zserioContext.getWeightPerTandemAxleImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightPerTandemAxleImperial()));
                break;
            case WEIGHT_PER_TRIDEM_AXLE_METRIC:
                zserioContext.getWeightPerTridemAxleMetric().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightPerTridemAxleMetric()));
                break;
            case WEIGHT_PER_TRIDEM_AXLE_IMPERIAL:
                zserioContext.getWeightPerTridemAxleImperial().write(new VarUInt32ArrayTraits(), out,
                        new IntArrayElement(getWeightPerTridemAxleImperial()));
                break;
            case TIME_RANGE_OF_WEEKDAYS:
                getTimeRangeOfWeekDays().write(zserioContext.getTimeRangeOfWeekDays(), out);
                break;
            case VISIBILITY:
                getVisibility().write(zserioContext.getVisibility(), out);
                break;
            case SURFACE:
                getSurface().write(zserioContext.getSurface(), out);
                break;
            case EURO_EMISSION_CLASS:
                getEuroEmissionClass().write(zserioContext.getEuroEmissionClass(), out);
                break;
            case TIME_DURATION_HOURS:
                getTimeDurationHours().write(zserioContext.getTimeDurationHours(), out);
                break;
            case TIME_RANGE_OF_YEAR:
                getTimeRangeOfYear().write(zserioContext.getTimeRangeOfYear(), out);
                break;
            case NUM_TRAILERS:
                getNumTrailers().write(zserioContext.getNumTrailers(), out);
                break;
            case TRAILER_LENGTH_METRIC:
                getTrailerLengthMetric().write(zserioContext.getTrailerLengthMetric(), out);
                break;
            case TRAILER_LENGTH_IMPERIAL:
                getTrailerLengthImperial().write(zserioContext.getTrailerLengthImperial(), out);
                break;
            case ENGINE_DISPLACEMENT:
                // Engine displacement is written through its DeltaContext with
                // VarUInt16ArrayTraits, mirroring initPackingContext and the packed read.
                zserioContext.getEngineDisplacement().write(new VarUInt16ArrayTraits(), out,
                        new ShortArrayElement(getEngineDisplacement()));
                break;
            case ENERGY_TYPE:
                getEnergyType().write(zserioContext.getEnergyType(), out);
                break;
            case BRAKED_TRAILER:
                // Booleans bypass the context and write a single bit.
                out.writeBool(getBrakedTrailer());
                break;
            case PUBLIC_BUS_TYPE:
                getPublicBusTypes().write(zserioContext.getPublicBusTypes(), out);
                break;
            default:
                // An unknown code throws ZserioError, as in the unpacked write.
                throw new ZserioError("No match in choice ConditionValue: " + getCode() + "!");
        }
    }

    /**
     * Selects the alternative for every switch. It is final, so it stays fixed for the object's
     * life, and equals compares it by getValue().
     */
    private final ConditionTypeCode code_;

    /**
     * Holds the current alternative: a nested object, or a Boolean, Short or Integer for the plain
     * ones. It is null until a setter or read runs. Its runtime type is never checked against
     * code_, so it is always read back by a cast chosen from the code.
     */
    private Object objectChoice;
}
