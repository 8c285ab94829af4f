/*
 * Encodes a lane count followed by exactly that many directed lane references. The count is
 * written as a variable-length 16-bit unsigned integer. It is then used as the fixed length of a
 * NORMAL runtime Array, which stores no length of its own. The Array uses packable traits, so
 * elements can also be built from a packing context. The two fields are set independently, and
 * only write checks that they agree.
 */
package nds.lane.reference.types;

public class LaneGroupTransitionOption implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public LaneGroupTransitionOption()
    {
    }

    public LaneGroupTransitionOption(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * The count and the array are stored as given; a mismatch between them is caught only when
     * write runs.
     */
    public LaneGroupTransitionOption(
            short numLanes_,
            nds.core.types.Var4ByteDirectedReference[] transitionLanes_)
    {
        setNumLanes(numLanes_);
        setTransitionLanes(transitionLanes_);

    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The count's variable-length encoding grows with its value. For example, a count of 3
        // fits in a single byte, which adds 8 bits.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(numLanes_);

        // Array size starts after the count, so any position-dependent sizing uses the correct
        // offset.
        endBitPosition += transitionLanes_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public short getNumLanes()
    {
        return numLanes_;
    }

    public void setNumLanes(short numLanes_)
    {
        this.numLanes_ = numLanes_;
    }

    public nds.core.types.Var4ByteDirectedReference[] getTransitionLanes()
    {
        return transitionLanes_ == null ? null : transitionLanes_.<nds.core.types.Var4ByteDirectedReference[]>getRawArray();
    }

    public void setTransitionLanes(nds.core.types.Var4ByteDirectedReference[] transitionLanes_)
    {
        this.transitionLanes_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray<nds.core.types.Var4ByteDirectedReference>(nds.core.types.Var4ByteDirectedReference.class, transitionLanes_), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits<nds.core.types.Var4ByteDirectedReference>(new ZserioElementFactory_transitionLanes()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LaneGroupTransitionOption)
        {
            final LaneGroupTransitionOption that = (LaneGroupTransitionOption)obj;
            // Both the count and the element contents must match. The same two fields feed
            // hashCode, which keeps the two methods consistent.
            return (numLanes_ == that.numLanes_) &&
                   ((transitionLanes_ == null) ? that.transitionLanes_ == null : transitionLanes_.equals(that.transitionLanes_));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numLanes_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, transitionLanes_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The count must be read first, because it sets how many references the array reads next.
        numLanes_ = in.readVarUInt16();

        transitionLanes_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray<nds.core.types.Var4ByteDirectedReference>(nds.core.types.Var4ByteDirectedReference.class), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits<nds.core.types.Var4ByteDirectedReference>(new ZserioElementFactory_transitionLanes()), zserio.runtime.array.ArrayType.NORMAL);
        // Reads exactly getNumLanes() elements; a count of 0 yields an empty array.
        transitionLanes_.read(in, getNumLanes());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // Adds the count's encoded width to the position. The array then returns the absolute end
        // position, which becomes the result.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(numLanes_);
        endBitPosition = transitionLanes_.initializeOffsets(endBitPosition);
        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The count goes out before the length check, so a mismatch throws after the count has
        // already been written to the stream.
        out.writeVarUInt16(numLanes_);

        // Guards against a count and array length that differ. For example, a count of 2 with 3
        // references throws ZserioError.
        if (transitionLanes_.size() != getNumLanes())
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field LaneGroupTransitionOption.transitionLanes: " + transitionLanes_.size() + " != " + getNumLanes() + "!");
        transitionLanes_.write(out);
    }

    private short numLanes_;
    private zserio.runtime.array.Array transitionLanes_;

    /**
     * Supplies elements for both plain and context-based reading. The packing context comes from
     * Var4ByteDirectedReference itself.
     */
    private static final class ZserioElementFactory_transitionLanes implements zserio.runtime.array.PackableElementFactory<nds.core.types.Var4ByteDirectedReference>
    {
        @Override
        public nds.core.types.Var4ByteDirectedReference create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.core.types.Var4ByteDirectedReference(in);
        }

        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new nds.core.types.Var4ByteDirectedReference.ZserioPackingContext();
        }

        @Override
        public nds.core.types.Var4ByteDirectedReference create(zserio.runtime.array.PackingContext context,
                zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            // Used when elements are decoded with a shared packing context rather than on their
            // own.
            return new nds.core.types.Var4ByteDirectedReference(context, in);
        }
    }
}
