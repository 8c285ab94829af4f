/*
 * Builds a road location path of three segments on a five-point line, writes it, checks the
 * written bit count against bitSizeOf, and reads it back for comparison.
 */
package nds.core.location;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import nds.core.geometry.Line2D;
import nds.core.geometry.Position2D;

import org.junit.Test;

import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class LocationJobsTest
{
    /**
     * Sets only the last of the 16 shorts to the id, so id 200 gives fifteen zeros followed by
     * 200; the range is taken on the geometry's own line.
     */
    private static LocationSegment segment(LocationGeometry geometry, int id, int start, int end)
    {
        final short[] value = new short[16];
        value[15] = (short)id;
        return new LocationSegment(geometry, new RoadLocationId(value, (short)id),
                new LocationPathRange(geometry.getLine(), start, end));
    }

    @Test
    public void roadLocationPathRoundTrip() throws IOException
    {
        final LocationGeometry geometry = new LocationGeometry(new Line2D((byte)0, 5, new Position2D[] {
                new Position2D((byte)0, 100, 200), new Position2D((byte)0, 150, 260), new Position2D((byte)0, 210, 300),
                new Position2D((byte)0, 280, 330), new Position2D((byte)0, 350, 340)}));
        // Consecutive segments share their end and start indices: 0 to 2, 2 to 3, 3 to 4.
        final RoadLocationPath path = new RoadLocationPath(geometry, new LocationSegment[] {
                segment(geometry, 7, 0, 2), segment(geometry, 8, 2, 3), segment(geometry, 200, 3, 4)});

        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        path.write(out);
        assertEquals(path.bitSizeOf(), out.getBitPosition());
        assertEquals(path, new RoadLocationPath(new ByteArrayBitStreamReader(out.toByteArray())));
    }
}
