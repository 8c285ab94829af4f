/*
 * Adds no fields or behaviour to Line2D. Each constructor passes its arguments to the matching
 * Line2D constructor, so encoding, size and equality all come from Line2D.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.io.BitStreamReader;

public class Ring2D extends Line2D
{
    public Ring2D(byte shift_)
    {
        super(shift_);

    }

    public Ring2D(BitStreamReader in, byte shift_) throws IOException
    {
        super(in, shift_);

    }

    public Ring2D(byte shift_, int numPositions_, Position2D[] positions_)
    {
        super(shift_, numPositions_, positions_);

    }
}
