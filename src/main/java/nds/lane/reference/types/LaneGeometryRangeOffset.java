/*
 * Specializes LineRangeOffset3D for lane geometry without adding state; every constructor takes
 * shiftXY and shiftZ first and forwards them to the superclass, alone, with a bit-stream reader,
 * or with the offset type, bit widths, start and end positions and both endpoint offsets.
 */
package nds.lane.reference.types;

public class LaneGeometryRangeOffset extends nds.core.geometry.LineRangeOffset3D
{
    public LaneGeometryRangeOffset(
            byte shiftXY_, byte shiftZ_)
    {
        super(shiftXY_, shiftZ_);
    }

    public LaneGeometryRangeOffset(
            zserio.runtime.io.BitStreamReader in, byte shiftXY_, byte shiftZ_) throws java.io.IOException
    {
        super(in, shiftXY_, shiftZ_);
    }

    public LaneGeometryRangeOffset(
            byte shiftXY_, byte shiftZ_, nds.core.geometry.RangeOffsetType offsetType_, byte numBitsXY_, byte numBitsZ_, int startPosition_, int endPosition_, nds.core.geometry.PositionOffset3D startOffset_, nds.core.geometry.PositionOffset3D endOffset_)
    {
        super(shiftXY_, shiftZ_, offsetType_, numBitsXY_, numBitsZ_, startPosition_, endPosition_, startOffset_, endOffset_);
    }
}
