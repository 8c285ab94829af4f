/*
 * Pairs one fuzzy time domain code with an inclusive flag and serializes them as the 8-bit code
 * followed by a single bit, 9 bits in all when unpacked. The plain and packed overloads keep the
 * same field order in sizing, offsets, read and write. The packed ones send the code through the
 * DeltaContext of ZserioPackingContext, while the flag is always written as one raw bit. The code
 * field must be set by a setter, constructor or read before sizing, offsets or writing, since
 * those calls dereference it.
 */
package nds.core.conditions;

public class FuzzyTimeDomainCondition implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Holds the per-field packing state when conditions are stored in a packed array. Only the
     * code field has a context, because the one-bit flag is written directly.
     */
    public final static class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        public zserio.runtime.array.DeltaContext getFuzzyTime()
        {
            return fuzzyTime_;
        }

        private zserio.runtime.array.DeltaContext fuzzyTime_ = new zserio.runtime.array.DeltaContext();
    }

    public FuzzyTimeDomainCondition()
    {
    }

    public FuzzyTimeDomainCondition(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public FuzzyTimeDomainCondition(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(context, in);
    }

    public FuzzyTimeDomainCondition(
            nds.core.conditions.FuzzyTimeDomain fuzzyTime, boolean isInclusive)
    {
        setFuzzyTime(fuzzyTime);
        setIsInclusive(isInclusive);
    }

    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        fuzzyTime_.initPackingContext(zserioContext.getFuzzyTime());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Adds the code's size, then one bit for the flag, and returns the difference: from bit 5 it
     * ends at 5 + 8 + 1 = 14, which gives 9.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += fuzzyTime_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - _bitPosition);
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = _bitPosition;

        endBitPosition += fuzzyTime_.bitSizeOf(zserioContext.getFuzzyTime(), endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - _bitPosition);
    }

    public nds.core.conditions.FuzzyTimeDomain getFuzzyTime()
    {
        return fuzzyTime_;
    }

    public void setFuzzyTime(nds.core.conditions.FuzzyTimeDomain fuzzyTime_)
    {
        this.fuzzyTime_ = fuzzyTime_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    /**
     * Compares the codes by their numeric value, then the flags. Two null codes count as equal,
     * and a null code against a set code counts as unequal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof FuzzyTimeDomainCondition)
        {
            FuzzyTimeDomainCondition other = (FuzzyTimeDomainCondition)obj;
            return  (fuzzyTime_ == null ? other.fuzzyTime_ == null :
                    other.fuzzyTime_ != null && fuzzyTime_.getValue() == other.fuzzyTime_.getValue()) &&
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
        // Starts from 23 and folds in the code, then the flag, through HashCodeUtil, so equal
        // objects, which hold the same constant and flag, get equal hashes.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, fuzzyTime_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);
        return result;
    }

    /**
     * Reads in the same order that write emits, code first and then the flag; changing the order
     * on either side breaks the format.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        fuzzyTime_ = nds.core.conditions.FuzzyTimeDomain.readEnum(in);

        isInclusive_ = in.readBool();
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        fuzzyTime_ = nds.core.conditions.FuzzyTimeDomain.readEnum(zserioContext.getFuzzyTime(), in);

        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += fuzzyTime_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext context, long _bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = _bitPosition;

        // Delegates to the enum, which returns the start plus the packed code size, then adds the
        // flag bit.
        endBitPosition = fuzzyTime_.initializeOffsets(zserioContext.getFuzzyTime(), endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        fuzzyTime_.write(out);

        out.writeBool(isInclusive_);
    }

    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // The code goes through its delta context, and the flag follows as a raw bit, matching
        // read(context, in).
        fuzzyTime_.write(zserioContext.getFuzzyTime(), out);

        out.writeBool(isInclusive_);
    }

    private nds.core.conditions.FuzzyTimeDomain fuzzyTime_;
    private boolean isInclusive_;
}
