/*
 * Checks that a ConditionList of mixed condition types survives writing and reading, and that its
 * computed bit size matches what is written. It also checks that a Condition whose value was built
 * for another type code fails on write.
 */
package nds.core.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.function.Consumer;

import org.junit.Test;

import nds.core.attributemap.Condition;
import nds.core.attributemap.ConditionList;
import nds.core.vehicle.BigVehicleTypes;
import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class ConditionJobsTest
{
    /**
     * Creates the value for the given code, lets the caller fill the matching member, and hands
     * the same code to Condition so code and value agree.
     */
    private static Condition condition(ConditionTypeCode code, Consumer<ConditionValue> setter)
    {
        final ConditionValue value = new ConditionValue(code);
        setter.accept(value);
        return new Condition(code, value);
    }

    @Test
    public void conditionListRoundTrip() throws IOException
    {
        // TIME_RANGE_OF_DAY appears twice, so the list is expected to allow repeated codes.
        final Condition[] conditions = {
                condition(ConditionTypeCode.TIME_RANGE_OF_DAY, v -> v.setTimeRangeOfDay(new TimeRangeOfDay(
                        new TimeOfDay((short)7, (short)30), new TimeOfDay((short)9, (short)0), true))),
                condition(ConditionTypeCode.BIG_VEHICLES, v -> v.setBigVehicles(
                        new BigVehiclesCondition(BigVehicleTypes.Values.LIGHT_TRUCK, false))),
                condition(ConditionTypeCode.WEATHER, v -> v.setWeather(new WeatherCondition((short)3, true))),
                condition(ConditionTypeCode.TIME_RANGE_OF_DAY, v -> v.setTimeRangeOfDay(new TimeRangeOfDay(
                        new TimeOfDay((short)16, (short)0), new TimeOfDay((short)18, (short)45), false))),
                condition(ConditionTypeCode.OCCUPANCY, v -> v.setOccupancy(
                        new Occupancy(OccupancyCount.THREE_PERSONS, true))),
                condition(ConditionTypeCode.SURFACE, v -> v.setSurface(Surface.WET))
        };
        // The count is passed separately from the array and is set to its length, 6.
        final ConditionList list = new ConditionList((short)conditions.length, conditions);

        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        list.write(out);
        assertEquals(list.bitSizeOf(), out.getBitPosition());
        assertEquals(list, new ConditionList(new ByteArrayBitStreamReader(out.toByteArray())));
        // Guards against an equals that would accept a default-constructed Condition.
        assertNotEquals(conditions[0], new Condition());
    }

    @Test
    public void conditionWithValueOfOtherCodeIsRefused()
    {
        final ConditionValue weather = new ConditionValue(ConditionTypeCode.WEATHER);
        weather.setWeather(new WeatherCondition((short)1, true));
        final Condition condition = new Condition(ConditionTypeCode.TIME_RANGE_OF_DAY, weather);

        // The mismatch between the WEATHER value and the TIME_RANGE_OF_DAY code is not refused by
        // the constructor; the test expects it to surface only when writing.
        assertThrows(ZserioError.class, () -> condition.write(new ByteArrayBitStreamWriter()));
    }
}
