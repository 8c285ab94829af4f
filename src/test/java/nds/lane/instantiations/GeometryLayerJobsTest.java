/*
 * Checks that boundary and road-surface-line geometry layers come back equal after a write and
 * read through an in-memory bit stream, and that writing fails when the declared element count
 * disagrees with the arrays supplied. The shared builders give two 3D lines and two matching ids,
 * so each layer is built with element count 2. The reading constructors get the same layer type
 * and the same two flags the written object was built with, because they are passed as arguments
 * and not read back from the bits.
 */
package nds.lane.instantiations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import nds.core.geometry.Buffers;
import nds.core.geometry.GeometryLayerType;
import nds.core.geometry.Line3D;
import nds.core.geometry.Position3D;
import nds.core.types.Empty;
import nds.core.types.Var4ByteId;
import nds.lane.reference.types.MarkingColor;
import nds.lane.roadsurface.RoadSurfaceLineLogicalType;
import nds.lane.roadsurface.RoadSurfaceLineMarking;
import nds.lane.roadsurface.RoadSurfaceLineMarkingType;
import nds.lane.roadsurface.RoadSurfaceLinePhysicalType;
import nds.lane.roadsurface.RoadSurfaceLineType;
import nds.lane.types.MarkingMaterial;

import org.junit.Test;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;
import zserio.runtime.io.Writer;

public class GeometryLayerJobsTest
{
    /**
     * These two bytes are passed unchanged to the buffers, to every line and to every position, so
     * the nested objects always agree with the values their container was built with.
     */
    private static final byte XY = 4;
    private static final byte Z = 2;

    /**
     * Serializes the object into a fresh writer and returns a reader over the resulting bytes,
     * positioned at the first bit, so the caller can hand it straight to a reading constructor.
     */
    private static ByteArrayBitStreamReader roundTrip(Writer writer) throws IOException
    {
        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        writer.write(out);
        return new ByteArrayBitStreamReader(out.toByteArray());
    }

    private static Buffers lines()
    {
        // The 2 passed here matches the two lines set below, and each Line3D's count (2, then 3)
        // matches the length of its position array.
        final Buffers buffers = new Buffers(GeometryLayerType.LINE_3D, XY, Z, 2);
        buffers.setLines3D(new Line3D[] {
                new Line3D(XY, Z, 2, new Position3D[] {new Position3D(XY, Z, 100, 200, 5),
                        new Position3D(XY, Z, 130, 260, 6)}),
                new Line3D(XY, Z, 3, new Position3D[] {new Position3D(XY, Z, -100, 50, 0),
                        new Position3D(XY, Z, -90, 70, 1), new Position3D(XY, Z, -80, 90, 2)})});
        return buffers;
    }

    private static Var4ByteId[] ids()
    {
        // Two ids, one per line in lines(); the tests depend on this count matching the element
        // count of 2.
        return new Var4ByteId[] {new Var4ByteId(1000), new Var4ByteId(1003)};
    }

    @Test
    public void boundaryAndRoadSurfaceLineLayersRoundTrip() throws IOException
    {
        // With the second flag false, the types argument is null; the road-surface layer below
        // sets both flags true and supplies a types array of length 2.
        final BoundaryGeometryLayer boundaries = new BoundaryGeometryLayer(GeometryLayerType.LINE_3D, true, false,
                XY, Z, 2, ids(), null, lines());
        assertEquals(boundaries,
                new BoundaryGeometryLayer(roundTrip(boundaries), GeometryLayerType.LINE_3D, true, false));

        // One entry carries a marking and the other passes null for it, so both a set and an
        // absent marking go through the write and the read.
        final RoadSurfaceLineType[] types = new RoadSurfaceLineType[] {
                new RoadSurfaceLineType(RoadSurfaceLinePhysicalType.UNKNOWN, RoadSurfaceLineLogicalType.MARKING_LINE,
                        new RoadSurfaceLineMarking(RoadSurfaceLineMarkingType.UNKNOWN, MarkingColor.YELLOW,
                                MarkingMaterial.PAINTED, 150)),
                new RoadSurfaceLineType(RoadSurfaceLinePhysicalType.UNKNOWN,
                        RoadSurfaceLineLogicalType.CURB_TRAVERSABLE, null)};
        final RoadSurfaceLineGeometryLayer surfaceLines = new RoadSurfaceLineGeometryLayer(
                GeometryLayerType.LINE_3D, true, true, XY, Z, 2, ids(), types, lines());
        assertEquals(surfaceLines,
                new RoadSurfaceLineGeometryLayer(roundTrip(surfaceLines), GeometryLayerType.LINE_3D, true, true));
    }

    @Test
    public void writeRejectsElementCountMismatch()
    {
        // Declares 3 elements and gives 3 ids and an empty Empty array, but lines() holds only 2
        // lines; write is expected to throw ZserioError for that disagreement rather than emit a
        // stream.
        final BoundaryGeometryLayer layer = new BoundaryGeometryLayer(GeometryLayerType.LINE_3D, true, false,
                XY, Z, 3, new Var4ByteId[] {new Var4ByteId(1), new Var4ByteId(2), new Var4ByteId(3)},
                new Empty[0], lines());
        assertThrows(ZserioError.class, () -> layer.write(new ByteArrayBitStreamWriter()));
    }
}
