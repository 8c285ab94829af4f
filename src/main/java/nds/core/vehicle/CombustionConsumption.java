/*
 * Holds a combustion vehicle's consumption record and moves it to and from a zserio bit stream.
 * The record is a 16-bit float fuel supply, an optional 16-bit float auxiliary value, a required
 * normal consumption curve, an optional traffic curve and optional efficiency data. In the stream,
 * each optional member is preceded by a one-bit presence flag. A member counts as present exactly
 * when its field is non-null, so the setters and reset methods decide both the flag and the
 * payload. read, write, bitSizeOf and initializeOffsets walk the fields in the same fixed order,
 * and they size and serialize the nested types by calling those types' own methods with the
 * running bit position.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class CombustionConsumption implements Writer, SizeOf
{
    public CombustionConsumption()
    {
    }

    /**
     * Builds the object by calling read, so the stream must be positioned at the start of an
     * encoded record.
     */
    public CombustionConsumption(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Passing null for an optional member leaves it absent, so write emits a false flag for it.
     * normalConsumption_ has no flag and must be non-null before bitSizeOf, initializeOffsets or
     * write, because all three dereference it.
     */
    public CombustionConsumption(
    		float currentFuelSupply_,
            Float auxConsumption_,
            CombustionConsumptionCurve normalConsumption_,
            CombustionConsumptionCurve trafficConsumption_,
            ConsumptionEfficiency efficiency_)
    {
        this.setCurrentFuelSupply(currentFuelSupply_);
        this.setAuxConsumption(auxConsumption_);
        this.setNormalConsumption(normalConsumption_);
        this.setTrafficConsumption(trafficConsumption_);
        this.setEfficiency(efficiency_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds up field widths starting at bitPosition and returns the difference. The running
     * position is handed to each nested type so it is measured where it would actually start.
     * Example: with aux set, traffic and efficiency null, and a normal curve of N bits, the size
     * is 16 + 1 + 16 + N + 1 + 1 = 35 + N bits.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 16; // currentFuelSupply_

        endBitPosition += 1; // indicates if auxConsumption_ is used
        if (isAuxConsumptionUsed())
        {
            endBitPosition += 16; // auxConsumption_
        }

        endBitPosition += normalConsumption_.bitSizeOf(endBitPosition);

        endBitPosition += 1; // indicates if trafficConsumption_ is used
        if (isTrafficConsumptionUsed())
        {
            endBitPosition += trafficConsumption_.bitSizeOf(endBitPosition);
        }

        endBitPosition += 1; // indicates if efficiency_ is used
        if (isEfficiencyUsed())
        {
            endBitPosition += efficiency_.bitSizeOf(endBitPosition);
        }

        // The narrowing cast means the record must stay below 2^31 bits for the size to be exact.
        return (int)(endBitPosition - bitPosition);
    }

    public float getCurrentFuelSupply()
    {
        return currentFuelSupply_;
    }

    public void setCurrentFuelSupply(float currentFuelSupply_)
    {
        this.currentFuelSupply_ = currentFuelSupply_;
    }

    public Float getAuxConsumption()
    {
        return auxConsumption_;
    }

    public void setAuxConsumption(Float auxConsumption_)
    {
        this.auxConsumption_ = auxConsumption_;
    }

    /**
     * Serialization and equality ask this method rather than the field, and it only forwards to
     * the null check, so any non-null value, including NaN, is treated as present.
     */
    public boolean isAuxConsumptionUsed()
    {
        return isAuxConsumptionSet();
    }

    public boolean isAuxConsumptionSet()
    {
        return auxConsumption_ != null;
    }

    public void resetAuxConsumption()
    {
        auxConsumption_ = null;
    }

    public CombustionConsumptionCurve getNormalConsumption()
    {
        return normalConsumption_;
    }

    public void setNormalConsumption(CombustionConsumptionCurve normalConsumption_)
    {
        this.normalConsumption_ = normalConsumption_;
    }

    public CombustionConsumptionCurve getTrafficConsumption()
    {
        return trafficConsumption_;
    }

    public void setTrafficConsumption(CombustionConsumptionCurve trafficConsumption_)
    {
        this.trafficConsumption_ = trafficConsumption_;
    }

    public boolean isTrafficConsumptionUsed()
    {
        return isTrafficConsumptionSet();
    }

    public boolean isTrafficConsumptionSet()
    {
        return trafficConsumption_ != null;
    }

    public void resetTrafficConsumption()
    {
        trafficConsumption_ = null;
    }

    public ConsumptionEfficiency getEfficiency()
    {
        return efficiency_;
    }

    public void setEfficiency(ConsumptionEfficiency efficiency_)
    {
        this.efficiency_ = efficiency_;
    }

    public boolean isEfficiencyUsed()
    {
        return isEfficiencySet();
    }

    public boolean isEfficiencySet()
    {
        return efficiency_ != null;
    }

    public void resetEfficiency()
    {
        efficiency_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CombustionConsumption)
        {
            final CombustionConsumption that = (CombustionConsumption)obj;
            // Floats are compared by bit pattern through Float.floatToIntBits, so NaN matches NaN
            // and 0.0 differs from -0.0. Optional members count as equal when both are absent and
            // are otherwise compared with equals.
            return (Float.floatToIntBits(currentFuelSupply_) == Float.floatToIntBits(that.currentFuelSupply_)) &&
                    ((!isAuxConsumptionUsed()) ? (!that.isAuxConsumptionUsed()) :
                        (auxConsumption_ == null) ? (that.auxConsumption_ == null) : auxConsumption_.equals(that.auxConsumption_)) &&
                    ((normalConsumption_ == null) ? (that.normalConsumption_ == null) : normalConsumption_.equals(that.normalConsumption_)) &&
                    ((!isTrafficConsumptionUsed()) ? (!that.isTrafficConsumptionUsed()) :
                        (trafficConsumption_ == null) ? (that.trafficConsumption_ == null) : trafficConsumption_.equals(that.trafficConsumption_)) &&
                    ((!isEfficiencyUsed()) ? (!that.isEfficiencyUsed()) :
                        (efficiency_ == null) ? (that.efficiency_ == null) : efficiency_.equals(that.efficiency_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Only present optional members are mixed into the hash, so two objects that equals treats
        // as equal also hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, currentFuelSupply_);
        if (isAuxConsumptionUsed())
            result = HashCodeUtil.calcHashCode(result, auxConsumption_);
        result = HashCodeUtil.calcHashCode(result, normalConsumption_);
        if (isTrafficConsumptionUsed())
            result = HashCodeUtil.calcHashCode(result, trafficConsumption_);
        if (isEfficiencyUsed())
            result = HashCodeUtil.calcHashCode(result, efficiency_);
        return result;
    }

    /**
     * Reads in exactly the order write emits: fuel supply, aux flag and value, normal curve,
     * traffic flag and curve, efficiency flag and data. Changing either side alone breaks
     * round-tripping.
     */
    public void read(BitStreamReader in) throws IOException
    {
        currentFuelSupply_ = in.readFloat16();

        if (in.readBool() == true)
        {
            auxConsumption_ = in.readFloat16();
        }
        normalConsumption_ = new CombustionConsumptionCurve(in);
        if (in.readBool() == true)
        {
            trafficConsumption_ = new CombustionConsumptionCurve(in);
        }
        if (in.readBool() == true)
        {
        	efficiency_ = new ConsumptionEfficiency(in);
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Mirrors bitSizeOf but returns the absolute end position, and each nested type runs its own
     * initializeOffsets from its start. Both methods must keep the same field order and widths as
     * write.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 16; // currentFuelSupply_

        endBitPosition += 1; // indicates if auxConsumption_ is used
        if (isAuxConsumptionUsed())
        {
            endBitPosition += 16; // auxConsumption_
        }

        endBitPosition = normalConsumption_.initializeOffsets(endBitPosition);

        endBitPosition += 1; // indicates if trafficConsumption_ is used
        if (isTrafficConsumptionUsed())
        {
            endBitPosition = trafficConsumption_.initializeOffsets(endBitPosition);
        }

        endBitPosition += 1; // indicates if efficiency_ is used
        if (isEfficiencyUsed())
        {
            endBitPosition = efficiency_.initializeOffsets(endBitPosition);
        }
        return endBitPosition;
    }

    /**
     * Writes a true flag before each present optional member and a lone false flag otherwise, so
     * an absent member costs one bit.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeFloat16(currentFuelSupply_);

        if (isAuxConsumptionUsed())
        {
            out.writeBool(true);
            out.writeFloat16(auxConsumption_.floatValue());
        }
        else
        {
            out.writeBool(false);
        }
        normalConsumption_.write(out);
        if (isTrafficConsumptionUsed())
        {
            out.writeBool(true);
            trafficConsumption_.write(out);
        }
        else
        {
            out.writeBool(false);
        }
        if (isEfficiencyUsed())
        {
            out.writeBool(true);
            efficiency_.write(out);
        }
        else
        {
            out.writeBool(false);
        }
    }

    /**
     * currentFuelSupply_ is a primitive and is always written. The other four fields are nullable,
     * and for the three optional ones null means absent.
     */
    private float currentFuelSupply_;
    private Float auxConsumption_;
    private CombustionConsumptionCurve normalConsumption_;
    private CombustionConsumptionCurve trafficConsumption_;
    private ConsumptionEfficiency efficiency_;
}
