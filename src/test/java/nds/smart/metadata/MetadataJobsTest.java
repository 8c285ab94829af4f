/*
 * Writes registry metadata, a smart layer definition and node legal info back to back into one bit
 * stream that starts one bit past a byte boundary. It then checks that the summed sizes match the
 * written length, and that reading in the same order gives equal objects and stops on the same
 * bit. bitSizeOf is given the bit position where each object starts, so any alignment padding is
 * counted in its size.
 */
package nds.smart.metadata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nds.core.types.GeopoliticalView;
import nds.core.types.Iso3166Codes;
import nds.core.types.RoadType;
import nds.core.vehicle.VehicleSpecification;
import nds.smart.types.DataLayerDefinition;
import nds.smart.types.DataLayerLifetimeType;
import nds.smart.types.SmartLayerType;
import nds.system.types.ExternData;
import nds.system.types.ExternDescriptor;
import nds.system.types.LayerType;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsNodeToken;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class MetadataJobsTest
{
    @Test
    public void registryMetadataDefinitionAndLegalInfoRoundTrip() throws Exception
    {
        final ExternDescriptor descriptor = new ExternDescriptor(new ModuleDefinition("LANE", "2024.05"),
                "lane.layer.LaneLayer");
        // The capabilities selector, the setter used, and the type passed to the registry are all
        // SMART_LAYER_PATH_HORIZON, so they agree.
        final SmartLayerServiceCapabilities capabilities =
                new SmartLayerServiceCapabilities(SmartLayerType.SMART_LAYER_PATH_HORIZON);
        capabilities.setPathHorizonServiceCapabilities(new PathHorizonServiceCapabilities(5));
        // The registry carries one descriptor, empty road type and vehicle arrays, one country
        // code, and null in its three last slots.
        final SmartLayerRegistryMetadata registry = new SmartLayerRegistryMetadata(
                SmartLayerType.SMART_LAYER_PATH_HORIZON,
                new SmartLayerContent(new RoadType[0], new VehicleSpecification[0],
                        new GeopoliticalView(new Iso3166Codes[] {new Iso3166Codes("DE", "")})),
                new ExternDescriptor[] {descriptor}, capabilities, null, null, null);
        // Not a custom extension: the layer metadata is extern data, aligned to a byte after the
        // 8-bit content type and the signature flag.
        final DataLayerDefinition layer = new DataLayerDefinition((short)300, DataLayerLifetimeType.STATIC,
                false, descriptor, null, "lanes", LayerType.FEATURE, null,
                new ExternData(descriptor, new BitBuffer(new byte[] {(byte)0xA5, 0x0F}, 12)), null);
        // The extern data in the layer above takes 12 bits from a two-byte array, so only those 12
        // bits are written for it, not 16.
        final SmartLayerDefinition definition = new SmartLayerDefinition(new DataLayerDefinition[] {layer});
        final NdsNodeLegalInfo legalInfo = new NdsNodeLegalInfo(new NdsNodeToken("node-7"), "provider",
                "content", "1.0", "2024-05-01", "(c)", "none");

        final ByteArrayBitStreamWriter writer = new ByteArrayBitStreamWriter();
        writer.writeBool(true); // starts the objects off a byte boundary
        registry.write(writer);
        definition.write(writer);
        legalInfo.write(writer);
        // The registry starts at bit 1 and the definition at 1 plus the registry's size, so each
        // size includes the padding needed from that start.
        final long endBits = writer.getBitPosition();
        assertEquals(endBits, 1 + registry.bitSizeOf(1) + definition.bitSizeOf(1 + registry.bitSizeOf(1)) +
                legalInfo.bitSizeOf(0));

        // The reader is given endBits so it sees the exact bit length rather than the length
        // padded to whole bytes.
        final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(writer.toByteArray(), endBits);
        // Skips the leading bit so the reads start where the writes did.
        reader.readBool();
        assertEquals(registry, new SmartLayerRegistryMetadata(reader));
        assertEquals(definition, new SmartLayerDefinition(reader));
        assertEquals(legalInfo, new NdsNodeLegalInfo(reader));
        // Ending exactly at endBits shows the three reads consumed every written bit and no more.
        assertEquals(endBits, reader.getBitPosition());
    }
}
