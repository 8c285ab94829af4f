/*
 * Serializes a 3D bounding polygon to and from a bit stream as an outline line, a one-bit flag and
 * an optional array of hole lines, all built with an XY shift and a Z shift fixed at construction.
 * Reading fills the fields in stream order, and bitSizeOf and initializeOffsets walk that same
 * order to count bits. Write checks that the outline's shifts match the polygon's before emitting
 * anything. Holes take part in size, offsets, write, equality and hashing only when hasHoles is
 * true, whatever the holes field holds.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Describes bounding polygon in 3 dimensional space.
 */
public class BoundingPolygon3D implements Writer, SizeOf
{
    public BoundingPolygon3D(byte xyShift, byte zShift)
    {
        this.xyShift = xyShift;
        this.zShift = zShift;
    }

    public BoundingPolygon3D(BitStreamReader in, byte xyShift, byte zShift) throws IOException
    {
        this.xyShift = xyShift;
        this.zShift = zShift;
        // Shifts must be assigned before read, because read builds the outline and every hole
        // element from getXyShift and getZShift.
        read(in);
    }

    public BoundingPolygon3D(
            byte xyShift, byte zShift, Line3D outline, boolean hasHoles, Line3D[] holes)
    {
        this(xyShift, zShift);

        setOutline(outline);
        setHasHoles(hasHoles);
        // Holes passed here while hasHoles is false stay stored, but size, offsets and write skip
        // them.
        setHoles(holes);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long __endBitPosition = bitPosition;

        // The outline is sized from the current end position rather than zero, so any alignment it
        // applies is counted against the absolute stream position.
        __endBitPosition += outline.bitSizeOf(__endBitPosition); /* Line3D */

        // The hasHoles flag takes exactly one bit.
        ++__endBitPosition; /* hasHoles */

        // For example, a 40-bit outline starting at bit 0 puts the flag at bit 40, and the holes
        // array is sized from bit 41.
        if (isHolesUsed())
            __endBitPosition += holes.bitSizeOf(__endBitPosition);

        return (int)(__endBitPosition - bitPosition);
    }

    public byte getXyShift()
    {
        return xyShift;
    }
    private final byte xyShift;

    public byte getZShift()
    {
        return zShift;
    }
    private final byte zShift;

    public Line3D getOutline()
    {
        return outline;
    }

    public void setOutline(Line3D outline)
    {
        this.outline = outline;
    }
    private Line3D outline;

    public boolean getHasHoles()
    {
        return hasHoles;
    }

    public void setHasHoles(boolean hasHoles)
    {
        this.hasHoles = hasHoles;
    }
    private boolean hasHoles;

    public Line3D[] getHoles()
    {
        // Hands back the raw element array held inside the wrapper, or null when no array is
        // stored.
        return (holes == null) ? null : (Line3D[])holes.getRawArray();
    }

    public void setHoles(Line3D[] holes)
    {
        if (holes == null)
        {
            this.holes = null;
        }
        else
        {
            this.holes = new Array(new RawArray.ObjectRawArray(Line3D.class, holes),
                    new ArrayTraits.WriteObjectArrayTraits(new HolesElementFactory()), ArrayType.AUTO);
        }
    }

    public boolean isHolesUsed()
    {
        // This follows the flag alone; isHolesSet reports whether an array is actually stored.
        return getHasHoles();
    }

    public boolean isHolesSet()
    {
        return holes != null;
    }

    public void resetHoles()
    {
        holes = null;
    }
    private Array holes;

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundingPolygon3D)
        {
            BoundingPolygon3D that = (BoundingPolygon3D)obj;
            // hasHoles is compared first, so both sides agree on isHolesUsed, and the arrays are
            // compared only when holes are in use.
            return (xyShift == that.xyShift) &&
                    (zShift == that.zShift) &&
                    ((outline == null) ? that.outline == null : outline.equals(that.outline)) &&
                    (hasHoles == that.hasHoles) &&
                    ((!isHolesUsed()) ? (!that.isHolesUsed()) : ((holes == null) ? that.holes == null : holes.equals(that.holes)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getXyShift());
        result = HashCodeUtil.calcHashCode(result, getZShift());
        result = HashCodeUtil.calcHashCode(result, outline);
        result = HashCodeUtil.calcHashCode(result, hasHoles);
        // This uses the same condition as equals, so objects that differ only in unused holes hash
        // alike.
        if (isHolesUsed())
            result = HashCodeUtil.calcHashCode(result, holes);
        return result;
    }

    /**
     * Reads BoundingPolygon3D from bit stream.
     *
     * @param in BitStreamReader to read from.
     *
     * @throws java.io.IOException if data cannot be loaded successfully from the bit stream.
     */
    public void read(BitStreamReader in) throws IOException
    {
        outline = new Line3D(in, getXyShift(), getZShift());
        hasHoles = in.readBool();
        if (getHasHoles())
        {
            // A fresh empty array is filled by holes.read, which creates each element through
            // HolesElementFactory. When the flag is false, the holes field keeps whatever value it
            // had before.
            holes = new Array(new RawArray.ObjectRawArray(Line3D.class),
                    new ArrayTraits.WriteObjectArrayTraits(new HolesElementFactory()), ArrayType.AUTO);
            holes.read(in);
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long __endBitPosition = bitPosition;
        // Unlike bitSizeOf, this returns the end position rather than a size.
        __endBitPosition = outline.initializeOffsets(__endBitPosition);
        ++__endBitPosition;
        if (isHolesUsed())
            __endBitPosition = holes.initializeOffsets(__endBitPosition);

        return __endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // An outline given through setOutline may carry other shifts. The mismatch is rejected
        // with ZserioError before any bit is written.
        if (outline.getShiftXY() != getXyShift())
            throw new ZserioError("Write: Wrong parameter shiftXY for field BoundingPolygon3D.outline: " + outline.getShiftXY() + " != " + getXyShift() + "!");

        if (outline.getShiftZ() != getZShift())
            throw new ZserioError("Write: Wrong parameter shiftZ for field BoundingPolygon3D.outline: " + outline.getShiftZ() + " != " + getZShift() + "!");

        outline.write(out);
        out.writeBool(hasHoles);
        if (isHolesUsed())
            holes.write(out);
    }

    /**
     * The class is non-static so that it reads the enclosing polygon's shifts at each create call.
     * The index argument is ignored.
     */
    private final class HolesElementFactory implements ElementFactory<Line3D>
    {
        @Override
        public Line3D create(BitStreamReader in, int index) throws IOException {
            return new Line3D(in, getXyShift(), getZShift());
        }
    };
}
