/*
 * Stores a 2D position and a heading, read and written in that order. The position is always read
 * with shift 0, and write refuses any position whose shift is not 0, so both directions use the
 * same coordinate scaling. The heading takes a fixed 8 bits and holds 0 to 255 when read.
 */
package nds.core.vehicle;

import java.io.IOException;

import nds.core.geometry.Position2D;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A raw vehicle pose: a position with shift 0 followed by an 8-bit heading.
 */
public class PoseRaw implements Writer, SizeOf
{
    public PoseRaw()
    {
    }

    public PoseRaw(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public PoseRaw(Position2D position, short heading)
    {
        setPosition(position);
        setHeading(heading);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Takes the position's width from Position2D, then adds a fixed 8 bits for the heading. For
     * example, a position of p bits gives p + 8.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += position_.bitSizeOf(endBitPosition);

        endBitPosition += 8;

        return (int)(endBitPosition - bitPosition);
    }

    public Position2D getPosition()
    {
        return position_;
    }

    public void setPosition(Position2D position)
    {
        position_ = position;
    }

    public short getHeading()
    {
        return heading_;
    }

    public void setHeading(short heading)
    {
        heading_ = heading;
    }

    /**
     * Compares the position in a null-safe way and the heading by value, matching hashCode.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PoseRaw)
        {
            final PoseRaw other = (PoseRaw)obj;
            return (position_ == null ? other.position_ == null : position_.equals(other.position_)) &&
                    heading_ == other.heading_;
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
        result = HashCodeUtil.calcHashCode(result, position_);
        result = HashCodeUtil.calcHashCode(result, heading_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Passes shift 0 as the position's parameter, which is the same value write checks for.
        position_ = new Position2D(in, (byte)0);
        heading_ = in.readUnsignedByte();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Lets the position set its own offsets, then steps past the 8-bit heading.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = position_.initializeOffsets(endBitPosition);

        endBitPosition += 8;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Throws ZserioError before any bits are written when the position carries another shift,
        // such as 2.
        if (position_.getShift() != 0)
            throw new ZserioError("Write: Wrong parameter shift for field PoseRaw.position: " + position_.getShift() + " != 0!");
        position_.write(out);

        out.writeUnsignedByte(heading_);
    }

    private Position2D position_;
    private short heading_;
}
