/*
 * Pairs a load type value with an inclusive flag and serializes them as the load type's own
 * encoding followed by one bit. Every sizing, offset, read and write overload handles the load
 * type first and the flag second, so writing and reading keep one field order. The packed
 * overloads pass the DeltaContext of ZserioPackingContext to the load type's packed methods, while
 * the flag stays a raw bit. The load field must be set before sizing, offsets or writing, because
 * those calls dereference it.
 */
package nds.core.conditions;

public class LoadCondition implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Packing state for arrays of these conditions: one DeltaContext, handed on to the load type,
     * since the flag needs none.
     */
    public final static class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        public zserio.runtime.array.DeltaContext getLoad()
        {
            return load_;
        }

        private zserio.runtime.array.DeltaContext load_ = new zserio.runtime.array.DeltaContext();
    }

    public LoadCondition()
    {
    }

    public LoadCondition(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public LoadCondition(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    public LoadCondition(
            nds.core.vehicle.LoadType load, boolean isInclusive)
    {
        setLoad(load);
        setIsInclusive(isInclusive);
    }

    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        load_.initPackingContext(zserioContext.getLoad());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * The total is whatever the load type reports for the current position, plus one bit. If the
     * load type reported 8 bits from position 0, this would return 9.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += load_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - _bitPosition);
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = _bitPosition;

        endBitPosition += load_.bitSizeOf(zserioContext.getLoad(), endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - _bitPosition);
    }

    public nds.core.vehicle.LoadType getLoad()
    {
        return load_;
    }

    public void setLoad(nds.core.vehicle.LoadType load_)
    {
        this.load_ = load_;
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
        if (obj instanceof LoadCondition)
        {
            LoadCondition other = (LoadCondition)obj;
            // Equality delegates to LoadType.equals, with two null loads counting as equal, and
            // then requires equal flags.
            return  (load_ == null ? other.load_ == null : load_.equals(other.load_)) &&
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, load_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Each read builds a new LoadType from the stream instead of updating the old one, then
        // reads the flag bit.
        load_ = new nds.core.vehicle.LoadType(in);

        isInclusive_ = in.readBool();
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        load_ = new nds.core.vehicle.LoadType(zserioContext.getLoad(), in);

        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // There are no offsets of its own, so the result is the start plus the load type's size
        // plus the flag bit.
        endBitPosition += load_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = _bitPosition;

        // Unlike the plain overload, this one asks the load type directly for its packed end
        // position, then adds the flag bit.
        endBitPosition = load_.initializeOffsets(zserioContext.getLoad(), endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        load_.write(out);

        out.writeBool(isInclusive_);
    }

    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // The load type writes through its delta context, and the flag follows as one raw bit,
        // matching read(context, in).
        load_.write(zserioContext.getLoad(), out);

        out.writeBool(isInclusive_);
    }

    private nds.core.vehicle.LoadType load_;
    private boolean isInclusive_;
}
