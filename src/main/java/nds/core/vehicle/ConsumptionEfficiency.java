/*
 * Holds five efficiency values for a vehicle and reads or writes them as a fixed sequence on a
 * zserio bit stream: a variable-length unsigned 32-bit weight followed by four 16-bit floats. No
 * member is optional, so the encoded size depends only on how many bytes the weight needs. read,
 * write, bitSizeOf and initializeOffsets list the fields in the same order, and that order is the
 * wire format.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class ConsumptionEfficiency implements Writer, SizeOf
{
    public ConsumptionEfficiency()
    {
    }

    /**
     * Decodes immediately from the stream's current position by delegating to read.
     */
    public ConsumptionEfficiency(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Values are stored exactly as given. Floats are narrowed to 16-bit half precision only when
     * written, so a value that half precision cannot hold exactly reads back changed.
     */
    public ConsumptionEfficiency(
    		int grossWeight_,
    		float accelerationEfficiency_,
    		float decelerationEfficiency_,
    		float uphillEfficiency_,
    		float downhillEfficiency_)
    {
        this.setGrossWeight(grossWeight_);
        this.setAccelerationEfficiency(accelerationEfficiency_);
        this.setDecelerationEfficiency(decelerationEfficiency_);
        this.setUphillEfficiency(uphillEfficiency_);
        this.setDownhillEfficiency(downhillEfficiency_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is the varint width of grossWeight_ plus 64 bits for the four floats, so a weight
     * whose encoding takes one byte gives 8 + 64 = 72 bits. The result does not depend on
     * bitPosition.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(grossWeight_);

        endBitPosition += 16; // accelerationEfficiency_

        endBitPosition += 16; // decelerationEfficiency_

        endBitPosition += 16; // uphillEfficiency_

        endBitPosition += 16; // downhillEfficiency_

        return (int)(endBitPosition - bitPosition);
    }

    public int getGrossWeight()
    {
        return grossWeight_;
    }

    public void setGrossWeight(int grossWeight_)
    {
        this.grossWeight_ = grossWeight_;
    }

    public float getAccelerationEfficiency()
    {
        return accelerationEfficiency_;
    }

    public void setAccelerationEfficiency(float accelerationEfficiency_)
    {
        this.accelerationEfficiency_ = accelerationEfficiency_;
    }

    public float getDecelerationEfficiency()
    {
        return decelerationEfficiency_;
    }

    public void setDecelerationEfficiency(float decelerationEfficiency_)
    {
        this.decelerationEfficiency_ = decelerationEfficiency_;
    }

    public float getUphillEfficiency()
    {
        return uphillEfficiency_;
    }

    public void setUphillEfficiency(float uphillEfficiency_)
    {
        this.uphillEfficiency_ = uphillEfficiency_;
    }

    public float getDownhillEfficiency()
    {
        return downhillEfficiency_;
    }

    public void setDownhillEfficiency(float downhillEfficiency_)
    {
        this.downhillEfficiency_ = downhillEfficiency_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ConsumptionEfficiency)
        {
            final ConsumptionEfficiency that = (ConsumptionEfficiency)obj;
            // Floats are compared by raw bit pattern, so NaN equals itself and equals stays
            // consistent with hashCode.
            return (grossWeight_ == that.grossWeight_) &&
                    (Float.floatToIntBits(accelerationEfficiency_) == Float.floatToIntBits(that.accelerationEfficiency_)) &&
                    (Float.floatToIntBits(decelerationEfficiency_) == Float.floatToIntBits(that.decelerationEfficiency_)) &&
                    (Float.floatToIntBits(uphillEfficiency_) == Float.floatToIntBits(that.uphillEfficiency_)) &&
                    (Float.floatToIntBits(downhillEfficiency_) == Float.floatToIntBits(that.downhillEfficiency_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in every field in declaration order. All fields take part
        // because none is optional.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, grossWeight_);
        result = HashCodeUtil.calcHashCode(result, accelerationEfficiency_);
        result = HashCodeUtil.calcHashCode(result, decelerationEfficiency_);
        result = HashCodeUtil.calcHashCode(result, uphillEfficiency_);
        result = HashCodeUtil.calcHashCode(result, downhillEfficiency_);
        return result;
    }

    /**
     * Must consume the fields in the same order write produces them, or every later value is read
     * from the wrong bits.
     */
    public void read(BitStreamReader in) throws IOException
    {
        grossWeight_ = in.readVarUInt32();
        accelerationEfficiency_ = in.readFloat16();
        decelerationEfficiency_ = in.readFloat16();
        uphillEfficiency_ = in.readFloat16();
        downhillEfficiency_ = in.readFloat16();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns bitPosition plus the same sum bitSizeOf computes. There are no nested members, so no
     * offsets are set.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(grossWeight_);

        endBitPosition += 16; // accelerationEfficiency_

        endBitPosition += 16; // decelerationEfficiency_

        endBitPosition += 16; // uphillEfficiency_

        endBitPosition += 16; // downhillEfficiency_

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(grossWeight_);
        out.writeFloat16(accelerationEfficiency_);
        out.writeFloat16(decelerationEfficiency_);
        out.writeFloat16(uphillEfficiency_);
        out.writeFloat16(downhillEfficiency_);
    }

    /**
     * grossWeight_ is held in a signed int but is read and written as an unsigned varint.
     */
    private int grossWeight_;
    private float accelerationEfficiency_;
    private float decelerationEfficiency_;
    private float uphillEfficiency_;
    private float downhillEfficiency_;
}
