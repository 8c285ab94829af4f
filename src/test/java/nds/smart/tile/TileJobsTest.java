/*
 * Tests SmartLayerTile encoding. A tile with a two-entry header and two data layers is written at
 * an unaligned bit position, its size and offset results are compared with the writer's position,
 * and it is read back equal to the original. A second test checks that writing throws ZserioError
 * when the layers do not match the header or the lifetime info does not match its type.
 */
package nds.smart.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;

import org.junit.Test;

import nds.core.packaging.DeltaEncodingDetails;
import nds.core.packaging.NO_DELTA;
import nds.core.packaging.NO_ENCRYPTION;
import nds.core.packaging.PackagingDetails;
import nds.core.packaging.VCDIFF;
import nds.core.packaging.ZLIB;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.DataLayerLifetimeInfo;
import nds.smart.types.DataLayerLifetimeType;
import nds.smart.types.DynamicDataLifetimeInfo;
import nds.smart.types.SmartLayerHeader;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class TileJobsTest
{
    /**
     * Builds lifetime info that matches the given type. For STATIC the version becomes the version
     * id, for DYNAMIC it is wrapped in DynamicDataLifetimeInfo, and any other type, such as LIVE,
     * ignores version.
     */
    static DataLayerLifetime lifetime(DataLayerLifetimeType type, long version)
    {
        final DataLayerLifetimeInfo info = new DataLayerLifetimeInfo(type);
        if (type == DataLayerLifetimeType.STATIC)
            info.setVersionId(BigInteger.valueOf(version));
        else if (type == DataLayerLifetimeType.DYNAMIC)
            info.setDynamicDataLifetimeInfo(new DynamicDataLifetimeInfo(BigInteger.valueOf(version)));
        return new DataLayerLifetime(type, info);
    }

    @Test
    public void tileWithHeaderAndTwoDataLayersRoundTrip() throws Exception
    {
        // Every per-layer array holds two entries, in step with the leading 2 and with the two
        // data layers of the tile.
        final SmartLayerHeader header = new SmartLayerHeader((short)2, new short[] {1, 300},
                new DataLayerLifetime[] {lifetime(DataLayerLifetimeType.STATIC, 7),
                        lifetime(DataLayerLifetimeType.DYNAMIC, 100000)},
                new PackagingDetails[] {
                        new PackagingDetails(ZLIB.ZLIB, NO_ENCRYPTION.NO_ENCRYPTION,
                                new DeltaEncodingDetails(NO_DELTA.NO_DELTA, null)),
                        new PackagingDetails(ZLIB.ZLIB, NO_ENCRYPTION.NO_ENCRYPTION,
                                new DeltaEncodingDetails(VCDIFF.VCDIFF, BigInteger.valueOf(6)))},
                "(c) test");
        // Layers of 12 and 3 bits: each one starts on a byte boundary.
        final SmartLayerTile tile = new SmartLayerTile(-123456, header, new DataLayer[] {
                new DataLayer(new BitBuffer(new byte[] {(byte)0xA5, 0x0F}, 12)),
                new DataLayer(new BitBuffer(new byte[] {(byte)0xE0}, 3))});

        final ByteArrayBitStreamWriter writer = new ByteArrayBitStreamWriter();
        writer.writeBits(5, 3); // starts the tile off a byte boundary
        tile.write(writer);
        final long endBits = writer.getBitPosition();
        // bitSizeOf and initializeOffsets both take the start bit 3, because where each layer
        // begins depends on where the tile starts. The size counted from bit 3, plus those 3 bits,
        // and the end offset must both equal the writer's position.
        assertEquals(endBits, 3 + tile.bitSizeOf(3));
        assertEquals(endBits, tile.initializeOffsets(3));

        // The reader gets the exact bit length that was written. Reading the three leading bits
        // first puts it at the same unaligned start the writer used.
        final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(writer.toByteArray(), endBits);
        assertEquals(5, reader.readBits(3));
        assertEquals(tile, new SmartLayerTile(reader));
        // Ending exactly at endBits shows that reading consumes the same bits, padding included,
        // that writing produced.
        assertEquals(endBits, reader.getBitPosition());
    }

    @Test
    public void writeRejectsLayersOrLifetimeInfoNotMatchingTheHeader()
    {
        final SmartLayerHeader header = new SmartLayerHeader((short)1, new short[] {1},
                new DataLayerLifetime[] {lifetime(DataLayerLifetimeType.LIVE, 0)},
                new PackagingDetails[] {new PackagingDetails(ZLIB.ZLIB, NO_ENCRYPTION.NO_ENCRYPTION,
                        new DeltaEncodingDetails(NO_DELTA.NO_DELTA, null))},
                null);
        // The header declares one layer but the tile has none, so write must throw ZserioError.
        final SmartLayerTile tile = new SmartLayerTile(1, header, new DataLayer[0]);
        assertThrows(ZserioError.class, () -> tile.write(new ByteArrayBitStreamWriter()));

        // The type says STATIC while the info was built for LIVE, and writing this mismatch must
        // also throw ZserioError.
        final DataLayerLifetime mismatched = new DataLayerLifetime(DataLayerLifetimeType.STATIC,
                new DataLayerLifetimeInfo(DataLayerLifetimeType.LIVE));
        assertThrows(ZserioError.class, () -> mismatched.write(new ByteArrayBitStreamWriter()));
    }
}
