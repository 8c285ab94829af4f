/*
 * Serializes one location of a path as a road location id followed by a path range. The path
 * geometry is held as a constructor parameter that is never written or read. The geometry's line
 * is passed into every LocationPathRange that read creates, so the geometry must be set before
 * reading. The plain and packed versions of sizing, offset setup, reading and writing mirror each
 * other. In the packed ones only the path range uses the nested packing context, and the location
 * id is always handled in its plain form.
 */
package nds.core.location;

import java.io.IOException;

import nds.core.geometry.LineRange2D;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * One location along a path: its id and the range of the path geometry it covers. The path
 * geometry is a parameter and is not serialized.
 */
public class LocationSegment implements PackableWriter, PackableSizeOf
{
    /**
     * Packing state for arrays of segments. It carries only a context for the path range, since
     * the location id takes no part in packing.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public LineRange2D.ZserioPackingContext getPathRange()
        {
            return pathRange_;
        }

        private LineRange2D.ZserioPackingContext pathRange_ = new LineRange2D.ZserioPackingContext();
    }

    public LocationSegment(LocationGeometry pathGeometry_)
    {
        this.pathGeometry_ = pathGeometry_;
    }

    public LocationSegment(BitStreamReader in, LocationGeometry pathGeometry_) throws IOException
    {
        this.pathGeometry_ = pathGeometry_;
        read(in);
    }

    public LocationSegment(PackingContext context, BitStreamReader in, LocationGeometry pathGeometry_)
            throws IOException
    {
        this.pathGeometry_ = pathGeometry_;
        read(context, in);
    }

    /**
     * Goes through the geometry-only constructor so the final field is assigned in one place.
     */
    public LocationSegment(
            LocationGeometry pathGeometry_,
            RoadLocationId locationId_,
            LocationPathRange pathRange_)
    {
        this(pathGeometry_);
        setLocationId(locationId_);
        setPathRange(pathRange_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // Casts the generic context to this class's own context, whose nested path-range context
        // is then initialised from the current range.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        pathRange_.initPackingContext(zserioContext.getPathRange());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Both children must be set first. After the geometry-only constructor they are null, and
        // this throws NullPointerException.
        long endBitPosition = bitPosition;

        endBitPosition += locationId_.bitSizeOf(endBitPosition);

        endBitPosition += pathRange_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += locationId_.bitSizeOf(endBitPosition);

        // The packed range size depends on the shared context state, so it can differ from the
        // plain size computed in the other overload.
        endBitPosition += pathRange_.bitSizeOf(zserioContext.getPathRange(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public LocationGeometry getPathGeometry()
    {
        return pathGeometry_;
    }

    public RoadLocationId getLocationId()
    {
        return locationId_;
    }

    public void setLocationId(RoadLocationId locationId_)
    {
        this.locationId_ = locationId_;
    }

    public LocationPathRange getPathRange()
    {
        return pathRange_;
    }

    public void setPathRange(LocationPathRange pathRange_)
    {
        this.pathRange_ = pathRange_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LocationSegment)
        {
            final LocationSegment that = (LocationSegment)obj;
            // The geometry parameter takes part in equality even though it is not serialized, so
            // segments read from identical bytes compare unequal when their geometries are not
            // equal.
            return ((pathGeometry_ == null) ? (that.pathGeometry_ == null) : pathGeometry_.equals(that.pathGeometry_)) &&
                    ((locationId_ == null) ? (that.locationId_ == null) : locationId_.equals(that.locationId_)) &&
                    ((pathRange_ == null) ? (that.pathRange_ == null) : pathRange_.equals(that.pathRange_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, pathGeometry_);
        result = HashCodeUtil.calcHashCode(result, locationId_);
        result = HashCodeUtil.calcHashCode(result, pathRange_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        locationId_ = new RoadLocationId(in);
        // The id is read first, then the range, matching the order write uses. getPathGeometry()
        // must not be null here, or this throws NullPointerException.
        pathRange_ = new LocationPathRange(in, getPathGeometry().getLine());
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        locationId_ = new RoadLocationId(in);
        pathRange_ = new LocationPathRange(zserioContext.getPathRange(), in, getPathGeometry().getLine());
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = locationId_.initializeOffsets(endBitPosition);

        // Each child returns its own end position, which becomes the start of the next.
        endBitPosition = pathRange_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition = locationId_.initializeOffsets(endBitPosition);

        endBitPosition = pathRange_.initializeOffsets(zserioContext.getPathRange(), endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes only the id and the range, so the reader must supply the same geometry as a
        // parameter.
        locationId_.write(out);
        pathRange_.write(out);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        locationId_.write(out);
        pathRange_.write(zserioContext.getPathRange(), out);
    }

    /**
     * Final because it is a parameter of the encoding and must stay the one the segment was read
     * or built with.
     */
    private final LocationGeometry pathGeometry_;
    private RoadLocationId locationId_;
    private LocationPathRange pathRange_;
}
