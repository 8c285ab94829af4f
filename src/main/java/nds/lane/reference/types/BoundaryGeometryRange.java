/*
 * Gives LineRangeUnchecked a boundary-specific type with no added fields; each constructor
 * delegates to the superclass to build an empty range, read one from a bit stream with or without
 * a packing context, or set start and end.
 */
package nds.lane.reference.types;

public class BoundaryGeometryRange extends nds.core.geometry.LineRangeUnchecked
{
    public BoundaryGeometryRange()
    {
    }

    public BoundaryGeometryRange(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(in);
    }

    public BoundaryGeometryRange(
            zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        super(context, in);
    }

    public BoundaryGeometryRange(
            int start_, int end_)
    {
        super(start_, end_);
    }
}
