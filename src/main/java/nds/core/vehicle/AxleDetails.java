/*
 * Holds an axle count and three axle weight limits and encodes them to a bit stream in a fixed
 * order: the count as one unsigned byte, then the tandem, tridem and steering weights as varuint32
 * values. read and write walk the fields in that same order, and bitSizeOf and initializeOffsets
 * repeat the same sum. A change to any field must therefore be made in all four methods together.
 * equals and hashCode cover every field.
 */
package nds.core.vehicle;

public class AxleDetails implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves all fields at zero until the setters or read fill them.
     */
    public AxleDetails()
    {
    }

    public AxleDetails(
            short numAxles_,
            int maxTandemAxleWeight_,
            int maxTridemAxleWeight_,
            int maxSteeringAxleWeight_)
    {
        this.numAxles_ = numAxles_;
        this.maxTandemAxleWeight_ = maxTandemAxleWeight_;
        this.maxTridemAxleWeight_ = maxTridemAxleWeight_;
        this.maxSteeringAxleWeight_ = maxSteeringAxleWeight_;
    }

    /**
     * Decodes the fields straight from the stream, in the order write emits them.
     */
    public AxleDetails(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The size depends on the weights, because a varuint32 grows with its value; for example,
        // if each weight encodes in one byte the total is 8 + 8 + 8 + 8 = 32 bits.
        long endBitPosition = bitPosition;

        // The axle count is always one byte, since read and write use an unsigned byte for it.
        endBitPosition += 8;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxTandemAxleWeight_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxTridemAxleWeight_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxSteeringAxleWeight_);

        return (int)(endBitPosition - bitPosition);
    }

    public short getNumAxles()
    {
        return numAxles_;
    }

    public void setNumAxles(short numAxles_)
    {
        this.numAxles_ = numAxles_;
    }

    public int getMaxTandemAxleWeight()
    {
        return maxTandemAxleWeight_;
    }

    public void setMaxTandemAxleWeight(int maxTandemAxleWeight_)
    {
        this.maxTandemAxleWeight_ = maxTandemAxleWeight_;
    }

    public int getMaxTridemAxleWeight()
    {
        return maxTridemAxleWeight_;
    }

    public void setMaxTridemAxleWeight(int maxTridemAxleWeight_)
    {
        this.maxTridemAxleWeight_ = maxTridemAxleWeight_;
    }

    public int getMaxSteeringAxleWeight()
    {
        return maxSteeringAxleWeight_;
    }

    public void setMaxSteeringAxleWeight(int maxSteeringAxleWeight_)
    {
        this.maxSteeringAxleWeight_ = maxSteeringAxleWeight_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (obj instanceof AxleDetails)
        {
            final AxleDetails that = (AxleDetails)obj;
            return (numAxles_ == that.numAxles_) &&
                   (maxTandemAxleWeight_ == that.maxTandemAxleWeight_) &&
                   (maxTridemAxleWeight_ == that.maxTridemAxleWeight_) &&
                   (maxSteeringAxleWeight_ == that.maxSteeringAxleWeight_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in the same four fields that equals compares, in declaration
        // order, so equal objects hash alike.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numAxles_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, maxTandemAxleWeight_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, maxTridemAxleWeight_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, maxSteeringAxleWeight_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Field order here must mirror write exactly, or every later value is decoded from the
        // wrong bits.
        numAxles_ = in.readUnsignedByte();

        maxTandemAxleWeight_ = in.readVarUInt32();

        maxTridemAxleWeight_ = in.readVarUInt32();

        maxSteeringAxleWeight_ = in.readVarUInt32();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        // Returns the end position rather than a size: starting at bit 16 with a 32-bit encoding
        // it gives 48. No field here holds an offset, so nothing is stored.
        long endBitPosition = bitPosition;

        endBitPosition += 8;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxTandemAxleWeight_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxTridemAxleWeight_);

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(maxSteeringAxleWeight_);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeUnsignedByte(numAxles_);

        out.writeVarUInt32(maxTandemAxleWeight_);

        out.writeVarUInt32(maxTridemAxleWeight_);

        out.writeVarUInt32(maxSteeringAxleWeight_);
    }

    private short numAxles_;
    private int maxTandemAxleWeight_;
    private int maxTridemAxleWeight_;
    private int maxSteeringAxleWeight_;
}
