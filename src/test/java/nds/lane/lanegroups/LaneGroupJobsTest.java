/*
 * Sends a two-lane road lane group through both plain and packed serialization. Each time it
 * checks that the size bitSizeOf predicts equals the bits actually written, and that reading
 * yields an equal object with an equal hash. lane derives its boundary references and numbers from
 * its id, and group wires two such lanes with three shared connector kinds. The second test
 * changes a freshly built group, and then a lane, so that write must throw.
 */
package nds.lane.lanegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import nds.core.geometry.LineRangeUnchecked;
import nds.lane.boundaries.BoundaryReference;
import nds.lane.boundaries.BoundaryReferenceWithPosition;
import nds.lane.boundaries.BoundarySet;
import nds.lane.lanes.DirectedLaneId;
import nds.lane.lanes.Lane;
import nds.lane.lanes.LaneConnectionType;
import nds.lane.lanes.LaneConnector;
import nds.lane.lanes.LaneSplitMergePriority;
import nds.lane.lanes.LaneTraversability;
import nds.lane.reference.types.LaneGroupId;
import nds.lane.types.LaneLayoutType;
import nds.lane.types.TileBorderIndicator;

import org.junit.Test;

import zserio.runtime.ConstraintError;
import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;

public class LaneGroupJobsTest
{
    /**
     * For id 3 the left set references 3 and -4 at positions 0 and 3 and the right set references
     * 4, with 1203 and 3 as the numeric fields; for id -5 they become -5 and 4, then -4, with 1195
     * and 5.
     */
    private static Lane lane(int id, LaneConnector[] previous, LaneConnector[] next)
    {
        final BoundarySet left = new BoundarySet(true, 0, new BoundaryReferenceWithPosition[] {
                new BoundaryReferenceWithPosition(new BoundaryReference(id), 0),
                new BoundaryReferenceWithPosition(new BoundaryReference(-id - 1), 3)}, null);
        final BoundarySet right = new BoundarySet(true, 0, new BoundaryReferenceWithPosition[] {
                new BoundaryReferenceWithPosition(new BoundaryReference(id + 1), 0)}, null);
        // The first traversability holds one range from 0 to 2 and the second an empty array, so
        // both a filled and an empty range list are covered.
        return new Lane(LaneLayoutType.ORDERED, true, new DirectedLaneId(id), null, previous, next, 1200 + id, Math.abs(id),
                null, new LaneTraversability(new LineRangeUnchecked[] {new LineRangeUnchecked(0, 2)}),
                new LaneTraversability(new LineRangeUnchecked[0]), new BoundarySet[] {left},
                new BoundarySet[] {right});
    }

    private static RoadLaneGroup group()
    {
        // Only the BY_IDENTIFIER connector carries a target lane id; the TERMINATES and
        // CONNECTED_OTHER_TILE connectors pass null in that slot.
        final LaneConnector byId = new LaneConnector(LaneConnectionType.BY_IDENTIFIER, LaneSplitMergePriority.MINOR,
                new DirectedLaneId(-7));
        final LaneConnector terminates = new LaneConnector(LaneConnectionType.TERMINATES,
                LaneSplitMergePriority.MAJOR, null);
        final LaneConnector otherTile = new LaneConnector(LaneConnectionType.CONNECTED_OTHER_TILE,
                LaneSplitMergePriority.EQUAL, null);
        // The start connector names group 42 with no border, while the end connector sets its
        // flag, leaves the group id null and names a tile border. Connector objects are shared
        // between lanes, and the second lane lists byId twice, so repeated entries are written as
        // they stand.
        return new RoadLaneGroup(true, false, true, new LaneGroupConnector(false, new LaneGroupId(42), null),
                new LaneGroupConnector(true, null, TileBorderIndicator.SOUTH_WEST), new Lane[] {
                        lane(3, new LaneConnector[] {byId, terminates}, new LaneConnector[] {otherTile}),
                        lane(-5, new LaneConnector[] {terminates}, new LaneConnector[] {byId, otherTile, byId})});
    }

    @Test
    public void roadLaneGroupRoundTrip() throws IOException
    {
        final RoadLaneGroup group = group();
        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        group.write(out);
        // The bit position after writing must equal the predicted size exactly, so a size
        // calculation that drifts from the writer fails here before any read.
        assertEquals(group.bitSizeOf(), out.getBitPosition());
        final RoadLaneGroup read = new RoadLaneGroup(new ByteArrayBitStreamReader(out.toByteArray()), true);
        assertEquals(group, read);
        assertEquals(group.hashCode(), read.hashCode());

        // Two contexts are initialized from the same group, one used only by bitSizeOf and one
        // only by write, so that neither call sees packing state left behind by the other.
        final RoadLaneGroup.ZserioPackingContext sizeContext = new RoadLaneGroup.ZserioPackingContext();
        final RoadLaneGroup.ZserioPackingContext context = new RoadLaneGroup.ZserioPackingContext();
        group.initPackingContext(sizeContext);
        group.initPackingContext(context);
        final ByteArrayBitStreamWriter packedOut = new ByteArrayBitStreamWriter();
        group.write(context, packedOut);
        assertEquals(group.bitSizeOf(sizeContext, 0), packedOut.getBitPosition());
        // The reader gets a third, fresh context and rebuilds its packing state from the packed
        // stream itself.
        assertEquals(group, new RoadLaneGroup(new RoadLaneGroup.ZserioPackingContext(),
                new ByteArrayBitStreamReader(packedOut.toByteArray()), true));
    }

    @Test
    public void writeRejectsWrongBorderAndEmptyConnectors()
    {
        final RoadLaneGroup group = group();
        // Replacing the end connector with one whose flag is cleared and which carries a group id
        // makes write throw ZserioError.
        group.setEndConnector(new LaneGroupConnector(false, new LaneGroupId(1), null));
        assertThrows(ZserioError.class, () -> group.write(new ByteArrayBitStreamWriter()));

        // A new group is built so the change above does not carry over; emptying the first lane's
        // next-lanes array makes that lane's own write throw ConstraintError.
        final Lane lane = group().getLanes()[0];
        lane.setNextLanes(new LaneConnector[0]);
        assertThrows(ConstraintError.class, () -> lane.write(new ByteArrayBitStreamWriter()));
    }
}
