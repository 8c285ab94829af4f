/*
 * Holds a longitude/latitude pair stored as two signed bit fields, each 32 minus shift bits wide,
 * where shift is a constructor parameter that is never written. Plain and packed read, write,
 * sizing and offsets all derive that width from getShift(), so writer and reader must use the same
 * shift. funcLon and funcLat rebuild full-scale values by shifting the stored fields left by
 * shift. For packed arrays, initPackingContext must see every element before packed sizing or
 * writing.
 */
package nds.core.geometry;

import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;

/**
 * A 2D position stored as two signed bit fields whose widths depend on a caller-supplied shift
 * that is not in the stream.
 */
public class Position2D implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Delta contexts for longitude and latitude in stream order; shift is a parameter and has no
     * context.
     */
    public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        public zserio.runtime.array.DeltaContext getLongitude()
        {
            return longitude_;
        }
        
        public zserio.runtime.array.DeltaContext getLatitude()
        {
            return latitude_;
        }
        
        private zserio.runtime.array.DeltaContext longitude_ = new zserio.runtime.array.DeltaContext();
        private zserio.runtime.array.DeltaContext latitude_ = new zserio.runtime.array.DeltaContext();
    }

    /**
     * Coordinates default to zero, and shift is fixed for the object's lifetime.
     */
    public Position2D(
            byte shift_)
    {
        this.shift_ = shift_;
    }

    public Position2D(
            zserio.runtime.io.BitStreamReader in,
            byte shift_) throws java.io.IOException
    {
        this.shift_ = shift_;
        read(in);
    }

    public Position2D(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in,
            byte shift_) throws java.io.IOException
    {
        this.shift_ = shift_;
        read(context, in);
    }

    public Position2D(
            byte shift_,
            int longitude_,
            int latitude_)
    {
        this(shift_);
        setLongitude(longitude_);
        setLatitude(latitude_);
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        nds.core.geometry.Position2D.ZserioPackingContext zserioContext = (nds.core.geometry.Position2D.ZserioPackingContext)context.cast();
        // 31 - shift + 1 is the field width: shift 0 gives 32 bits and shift 8 gives 24; the same
        // width is passed again in every later packed call on these contexts.
        zserioContext.getLongitude().init(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), new ArrayElement.IntArrayElement(longitude_));
        zserioContext.getLatitude().init(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), new ArrayElement.IntArrayElement(latitude_));
    }
        
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
        
    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The size depends only on shift, never on the values or the position: 2 × (32 - shift),
        // for example 48 bits for shift 8.
        long endBitPosition = bitPosition;
                
        endBitPosition += 31 - getShift() + 1;
        
        endBitPosition += 31 - getShift() + 1;
        
        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        nds.core.geometry.Position2D.ZserioPackingContext zserioContext = (nds.core.geometry.Position2D.ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
                
        endBitPosition += zserioContext.getLongitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), new ArrayElement.IntArrayElement(longitude_));
        
        endBitPosition += zserioContext.getLatitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), new ArrayElement.IntArrayElement(latitude_));
        
        return (int)(endBitPosition - bitPosition);
    }
        
    public byte getShift()
    {
        return shift_;
    }

    public int getLongitude()
    {
        return longitude_;
    }

    public void setLongitude(int longitude_)
    {
        this.longitude_ = longitude_;
    }

    public int getLatitude()
    {
        return latitude_;
    }

    public void setLatitude(int latitude_)
    {
        this.latitude_ = latitude_;
    }

    public int funcLon()
    {
        // Shifts the stored value left by shift in int arithmetic, so longitude 5 with shift 3
        // gives 40, and any bits moved past bit 31 are dropped.
        return getLongitude() << (getShift());
    }

    public int funcLat()
    {
        return getLatitude() << (getShift());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Position2D)
        {
            final Position2D other = (Position2D)obj;
            // shift takes part in equality, so identical stored values under different shifts
            // compare unequal.
            return
                shift_ == other.shift_ &&
                        longitude_ == other.longitude_ &&
                        latitude_ == other.latitude_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getShift());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, longitude_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, latitude_);
        return result;
    }

    /** Reads instance from the reader and initializes it accordingly to Zserio semantics. */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
                
        // Each field is read sign-extended at the width set by shift; a shift that differs from
        // the writer's misaligns this field and every field after it.
        longitude_ = (int)in.readSignedBits(31 - getShift() + 1);
        
        latitude_ = (int)in.readSignedBits(31 - getShift() + 1);
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        nds.core.geometry.Position2D.ZserioPackingContext zserioContext = (nds.core.geometry.Position2D.ZserioPackingContext)context.cast();
                
        longitude_ = ((ArrayElement.IntArrayElement) zserioContext.getLongitude().read(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), in)).get();
        
        latitude_ = ((ArrayElement.IntArrayElement) zserioContext.getLatitude().read(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), in)).get();
    }
        
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns bitPosition + 2 × (32 - shift); for example, from position 100 with shift 0 it
     * returns 164.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
                
        endBitPosition += 31 - getShift() + 1;
        
        endBitPosition += 31 - getShift() + 1;
        
        return endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        nds.core.geometry.Position2D.ZserioPackingContext zserioContext = (nds.core.geometry.Position2D.ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
                
        endBitPosition += zserioContext.getLongitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), new ArrayElement.IntArrayElement(longitude_));
        
        endBitPosition += zserioContext.getLatitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), new ArrayElement.IntArrayElement(latitude_));

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
                        
        // Written at the same width read uses, longitude before latitude; each value is expected
        // to fit the signed range of that width, -2^23 to 2^23 - 1 for shift 8.
        out.writeSignedBits(longitude_, 31 - getShift() + 1);
        
        out.writeSignedBits(latitude_, 31 - getShift() + 1);
    }
        
    @Override
    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        nds.core.geometry.Position2D.ZserioPackingContext zserioContext = (nds.core.geometry.Position2D.ZserioPackingContext)context.cast();
                        
        zserioContext.getLongitude().write(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), out, new ArrayElement.IntArrayElement(longitude_));
        
        zserioContext.getLatitude().write(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShift() + 1), out, new ArrayElement.IntArrayElement(latitude_));
    }

    /**
     * Final, so the width of both fields never changes for an object; a different shift needs a
     * new Position2D.
     */
    private final byte shift_;
    private int longitude_;
    private int latitude_;
}
