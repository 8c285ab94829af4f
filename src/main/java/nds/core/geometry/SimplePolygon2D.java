/*
 * Adds nothing to Ring2D. Every constructor hands its arguments to Ring2D, and through it to
 * Line2D, which does all reading, writing and sizing.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.io.BitStreamReader;

public class SimplePolygon2D extends Ring2D
{
    public SimplePolygon2D(byte shift_)
    {
        super(shift_);

    }

    public SimplePolygon2D(BitStreamReader in, byte shift_) throws IOException
    {
        super(in, shift_);

    }

    public SimplePolygon2D(byte shift_, int numPositions_, Position2D[] positions_)
    {
        super(shift_, numPositions_, positions_);

    }
}
