/*
 * Writes a smart layer object and a reference list back to back into one bit stream that starts
 * one bit past a byte boundary. It checks that the sizes, computed from each object's start
 * position, add up to the written length. It also checks that reading in the same order gives
 * equal objects and stops on the same bit.
 */
package nds.smart.object;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

import nds.core.packaging.DeltaEncodingDetails;
import nds.core.packaging.NO_DELTA;
import nds.core.packaging.NO_ENCRYPTION;
import nds.core.packaging.PackagingDetails;
import nds.core.packaging.ZLIB;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.DataLayerLifetimeInfo;
import nds.smart.types.DataLayerLifetimeType;
import nds.smart.types.SmartLayerHeader;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class ObjectJobsTest
{
    @Test
    public void objectWithDataLayerAndReferenceListRoundTrip() throws Exception
    {
        // The header has one entry in each of its three arrays and null in the last slot.
        final SmartLayerHeader header = new SmartLayerHeader((short)1, new short[] {4},
                new DataLayerLifetime[] {new DataLayerLifetime(DataLayerLifetimeType.LIVE,
                        new DataLayerLifetimeInfo(DataLayerLifetimeType.LIVE))},
                new PackagingDetails[] {new PackagingDetails(ZLIB.ZLIB, NO_ENCRYPTION.NO_ENCRYPTION,
                        new DeltaEncodingDetails(NO_DELTA.NO_DELTA, null))},
                null);
        // The object id 123456789012 is beyond the 32-bit range, and the data layer takes only 20
        // bits from its three bytes.
        final SmartLayerObject object = new SmartLayerObject(new BigInteger("123456789012"), header,
                new DataLayer[] {new DataLayer(new BitBuffer(new byte[] {0x12, 0x34, 0x50}, 20))});
        // The reference list repeats the object's id next to 1.
        final SmartLayerObjectReferenceList references = new SmartLayerObjectReferenceList(
                new SmartLayerObjectReference[] {new SmartLayerObjectReference(BigInteger.ONE),
                        new SmartLayerObjectReference(new BigInteger("123456789012"))});

        final ByteArrayBitStreamWriter writer = new ByteArrayBitStreamWriter();
        writer.writeBool(true); // starts the objects off a byte boundary
        object.write(writer);
        references.write(writer);
        final long endBits = writer.getBitPosition();
        // The list's size is computed from where it starts, which is 1 plus the object's size, so
        // any alignment before it is included.
        assertEquals(endBits, 1 + object.bitSizeOf(1) + references.bitSizeOf(1 + object.bitSizeOf(1)));

        // The exact bit length is given to the reader, and the leading bit is skipped before the
        // reads.
        final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(writer.toByteArray(), endBits);
        reader.readBool();
        assertEquals(object, new SmartLayerObject(reader));
        assertEquals(references, new SmartLayerObjectReferenceList(reader));
        // Ending on endBits shows both reads consumed exactly the bits that were written.
        assertEquals(endBits, reader.getBitPosition());
    }
}
