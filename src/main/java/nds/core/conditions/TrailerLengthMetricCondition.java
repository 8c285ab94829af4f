/*
 * Holds a trailer length condition and converts it to and from a zserio bit stream. It has three
 * fields: a 2-bit trailer number, a length encoded as a variable-length unsigned 32-bit integer,
 * and a one-bit inclusive flag. Every read, write, size and offset method handles the fields in
 * that same order, so the layouts they describe agree. Each method has a plain form and a packed
 * form. The packed forms keep per-field delta state in a ZserioPackingContext, while the flag is
 * always one plain bit.
 */
package nds.core.conditions;

/**
 * Trailer length condition with metric units.
 */
public class TrailerLengthMetricCondition implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Holds delta state only for the trailer number and the length, since the packed methods write
     * the flag directly without a context.
     */
    public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        public zserio.runtime.array.DeltaContext getTrailerNumber()
        {
            return trailerNumber_;
        }

        public zserio.runtime.array.DeltaContext getLength()
        {
            return length_;
        }

        private zserio.runtime.array.DeltaContext trailerNumber_ = new zserio.runtime.array.DeltaContext();
        private zserio.runtime.array.DeltaContext length_ = new zserio.runtime.array.DeltaContext();
    }

    public TrailerLengthMetricCondition()
    {
    }

    /**
     * Fills all fields by reading the plain layout from the reader's current position.
     */
    public TrailerLengthMetricCondition(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Reads the packed layout, so the context must be in the same state as the one used when the
     * data was written.
     */
    public TrailerLengthMetricCondition(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(_context, in);
    }

    /**
     * Stores the values as given with no range checks; only 0 to 3 for trailerNumber fits its
     * 2-bit wire field.
     */
    public TrailerLengthMetricCondition(byte trailerNumber, int length, boolean isInclusive)
    {
        trailerNumber_ = trailerNumber;
        length_ = length;
        isInclusive_ = isInclusive;
    }

    public void initPackingContext(zserio.runtime.array.PackingContext _context)
    {
        // Feeds the current values into the delta contexts; the traits used here (a 2-bit field
        // and a varuint32) must match those in the packed size, read and write methods.
        ZserioPackingContext _zserioContext = (ZserioPackingContext)_context.cast();
        _zserioContext.getTrailerNumber().init(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));
        _zserioContext.getLength().init(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), new zserio.runtime.array.ArrayElement.IntArrayElement(length_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        // For length 100 the varuint32 takes 8 bits, so the result is 2 + 8 + 1 = 11 bits; the
        // start position never changes the result because nothing is aligned.
        long _endBitPosition = _bitPosition;
        _endBitPosition += 2;
        _endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        _endBitPosition += 1;

        return (int)(_endBitPosition - _bitPosition);
    }

    public int bitSizeOf(zserio.runtime.array.PackingContext _context, long _bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)_context.cast();
        long _endBitPosition = _bitPosition;
        // Packed sizes come from the delta contexts, so they depend on the values fed to them
        // earlier and not only on this object.
        _endBitPosition += _zserioContext.getTrailerNumber().bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));
        _endBitPosition += _zserioContext.getLength().bitSizeOf(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), new zserio.runtime.array.ArrayElement.IntArrayElement(length_));
        _endBitPosition += 1;

        return (int)(_endBitPosition - _bitPosition);
    }

    /**
     * Gets trailer number.
     *
     * @return Current trailerNumber.
     */
    public byte getTrailerNumber()
    {
        return trailerNumber_;
    }

    /**
     * Sets trailer number.
     *
     * @param trailerNumber New trailerNumber.
     */
    public void setTrailerNumber(byte trailerNumber)
    {
        trailerNumber_ = trailerNumber;
    }

    /**
     * Gets trailer length in meters.
     *
     * @return Current length.
     */
    public int getLength()
    {
        return length_;
    }

    /**
     * Sets trailer length in meters.
     *
     * @param length New length.
     */
    public void setLength(int length)
    {
        length_ = length;
    }

    /**
     * Gets flag which indicates if length is inclusive.
     *
     * @return Current isInclusive.
     */
    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    /**
     * Sets flag which indicates if length is inclusive.
     *
     * @param isInclusive New isInclusive.
     */
    public void setIsInclusive(boolean isInclusive)
    {
        isInclusive_ = isInclusive;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all three fields by value; null or an object of another type is never equal.
        if (obj instanceof TrailerLengthMetricCondition)
        {
            TrailerLengthMetricCondition other = (TrailerLengthMetricCondition)obj;
            return (trailerNumber_ == other.trailerNumber_) &&
                    (length_ == other.length_) &&
                    (isInclusive_ == other.isInclusive_);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Seeds with 23 and folds in the same three fields that equals compares, in declaration
        // order, so equal objects hash alike.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, trailerNumber_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, length_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // readBits(2) yields only 0 to 3, so the narrowing cast to byte loses nothing.
        trailerNumber_ = (byte)in.readBits(2);
        length_ = in.readVarUInt32();
        isInclusive_ = in.readBool();
    }

    public void read(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)_context.cast();
        // The traits passed to the context here must match those in the packed write, or the
        // decoded values will differ.
        trailerNumber_ = ((zserio.runtime.array.ArrayElement.ByteArrayElement)_zserioContext.getTrailerNumber().read(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), in)).get();
        length_ = ((zserio.runtime.array.ArrayElement.IntArrayElement)_zserioContext.getLength().read(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), in)).get();
        // The flag bypasses the context, mirroring the packed write.
        isInclusive_ = in.readBool();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition)
    {
        // No field stores an offset, so this only advances by the object's size and returns the
        // end position, for example start plus 11 for length 100.
        long _endBitPosition = _bitPosition;
        _endBitPosition += 2;
        _endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        _endBitPosition += 1;

        return _endBitPosition;
    }

    public long initializeOffsets(zserio.runtime.array.PackingContext _context, long _bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)_context.cast();
        long _endBitPosition = _bitPosition;
        _endBitPosition += _zserioContext.getTrailerNumber().bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));
        _endBitPosition += _zserioContext.getLength().bitSizeOf(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), new zserio.runtime.array.ArrayElement.IntArrayElement(length_));
        _endBitPosition += 1;

        return _endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The order of these three writes defines the plain layout and must stay in step with read
        // and bitSizeOf.
        out.writeBits(trailerNumber_, 2);
        out.writeVarUInt32(length_);
        out.writeBool(isInclusive_);
    }

    @Override
    public void write(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)_context.cast();
        _zserioContext.getTrailerNumber().write(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), out, new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));
        _zserioContext.getLength().write(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), out, new zserio.runtime.array.ArrayElement.IntArrayElement(length_));
        // Written as one plain bit even in packed mode, as the packed read expects.
        out.writeBool(isInclusive_);
    }

    private byte trailerNumber_;
    private int length_;
    private boolean isInclusive_;
}
