/*
 * Holds a polygon as an outline and optional holes, all Line2D values that are read with the
 * polygon's shift. The shift is fixed at construction and never appears in the stream, so the
 * reader must supply it. The hasHoles flag alone decides whether holes are sized, offset, written,
 * hashed and compared. The holes are kept in a zserio Array whose element factory builds each
 * Line2D with this polygon's shift.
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
 * Describes bounding polygon in 2 dimensional space.
 */
public class BoundingPolygon2D implements Writer, SizeOf
{
    /**
     * The shift is final and is not part of the stream, so every instance must be given it here.
     */
    public BoundingPolygon2D(byte shift)
    {
        this.shift = shift;
    }

    public BoundingPolygon2D(BitStreamReader in, byte shift) throws IOException
    {
        // The shift is set before reading because the outline and every hole are read with it.
        this.shift = shift;
        read(in);
    }

    /**
     * Goes through the setters, so the hole array is wrapped just as setHoles does it.
     */
    public BoundingPolygon2D(
            byte shift, Line2D outline, boolean hasHoles, Line2D[] holes)
    {
        this(shift);

        setOutline(outline);
        setHasHoles(hasHoles);
        setHoles(holes);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long __endBitPosition = bitPosition;

        // The outline must be set, since it is sized unconditionally.
        __endBitPosition += outline.bitSizeOf(__endBitPosition); /* Line2D */

        // The hasHoles flag takes exactly one bit.
        ++__endBitPosition; /* hasHoles */

        // Holes add to the size only when the flag is set, whether or not an array is present.
        if (isHolesUsed())
            __endBitPosition += holes.bitSizeOf(__endBitPosition);

        // This returns the size in bits, not an end position. For example, starting at 8 with an
        // outline of 40 bits and no holes gives 41.
        return (int)(__endBitPosition - bitPosition);
    }

    public byte getShift()
    {
        return shift;
    }
    /**
     * Being final, the shift cannot change after construction; equals and hashCode include it.
     */
    private final byte shift;

    public Line2D getOutline()
    {
        return outline;
    }

    public void setOutline(Line2D outline)
    {
        this.outline = outline;
    }
    private Line2D outline;

    public boolean getHasHoles()
    {
        return hasHoles;
    }

    public void setHasHoles(boolean hasHoles)
    {
        this.hasHoles = hasHoles;
    }
    private boolean hasHoles;

    public Line2D[] getHoles()
    {
        // Returns null when no array is held, even if hasHoles is true.
        return (holes == null) ? null : (Line2D[])holes.getRawArray();
    }

    public void setHoles(Line2D[] holes)
    {
        if (holes == null)
        {
            this.holes = null;
        }
        else
        {
            // An AUTO array keeps its element count in the stream, and the factory ties each new
            // element to this polygon's shift.
            this.holes = new Array(new RawArray.ObjectRawArray(Line2D.class, holes),
                    new ArrayTraits.WriteObjectArrayTraits(new HolesElementFactory()), ArrayType.AUTO);
        }
    }

    /**
     * Use depends only on the flag, and isHolesSet only on whether an array is present.
     */
    public boolean isHolesUsed()
    {
        return getHasHoles();
    }

    public boolean isHolesSet()
    {
        // The flag and the array are independent. If hasHoles is true while this is false,
        // bitSizeOf, initializeOffsets and write fail on the null array.
        return holes != null;
    }

    public void resetHoles()
    {
        // Leaves hasHoles unchanged, so the flag must also be cleared before sizing or writing.
        holes = null;
    }
    private Array holes;

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundingPolygon2D)
        {
            BoundingPolygon2D that = (BoundingPolygon2D)obj;
            // With the flag false, holes are ignored; two polygons that differ only in an unused
            // hole array are equal.
            return (shift == that.shift) &&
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
        result = HashCodeUtil.calcHashCode(result, getShift());
        result = HashCodeUtil.calcHashCode(result, outline);
        result = HashCodeUtil.calcHashCode(result, hasHoles);
        // Holes affect the hash only when the flag marks them used, matching equals.
        if (isHolesUsed())
            result = HashCodeUtil.calcHashCode(result, holes);
        return result;
    }

    /**
     * Reads BoundingPolygon2D from bit stream.
     *
     * @param in BitStreamReader to read from.
     *
     * @throws java.io.IOException if data cannot be loaded successfully from the bit stream.
     */
    public void read(BitStreamReader in) throws IOException
    {
        outline = new Line2D(in, getShift());
        // The flag is read before the holes because it decides whether any hole data follows.
        hasHoles = in.readBool();
        // When the flag is false, holes is not replaced, so any earlier array is kept.
        if (getHasHoles())
        {
            // A fresh array is built on every read, so holes from an earlier read are never mixed
            // with new ones.
            holes = new Array(new RawArray.ObjectRawArray(Line2D.class),
                    new ArrayTraits.WriteObjectArrayTraits(new HolesElementFactory()), ArrayType.AUTO);
            holes.read(in);
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, this returns the end bit position, not a size.
     */
    public long initializeOffsets(long bitPosition)
    {
        long __endBitPosition = bitPosition;
        __endBitPosition = outline.initializeOffsets(__endBitPosition);
        // This one bit is the hasHoles flag.
        ++__endBitPosition;
        if (isHolesUsed())
            __endBitPosition = holes.initializeOffsets(__endBitPosition);

        return __endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Only the outline shift is checked here; holes get the polygon's shift from the factory
        // when they are read.
        if (outline.getShift() != getShift())
            throw new ZserioError("Write: Wrong parameter shift for field BoundingPolygon2D.outline: " + outline.getShift() + " != " + getShift() + "!");

        outline.write(out);
        out.writeBool(hasHoles);
        if (isHolesUsed())
            holes.write(out);
    }

    /**
     * Non-static, so create can use the enclosing polygon's shift; the index is not used.
     */
    private final class HolesElementFactory implements ElementFactory<Line2D>
    {
        @Override
        public Line2D create(BitStreamReader in, int index) throws IOException {
            return new Line2D(in, getShift());
        }
    };
}
