/*
 * Holds a count byte followed by two arrays of equal length, with speeds as 8-bit unsigned fields
 * and consumptions as float16 values, and moves them to and from a bit stream in that order. read
 * uses the count to size both arrays, and write checks both array lengths against it, so the count
 * ties the three fields together. The setters wrap the given Java arrays in zserio Array objects
 * with the matching element traits. bitSizeOf, initializeOffsets, equals and hashCode then work on
 * those wrappers. There is no packed form; only the plain Writer and SizeOf interfaces are
 * implemented.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Consumption curve given as speed entries with the matching consumption values.
 */
public class CombustionConsumptionCurve implements Writer, SizeOf
{
    /**
     * Both arrays stay null until the setters or read give them values.
     */
    public CombustionConsumptionCurve()
    {
    }

    /**
     * Decodes straight from the stream through read.
     */
    public CombustionConsumptionCurve(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * numEntries is stored as given and is not compared with the array lengths until write.
     */
    public CombustionConsumptionCurve(
            short numEntries_,
            short[] speed_,
            float[] consumption_ )
    {
        // Each setter is independent, so setting the count has no effect on the arrays passed
        // next.
        setNumEntries(numEntries_);
        setSpeed(speed_);
        setConsumption(consumption_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is 8 bits for numEntries, plus 8 bits per speed, plus a float16 for each
     * consumption. For example, 3 entries take 8 + 24 + 48 = 80 bits.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // These 8 bits are the numEntries byte, which comes before both arrays.
        endBitPosition += 8;

        // Each array is sized at the running end position, so the consumption array is measured
        // after the speed array.
        endBitPosition += speed_.bitSizeOf(endBitPosition);

        endBitPosition += consumption_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Returns the value of the field numEntries.
     *
     * @return Current value of the field numEntries.
     */
    public short getNumEntries()
    {
        return numEntries_;
    }

    /**
     * Sets the value of the field numEntries.
     *
     * @param numEntries_ New value for the field numEntries.
     */
    public void setNumEntries(short numEntries_)
    {
        this.numEntries_ = numEntries_;
    }

    /**
     * Returns the value of the field speed.
     *
     * @return Current value of the field speed.
     */
    public short[] getSpeed()
    {
        // Returns the raw array held by the wrapper, or null when no speed array has been set.
        return speed_ == null ? null : (short[])speed_.getRawArray();
    }

    /**
     * Sets the value of the field speed.
     *
     * @param speed_ New value for the field speed.
     */
    public void setSpeed(short[] speed_)
    {
        // Each speed entry is encoded as an 8-bit bit field. The passed array is held through an
        // Array wrapper, and getSpeed returns its raw array.
        this.speed_ = new Array(new RawArray.ShortRawArray(speed_), new ArrayTraits.BitFieldShortArrayTraits(8), ArrayType.NORMAL);
    }

    /**
     * Returns the value of the field consumption.
     *
     * @return Current value of the field consumption.
     */
    public float[] getConsumption()
    {
        // Returns the raw float array held by the wrapper, or null when consumption has not been
        // set.
        return consumption_ == null ? null : (float[])consumption_.getRawArray();
    }

    /**
     * Sets the value of the field consumption.
     *
     * @param consumption_ New value for the field consumption.
     */
    public void setConsumption(float[] consumption_)
    {
        // Each consumption entry is encoded as a float16.
        this.consumption_ = new Array(new RawArray.FloatRawArray(consumption_), new ArrayTraits.Float16ArrayTraits(), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CombustionConsumptionCurve)
        {
            final CombustionConsumptionCurve other = (CombustionConsumptionCurve)obj;
            // numEntries takes part in equality on its own, apart from the array lengths.
            return (numEntries_ == other.numEntries_) &&
                    ((speed_ == null) ? other.speed_ == null : speed_.equals(other.speed_)) &&
                    ((consumption_ == null) ? other.consumption_ == null : consumption_.equals(other.consumption_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Combines the same three fields that equals compares, so equal curves hash alike.
        result = HashCodeUtil.calcHashCode(result, numEntries_);
        result = HashCodeUtil.calcHashCode(result, speed_);
        result = HashCodeUtil.calcHashCode(result, consumption_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // An unsigned byte, 0 to 255, is kept in a short so the value stays non-negative.
        numEntries_ = in.readUnsignedByte();

        speed_ = new Array(new RawArray.ShortRawArray(),
                    new ArrayTraits.BitFieldShortArrayTraits(8), ArrayType.NORMAL);
        // The same numEntries sets the length of both arrays, so speed and consumption always pair
        // up index by index after read.
        speed_.read(in, getNumEntries());

        consumption_ = new Array(new RawArray.FloatRawArray(),
                    new ArrayTraits.Float16ArrayTraits(), ArrayType.NORMAL);
        // Example: a count byte of 2 reads two 8-bit speeds and then two float16 consumptions, 8 +
        // 16 + 32 = 56 bits in all.
        consumption_.read(in, getNumEntries());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * This returns the absolute end position. The array calls assign endBitPosition because they
     * also return positions.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Counts the numEntries byte before the arrays, matching the order write uses.
        endBitPosition += 8;

        endBitPosition = speed_.initializeOffsets(endBitPosition);

        endBitPosition = consumption_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The count byte is written before the length checks, so a mismatch throws after this byte
        // is already in the stream.
        out.writeUnsignedByte(numEntries_);

        // Both arrays must have exactly numEntries elements, because read relies on that one count
        // for each of them.
        if (speed_.size() != getNumEntries())
            throw new ZserioError("Write: Wrong array length for field CombustionConsumptionCurve.speed: " + speed_.size() + " != " + getNumEntries() + "!");
        // Writes the 8-bit speed entries once their length has matched the count.
        speed_.write(out);

        if (consumption_.size() != getNumEntries())
            throw new ZserioError("Write: Wrong array length for field CombustionConsumptionCurve.consumption: " + consumption_.size() + " != " + getNumEntries() + "!");
        // Consumption follows speed in the stream, the order read expects.
        consumption_.write(out);
    }


    /**
     * The element count that read applies to both arrays and that write checks both arrays
     * against.
     */
    private short numEntries_;
    /**
     * Array wrapper set by setSpeed or read; null until one of them runs.
     */
    private Array speed_;
    /**
     * Float16 array wrapper set by setConsumption or read; null until one of them runs.
     */
    private Array consumption_;
}
