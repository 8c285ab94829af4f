/*
 * Gives PercentagePosition a lane-specific type without adding state; each constructor passes its
 * arguments unchanged to the parent's matching constructor.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.io.BitStreamReader;

public class LanePercentagePosition extends nds.core.types.PercentagePosition
{
    public LanePercentagePosition()
    {
        super();
    }

    public LanePercentagePosition(BitStreamReader in) throws IOException
    {
        super(in);
    }

    public LanePercentagePosition(
            byte numBits_,
            int position_)
    {
        super(numBits_, position_);
    }
}
