package nds.core.conditions;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.io.PackableWriter;

/**
 * Plain layout is a 2-bit trailerNumber, a varuint32 length and a 1-bit flag. For example, length
 * 100 fits a one-byte varuint32, so the whole value takes 2 + 8 + 1 = 11 bits.
 */
public class TrailerLengthImperialCondition implements PackableWriter, PackableSizeOf
{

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

    /**
     * Default constructor.
     */
    public TrailerLengthImperialCondition()
    {
        // The default is a valid value that writes in 2 + 8 + 1 = 11 bits.
        trailerNumber_ = 0;
        length_ = 0;
        isInclusive_ = false;
    }

    /**
     * Constructor from input stream.
     *
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public TrailerLengthImperialCondition(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Constructor from packing context.
     *
     * @param context Packing context
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public TrailerLengthImperialCondition(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        read(context, in);
    }

    /**
     * Constructor with non-default parameters.
     *
     * @param trailerNumber_ Parameter trailerNumber.
     * @param length_ Parameter length.
     * @param isInclusive_ Parameter isInclusive.
     */
    public TrailerLengthImperialCondition(byte trailerNumber_, int length_, boolean isInclusive_)
    {
        setTrailerNumber(trailerNumber_);
        setLength(length_);
        setIsInclusive(isInclusive_);
    }

    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // Seeds each delta context with this element's values. The traits here must be the same as
        // in the packed bitSizeOf, initializeOffsets, read and write, or sizes and decoded values
        // will diverge.
        _zserioContext.getTrailerNumber().init(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));
        _zserioContext.getLength().init(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), new zserio.runtime.array.ArrayElement.IntArrayElement(length_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The plain size depends only on length, not on bitPosition.
        long endBitPosition = bitPosition;

        // trailerNumber
        endBitPosition += 2;

        // length
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);

        // isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // The packed size comes from the delta context, so trailerNumber may take a different
        // number of bits than the plain 2.
        endBitPosition += _zserioContext.getTrailerNumber().bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));

        endBitPosition += _zserioContext.getLength().bitSizeOf(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), new zserio.runtime.array.ArrayElement.IntArrayElement(length_));

        // isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets trailerNumber.
     *
     * @return Value of trailerNumber.
     */
    public byte getTrailerNumber()
    {
        return trailerNumber_;
    }

    /**
     * Sets trailerNumber.
     *
     * @param trailerNumber_ Value of trailerNumber to set.
     */
    public void setTrailerNumber(byte trailerNumber_)
    {
        // Only 0 to 3 fit in the 2 bits written. The setter does not check this.
        this.trailerNumber_ = trailerNumber_;
    }

    /**
     * Gets length.
     *
     * @return Value of length.
     */
    public int getLength()
    {
        return length_;
    }

    /**
     * Sets length.
     *
     * @param length_ Value of length to set.
     */
    public void setLength(int length_)
    {
        // Must fit the varuint32 encoding used by write. The setter does not check this.
        this.length_ = length_;
    }

    /**
     * Gets isInclusive.
     *
     * @return Value of isInclusive.
     */
    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    /**
     * Sets isInclusive.
     *
     * @param isInclusive_ Value of isInclusive to set.
     */
    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TrailerLengthImperialCondition)
        {
            TrailerLengthImperialCondition that = (TrailerLengthImperialCondition)obj;

            return ((trailerNumber_ == that.trailerNumber_) &&
                    (length_ == that.length_) &&
                    (isInclusive_ == that.isInclusive_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, trailerNumber_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, length_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    /**
     * Reads instance from the reader.
     *
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // A 2-bit read yields 0 to 3, so the byte cast cannot lose information.
        trailerNumber_ = (byte)in.readBits(2);
        length_ = in.readVarUInt32();
        isInclusive_ = in.readBool();
    }

    /**
     * Reads instance from the reader.
     *
     * @param context Packing context.
     * @param in Input stream reader.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // Decodes through the delta context. The packed write must have used the same sequence of
        // context calls for the values to come back unchanged.
        trailerNumber_ = ((zserio.runtime.array.ArrayElement.ByteArrayElement)_zserioContext.getTrailerNumber().read(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), in)).get();

        length_ = ((zserio.runtime.array.ArrayElement.IntArrayElement)_zserioContext.getLength().read(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), in)).get();

        // The flag is never delta-packed, so it is read as a single plain bit.
        isInclusive_ = in.readBool();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // There are no offset fields, so this repeats the bitSizeOf arithmetic but returns the end
        // position instead of the size.
        long endBitPosition = bitPosition;

        // trailerNumber
        endBitPosition += 2;

        // length
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);

        // isInclusive
        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // Mirrors the packed bitSizeOf, so this end position agrees with the packed size.
        endBitPosition += _zserioContext.getTrailerNumber().bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));

        endBitPosition += _zserioContext.getLength().bitSizeOf(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), new zserio.runtime.array.ArrayElement.IntArrayElement(length_));

        // isInclusive
        endBitPosition += 1;

        return endBitPosition;
    }

    /**
     * Writes instance to the writer.
     *
     * @param out Output stream writer.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The order and widths must match the plain read: 2 bits, then varuint32, then 1 bit.
        out.writeBits(trailerNumber_, 2);
        out.writeVarUInt32(length_);
        out.writeBool(isInclusive_);
    }

    /**
     * Writes instance to the writer.
     *
     * @param context Packing context.
     * @param out Output stream writer.
     *
     * @throws java.io.IOException In case of input/output error.
     */
    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext _zserioContext = (ZserioPackingContext)context.cast();

        // Encodes against the same delta contexts that initPackingContext seeded.
        _zserioContext.getTrailerNumber().write(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(2), out, new zserio.runtime.array.ArrayElement.ByteArrayElement(trailerNumber_));

        _zserioContext.getLength().write(new zserio.runtime.array.ArrayTraits.VarUInt32ArrayTraits(), out, new zserio.runtime.array.ArrayElement.IntArrayElement(length_));

        out.writeBool(isInclusive_);
    }

    private byte trailerNumber_;
    private int length_;
    private boolean isInclusive_;
}
