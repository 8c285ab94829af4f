/*
 * Adds nothing to Line3D. Each constructor forwards its shift pair and any positions to the
 * matching Line3D constructor, so serialization and size follow Line3D unchanged.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.io.BitStreamReader;

public class Ring3D extends Line3D
{
    public Ring3D(byte shiftXY_, byte shiftZ_)
    {
        super(shiftXY_, shiftZ_);

    }

    public Ring3D(BitStreamReader in, byte shiftXY_, byte shiftZ_) throws IOException
    {
        super(in, shiftXY_, shiftZ_);

    }

    public Ring3D(byte shiftXY_, byte shiftZ_, int numPositions_, Position3D[] positions_)
    {
        super(shiftXY_, shiftZ_, numPositions_, positions_);

    }
}
