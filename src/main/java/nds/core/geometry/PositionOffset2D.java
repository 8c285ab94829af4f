/*
 * Holds a longitude and latitude delta written as two signed fields, each numBits + 1 bits wide,
 * and scales them by a left shift of shift. The two parameters are final and never serialized. The
 * stream constructor reads the deltas at once, and bitSizeOf, initializeOffsets, read and write
 * all walk the same two fields in longitude-then-latitude order.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Two signed deltas. Their bit width and scale shift are fixed at construction, so a reader
 * must be built with the same two parameters the writer used.
 */
public class PositionOffset2D implements Writer, SizeOf
{
    public PositionOffset2D(byte numBits_, byte shift_)
    {
        this.numBits_ = numBits_;
        this.shift_ = shift_;
    }

    /**
     * Sets both parameters before calling read, because read takes its field width from
     * getNumBits().
     */
    public PositionOffset2D(BitStreamReader in, byte numBits_, byte shift_)
            throws IOException
    {
        this.numBits_ = numBits_;
        this.shift_ = shift_;

        read(in);
    }

    /**
     * Delegates to the two-argument constructor so the final parameters are set in one place, then
     * stores the deltas through the setters.
     */
    public PositionOffset2D(byte numBits_, byte shift_, int deltaLongitude_, int deltaLatitude_)
    {
        this(numBits_, shift_);

        setDeltaLongitude(deltaLongitude_);
        setDeltaLatitude(deltaLatitude_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Each delta takes numBits + 1 bits whatever the position, so with numBits 7 the two
        // fields give 16 bits.
        endBitPosition += getNumBits() + 1;

        endBitPosition += getNumBits() + 1;

        return (int)(endBitPosition - bitPosition);
    }

    public byte getNumBits()
    {
        return numBits_;
    }

    public byte getShift()
    {
        return shift_;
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

    public int funcLon()
    {
        // Scales the stored delta by two to the power shift, so a delta of 5 with shift 3 gives
        // 40.
        return getDeltaLongitude() << getShift();
    }

    public int funcLat()
    {
        return getDeltaLatitude() << getShift();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PositionOffset2D)
        {
            PositionOffset2D that = (PositionOffset2D)obj;
            // The parameters take part in equality, so equal deltas held with different widths or
            // shifts are not equal.
            return (numBits_ == that.numBits_ &&
                shift_ == that.shift_ &&
                deltaLongitude_ == that.deltaLongitude_ &&
                deltaLatitude_ == that.deltaLatitude_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getNumBits());
        result = HashCodeUtil.calcHashCode(result, getShift());
        result = HashCodeUtil.calcHashCode(result, deltaLongitude_);
        result = HashCodeUtil.calcHashCode(result, deltaLatitude_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Sign-extends a field of numBits + 1 bits into an int. Longitude is read before latitude
        // to match write.
        deltaLongitude_ = (int)in.readSignedBits(getNumBits() + 1);

        deltaLatitude_ = (int)in.readSignedBits(getNumBits() + 1);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += getNumBits() + 1;

        endBitPosition += getNumBits() + 1;

        // Returns the end position, not the size as bitSizeOf does: starting at bit 10 with
        // numBits 7 gives 26.
        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeSignedBits(deltaLongitude_, getNumBits() + 1);

        out.writeSignedBits(deltaLatitude_, getNumBits() + 1);
    }

    private final byte numBits_;
    private final byte shift_;
    private int deltaLongitude_;
    private int deltaLatitude_;
}
