/*
 * Gives PercentageRange a lane-specific type with no extra fields; every constructor forwards its
 * bit count and start and end positions, or its reader, to the parent.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.io.BitStreamReader;

public class LanePercentageRange extends nds.core.types.PercentageRange
{
    public LanePercentageRange()
    {
        super();
    }

    public LanePercentageRange(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public LanePercentageRange(
            byte numBits_,
            int startPosition_,
            int endPosition_)
    {
        super(numBits_, startPosition_, endPosition_);
    }
}
