/*
 * Wraps one Line2D as the geometry of a location, and all sizing, offset and stream work is handed
 * to that line. On reading, the line is always built with a shift parameter of 0. Writing refuses
 * any line whose shift is not 0. This keeps what is written in line with what read expects.
 */
package nds.core.location;

import java.io.IOException;

import nds.core.geometry.Line2D;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Geometry specification of a location.
 */
public class LocationGeometry implements Writer, SizeOf
{
    public LocationGeometry()
    {
    }

    public LocationGeometry(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LocationGeometry(Line2D line_)
    {
        setLine(line_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The current bit position is passed to the line, so its size is measured from where this
        // record starts.
        endBitPosition += line_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets the value of the line field.
     *
     * @return Value of the line field.
     */
    public Line2D getLine()
    {
        return line_;
    }

    /**
     * Sets the value of the line field.
     *
     * @param line_ New value for the line field.
     */
    public void setLine(Line2D line_)
    {
        this.line_ = line_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LocationGeometry)
        {
            final LocationGeometry that = (LocationGeometry)obj;

            // Two instances with null lines compare equal, and otherwise the lines' own equals
            // decides.
            return (line_ == null ?
                    that.line_ == null :
                    line_.equals(that.line_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, line_);

        return result;
    }

    /**
     * Reads LocationGeometry from the input stream.
     */
    public void read(BitStreamReader in) throws IOException
    {
        // Shift 0 is fixed here, and write checks for this same value.
        line_ = new Line2D(in, (byte)0);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Takes the line's returned end position as is, rather than adding it as bitSizeOf does.
        endBitPosition = line_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Writes LocationGeometry to the output stream.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // A line built with any other shift would be written in a form that read, which always
        // uses shift 0, would not read back. Such a line is rejected before any bits are written.
        if (line_.getShift() != 0)
            throw new ZserioError("Write: Wrong parameter shift for field " + "LocationGeometry.line: " + line_.getShift() + " != 0!");

        line_.write(out);
    }

    private Line2D line_;
}
