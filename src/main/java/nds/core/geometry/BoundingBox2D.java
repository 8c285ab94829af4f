/*
 * Reads and writes a box as two Position2D corners, south-west first and then north-east, both
 * created with shift 0. The size and offsets are the two corners summed in that same order. write
 * rejects any corner whose shift is not 0.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A 2D bounding box given by its south-west and north-east corners, both with shift 0.
 */
public class BoundingBox2D implements Writer, SizeOf
{
    /**
     * Leaves both corners null, so they must be set before sizing, offsets or writing.
     */
    public BoundingBox2D() {}

    public BoundingBox2D(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public BoundingBox2D(Position2D southWest_, Position2D northEast_)
    {
        setSouthWest(southWest_);
        setNorthEast(northEast_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // North-east is sized at the position that follows the south-west corner.
        endBitPosition += southWest_.bitSizeOf(endBitPosition);

        endBitPosition += northEast_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public Position2D getSouthWest()
    {
        return southWest_;
    }

    public void setSouthWest(Position2D southWest_)
    {
        this.southWest_ = southWest_;
    }

    public Position2D getNorthEast()
    {
        return northEast_;
    }

    public void setNorthEast(Position2D northEast_)
    {
        this.northEast_ = northEast_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundingBox2D)
        {
            BoundingBox2D that = (BoundingBox2D)obj;
            // Two null corners count as equal.
            return (((southWest_ == null) ? (that.southWest_ == null) : southWest_.equals(that.southWest_)) &&
                    ((northEast_ == null) ? (that.northEast_ == null) : northEast_.equals(that.northEast_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, southWest_);
        result = HashCodeUtil.calcHashCode(result, northEast_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Reading with shift 0 ensures that a box that was read always passes the shift check in
        // write.
        southWest_ = new Position2D(in, (byte)0);

        northEast_ = new Position2D(in, (byte)0);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Position2D returns an end position, so its result is assigned rather than added.
        endBitPosition = southWest_.initializeOffsets(endBitPosition);

        endBitPosition = northEast_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Each corner is checked just before it is written, so a bad north-east shift throws after
        // the south-west bits are already out.
        if (southWest_.getShift() != 0)
            throw new ZserioError("Write: Wrong parameter shift for field BoundingBox2D.southWest: "
                    + southWest_.getShift() + " != " + 0 + "!");
        southWest_.write(out);

        if (northEast_.getShift() != 0)
            throw new ZserioError("Write: Wrong parameter shift for field BoundingBox2D.northEast: "
                    + northEast_.getShift() + " != " + 0 + "!");
        northEast_.write(out);
    }

    private Position2D southWest_;
    private Position2D northEast_;
}
