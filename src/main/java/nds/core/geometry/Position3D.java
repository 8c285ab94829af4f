/*
 * Holds a 3D position as three signed integers stored at a reduced precision: longitude and
 * latitude use 32 - shiftXY bits each and elevation uses 32 - shiftZ bits. The shifts come from
 * the caller and are not serialized. It offers a plain encoding with fixed-width fields and a
 * packed encoding in which a per-array ZserioPackingContext holds one delta context per field. In
 * packed mode, initPackingContext must be fed every element before the context-taking bitSizeOf,
 * initializeOffsets or write are used, and readers must pass a context through read in the same
 * element order. The func methods shift the stored values left to undo the reduced precision.
 */
package nds.core.geometry;

import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;

public class Position3D implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Keeps one delta context per coordinate so that consecutive elements of a packed array can be
     * encoded relative to each other, field by field.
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
        
        public zserio.runtime.array.DeltaContext getElevation()
        {
            return elevation_;
        }
        
        private zserio.runtime.array.DeltaContext longitude_ = new zserio.runtime.array.DeltaContext();
        private zserio.runtime.array.DeltaContext latitude_ = new zserio.runtime.array.DeltaContext();
        private zserio.runtime.array.DeltaContext elevation_ = new zserio.runtime.array.DeltaContext();
    }

    /**
     * Leaves all three coordinates at zero, so the object must be filled with the setters before
     * it is written.
     */
    public Position3D(
            byte shiftXY_,
            byte shiftZ_)
    {
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;
    }

    public Position3D(
            zserio.runtime.io.BitStreamReader in,
            byte shiftXY_,
            byte shiftZ_) throws java.io.IOException
    {
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;
        read(in);
    }

    public Position3D(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in,
            byte shiftXY_,
            byte shiftZ_) throws java.io.IOException
    {
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;
        read(context, in);
    }

    public Position3D(
            byte shiftXY_,
            byte shiftZ_,
            int longitude_,
            int latitude_,
            int elevation_)
    {
        this(shiftXY_,shiftZ_);
        setLongitude(longitude_);
        setLatitude(latitude_);
        setElevation(elevation_);
    }

    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        nds.core.geometry.Position3D.ZserioPackingContext zserioContext = (nds.core.geometry.Position3D.ZserioPackingContext)context.cast();
        // Registers this element's values and bit widths with the shared contexts; the widths must
        // match those used by the packed write and read, or packed sizes and decoding disagree.
        zserioContext.getLongitude().init(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), new ArrayElement.IntArrayElement(longitude_));
        zserioContext.getLatitude().init(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), new ArrayElement.IntArrayElement(latitude_));
        zserioContext.getElevation().init(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftZ() + 1), new ArrayElement.IntArrayElement(elevation_));
    }
        
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
        
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
                
        // Example: shiftXY 4 and shiftZ 2 give 28 + 28 + 30 = 86 bits; shifts of zero give the
        // full 96 bits.
        endBitPosition += 31 - getShiftXY() + 1;
        
        endBitPosition += 31 - getShiftXY() + 1;
        
        endBitPosition += 31 - getShiftZ() + 1;
        
        return (int)(endBitPosition - bitPosition);
    }


    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        // The packed size depends on the state the context has gathered from initPackingContext,
        // not only on this element's values, so it can be smaller than the plain size.
        nds.core.geometry.Position3D.ZserioPackingContext zserioContext = (nds.core.geometry.Position3D.ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
                
        endBitPosition += zserioContext.getLongitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), new ArrayElement.IntArrayElement(longitude_));
        
        endBitPosition += zserioContext.getLatitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), new ArrayElement.IntArrayElement(latitude_));
        
        endBitPosition += zserioContext.getElevation().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftZ() + 1), new ArrayElement.IntArrayElement(elevation_));
        
        return (int)(endBitPosition - bitPosition);
    }
        
    public byte getShiftXY()
    {
        return shiftXY_;
    }

    public byte getShiftZ()
    {
        return shiftZ_;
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

    public int getElevation()
    {
        return elevation_;
    }

    public void setElevation(int elevation_)
    {
        this.elevation_ = elevation_;
    }

    /**
     * Example: longitude 5 with shiftXY 4 gives 80. A value read from the stream fits in 32 -
     * shiftXY signed bits, so the shift stays within int range, while a larger value set directly
     * can lose its high bits.
     */
    public int funcLon()
    {
        return getLongitude() << (getShiftXY());
    }

    public int funcLat()
    {
        return getLatitude() << (getShiftXY());
    }

    public int funcEle()
    {
        return getElevation() << (getShiftZ());
    }

    /**
     * The shifts take part in equality, so the same stored coordinates with different shifts
     * compare unequal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Position3D)
        {
            final Position3D other = (Position3D)obj;
            return
                shiftXY_ == other.shiftXY_ &&
                        shiftZ_ == other.shiftZ_ &&
                        longitude_ == other.longitude_ &&
                        latitude_ == other.latitude_ &&
                        elevation_ == other.elevation_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getShiftXY());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getShiftZ());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, longitude_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, latitude_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, elevation_);
        return result;
    }

    /** Reads instance from the reader and initializes it accordingly to Zserio semantics. */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
                
        // Fields are read in the order longitude, latitude, elevation, matching write; changing
        // that order breaks both directions.
        longitude_ = (int)in.readSignedBits(31 - getShiftXY() + 1);
        
        latitude_ = (int)in.readSignedBits(31 - getShiftXY() + 1);
        
        elevation_ = (int)in.readSignedBits(31 - getShiftZ() + 1);
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        nds.core.geometry.Position3D.ZserioPackingContext zserioContext = (nds.core.geometry.Position3D.ZserioPackingContext)context.cast();
                
        // Each field is decoded through its own delta context and unwrapped from the
        // IntArrayElement, so the context must be the one the array used for the previous
        // elements.
        longitude_ = ((ArrayElement.IntArrayElement) zserioContext.getLongitude().read(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), in)).get();
        
        latitude_ = ((ArrayElement.IntArrayElement) zserioContext.getLatitude().read(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), in)).get();
        
        elevation_ = ((ArrayElement.IntArrayElement) zserioContext.getElevation().read(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftZ() + 1), in)).get();
    }
        
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
                
        endBitPosition += 31 - getShiftXY() + 1;
        
        endBitPosition += 31 - getShiftXY() + 1;
        
        endBitPosition += 31 - getShiftZ() + 1;
        
        return endBitPosition;
    }

    /**
     * Unlike the plain version, advances by the context-dependent packed sizes, so it matches the
     * packed bitSizeOf instead of the fixed field widths.
     */
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        nds.core.geometry.Position3D.ZserioPackingContext zserioContext = (nds.core.geometry.Position3D.ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;
                
        endBitPosition += zserioContext.getLongitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), new ArrayElement.IntArrayElement(longitude_));
        
        endBitPosition += zserioContext.getLatitude().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), new ArrayElement.IntArrayElement(latitude_));
        
        endBitPosition += zserioContext.getElevation().bitSizeOf(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftZ() + 1), new ArrayElement.IntArrayElement(elevation_));

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
                        
        // writeSignedBits gets the same widths that read and bitSizeOf compute, so a value outside
        // the signed range of that width cannot round-trip.
        out.writeSignedBits(longitude_, 31 - getShiftXY() + 1);
        
        out.writeSignedBits(latitude_, 31 - getShiftXY() + 1);
        
        out.writeSignedBits(elevation_, 31 - getShiftZ() + 1);
    }
        
    @Override
    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        nds.core.geometry.Position3D.ZserioPackingContext zserioContext = (nds.core.geometry.Position3D.ZserioPackingContext)context.cast();
                        
        // The field order and widths here must mirror the packed read, since each delta context
        // decodes the values in the order they were written.
        zserioContext.getLongitude().write(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), out, new ArrayElement.IntArrayElement(longitude_));
        
        zserioContext.getLatitude().write(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftXY() + 1), out, new ArrayElement.IntArrayElement(latitude_));
        
        zserioContext.getElevation().write(new ArrayTraits.SignedBitFieldIntArrayTraits(31 - getShiftZ() + 1), out, new ArrayElement.IntArrayElement(elevation_));
    }

    /**
     * The shifts are final because every bit width is derived from them; the three coordinates are
     * mutable and hold the reduced-precision values.
     */
    private final byte shiftXY_;
    private final byte shiftZ_;
    private int longitude_;
    private int latitude_;
    private int elevation_;
}
