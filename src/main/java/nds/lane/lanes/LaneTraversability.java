/*
 * Wraps one sequence of line ranges and serialises it as an Array of LineRangeUnchecked objects in
 * AUTO mode, element by element or packed. The class keeps no packing state of its own: its
 * packing context is empty and initPackingContext does nothing. Every packed overload ignores the
 * context it receives and asks the array for its packed form, which gets element contexts from the
 * nested element factory. Each set or read builds a new array wrapper, so ranges_ is null only on
 * a default-constructed object.
 */
package nds.lane.lanes;

import java.io.IOException;

import nds.core.geometry.LineRangeUnchecked;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Traversability along the lane, given as line ranges.
 */
public class LaneTraversability implements PackableWriter, PackableSizeOf
{
    /**
     * Creates the object with default values.
     */
    public LaneTraversability()
    {
    }

    /**
     * Creates the object by reading it from a bit stream.
     */
    public LaneTraversability(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Creates the object by reading it from a bit stream.
     */
    public LaneTraversability(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Creates the object with given initial values.
     */
    public LaneTraversability(
            nds.core.geometry.LineRangeUnchecked[] ranges)
    {
        setRanges(ranges);
    }

    public static final class ZserioPackingContext extends PackingContext
    {
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Delegates to the array, which sizes the whole sequence from the running position.
        endBitPosition += ranges_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The context argument is not used. The array computes its own packed size, using element
        // contexts from the factory.
        endBitPosition += ranges_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.core.geometry.LineRangeUnchecked[] getRanges()
    {
        // Returns the wrapper's raw element array, or null if no array has been set or read yet.
        return (ranges_ == null) ? null : (nds.core.geometry.LineRangeUnchecked[])ranges_.getRawArray();
    }

    public void setRanges(nds.core.geometry.LineRangeUnchecked[] ranges)
    {
        // Every call replaces the wrapper and pairs the elements with traits that create new
        // elements through ZserioElementFactory_ranges.
        ranges_ = new Array(new RawArray.ObjectRawArray<nds.core.geometry.LineRangeUnchecked>(nds.core.geometry.LineRangeUnchecked.class, ranges),
                new ArrayTraits.WritePackableObjectArrayTraits(new LaneTraversability.ZserioElementFactory_ranges()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneTraversability)
        {
            final LaneTraversability that = (LaneTraversability)obj;
            // Equality and hashing both use the Array wrapper, and two objects that have no array
            // are equal.
            return ((ranges_ == null) ? that.ranges_ == null : ranges_.equals(that.ranges_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, ranges_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // A new empty wrapper is built before reading, so old elements never mix with new ones;
        // the array then decodes the sequence.
        ranges_ = new Array(new RawArray.ObjectRawArray<nds.core.geometry.LineRangeUnchecked>(nds.core.geometry.LineRangeUnchecked.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new LaneTraversability.ZserioElementFactory_ranges()), ArrayType.AUTO);
        ranges_.read(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ranges_ = new Array(new RawArray.ObjectRawArray<nds.core.geometry.LineRangeUnchecked>(nds.core.geometry.LineRangeUnchecked.class),
                new ArrayTraits.WritePackableObjectArrayTraits(new LaneTraversability.ZserioElementFactory_ranges()), ArrayType.AUTO);
        // The given context is ignored. readPacked handles element contexts itself, so the data
        // must have been written with writePacked.
        ranges_.readPacked(in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = ranges_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The packed offset pass is likewise driven only by the array.
        endBitPosition = ranges_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        ranges_.write(out);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        // The packed write uses the array's own element contexts and never looks at the passed
        // context.
        ranges_.writePacked(out);
    }

    /**
     * Lets the array build elements and their packing contexts. The index argument is unused, so
     * every element is read the same way.
     */
    private static final class ZserioElementFactory_ranges implements PackableElementFactory<nds.core.geometry.LineRangeUnchecked>
    {
        @Override
        public nds.core.geometry.LineRangeUnchecked create(BitStreamReader in, int index) throws IOException
        {
            return new nds.core.geometry.LineRangeUnchecked(in);
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Supplies the LineRangeUnchecked context type that packed element reads expect.
            return new LineRangeUnchecked.ZserioPackingContext();
        }

        @Override
        public nds.core.geometry.LineRangeUnchecked create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new nds.core.geometry.LineRangeUnchecked(context, in);
        }
    };

    private Array ranges_;
}
