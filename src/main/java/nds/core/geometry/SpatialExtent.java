/*
 * Stores a 2D bounding box, followed by a one-bit presence flag and an optional bounding polygon.
 * Unlike flag-based types, the polygon's presence is whether its reference is non-null. Write
 * derives the flag from that reference, and read creates the polygon only when the flag is true.
 * The polygon is always read with shift 0, and write rejects any other shift so that written data
 * reads back the same.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SpatialExtent implements Writer, SizeOf
{
    /**
     * Both fields start null, and the box must be set before sizing, offsetting or writing.
     */
    public SpatialExtent() {}

    public SpatialExtent(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public SpatialExtent(BoundingBox2D boundingBox_, BoundingPolygon2D boundingPolygon_)
    {
        setBoundingBox(boundingBox_);

        setBoundingPolygon(boundingPolygon_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The box is always present and has no presence flag.
        endBitPosition += boundingBox_.bitSizeOf(endBitPosition);

        // One bit for the polygon presence flag.
        endBitPosition += 1;

        if (isBoundingPolygonUsed())
            endBitPosition += boundingPolygon_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public BoundingBox2D getBoundingBox()
    {
        return boundingBox_;
    }

    public void setBoundingBox(BoundingBox2D boundingBox_)
    {
        this.boundingBox_ = boundingBox_;
    }

    public BoundingPolygon2D getBoundingPolygon()
    {
        return boundingPolygon_;
    }

    public void setBoundingPolygon(BoundingPolygon2D boundingPolygon_)
    {
        this.boundingPolygon_ = boundingPolygon_;
    }

    public boolean isBoundingPolygonUsed()
    {
        // Presence is the same as being set, so resetBoundingPolygon also removes the polygon from
        // the encoding.
        return isBoundingPolygonSet();
    }

    public boolean isBoundingPolygonSet()
    {
        return boundingPolygon_ != null;
    }

    public void resetBoundingPolygon()
    {
        boundingPolygon_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SpatialExtent)
        {
            SpatialExtent that = (SpatialExtent)obj;
            // The polygon counts toward equality only when this object has one, and then the other
            // object must also hold one.
            return (((boundingBox_ == null) ? (that.boundingBox_ == null) : boundingBox_.equals(that.boundingBox_)) &&
                    ((!isBoundingPolygonUsed()) ? !that.isBoundingPolygonUsed() :
                            ((boundingPolygon_ == null) ? that.boundingPolygon_ == null : boundingPolygon_.equals(that.boundingPolygon_))));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, boundingBox_);
        // Hashing follows the same presence rule as equals.
        if (isBoundingPolygonUsed())
            result = HashCodeUtil.calcHashCode(result, boundingPolygon_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        boundingBox_ = new BoundingBox2D(in);

        // When the flag is false, boundingPolygon_ keeps any earlier value. The fixed shift of 0
        // is the only shift write accepts.
        if (in.readBool())
            boundingPolygon_ = new BoundingPolygon2D(in, (byte)0 );
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;


        // Assigned rather than added, because the box returns an end position.
        endBitPosition = boundingBox_.initializeOffsets(endBitPosition);

        endBitPosition += 1;

        if (isBoundingPolygonUsed())
            endBitPosition = boundingPolygon_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {

        boundingBox_.write(out);

        if (isBoundingPolygonUsed())
        {
            out.writeBool(true);

            // The check runs after the box and the true flag are already written, so a mismatch
            // leaves partial output in the stream.
            if (boundingPolygon_.getShift() != 0 )
                throw new ZserioError("Write: Wrong parameter shift for field SpatialExtent.boundingPolygon: "
                        + boundingPolygon_.getShift() + " != " + 0 + "!");

            boundingPolygon_.write(out);
        }
        else
        {
            out.writeBool(false);
        }
    }

    private BoundingBox2D boundingBox_;
    private BoundingPolygon2D boundingPolygon_;
}
