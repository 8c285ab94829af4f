/*
 * Gives LineRangeUnchecked a lane-geometry type with no added fields; each constructor delegates
 * to the superclass to build an empty range, read from a bit stream with or without a packing
 * context, or set start and end.
 */
package nds.lane.reference.types;

public class LaneGeometryRange extends nds.core.geometry.LineRangeUnchecked
{
    public LaneGeometryRange()
    {
    }

    public LaneGeometryRange(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public LaneGeometryRange(
            zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(context, in);
    }

    public LaneGeometryRange(
            int start_, int end_)
    {
        super(start_, end_);
    }
}
