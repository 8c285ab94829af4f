/*
 * Assembles a full VehicleSpecification from type information, a class specification and an
 * authorization. It writes it, checks the bit count against bitSizeOf, and compares a read-back
 * copy with the original.
 */
package nds.core.vehicle;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class VehicleJobsTest
{
    @Test
    public void vehicleSpecificationRoundTrip() throws IOException
    {
        final VehicleTypeInformation type = new VehicleTypeInformation(new FrequentlyUsedVehicleTypes(0x5),
                new BigVehicleTypes(0x28), new PublicServiceVehicleTypes(0x3), new SlowRoadUserTypes(0x1000),
                new EmergencyMilitaryDetailTypes(0x1FFFFFFF));
        // The two VehicleDimensions hold different values, so reading them back in swapped order
        // would fail the equality check.
        final VehicleClassSpecification classSpecification = new VehicleClassSpecification(
                new Engine(new EnergyType(0x6), new VehicleEuroEmissionClass(0x40), (short)1998),
                new Equipment(0x81), new VehicleDimensions(1200, 255, 400, 18000),
                new VehicleDimensions(500, 180, 150, 3500), new LoadType(0x3),
                new AxleDetails((short)3, 10000, 0, 7500), new DriverAssistFunctions(0x2));
        final VehicleSpecification specification = new VehicleSpecification(type, classSpecification,
                new Authorization(0x11));

        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        specification.write(out);
        // Guards that bitSizeOf and write agree across every nested member.
        assertEquals(specification.bitSizeOf(), out.getBitPosition());
        assertEquals(specification, new VehicleSpecification(new ByteArrayBitStreamReader(out.toByteArray())));
    }
}
