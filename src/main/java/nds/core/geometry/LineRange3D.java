/*
 * Serializes a sub-range of a Line3D as two variable-size indices, start and end, while holding a
 * reference to the line only to validate them. The line is a constructor parameter, never written,
 * and it contributes no bits to the size. On both read and write, end must be greater than start
 * and no greater than the line's last position index, so the line must be non-null and hold its
 * final count before either call.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LineRange3D implements Writer, SizeOf
{
    public LineRange3D(Line3D line)
    {
        line_ = line;
    }

    public LineRange3D(BitStreamReader in, Line3D line) throws IOException
    {
        line_ = line;
        read(in);
    }

    public LineRange3D(Line3D line, int start, int end)
    {
        this(line);
        setStart(start);
        setEnd(end);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Example from bit 0 with start 1 and end 4: each varsize takes 8 bits, giving 16.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(start_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(end_);

        return (int)(endBitPosition - _bitPosition);
    }

    public Line3D getLine()
    {
        return line_;
    }

    public int getStart()
    {
        return start_;
    }

    public void setStart(int start_)
    {
        this.start_ = start_;
    }

    public int getEnd()
    {
        return end_;
    }

    public void setEnd(int end_)
    {
        this.end_ = end_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LineRange3D)
        {
            LineRange3D that = (LineRange3D)obj;
            // Lines are compared by content through Line3D.equals, so equal ranges over equal but
            // distinct lines are equal.
            return ((line_ == null) ? (that.line_ == null) : line_.equals(that.line_)) &&
                   start_ == that.start_ &&
                   end_ == that.end_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getLine());
        result = HashCodeUtil.calcHashCode(result, start_);
        result = HashCodeUtil.calcHashCode(result, end_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        start_ = _in.readVarSize();
        end_ = _in.readVarSize();
        // Validated only after both indices are read, so a bad range is reported after the stream
        // has advanced.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(start_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(end_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        // Validated before any bits are written.
        checkConstraints();
        _out.writeVarSize(start_);
        _out.writeVarSize(end_);
    }

    private void checkConstraints()
    {
        // With a 5-position line the last index is 4: start 1 and end 4 pass, end 5 fails, and end
        // equal to start fails.
        if (!(getEnd() > getStart() && getEnd() <= getLine().funcLastPositionIdx()))
            throw new ConstraintError("Constraint violated at LineRange3D.end!");
    }

    /**
     * Dereferenced by checkConstraints, so a null line makes read and write throw.
     */
    private final Line3D line_;
    private int start_;
    private int end_;
}
