/*
 * Specializes LinePositionOffset3D for lane geometry without adding state; there is no no-argument
 * constructor, so callers always supply shiftXY and shiftZ, which are forwarded with either a
 * bit-stream reader or explicit position, bit widths and offset.
 */
package nds.lane.reference.types;

public class LaneGeometryPositionOffset extends nds.core.geometry.LinePositionOffset3D
{
    public LaneGeometryPositionOffset(
            byte shiftXY_, byte shiftZ_)
    {
        super(shiftXY_, shiftZ_);
    }

    public LaneGeometryPositionOffset(
            zserio.runtime.io.BitStreamReader in, byte shiftXY_, byte shiftZ_) throws java.io.IOException
    {
        super(in, shiftXY_, shiftZ_);
    }

    public LaneGeometryPositionOffset(
            byte shiftXY_, byte shiftZ_, int linePosition_, byte numBitsXY_, byte numBitsZ_, nds.core.geometry.PositionOffset3D offset_)
    {
        super(shiftXY_, shiftZ_, linePosition_, numBitsXY_, numBitsZ_, offset_);
    }
}
