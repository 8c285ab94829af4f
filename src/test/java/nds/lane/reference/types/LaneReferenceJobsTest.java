/*
 * Sends every validity type of the lane position choice and the lane range choice through a write
 * and read, checking that value and hash match after reading. Each choice is built from its
 * selector, the matching branch is filled for four of the five, and the COMPLETE entry is left
 * with no branch set. The reading constructor gets the selector back from getType, since the type
 * is an argument and not part of the written bits.
 */
package nds.lane.reference.types;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import nds.core.geometry.LineRangeUnchecked;
import nds.core.types.PercentagePosition;
import nds.core.types.PercentageRange;
import nds.core.types.Range;
import nds.core.types.RangePosition;

import org.junit.Test;

import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;
import zserio.runtime.io.Writer;

public class LaneReferenceJobsTest
{
    /**
     * Writes the object into a fresh writer and returns a reader over the bytes, starting at the
     * first bit.
     */
    private static ByteArrayBitStreamReader roundTrip(Writer writer) throws IOException
    {
        final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
        writer.write(out);
        return new ByteArrayBitStreamReader(out.toByteArray());
    }

    @Test
    public void positionAndRangeChoicesRoundTrip() throws IOException
    {
        final LanePositionChoice[] positions = new LanePositionChoice[] {
                new LanePositionChoice(LaneValidityType.POSITION), new LanePositionChoice(LaneValidityType.LENGTH),
                new LanePositionChoice(LaneValidityType.GEOMETRY),
                new LanePositionChoice(LaneValidityType.PERCENTAGE),
                new LanePositionChoice(LaneValidityType.COMPLETE)};
        // Array indexes follow the constructor order POSITION, LENGTH, GEOMETRY, PERCENTAGE,
        // COMPLETE, and each setter call must match the selector at its index.
        positions[0].setValidityPosition(new LaneValidityPosition(70000));
        // The 300 given to the outer position is given again to the nested RangePosition, so the
        // nested value is built with the same argument as its container.
        positions[1].setLengthPosition(new LaneLengthPosition(300, new RangePosition(300, 120)));
        positions[2].setGeometryPosition(17);
        positions[3].setPercentagePosition(new PercentagePosition((byte)7, 100));
        // The COMPLETE entry has no setter call, so it is written and read with no branch set and
        // must still compare equal.
        for (LanePositionChoice position : positions)
        {
            final LanePositionChoice read = new LanePositionChoice(roundTrip(position), position.getType());
            assertEquals(position, read);
            assertEquals(position.hashCode(), read.hashCode());
        }

        final LaneRangeChoice[] ranges = new LaneRangeChoice[] {new LaneRangeChoice(LaneValidityType.POSITION),
                new LaneRangeChoice(LaneValidityType.LENGTH), new LaneRangeChoice(LaneValidityType.GEOMETRY),
                new LaneRangeChoice(LaneValidityType.PERCENTAGE), new LaneRangeChoice(LaneValidityType.COMPLETE)};
        // Same index order as the positions above; the range forms pair two positions, or a start
        // and end, where the position forms hold one.
        ranges[0].setValidityRange(new LaneValidityRange(new LaneValidityPosition(5), new LaneValidityPosition(900)));
        // As with the length position, 300 is repeated in the Range and in both of its
        // RangePositions.
        ranges[1].setLengthRange(new LaneLengthRange(300,
                new Range(300, new RangePosition(300, 10), new RangePosition(300, 250))));
        ranges[2].setGeometryRange(new LineRangeUnchecked(2, 9));
        ranges[3].setPercentageRange(new PercentageRange((byte)10, 100, 1000));
        for (LaneRangeChoice range : ranges)
        {
            final LaneRangeChoice read = new LaneRangeChoice(roundTrip(range), range.getType());
            assertEquals(range, read);
            assertEquals(range.hashCode(), read.hashCode());
        }
    }
}
