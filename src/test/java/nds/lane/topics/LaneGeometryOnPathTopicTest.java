/*
 * Checks that a lane-geometry-on-path message holding a one-element center-line layer survives a
 * write and read, with bitSizeOf matching the written bits. It also checks that write fails when
 * the layer is built with its types flag set. layer always passes null for the types, so only that
 * flag differs between the two tests.
 */
package nds.lane.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.math.BigInteger;

import nds.core.geometry.Buffers;
import nds.core.geometry.GeometryLayerType;
import nds.core.geometry.Line3D;
import nds.core.geometry.Position3D;
import nds.core.types.TimeStamp;
import nds.lane.instantiations.CenterLineGeometryLayer;

import org.junit.Test;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class LaneGeometryOnPathTopicTest
{
    private static CenterLineGeometryLayer layer(boolean hasTypes)
    {
        // All byte arguments are 0 and the count is 1, matching the single line of two positions
        // set below.
        final Buffers buffers = new Buffers(GeometryLayerType.LINE_3D, (byte)0, (byte)0, 1);
        buffers.setLines3D(new Line3D[] {new Line3D((byte)0, (byte)0, 2, new Position3D[] {
                new Position3D((byte)0, (byte)0, 5000, -7000, 12), new Position3D((byte)0, (byte)0, 5040, -6900, 13)})});
        // One id, 77, for the one line; the types argument is null no matter what hasTypes is.
        return new CenterLineGeometryLayer(GeometryLayerType.LINE_3D, true, hasTypes, (byte)0, (byte)0, 1,
                new int[] {77}, null, buffers);
    }

    @Test
    public void messageRoundTrip() throws IOException
    {
        // The time stamp is built from two BigIntegers, and the same 9 is used in both tests so
        // only the layer differs.
        final LaneGeometryOnPathTopic message = new LaneGeometryOnPathTopic(
                new TimeStamp(BigInteger.valueOf(1700000000L), BigInteger.valueOf(250000000L)), 9, layer(false));
        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        message.write(out);
        assertEquals(message.bitSizeOf(), out.getBitPosition());
        assertEquals(message, new LaneGeometryOnPathTopic(new ByteArrayBitStreamReader(out.toByteArray())));
    }

    @Test
    public void writeRejectsLayerWithTypes()
    {
        // The layer's flag is true while its types stay null, and write is expected to throw
        // ZserioError.
        final LaneGeometryOnPathTopic message = new LaneGeometryOnPathTopic(
                new TimeStamp(BigInteger.ONE, BigInteger.ZERO), 9, layer(true));
        assertThrows(ZserioError.class, () -> message.write(new ByteArrayBitStreamWriter()));
    }
}
