/*
 * Holds a path keyed by location id: a header, an explicit segment count and a NORMAL array of
 * segments. The count and the array are separate fields that callers must keep in step. read
 * trusts numSegments as the number of elements to read, and write throws when the two disagree.
 * Each segment is constructed with the current header through the inner factory, so the header has
 * to be in place before any segment is read. bitSizeOf and initializeOffsets follow the same
 * header, count, segments order as read and write.
 */
package nds.smart.path;

/**
 * Data along a location id: header, varsize segment count, then segments, each with its own
 * location id range. The header read here is passed to every segment.
 */
public class SmartLayerLocationIdPath implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerLocationIdPath()
    {
    }

    public SmartLayerLocationIdPath(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * The count is not derived from segments.length. Passing 2 together with a three-element array
     * gives an object whose write throws.
     */
    public SmartLayerLocationIdPath(nds.smart.types.SmartLayerHeader header, int numSegments,
            nds.smart.path.SmartLayerLocationIdPathSegment[] segments)
    {
        setHeader(header);
        setNumSegments(numSegments);
        setSegments(segments);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The header is measured from the actual start position of the path.
        endBitPosition += header.bitSizeOf(endBitPosition);

        // The count's size depends only on its value, so it is added directly rather than measured
        // at a position.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numSegments);

        // Because the array is NORMAL, its size has no length prefix; the count above is the only
        // length information on the wire.
        endBitPosition += segments.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Getter for the header field.
     * 
     * @return Value of the header.
     */
    public nds.smart.types.SmartLayerHeader getHeader()
    {
        return header;
    }
    
    /**
     * Setter for the header field.
     * 
     * @param header New value of the header.
     */
    public void setHeader(nds.smart.types.SmartLayerHeader header)
    {
        this.header = header;
    }

    /**
     * Getter for the numSegments field.
     * 
     * @return Value of the numSegments.
     */
    public int getNumSegments()
    {
        return numSegments;
    }
    
    /**
     * Setter for the numSegments field.
     * 
     * @param numSegments New value of the numSegments.
     */
    public void setNumSegments(int numSegments)
    {
        // Setting the count does not resize segments, so the two must be kept in agreement by
        // hand.
        this.numSegments = numSegments;
    }

    /**
     * Getter for the segments field.
     * 
     * @return Value of the segments.
     */
    public nds.smart.path.SmartLayerLocationIdPathSegment[] getSegments()
    {
        // Null before setSegments or read; otherwise the raw element array.
        return (nds.smart.path.SmartLayerLocationIdPathSegment[])(segments == null ? null : segments.getRawArray());
    }
    
    /**
     * Setter for the segments field.
     * 
     * @param segments New value of the segments.
     */
    public void setSegments(nds.smart.path.SmartLayerLocationIdPathSegment[] segments)
    {
        // Replacing the segments does not update numSegments, so call setNumSegments with the new
        // length as well.
        this.segments = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.path.SmartLayerLocationIdPathSegment.class, segments),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new SegmentElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof SmartLayerLocationIdPath)
        {
            final SmartLayerLocationIdPath that = (SmartLayerLocationIdPath)obj;

            // All three fields take part: the object fields are compared null-safely and the count
            // by value.
            return (header == null ? that.header == null : header.equals(that.header)) &&
                    numSegments == that.numSegments &&
                    (segments == null ? that.segments == null : segments.equals(that.segments));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, header);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numSegments);
        // The hash folds in the same three fields as equals, in the same order.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, segments);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The header is read first because SegmentElementFactory passes it to each segment during
        // segments.read.
        header = new nds.smart.types.SmartLayerHeader(in);
        // The count has to be read before the array, because it becomes the array length.
        numSegments = in.readVarSize();
        segments = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.path.SmartLayerLocationIdPathSegment.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new SegmentElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
        // Reads exactly numSegments elements. A count of 3 builds three segments, each through
        // SegmentElementFactory with this path's header.
        segments.read(in, getNumSegments());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The header may hold offsets, so its initializeOffsets is used; the count only adds its
        // size.
        endBitPosition = header.initializeOffsets(endBitPosition);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numSegments);
        // The array sets its elements' offsets and returns the final end position.
        endBitPosition = segments.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Written in the same order that read consumes the fields.
        header.write(out);
        // The count goes out before the length check, so when the check fails the header and count
        // are already in the stream at the moment the error is thrown.
        out.writeVarSize(numSegments);
        // The segment array length must equal numSegments, because read uses numSegments as the
        // length.
        if (segments.size() != getNumSegments())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field SmartLayerLocationIdPath.segments: " + segments.size() + " != " + getNumSegments() + "!");
        segments.write(out);
    }

    /**
     * This is a non-static inner class because each segment needs the enclosing path's header. The
     * header must be set before segments are read.
     */
    private final class SegmentElementFactory
            implements zserio.runtime.array.ElementFactory<nds.smart.path.SmartLayerLocationIdPathSegment>
    {
        @Override
        public nds.smart.path.SmartLayerLocationIdPathSegment create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            // Reads the enclosing header at the moment each element is created, so every segment
            // receives the header that is current during read.
            return new nds.smart.path.SmartLayerLocationIdPathSegment(in, SmartLayerLocationIdPath.this.getHeader());
        }
    }

    /**
     * Needed by every segment and by all the sizing and writing here; null until it is set or
     * read.
     */
    private nds.smart.types.SmartLayerHeader header;
    /**
     * The declared number of segments, used as the read length and checked against the array on
     * write.
     */
    private int numSegments;
    /**
     * A NORMAL array whose element count is held outside it, in numSegments.
     */
    private zserio.runtime.array.Array segments;
}
