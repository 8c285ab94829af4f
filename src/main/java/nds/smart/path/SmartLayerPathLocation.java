/*
 * Encodes and decodes a path location: one location geometry followed by numSegments location
 * segments stored as a packed array. The segment count is fixed at construction and is never read
 * from or written to the stream, so a reader must be built with the same count the writer used.
 * During read the geometry is decoded first, and the inner factory hands it to every segment it
 * creates, which ties decoding of the array to that field. bitSizeOf, initializeOffsets and write
 * all walk geometry then segments in the same order as read, and all of them expect both fields to
 * be set.
 */
package nds.smart.path;

/**
 * Where the segments of a path lie: a path geometry, then one packed location segment on that
 * geometry for each of the numSegments segments. numSegments is a parameter and is not serialized.
 */
public class SmartLayerPathLocation implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves both fields null, so set them before bitSizeOf, initializeOffsets or write, which use
     * them without a null check.
     */
    public SmartLayerPathLocation(int numSegments)
    {
        this.numSegments = numSegments;
    }

    public SmartLayerPathLocation(zserio.runtime.io.BitStreamReader in, int numSegments)
            throws java.io.IOException
    {
        this.numSegments = numSegments;
        // The count must be assigned before read, because read takes the array length from
        // getNumSegments().
        read(in);
    }

    /**
     * Goes through the one-argument constructor so numSegments is fixed first; the array length is
     * not compared with it here, only at write time.
     */
    public SmartLayerPathLocation(int numSegments,
            nds.core.location.LocationGeometry pathGeometry,
            nds.core.location.LocationSegment[] locationPathSegments)
    {
        this(numSegments);

        setPathGeometry(pathGeometry);
        setLocationPathSegments(locationPathSegments);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Threads the running position through each part so each one is sized from where it starts,
     * then returns end minus start narrowed to int. For a start of 100, a 40-bit geometry and 60
     * bits of packed segments, it returns 100.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += pathGeometry.bitSizeOf(endBitPosition);

        // Uses the packed size, which matches writePacked in write; the unpacked size would
        // disagree with what write emits.
        endBitPosition += locationPathSegments.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getNumSegments()
    {
        return numSegments;
    }

    /**
     * Getter for the pathGeometry field.
     * 
     * @return Value of the pathGeometry.
     */
    public nds.core.location.LocationGeometry getPathGeometry()
    {
        return pathGeometry;
    }
    
    /**
     * Setter for the pathGeometry field.
     * 
     * @param pathGeometry New value of the pathGeometry.
     */
    public void setPathGeometry(nds.core.location.LocationGeometry pathGeometry)
    {
        this.pathGeometry = pathGeometry;
    }

    /**
     * Getter for the locationPathSegments field.
     * 
     * @return Value of the locationPathSegments.
     */
    public nds.core.location.LocationSegment[] getLocationPathSegments()
    {
        // Returns null when the array has never been set or read; otherwise it returns the array's
        // raw element array.
        return (nds.core.location.LocationSegment[])(locationPathSegments == null ? null : locationPathSegments.getRawArray());
    }
    
    /**
     * Setter for the locationPathSegments field.
     * 
     * @param locationPathSegments New value of the locationPathSegments.
     */
    public void setLocationPathSegments(nds.core.location.LocationSegment[] locationPathSegments)
    {
        // Wraps the elements with the same packable traits and factory that read uses, so elements
        // set here are sized, packed and written the same way read decodes them.
        this.locationPathSegments = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.location.LocationSegment.class, locationPathSegments),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new LocationSegmentElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        // Equal only when numSegments, the geometry and the segment array all match, with null
        // matching null; numSegments counts even though it is never serialized.
        if (obj instanceof SmartLayerPathLocation)
        {
            final SmartLayerPathLocation that = (SmartLayerPathLocation)obj;

            return numSegments == that.numSegments &&
                    (pathGeometry == null ? that.pathGeometry == null : pathGeometry.equals(that.pathGeometry)) &&
                    (locationPathSegments == null ? that.locationPathSegments == null :
                            locationPathSegments.equals(that.locationPathSegments));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Mixes in numSegments, the geometry and the array in the same order equals compares them,
        // so equal objects hash alike.
        int result = 23;

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numSegments);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, pathGeometry);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, locationPathSegments);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The geometry is read first because the factory passes it to each location segment.
        pathGeometry = new nds.core.location.LocationGeometry(in);
        locationPathSegments = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.location.LocationSegment.class),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new LocationSegmentElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
        // The length comes from numSegments, not from the stream: with a count of 3, exactly three
        // packed segments are read straight after the geometry.
        locationPathSegments.readPacked(in, getNumSegments());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, each child returns its own end position, which replaces the running value
     * instead of being added to it.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = pathGeometry.initializeOffsets(endBitPosition);
        endBitPosition = locationPathSegments.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The geometry is written before the length check runs, so a mismatch throws with the
        // geometry already in the stream.
        pathGeometry.write(out);
        // The array length must equal numSegments, because read uses numSegments as the length.
        if (locationPathSegments.size() != getNumSegments())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field SmartLayerPathLocation.locationPathSegments: " + locationPathSegments.size() + " != " + getNumSegments() + "!");
        locationPathSegments.writePacked(out);
    }

    /**
     * A non-static inner class, because each location segment needs the enclosing geometry.
     */
    private final class LocationSegmentElementFactory
            implements zserio.runtime.array.PackableElementFactory<nds.core.location.LocationSegment>
    {
        @Override
        public nds.core.location.LocationSegment create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            // The index is unused, and every element gets the geometry the field holds when it is
            // created; during read, that is the geometry just decoded.
            return new nds.core.location.LocationSegment(in, getPathGeometry());
        }

        @Override
        public zserio.runtime.array.PackingContext createPackingContext()
        {
            // Supplies a fresh LocationSegment packing context for the packed array's readPacked
            // and writePacked paths.
            return new nds.core.location.LocationSegment.ZserioPackingContext();
        }

        @Override
        public nds.core.location.LocationSegment create(zserio.runtime.array.PackingContext context,
                zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            // Works like the unpacked create, but decodes through the packing context that the
            // array supplies.
            return new nds.core.location.LocationSegment(context, in, getPathGeometry());
        }
    }

    /**
     * Final and set only in a constructor, so an instance can only ever hold this many segments.
     */
    private final int numSegments;
    private nds.core.location.LocationGeometry pathGeometry;
    private zserio.runtime.array.Array locationPathSegments;
}
