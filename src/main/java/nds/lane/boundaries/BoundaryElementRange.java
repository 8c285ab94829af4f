/*
 * Reads, writes and sizes a record made of a 16-bit variable-length boundary element id followed
 * by a LineRangeUnchecked, always in that order. Each operation has a plain form and a packed
 * form. The packed form takes a ZserioPackingContext whose DeltaContext codes the id relative to
 * the ids of other elements sharing the context, while the range uses its own nested context.
 * bitSizeOf and initializeOffsets walk the fields in the same order as read and write, so the
 * sizes they report match the bits produced. initPackingContext fills the context before the
 * packed size, offset and write calls use it.
 */
package nds.lane.boundaries;

import java.io.IOException;

import nds.core.geometry.LineRangeUnchecked;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class BoundaryElementRange implements PackableWriter , PackableSizeOf
{

    /**
     * Packing state for a packed array: one instance is shared by the array's elements, so the
     * id's delta state and the range's nested context carry over from element to element.
     */
    public static final class ZserioPackingContext extends PackingContext
    {

        private DeltaContext boundaryElementId_ = new DeltaContext();
        private LineRangeUnchecked.ZserioPackingContext range_ = new LineRangeUnchecked.ZserioPackingContext();

        public DeltaContext getBoundaryElementId()
        {
            return boundaryElementId_;
        }
        public LineRangeUnchecked.ZserioPackingContext getRange()
        {
            return range_;
        }
    }

    public BoundaryElementRange() {
    }

    public BoundaryElementRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public BoundaryElementRange(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public BoundaryElementRange(
            short boundaryElementId_,
            LineRangeUnchecked range_)
    {
        setBoundaryElementId(boundaryElementId_);
        setRange(range_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // cast() returns the context as its concrete type; a context of any other class makes this
        // cast throw ClassCastException.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Registers the current id with the delta context, which uses the ids seen across the
        // elements to decide how the packed values are coded.
        zserioContext.getBoundaryElementId().init(new ArrayTraits.VarUInt16ArrayTraits(),
                new ArrayElement.ShortArrayElement(boundaryElementId_));
        range_.initPackingContext(zserioContext.getRange());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // VarUInt16 uses one or two bytes depending on the value: an id of 100 takes 8 bits, an id
        // of 200 takes 16 bits.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(boundaryElementId_);

        // The running end position is passed on so the nested range can count any alignment that
        // depends on where it starts.
        endBitPosition += range_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        // In packed mode the id's size comes from the delta context rather than from the varint
        // encoding.
        endBitPosition += zserioContext.getBoundaryElementId().bitSizeOf(new ArrayTraits.VarUInt16ArrayTraits(),
                new ArrayElement.ShortArrayElement(boundaryElementId_));

        endBitPosition += range_.bitSizeOf(zserioContext.getRange(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public short getBoundaryElementId()
    {
        return boundaryElementId_;
    }

    /**
     * The short holds what readVarUInt16 produces, whose largest value, 32767, fits without
     * turning negative.
     */
    public void setBoundaryElementId(short boundaryElementId_)
    {
        this.boundaryElementId_ = boundaryElementId_;
    }

    public LineRangeUnchecked getRange()
    {
        return range_;
    }

    public void setRange(LineRangeUnchecked range_)
    {
        this.range_ = range_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundaryElementRange)
        {
            BoundaryElementRange that = (BoundaryElementRange)obj;
            // Ids compare by value; ranges compare through equals, and two null ranges count as
            // equal.
            return ((boundaryElementId_ == that.boundaryElementId_) &&
                    ((range_ == null) ? (that.range_ == null) : range_.equals(that.range_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Fields are mixed in the same order that equals compares them, so equal objects hash
        // alike.
        result = HashCodeUtil.calcHashCode(result, boundaryElementId_);
        result = HashCodeUtil.calcHashCode(result, range_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The id is read before the range to match write; swapping the order would misread every
        // later bit.
        boundaryElementId_ = in.readVarUInt16();
        range_ = new LineRangeUnchecked(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // The delta context decodes the next id and returns it wrapped in an element object, which
        // get() unwraps.
        boundaryElementId_ = ((ArrayElement.ShortArrayElement)zserioContext.getBoundaryElementId().read(
                new ArrayTraits.VarUInt16ArrayTraits(), in)).get();

        range_ = new LineRangeUnchecked(zserioContext.getRange(), in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(boundaryElementId_);

        // Unlike bitSizeOf, the nested call returns an absolute end position, so it replaces
        // endBitPosition instead of being added to it.
        endBitPosition = range_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        // Packed offsets reuse the delta context's size for the id, keeping them consistent with
        // bitSizeOf(PackingContext, long).
        endBitPosition += zserioContext.getBoundaryElementId().bitSizeOf(new ArrayTraits.VarUInt16ArrayTraits(),
                new ArrayElement.ShortArrayElement(boundaryElementId_));

        endBitPosition = range_.initializeOffsets(zserioContext.getRange(), endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Id first, then range: the order read(BitStreamReader) expects.
        out.writeVarUInt16(boundaryElementId_);
        range_.write(out);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        zserioContext.getBoundaryElementId().write(new ArrayTraits.VarUInt16ArrayTraits(), out,
                new ArrayElement.ShortArrayElement(boundaryElementId_));

        range_.write(zserioContext.getRange(), out);
    }

    private short boundaryElementId_;

    private LineRangeUnchecked range_;
}
