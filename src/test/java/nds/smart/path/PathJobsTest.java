/*
 * Writes a smart layer path and a smart layer mesh back to back into one bit stream that starts
 * one bit past a byte boundary. It checks that the sizes, chained by start position, equal the
 * written length, and that reading in the same order gives equal objects ending on the same bit.
 * The helpers build short data layers and location segments over one shared three-point line, and
 * one header is reused by the path, its segments and the mesh tile.
 */
package nds.smart.path;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

import nds.core.geometry.Line2D;
import nds.core.geometry.Position2D;
import nds.core.location.LocationGeometry;
import nds.core.location.LocationPathRange;
import nds.core.location.LocationSegment;
import nds.core.location.RoadLocationId;
import nds.core.packaging.DeltaEncodingDetails;
import nds.core.packaging.NO_DELTA;
import nds.core.packaging.NO_ENCRYPTION;
import nds.core.packaging.PackagingDetails;
import nds.core.packaging.ZLIB;
import nds.smart.mesh.SmartLayerMesh;
import nds.smart.tile.SmartLayerTile;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.DataLayerLifetimeInfo;
import nds.smart.types.DataLayerLifetimeType;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.UUID;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class PathJobsTest
{
    /**
     * Each data layer holds a single byte of which only the first 5 bits count.
     */
    private static DataLayer layer(int b)
    {
        return new DataLayer(new BitBuffer(new byte[] {(byte)b}, 5));
    }

    /**
     * The road location id is an array of 16 shorts, all 0 except the last, which holds id; the
     * path range is taken over the geometry's own line.
     */
    private static LocationSegment location(LocationGeometry geometry, int id, int start, int end)
    {
        // Sixteen shorts are allocated here, as the road location id expects.
        final short[] value = new short[16];
        value[15] = (short)id;
        return new LocationSegment(geometry, new RoadLocationId(value, (short)0),
                new LocationPathRange(geometry.getLine(), start, end));
    }

    @Test
    public void pathWithSegmentsAndLocationsAndMeshRoundTrip() throws Exception
    {
        // A version id of 3 is set on the lifetime info before it goes into the header.
        final DataLayerLifetimeInfo version = new DataLayerLifetimeInfo(DataLayerLifetimeType.STATIC);
        version.setVersionId(BigInteger.valueOf(3));
        final SmartLayerHeader header = new SmartLayerHeader((short)1, new short[] {2},
                new DataLayerLifetime[] {new DataLayerLifetime(DataLayerLifetimeType.STATIC, version)},
                new PackagingDetails[] {new PackagingDetails(ZLIB.ZLIB, NO_ENCRYPTION.NO_ENCRYPTION,
                        new DeltaEncodingDetails(NO_DELTA.NO_DELTA, null))},
                null);
        // Three points with count 3; the two segments built from it cover positions 0 to 1 and 1
        // to 2, sharing point 1.
        final LocationGeometry geometry = new LocationGeometry(new Line2D((byte)0, 3, new Position2D[] {
                new Position2D((byte)0, 100, 200), new Position2D((byte)0, 150, 260),
                new Position2D((byte)0, 170, 300)}));
        // Exact match with two segments still carries the path location.
        final SmartLayerPath path = new SmartLayerPath(header, 2, true,
                new SmartLayerPathLocation(2, geometry, new LocationSegment[] {
                        location(geometry, 1, 0, 1), location(geometry, 2, 1, 2)}),
                new SmartLayerPathSegment[] {new SmartLayerPathSegment(header, 10, new DataLayer[] {layer(0x18)}),
                        new SmartLayerPathSegment(header, -11, new DataLayer[] {layer(0xF8)})});
        final short[] uuid = new short[16];
        uuid[0] = 0xAB;
        // The mesh has one tile with id 42 that reuses the path header and carries one 5-bit data
        // layer.
        final SmartLayerMesh mesh = new SmartLayerMesh(new UUID(uuid), 1,
                new SmartLayerTile[] {new SmartLayerTile(42, header, new DataLayer[] {layer(0x70)})});

        final ByteArrayBitStreamWriter writer = new ByteArrayBitStreamWriter();
        writer.writeBool(true); // starts the objects off a byte boundary
        path.write(writer);
        mesh.write(writer);
        final long endBits = writer.getBitPosition();
        // The mesh's size is computed from 1 plus the path's size, so each size includes any
        // padding from its own start.
        assertEquals(endBits, 1 + path.bitSizeOf(1) + mesh.bitSizeOf(1 + path.bitSizeOf(1)));

        // The reader gets the exact bit length, and the leading bit is skipped before the path and
        // mesh are read.
        final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(writer.toByteArray(), endBits);
        reader.readBool();
        assertEquals(path, new SmartLayerPath(reader));
        assertEquals(mesh, new SmartLayerMesh(reader));
        // Ending on endBits shows both reads consumed exactly the bits that were written.
        assertEquals(endBits, reader.getBitPosition());
    }
}
