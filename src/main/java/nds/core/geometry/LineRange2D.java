/*
 * Holds a start/end index pair into a caller-supplied Line2D and reads, writes and sizes the pair
 * as two varsize fields. It does so either plainly or through a per-field delta packing context
 * when the range is an element of a packed array. The line is kept only as a reference for the
 * constraint check, which runs after every read and before every write, and it also takes part in
 * equality and hashing. For packed use, initPackingContext must run over every element with the
 * same context before bitSizeOf, initializeOffsets or write use that context.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * A range of indices into a 2D line. The line is supplied by the caller and never serialized; only
 * start and end go to the stream.
 */
public class LineRange2D implements PackableWriter, PackableSizeOf
{
    /**
     * Holds one DeltaContext per serialized field, start then end, so a packed array can encode
     * each field against the same field of its neighbours; the line has no context since it never
     * reaches the stream.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getStart()
        {
            return start_;
        }

        public DeltaContext getEnd()
        {
            return end_;
        }

        private DeltaContext start_ = new DeltaContext();
        private DeltaContext end_ = new DeltaContext();
    }

    /**
     * Start and end stay at zero until set, and zero for both fails the end > start check, so the
     * setters must run before write.
     */
    public LineRange2D(Line2D line)
    {
        line_ = line;
    }

    /**
     * The line is stored before read because read ends with checkConstraints, which calls
     * getLine().funcLastPositionIdx(); a null line makes that call throw NullPointerException.
     */
    public LineRange2D(BitStreamReader in, Line2D line) throws IOException
    {
        line_ = line;
        read(in);
    }

    public LineRange2D(PackingContext context, BitStreamReader in, Line2D line) throws IOException
    {
        line_ = line;
        read(context, in);
    }

    public LineRange2D(Line2D line, int start, int end)
    {
        this(line);
        setStart(start);
        setEnd(end);
    }

    /**
     * Feeds the current start and end into their delta contexts; every element of the array must
     * pass through here before any packed sizing or writing, so the contexts have seen all values.
     */
    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        zserioContext.getStart().init(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(start_));
        zserioContext.getEnd().init(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(end_));
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Sums the two varsize widths, which depend only on the values; the position parameter cancels
     * out, so bitSizeOf() and bitSizeOf(n) always agree.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(start_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(end_);

        return (int)(endBitPosition - _bitPosition);
    }

    /**
     * The widths come from the contexts' state built in initPackingContext, so the packed size may
     * differ from the unpacked one for the same values.
     */
    public int bitSizeOf(PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = _bitPosition;

        endBitPosition += zserioContext.getStart().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(start_));
        endBitPosition += zserioContext.getEnd().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(end_));

        return (int)(endBitPosition - _bitPosition);
    }

    public Line2D getLine()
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
        if (obj instanceof LineRange2D)
        {
            LineRange2D that = (LineRange2D)obj;
            // Lines are compared with equals, not identity, so ranges over equal lines with the
            // same start and end are equal; two null lines also match.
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

    /**
     * Fields are decoded in the order start, end, matching write; if the check then throws
     * ConstraintError, the fields have already been overwritten with the rejected values.
     */
    public void read(BitStreamReader _in) throws IOException
    {
        start_ = _in.readVarSize();
        end_ = _in.readVarSize();
        checkConstraints();
    }

    public void read(PackingContext context, BitStreamReader _in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        start_ = ((ArrayElement.IntArrayElement)zserioContext.getStart().read(
                new ArrayTraits.VarSizeArrayTraits(), _in)).get();
        end_ = ((ArrayElement.IntArrayElement)zserioContext.getEnd().read(
                new ArrayTraits.VarSizeArrayTraits(), _in)).get();
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * No field here holds an offset, so this only advances the position: it returns bitPosition
     * plus the two varsize widths, the same total bitSizeOf adds.
     */
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(start_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(end_);

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = _bitPosition;

        endBitPosition += zserioContext.getStart().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(start_));
        endBitPosition += zserioContext.getEnd().bitSizeOf(new ArrayTraits.VarSizeArrayTraits(),
                new ArrayElement.IntArrayElement(end_));

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        // The check comes before the first bit is written, so a failing range leaves the stream
        // untouched.
        checkConstraints();
        _out.writeVarSize(start_);
        _out.writeVarSize(end_);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter _out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        checkConstraints();
        zserioContext.getStart().write(new ArrayTraits.VarSizeArrayTraits(), _out,
                new ArrayElement.IntArrayElement(start_));
        zserioContext.getEnd().write(new ArrayTraits.VarSizeArrayTraits(), _out,
                new ArrayElement.IntArrayElement(end_));
    }

    /**
     * With funcLastPositionIdx() returning 9, start 2 and end 9 pass, end 10 fails, and end 2
     * fails because it equals start; start itself is bounded only through end.
     */
    private void checkConstraints()
    {
        // end must be strictly greater than start and at most the line's last index.
        if (!(getEnd() > getStart() && getEnd() <= getLine().funcLastPositionIdx()))
            throw new ConstraintError("Constraint violated at LineRange2D.end!");
    }

    /**
     * Final and set only in the constructors; this class only reads it through getLine, equals and
     * hashCode.
     */
    private final Line2D line_;
    private int start_;
    private int end_;
}
