/*
 * Holds two unsigned scale values, minScale then maxScale, and moves them to and from a bit stream
 * in one of two ways. The plain path (read, write, bitSizeOf) encodes each value as its own
 * varuint32 and shares no state. The packed path, used inside packed arrays, goes through the
 * nested packing context, which has one delta context per field. For the packed path,
 * initPackingContext must run for every element of the array before bitSizeOf or write use that
 * context, and read must use a context prepared the same way. Every method handles minScale before
 * maxScale, which keeps the stream layout the same for read and write.
 */
package nds.core.types;

import java.io.IOException;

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
 * A range of scales given by its minimum and maximum, each a varuint32.
 */
public class ScaleRange implements PackableWriter, PackableSizeOf
{
    /**
     * One delta context per field for packed arrays, in the order minScale then maxScale.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Returns the same DeltaContext object on every call, so the values registered by
         * initPackingContext stay available to the later packed calls.
         */
        public DeltaContext getMinScale()
        {
            return minScale_;
        }

        public DeltaContext getMaxScale()
        {
            return maxScale_;
        }

        /**
         * Each delta context lives as long as its packing context and carries state across all
         * elements of one packed array.
         */
        private DeltaContext minScale_ = new DeltaContext();
        private DeltaContext maxScale_ = new DeltaContext();
    }

    public ScaleRange()
    {
    }

    public ScaleRange(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public ScaleRange(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Stores both arguments through the setters with no range check; each int is encoded as
     * varuint32.
     */
    public ScaleRange(int minScale_, int maxScale_)
    {
        setMinScale(minScale_);
        setMaxScale(maxScale_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = context.cast();
        // Registers the fields in the same order that bitSizeOf, read and write later use them, so
        // each delta context only ever sees its own field.
        zserioContext.getMinScale().init(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(minScale_));
        zserioContext.getMaxScale().init(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(maxScale_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Starts at bitPosition so the result is the distance covered; varuint32 widths depend
        // only on the values, so the position shifts both ends equally.
        long endBitPosition = bitPosition;

        // Example: minScale 5 fits in one byte and maxScale 300 needs two, so the result is 8 + 16
        // = 24 bits.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(minScale_);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxScale_);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        // The packed size comes from each field's delta context, so it can differ from the plain
        // varuint32 size of the same value.
        endBitPosition += zserioContext.getMinScale().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(minScale_));
        endBitPosition += zserioContext.getMaxScale().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(maxScale_));

        return (int)(endBitPosition - bitPosition);
    }

    public int getMinScale()
    {
        return minScale_;
    }

    public void setMinScale(int minScale_)
    {
        this.minScale_ = minScale_;
    }

    public int getMaxScale()
    {
        return maxScale_;
    }

    public void setMaxScale(int maxScale_)
    {
        this.maxScale_ = maxScale_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ScaleRange)
        {
            final ScaleRange that = (ScaleRange)obj;
            // Compares the same two fields that hashCode combines, so equal objects always hash
            // alike.
            return minScale_ == that.minScale_ &&
                    maxScale_ == that.maxScale_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, minScale_);
        result = HashCodeUtil.calcHashCode(result, maxScale_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Reads in stream order, minScale first, the same order write uses.
        minScale_ = in.readVarUInt32();
        maxScale_ = in.readVarUInt32();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        // The delta context returns a general array element, and the cast matches the
        // IntArrayElement that init and write pass in.
        minScale_ = ((ArrayElement.IntArrayElement)zserioContext.getMinScale().read(
                new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
        maxScale_ = ((ArrayElement.IntArrayElement)zserioContext.getMaxScale().read(
                new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // There are no offset fields to fill, so the end position is simply the start plus the
        // size.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes minScale then maxScale; both read methods rely on this order.
        out.writeVarUInt32(minScale_);
        out.writeVarUInt32(maxScale_);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        zserioContext.getMinScale().write(new ArrayTraits.VarUInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(minScale_));
        zserioContext.getMaxScale().write(new ArrayTraits.VarUInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(maxScale_));
    }

    private int minScale_;
    private int maxScale_;
}
