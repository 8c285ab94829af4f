/*
 * Encodes a path as a header, a positive segment count, an exactMatch flag, an optional path
 * location, and that many segments, and converts it to and from a zserio bit stream. The path
 * location is present unless exactMatch is true and there is exactly one segment. read, write,
 * bitSizeOf, initializeOffsets, equals and hashCode all apply that same rule. Each segment read
 * from the stream receives the header that was just read. Both read and write enforce numSegments
 * > 0, and write also checks that the segment count and the location's parameter agree with
 * numSegments.
 */
package nds.smart.path;

public class SmartLayerPath implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves header null and numSegments 0, so write on such an object throws a ConstraintError
     * before it touches any null field.
     */
    public SmartLayerPath()
    {
    }

    public SmartLayerPath(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * The setters perform no cross-checks; agreement among numSegments, the segments length and
     * the pathLocation parameter is verified only in write.
     */
    public SmartLayerPath(nds.smart.types.SmartLayerHeader header, int numSegments,
            boolean exactMatch, nds.smart.path.SmartLayerPathLocation pathLocation,
            nds.smart.path.SmartLayerPathSegment[] segments)
    {

        setHeader(header);
        setNumSegments(numSegments);
        setExactMatch(exactMatch);
        setPathLocation(pathLocation);
        setSegments(segments);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += header.bitSizeOf(endBitPosition);

        // The width of a varsize depends on its value, so a larger numSegments can take more bits.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numSegments);

        // exactMatch
        endBitPosition += 1;

        // Applies the same presence rule as read; an unused location adds no bits even if it is
        // set.
        if (isPathLocationUsed())
            endBitPosition += pathLocation.bitSizeOf(endBitPosition);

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
        this.numSegments = numSegments;
    }

    /**
     * Getter for the exactMatch field.
     * 
     * @return Value of the exactMatch.
     */
    public boolean getExactMatch()
    {
        return exactMatch;
    }
    
    /**
     * Setter for the exactMatch field.
     * 
     * @param exactMatch New value of the exactMatch.
     */
    public void setExactMatch(boolean exactMatch)
    {
        this.exactMatch = exactMatch;
    }

    /**
     * Getter for the pathLocation field.
     * 
     * @return Value of the pathLocation.
     */
    public nds.smart.path.SmartLayerPathLocation getPathLocation()
    {
        return pathLocation;
    }
    
    /**
     * Setter for the pathLocation field.
     * 
     * @param pathLocation New value of the pathLocation.
     */
    public void setPathLocation(nds.smart.path.SmartLayerPathLocation pathLocation)
    {
        this.pathLocation = pathLocation;
    }

    /**
     * Examples: exactMatch true with 1 segment gives false (no location); exactMatch true with 3
     * segments, or exactMatch false with 1 segment, gives true.
     */
    public boolean isPathLocationUsed()
    {
        return (!(getExactMatch()) || (getNumSegments() != 1));
    }

    /**
     * Only tests for null, independent of isPathLocationUsed; a location that is set but unused is
     * ignored by bitSizeOf, write, equals and hashCode.
     */
    public boolean isPathLocationSet()
    {
        return pathLocation != null;
    }

    /**
     * If the location is still used after a reset, write dereferences the null field.
     */
    public void resetPathLocation()
    {
        pathLocation = null;
    }

    /**
     * Getter for the segments field.
     * 
     * @return Value of the segments.
     */
    public nds.smart.path.SmartLayerPathSegment[] getSegments()
    {
        return (nds.smart.path.SmartLayerPathSegment[])(segments == null ? null : segments.getRawArray());
    }
    
    /**
     * Setter for the segments field.
     * 
     * @param segments New value of the segments.
     */
    public void setSegments(nds.smart.path.SmartLayerPathSegment[] segments)
    {
        // The factory passed here makes each element read later receive this path's current
        // header.
        this.segments = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.path.SmartLayerPathSegment.class, segments),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new SegmentElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(java.lang.Object obj)
    {
        if (obj instanceof SmartLayerPath)
        {
            final SmartLayerPath that = (SmartLayerPath)obj;

            // pathLocation values are compared only when the location is used; when it is unused,
            // both sides' values are ignored.
            return (header == null ? that.header == null : header.equals(that.header)) &&
                    numSegments == that.numSegments &&
                    exactMatch == that.exactMatch &&
                    (!(isPathLocationUsed()) ? !(that.isPathLocationUsed()) :
                            (pathLocation == null ? that.pathLocation == null : pathLocation.equals(
                                    that.pathLocation))) &&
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, exactMatch);
        // Leaves out an unused location, the same as equals, so objects that compare equal hash
        // the same.
        if (isPathLocationUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, pathLocation);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, segments);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Read first because SegmentElementFactory hands getHeader() to every segment; numSegments
        // must also come before pathLocation, which takes it as a parameter.
        header = new nds.smart.types.SmartLayerHeader(in);
        numSegments = in.readVarSize();
        exactMatch = in.readBool();
        // The same presence test as isPathLocationUsed, evaluated on the values just read.
        if (!(getExactMatch()) || (getNumSegments() != 1))
            pathLocation = new nds.smart.path.SmartLayerPathLocation(in, getNumSegments());
        segments = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.path.SmartLayerPathSegment.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new SegmentElementFactory()), zserio.runtime.array.ArrayType.NORMAL);
        segments.read(in, getNumSegments());

        // Runs after the whole object is consumed. For example, a count of 0 reads a location and
        // zero segments, then throws a ConstraintError.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The nested calls return absolute end positions; only the fixed-width or varsize fields
        // are added.
        endBitPosition = header.initializeOffsets(endBitPosition);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numSegments);
        // exactMatch
        endBitPosition += 1;
        if (isPathLocationUsed())
            endBitPosition = pathLocation.initializeOffsets(endBitPosition);
        endBitPosition = segments.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Runs before any bits go out, so a bad count leaves the stream untouched.
        checkConstraints();

        header.write(out);
        out.writeVarSize(numSegments);
        out.writeBool(exactMatch);
        if (isPathLocationUsed())
        {
            // The location carries its own numSegments parameter, which must equal this path's
            // count.
            if (pathLocation.getNumSegments() != getNumSegments())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter numSegments for field SmartLayerPath.pathLocation: " + pathLocation.getNumSegments() + " != " + (getNumSegments()) + "!");
            pathLocation.write(out);
        }
        // The array is written without its own length; a reader relies on the numSegments written
        // above.
        if (segments.size() != getNumSegments())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field SmartLayerPath.segments: " + segments.size() + " != " + getNumSegments() + "!");
        segments.write(out);
    }

    private void checkConstraints()
    {
        // Rejects both zero and negative counts.
        if (getNumSegments() <= 0)
            throw new zserio.runtime.ConstraintError("Constraint violated at SmartLayerPath.numSegments!");
    }

    /**
     * Not static, so it can reach the enclosing path's header when each element is created; the
     * index is unused.
     */
    private final class SegmentElementFactory
            implements zserio.runtime.array.ElementFactory<nds.smart.path.SmartLayerPathSegment>
    {
        @Override
        public nds.smart.path.SmartLayerPathSegment create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.smart.path.SmartLayerPathSegment(in, SmartLayerPath.this.getHeader());
        }
    }

    private nds.smart.types.SmartLayerHeader header;
    private int numSegments;
    private boolean exactMatch;
    /**
     * Stays null after read when isPathLocationUsed is false.
     */
    private nds.smart.path.SmartLayerPathLocation pathLocation;
    private zserio.runtime.array.Array segments;
}
