/*
 * Holds one 3D offset as three signed deltas, with bit widths and scaling shifts fixed at
 * construction. The read, write, bitSizeOf and initializeOffsets methods walk the same three
 * fields in the same order: longitude, latitude, then elevation. Longitude and latitude each take
 * numBitsXY + 1 bits and elevation takes numBitsZ + 1, so these methods must change together. The
 * func methods rescale the stored deltas by the shifts. Only the deltas can change after
 * construction.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class PositionOffset3D implements Writer, SizeOf
{
    /**
     * Leaves all three deltas at zero until they are set or read.
     */
    public PositionOffset3D(byte numBitsXY_, byte numBitsZ_, byte shiftXY_, byte shiftZ_)
    {
        this.numBitsXY_ = numBitsXY_;
        this.numBitsZ_ = numBitsZ_;
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;
    }

    /**
     * The parameters are assigned before read because read takes its field widths from them.
     */
    public PositionOffset3D(BitStreamReader in, byte numBitsXY_, byte numBitsZ_, byte shiftXY_, byte shiftZ_)
            throws IOException
    {
        this.numBitsXY_ = numBitsXY_;
        this.numBitsZ_ = numBitsZ_;
        this.shiftXY_ = shiftXY_;
        this.shiftZ_ = shiftZ_;

        read(in);
    }

    public PositionOffset3D(byte numBitsXY_, byte numBitsZ_, byte shiftXY_, byte shiftZ_, int deltaLongitude_,
            int deltaLatitude_, int deltaElevation_)
    {
        this(numBitsXY_, numBitsZ_, shiftXY_, shiftZ_);

        setDeltaLongitude(deltaLongitude_);
        setDeltaLatitude(deltaLatitude_);
        setDeltaElevation(deltaElevation_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Each field takes one bit more than its width parameter. With numBitsXY = 15 and numBitsZ
        // = 7 the total is 16 + 16 + 8 = 40 bits.
        endBitPosition += getNumBitsXY() + 1;

        endBitPosition += getNumBitsXY() + 1;

        endBitPosition += getNumBitsZ() + 1;

        // There is no alignment padding, so the size does not depend on bitPosition.
        return (int)(endBitPosition - bitPosition);
    }

    public byte getNumBitsXY()
    {
        return numBitsXY_;
    }

    public byte getNumBitsZ()
    {
        return numBitsZ_;
    }

    public byte getShiftXY()
    {
        return shiftXY_;
    }

    public byte getShiftZ()
    {
        return shiftZ_;
    }

    public int getDeltaLongitude()
    {
        return deltaLongitude_;
    }

    public void setDeltaLongitude(int deltaLongitude_)
    {
        this.deltaLongitude_ = deltaLongitude_;
    }

    public int getDeltaLatitude()
    {
        return deltaLatitude_;
    }

    public void setDeltaLatitude(int deltaLatitude_)
    {
        this.deltaLatitude_ = deltaLatitude_;
    }

    public int getDeltaElevation()
    {
        return deltaElevation_;
    }

    public void setDeltaElevation(int deltaElevation_)
    {
        this.deltaElevation_ = deltaElevation_;
    }

    public int funcLon()
    {
        // A left shift rescales the stored delta: a delta of 3 with shiftXY = 2 gives 12. Bits
        // shifted past 32 are lost.
        return getDeltaLongitude() << getShiftXY();
    }

    public int funcLat()
    {
        return getDeltaLatitude() << getShiftXY();
    }

    public int funcEle()
    {
        return getDeltaElevation() << getShiftZ();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PositionOffset3D)
        {
            PositionOffset3D that = (PositionOffset3D)obj;
            // The width and shift parameters count toward equality, so equal deltas under
            // different encodings are unequal.
            return (numBitsXY_ == that.numBitsXY_ &&
                numBitsZ_ == that.numBitsZ_ &&
                shiftXY_ == that.shiftXY_ &&
                shiftZ_ == that.shiftZ_ &&
                deltaLongitude_ == that.deltaLongitude_ &&
                deltaLatitude_ == that.deltaLatitude_ &&
                deltaElevation_ == that.deltaElevation_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getNumBitsXY());
        result = HashCodeUtil.calcHashCode(result, getNumBitsZ());
        result = HashCodeUtil.calcHashCode(result, getShiftXY());
        result = HashCodeUtil.calcHashCode(result, getShiftZ());
        result = HashCodeUtil.calcHashCode(result, deltaLongitude_);
        result = HashCodeUtil.calcHashCode(result, deltaLatitude_);
        result = HashCodeUtil.calcHashCode(result, deltaElevation_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // readSignedBits returns a long and the cast keeps its low 32 bits. The read order must
        // match write.
        deltaLongitude_ = (int)in.readSignedBits(getNumBitsXY() + 1);

        deltaLatitude_ = (int)in.readSignedBits(getNumBitsXY() + 1);

        deltaElevation_ = (int)in.readSignedBits(getNumBitsZ() + 1);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;


        endBitPosition += getNumBitsXY() + 1;

        endBitPosition += getNumBitsXY() + 1;

        endBitPosition += getNumBitsZ() + 1;

        // Returns the end position, not the size that bitSizeOf returns.
        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {

        // Writes the same widths in the same order that read consumes.
        out.writeSignedBits(deltaLongitude_, getNumBitsXY() + 1);

        out.writeSignedBits(deltaLatitude_, getNumBitsXY() + 1);

        out.writeSignedBits(deltaElevation_, getNumBitsZ() + 1);

    }

    private final byte numBitsXY_;
    private final byte numBitsZ_;
    private final byte shiftXY_;
    private final byte shiftZ_;
    private int deltaLongitude_;
    private int deltaLatitude_;
    private int deltaElevation_;
}
