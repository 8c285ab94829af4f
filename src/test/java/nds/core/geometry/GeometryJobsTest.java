/*
 * Round-trips 2D positions, lines, position buffers and polygon buffers through a byte stream and
 * compares them with the originals. It also checks that ranges reaching past a line's last
 * position are refused on write. Every read constructor is handed the same shift and counts the
 * writer used.
 */
package nds.core.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import nds.core.location.LocationPathRange;

import org.junit.Test;

import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;
import zserio.runtime.io.Writer;

public class GeometryJobsTest
{
    /**
     * Passed to every position and, unchanged, to every read constructor.
     */
    private static final byte SHIFT = 6;

    /**
     * Writes into a fresh buffer and returns a reader at its start; it does not check the bit
     * size, and write errors propagate out of it.
     */
    private static BitStreamReader roundTrip(Writer writer) throws IOException
    {
        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        writer.write(out);
        return new ByteArrayBitStreamReader(out.toByteArray());
    }

    /**
     * Returns new objects on each call, so the line, the position buffers and the polygons never
     * share Position2D instances.
     */
    private static Position2D[] positions()
    {
        return new Position2D[] {new Position2D(SHIFT, -33554432, 33554431), new Position2D(SHIFT, -33554000, 33554101),
                new Position2D(SHIFT, 1200, -1800), new Position2D(SHIFT, 1207, -1795)};
    }

    @Test
    public void linesAndPolygonBuffersRoundTrip() throws IOException
    {
        final Position2D plain = positions()[0];
        assertEquals(plain, new Position2D(roundTrip(plain), SHIFT));

        final Line2D line = new Line2D(SHIFT, 4, positions());
        assertEquals(line, new Line2D(roundTrip(line), SHIFT));

        // The read side gets the same layer type, shift, zero argument and count of 4 as the one
        // written.
        final Buffers packedPositions = new Buffers(GeometryLayerType.POSITION_2D, SHIFT, (byte)0, 4);
        packedPositions.setPositions2D(positions());
        assertEquals(packedPositions,
                new Buffers(roundTrip(packedPositions), GeometryLayerType.POSITION_2D, SHIFT, (byte)0, 4));

        final IndexBuffer ib = new IndexBuffer(4, 4, new IndexBufferEntry[] {new IndexBufferEntry(4, 0),
                new IndexBufferEntry(4, 1), new IndexBufferEntry(4, 2), new IndexBufferEntry(4, 3)});
        // Two polygons over one shared index buffer, one TRIANGLES and one TRIANGLE_FAN, with 2
        // and 4 matching the polygon and position arrays.
        final Polygon2DBuffers polygons = new Polygon2DBuffers(SHIFT, 2, 4, positions(), ib,
                new Polygon2D[] {new Polygon2D(ib, IndexType.TRIANGLES, 0, 3), new Polygon2D(ib, IndexType.TRIANGLE_FAN, 1, 3)});
        assertEquals(polygons, new Polygon2DBuffers(roundTrip(polygons), SHIFT, 2));
        final Buffers buffers = new Buffers(GeometryLayerType.POLYGON_2D, SHIFT, (byte)0, 2);
        buffers.setPolygons2D(polygons);
        assertEquals(buffers, new Buffers(roundTrip(buffers), GeometryLayerType.POLYGON_2D, SHIFT, (byte)0, 2));
    }

    @Test
    public void rangePastLastPositionIsRefusedOnWrite() throws IOException
    {
        final Line2D line = new Line2D((byte)0, 4, new Position2D[] {new Position2D((byte)0, 0, 0),
                new Position2D((byte)0, 1, 1), new Position2D((byte)0, 2, 2), new Position2D((byte)0, 3, 3)});
        final LocationPathRange lastPosition = new LocationPathRange(line, 1, 3);
        assertEquals(lastPosition, new LocationPathRange(roundTrip(lastPosition), line));
        // With 4 positions the last index is 3, so a range ending at 4 must make write throw
        // inside roundTrip; the 3D range below follows the same rule.
        assertThrows(ZserioError.class, () -> roundTrip(new LocationPathRange(line, 1, 4)));

        final Line3D line3D = new Line3D((byte)0, (byte)0, 4, new Position3D[] {new Position3D((byte)0, (byte)0, 0, 0, 0),
                new Position3D((byte)0, (byte)0, 1, 1, 1), new Position3D((byte)0, (byte)0, 2, 2, 2),
                new Position3D((byte)0, (byte)0, 3, 3, 3)});
        assertThrows(ZserioError.class, () -> roundTrip(new LineRange3D(line3D, 1, 4)));
    }
}
