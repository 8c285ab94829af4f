/*
 * Carries a location path as a geometry followed by a packed, self-sized array of segments, and
 * reads and writes it on a zserio bit stream. The geometry must come first: the inner factory
 * builds each segment from the path's current geometry, so read sets pathGeometry_ before reading
 * any segment. Size, offsets, read and write all use the packed array variants, so the computed
 * sizes match the bits actually written.
 */
package nds.core.location;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class RoadLocationPath implements Writer, SizeOf
{
    public RoadLocationPath()
    {
    }

    public RoadLocationPath(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public RoadLocationPath(
            LocationGeometry pathGeometry_,
            LocationSegment[] locationPathSegments_
    )
    {
        setPathGeometry(pathGeometry_);
        setLocationPathSegments(locationPathSegments_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += pathGeometry_.bitSizeOf(endBitPosition);

        // Packed size, matching writePacked; the unpacked size would give a different figure.
        endBitPosition += locationPathSegments_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public LocationGeometry getPathGeometry()
    {
        return pathGeometry_;
    }

    public void setPathGeometry(LocationGeometry pathGeometry_)
    {
        this.pathGeometry_ = pathGeometry_;
    }

    public LocationSegment[] getLocationPathSegments()
    {
        // Returns the raw element array of the wrapper, or null when no segments have been set or
        // read.
        return (locationPathSegments_ == null) ? null : (LocationSegment[])locationPathSegments_.getRawArray();
    }

    public void setLocationPathSegments(LocationSegment[] locationPathSegments_)
    {
        // AUTO keeps the element count in the stream, so any number of segments, including none,
        // can be written and read back.
        this.locationPathSegments_ = new Array(
                new RawArray.ObjectRawArray(LocationSegment.class, locationPathSegments_),
                new ArrayTraits.WritePackableObjectArrayTraits(new LocationSegmentFactory()),
                ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadLocationPath) {
            final RoadLocationPath that = (RoadLocationPath)obj;
            return ((pathGeometry_ == null) ? (that.pathGeometry_ == null) : pathGeometry_.equals(that.pathGeometry_)) &&
                    ((locationPathSegments_ == null) ? (that.locationPathSegments_ == null) : locationPathSegments_.equals(that.locationPathSegments_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, pathGeometry_);
        result = HashCodeUtil.calcHashCode(result, locationPathSegments_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Read before the segments because the factory passes this geometry to every
        // LocationSegment it creates.
        pathGeometry_ = new LocationGeometry(in);
        locationPathSegments_ = new Array(
                new RawArray.ObjectRawArray(LocationSegment.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new LocationSegmentFactory()),
                ArrayType.AUTO);
        // Reads the segments in packed form, each created by LocationSegmentFactory with the
        // geometry just read.
        locationPathSegments_.readPacked(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = pathGeometry_.initializeOffsets(endBitPosition);
        endBitPosition = locationPathSegments_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        pathGeometry_.write(out);
        // Geometry is written before the segments, mirroring read; swapping the two would break
        // reading back what was written.
        locationPathSegments_.writePacked(out);
    }

    /**
     * An inner class, not static, so create fetches the enclosing path's geometry at the moment
     * each segment is built rather than capturing it once.
     */
    private final class LocationSegmentFactory implements PackableElementFactory<LocationSegment>
    {
        @Override
        public LocationSegment create(BitStreamReader in, int index) throws IOException
        {
            return new LocationSegment(in, getPathGeometry());
        }

        /**
         * Supplies the context that packed reading and writing share across elements.
         */
        public PackingContext createPackingContext()
        {
            return new LocationSegment.ZserioPackingContext();
        }

        @Override
        public LocationSegment create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new LocationSegment(context, in, getPathGeometry());
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////
    private LocationGeometry pathGeometry_;
    private Array locationPathSegments_;
}
