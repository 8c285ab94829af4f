/*
 * Holds polygon outlines and optional holes as arrays of Line2D that share this set's shift. The
 * stream layout is the outlines array, then a one-bit hasHoles flag, then the holes array only
 * when that flag is true. Read, write, bitSizeOf and initializeOffsets all follow that order.
 * Whether holes take part is decided by hasHoles alone, not by whether a holes array is present,
 * so callers must keep the flag and the array in agreement.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SimplePolygonSet2D implements Writer, SizeOf
{
    public SimplePolygonSet2D(byte shift_)
    {
        this.shift_ = shift_;

    }

    public SimplePolygonSet2D(BitStreamReader in, byte shift_) throws IOException
    {
        this.shift_ = shift_;

        read(in);
    }

    /**
     * setHasHoles does not check holes_. Passing true with a null holes array makes sizing and
     * writing dereference null.
     */
    public SimplePolygonSet2D(byte shift_, Line2D[] outlines_, boolean hasHoles_, Line2D[] holes_)
    {
        this(shift_);

        setOutlines(outlines_);

        setHasHoles(hasHoles_);

        setHoles(holes_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // outlines_ must already exist, from setOutlines or read, before sizing.
        endBitPosition += outlines_.bitSizeOf(endBitPosition);

        // One bit for the hasHoles flag.
        endBitPosition += 1;

        // Holes are counted only when the flag is true. A holes array that is set while the flag
        // is false is ignored here.
        if (isHolesUsed())
            endBitPosition += holes_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public byte getShift()
    {
        return shift_;
    }

    public Line2D[] getOutlines()
    {
        return (outlines_ == null) ? null : (Line2D[])outlines_.getRawArray();
    }

    public void setOutlines(Line2D[] outlines_)
    {
        // ArrayType.AUTO lets the Array handle its own element count, so no separate count field
        // is kept.
        this.outlines_ = new Array(
                new RawArray.ObjectRawArray(Line2D.class, outlines_),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_outlines()),
                ArrayType.AUTO);
    }

    public boolean getHasHoles()
    {
        return hasHoles_;
    }

    public void setHasHoles(boolean hasHoles_)
    {
        this.hasHoles_ = hasHoles_;
    }

    public Line2D[] getHoles()
    {
        return (holes_ == null) ? null : (Line2D[])holes_.getRawArray();
    }

    public void setHoles(Line2D[] holes_)
    {
        // null clears the holes, so the result matches resetHoles.
        if (holes_ == null)
        {
            this.holes_ = null;
        }
        else
        {
            this.holes_ = new Array(
                    new RawArray.ObjectRawArray(Line2D.class, holes_),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_holes()),
                    ArrayType.AUTO);
        }
    }

    public boolean isHolesUsed()
    {
        // Depends only on the flag, whereas isHolesSet reports whether an array is stored.
        return (getHasHoles());
    }

    public boolean isHolesSet()
    {
        return holes_ != null;
    }

    public void resetHoles()
    {
        holes_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SimplePolygonSet2D)
        {
            SimplePolygonSet2D that = (SimplePolygonSet2D)obj;
            // Holes are compared only when this object's flag is set. When both flags are false,
            // differing stored hole arrays still compare equal.
            return (shift_ == that.shift_ &&
                    ((outlines_ == null) ? (that.outlines_ == null) : outlines_.equals(that.outlines_)) &&
                    hasHoles_ == that.hasHoles_ &&
                    ((!isHolesUsed()) ? !that.isHolesUsed() :
                            ((holes_ == null) ? that.holes_ == null : holes_.equals(that.holes_))));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getShift());
        result = HashCodeUtil.calcHashCode(result, outlines_);
        result = HashCodeUtil.calcHashCode(result, hasHoles_);
        // Holes are hashed only when used, which matches equals so equal objects hash alike.
        if (isHolesUsed())
            result = HashCodeUtil.calcHashCode(result, holes_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Each read builds fresh arrays whose factories create elements with this set's shift.
        outlines_ = new Array(
                new RawArray.ObjectRawArray(Line2D.class),
                new ArrayTraits.WriteObjectArrayTraits(
                    new ZserioElementFactory_outlines()),
                ArrayType.AUTO);
        outlines_.read(in);

        hasHoles_ = in.readBool();

        // When the flag is false, holes_ keeps whatever value it had before this read.
        if (getHasHoles())
        {
            holes_ = new Array(
                    new RawArray.ObjectRawArray(Line2D.class),
                    new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_holes()),
                    ArrayType.AUTO);
            holes_.read(in);
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;


        // Assigned rather than added, because the Array returns an end position.
        endBitPosition = outlines_.initializeOffsets(endBitPosition);

        endBitPosition += 1;

        if (isHolesUsed())
            endBitPosition = holes_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {

        outlines_.write(out);

        // The flag comes from hasHoles_, so it agrees with the condition used for holes below.
        out.writeBool(hasHoles_);

        if (isHolesUsed())
            holes_.write(out);
    }

    private final byte shift_;
    private Array outlines_;
    private boolean hasHoles_;
    private Array holes_;

    private final class ZserioElementFactory_outlines implements ElementFactory<Line2D>
    {
        @Override
        public Line2D create(BitStreamReader in, int index) throws IOException
        {
            // The index is unused. Every outline is built with the enclosing set's shift.
            return new Line2D(in, SimplePolygonSet2D.this.getShift());
        }
    };

    private final class ZserioElementFactory_holes implements ElementFactory<Line2D>
    {
        @Override
        public Line2D create(BitStreamReader in, int index) throws IOException
        {
            return new Line2D(in, SimplePolygonSet2D.this.getShift());
        }
    };
}
