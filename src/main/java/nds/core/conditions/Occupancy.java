/*
 * Pairs an OccupancyCount enum value with an inclusive flag and serializes both to a zserio bit
 * stream, plain or packed. Every sizing, offset and write step hands the enum part to
 * OccupancyCount and then adds or writes one bit for the flag. In packed mode the enum's
 * DeltaContext lives in ZserioPackingContext. initPackingContext must therefore run on the same
 * context before the packed size, offset and write calls, and a reader needs a context prepared
 * the same way. The flag is never delta-packed.
 */
package nds.core.conditions;

/**
 * Encodes the 3-bit occupancyCount followed by a 1-bit isInclusive flag, so 4 bits unpacked. Read
 * and write must keep this field order.
 */
public class Occupancy implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Only the enum field has a delta context; the flag is always stored as a plain bit.
     */
    public final static class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        /**
         * Returns the single DeltaContext created with this context, so every packed call given
         * the same context shares its state.
         */
        public zserio.runtime.array.DeltaContext getOccupancyCount()
        {
            return occupancyCount_;
        }

        private zserio.runtime.array.DeltaContext occupancyCount_ = new zserio.runtime.array.DeltaContext();
    }

    /**
     * Leaves occupancyCount_ null and isInclusive_ false. Sizing or writing before
     * setOccupancyCount throws NullPointerException.
     */
    public Occupancy()
    {
    }

    public Occupancy(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public Occupancy(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    public Occupancy(
            nds.core.conditions.OccupancyCount occupancyCount, boolean isInclusive)
    {
        setOccupancyCount(occupancyCount);
        setIsInclusive(isInclusive);
    }

    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        // The cast throws ClassCastException unless the context is this class's
        // ZserioPackingContext.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // The enum records its own value in the child context. Like the other methods that
        // dereference occupancyCount_, this throws NullPointerException if the field was never
        // set.
        occupancyCount_.initPackingContext(zserioContext.getOccupancyCount());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The enum's size is taken at the running position and then added, so the method returns a
        // width, not an end position.
        endBitPosition += occupancyCount_.bitSizeOf(endBitPosition);

        // The isInclusive flag takes exactly one bit.
        endBitPosition += 1;

        // For example, if the enum reports 3 bits and the start is bit 10, endBitPosition reaches
        // 14 and the method returns 4.
        return (int)(endBitPosition - _bitPosition);
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = _bitPosition;

        // The packed enum size comes from its delta context and can differ from the plain width,
        // so the total is not fixed at 4 here.
        endBitPosition += occupancyCount_.bitSizeOf(zserioContext.getOccupancyCount(), endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - _bitPosition);
    }

    public nds.core.conditions.OccupancyCount getOccupancyCount()
    {
        return occupancyCount_;
    }

    public void setOccupancyCount(nds.core.conditions.OccupancyCount occupancyCount_)
    {
        this.occupancyCount_ = occupancyCount_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Occupancy)
        {
            Occupancy other = (Occupancy)obj;
            // Compares the enum fields by numeric value. Two null fields count as equal, and null
            // against non-null counts as unequal.
            return  (occupancyCount_ == null ? other.occupancyCount_ == null :
                    other.occupancyCount_ != null && occupancyCount_.getValue() == other.occupancyCount_.getValue()) &&
                    isInclusive_ == other.isInclusive_;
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
        // Uses the same two fields that equals compares, in the same order.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, occupancyCount_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The enum is read first, so the stream must already be positioned at the start of this
        // structure.
        occupancyCount_ = nds.core.conditions.OccupancyCount.readEnum(in);

        // The flag is read after the enum, matching the order write uses.
        isInclusive_ = in.readBool();
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Reads through the same child DeltaContext that the packed write used, so the reading
        // context must have seen the same sequence of elements.
        occupancyCount_ = nds.core.conditions.OccupancyCount.readEnum(zserioContext.getOccupancyCount(), in);

        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The plain path adds the enum's size instead of calling its initializeOffsets, so the end
        // equals the start plus bitSizeOf. From bit 10 with a 3-bit enum, the result is 14.
        endBitPosition += occupancyCount_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = _bitPosition;

        // The packed initializeOffsets of the enum returns the absolute end position, so the
        // result is assigned here, not added.
        endBitPosition = occupancyCount_.initializeOffsets(zserioContext.getOccupancyCount(), endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Throws NullPointerException if occupancyCount_ was never set.
        occupancyCount_.write(out);

        out.writeBool(isInclusive_);
    }

    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // The enum is written against its delta context, then the flag as a plain bit, matching
        // the packed read order.
        occupancyCount_.write(zserioContext.getOccupancyCount(), out);

        out.writeBool(isInclusive_);
    }

    /**
     * Null until it is set or read. Sizing, packing and writing dereference it without a check.
     */
    private nds.core.conditions.OccupancyCount occupancyCount_;
    private boolean isInclusive_;
}
