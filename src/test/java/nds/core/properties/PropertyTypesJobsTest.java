/*
 * Writes an attribute-age property value and a lane type into one stream, checks the combined bit
 * count, and reads both back in write order.
 */
package nds.core.properties;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.math.BigInteger;

import org.junit.Test;

import nds.core.types.LaneAccessType;
import nds.core.types.LaneFunctionalType;
import nds.core.types.LaneType;
import nds.core.types.RoadCharacter;
import nds.core.types.RoadForm;
import nds.core.types.RoadType;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class PropertyTypesJobsTest
{
    @Test
    public void attributeAgeAndLaneTypeRoundTrip() throws IOException
    {
        // The property type given here must be passed again to the reading constructor below,
        // which takes it as an argument.
        final CorePropertyValue age = new CorePropertyValue(CorePropertyType.ATTRIBUTE_AGE);
        age.setAge(new AttributeAge(BigInteger.valueOf(1700000000L), BigInteger.valueOf(250000000L)));
        final LaneType laneType = new LaneType(LaneFunctionalType.EXIT_LANE, new LaneAccessType(0x205),
                new RoadType(RoadForm.RAMP, new RoadCharacter[] {RoadCharacter.URBAN}));

        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        age.write(out);
        laneType.write(out);
        assertEquals(age.bitSizeOf() + laneType.bitSizeOf(), out.getBitPosition());

        final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(out.toByteArray());
        // Uses the same reader as the next line, so the age value must be read first.
        assertEquals(age, new CorePropertyValue(in, CorePropertyType.ATTRIBUTE_AGE));
        assertEquals(laneType, new LaneType(in));
    }
}
