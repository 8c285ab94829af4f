package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Holds the battery charge, the energy consumption profiles and the elevation gain and loss values.
 */
public class ElectricConsumption implements Writer, SizeOf
{
    public ElectricConsumption()
    {
    }

    /**
     * Decodes straight from the stream. It throws ConstraintError when the decoded currentCharge
     * exceeds maxCharge.
     */
    public ElectricConsumption(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Nothing is checked here, so a currentCharge above maxCharge only fails later in write. Pass
     * null for an optional field to leave it absent. normalConsumption has no presence flag, so it
     * must be non-null before bitSizeOf, initializeOffsets or write run.
     */
    public ElectricConsumption(
            int maxCharge_,
            int currentCharge_,
            Integer auxConsumption_,
            ElectricConsumptionCurve normalConsumption_,
            ElectricConsumptionCurve trafficConsumption_,
            ConsumptionEfficiency efficiency_,
            Integer consumptionElevationGain_,
            Integer recuperationElevationLoss_ )
    {
        setMaxCharge(maxCharge_);
        setCurrentCharge(currentCharge_);
        setAuxConsumption(auxConsumption_);
        setNormalConsumption(normalConsumption_);
        setTrafficConsumption(trafficConsumption_);
        setEfficiency(efficiency_);
        setConsumptionElevationGain(consumptionElevationGain_);
        setRecuperationElevationLoss(recuperationElevationLoss_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The fields, their order and the presence bits counted here must match read and write
     * exactly, or sizes and offsets stop agreeing with the stream. For example, maxCharge 100 and
     * currentCharge 50 take 8 bits each as varuint32. Add 5 presence bits and an empty curve of 8
     * bits, and with no optional field present the total is 29 bits.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(maxCharge_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(currentCharge_);

        // One presence bit is always counted for an optional field, and its value is added only
        // when the field is present.
        endBitPosition += 1;
        if (isAuxConsumptionUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(auxConsumption_);

        // The nested size is computed at the current absolute position, so the count stays right
        // if it depends on where the curve starts. This field has no presence bit.
        endBitPosition += normalConsumption_.bitSizeOf(endBitPosition);

        endBitPosition += 1;
        if (isTrafficConsumptionUsed())
            endBitPosition += trafficConsumption_.bitSizeOf(endBitPosition);

        endBitPosition += 1;
        if (isEfficiencyUsed())
            endBitPosition += efficiency_.bitSizeOf(endBitPosition);

        endBitPosition += 1;
        if (isConsumptionElevationGainUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(consumptionElevationGain_);

        endBitPosition += 1;
        if (isRecuperationElevationLossUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(recuperationElevationLoss_);

        // The absolute positions are long, but only the difference is returned, narrowed to int.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Returns the value of the field maxCharge.
     *
     * @return Current value of the field maxCharge.
     */
    public int getMaxCharge()
    {
        return maxCharge_;
    }

    /**
     * Sets the value of the field maxCharge.
     *
     * @param maxCharge_ New value for the field maxCharge.
     */
    public void setMaxCharge(int maxCharge_)
    {
        this.maxCharge_ = maxCharge_;
    }

    /**
     * Returns the value of the field currentCharge.
     *
     * @return Current value of the field currentCharge.
     */
    public int getCurrentCharge()
    {
        return currentCharge_;
    }

    /**
     * Sets the value of the field currentCharge.
     *
     * @param currentCharge_ New value for the field currentCharge.
     */
    public void setCurrentCharge(int currentCharge_)
    {
        this.currentCharge_ = currentCharge_;
    }

    /**
     * Returns the value of the field auxConsumption.
     *
     * @return Current value of the field auxConsumption.
     */
    public Integer getAuxConsumption()
    {
        return auxConsumption_;
    }

    /**
     * Sets the value of the field auxConsumption.
     *
     * @param auxConsumption_ New value for the field auxConsumption.
     */
    public void setAuxConsumption(Integer auxConsumption_)
    {
        this.auxConsumption_ = auxConsumption_;
    }

    /**
     * Checks whether the field auxConsumption is used or not.
     *
     * @return Whether the field auxConsumption is used or not.
     */
    public boolean isAuxConsumptionUsed()
    {
        // Here "used" means exactly "set": the field is present whenever it is non-null, with no
        // other condition.
        return isAuxConsumptionSet();
    }

    /**
     * Checks whether the optional field auxConsumption is set or not.
     *
     * @return Whether the optional field auxConsumption is set or not.
     */
    public boolean isAuxConsumptionSet()
    {
        return auxConsumption_ != null;
    }

    /**
     * Resets the optional field auxConsumption.
     */
    public void resetAuxConsumption()
    {
        auxConsumption_ = null;
    }

    /**
     * Returns the value of the field normalConsumption.
     *
     * @return Current value of the field normalConsumption.
     */
    public ElectricConsumptionCurve getNormalConsumption()
    {
        return normalConsumption_;
    }

    /**
     * Sets the value of the field normalConsumption.
     *
     * @param normalConsumption_ New value for the field normalConsumption.
     */
    public void setNormalConsumption(ElectricConsumptionCurve normalConsumption_)
    {
        this.normalConsumption_ = normalConsumption_;
    }

    /**
     * Returns the value of the field trafficConsumption.
     *
     * @return Current value of the field trafficConsumption.
     */
    public ElectricConsumptionCurve getTrafficConsumption()
    {
        return trafficConsumption_;
    }

    /**
     * Sets the value of the field trafficConsumption.
     *
     * @param trafficConsumption_ New value for the field trafficConsumption.
     */
    public void setTrafficConsumption(ElectricConsumptionCurve trafficConsumption_)
    {
        this.trafficConsumption_ = trafficConsumption_;
    }

    /**
     * Checks whether the field trafficConsumption is used or not.
     *
     * @return Whether the field trafficConsumption is used or not.
     */
    public boolean isTrafficConsumptionUsed()
    {
        return isTrafficConsumptionSet();
    }

    /**
     * Checks whether the optional field trafficConsumption is set or not.
     *
     * @return Whether the optional field trafficConsumption is set or not.
     */
    public boolean isTrafficConsumptionSet()
    {
        return trafficConsumption_ != null;
    }

    /**
     * Resets the optional field trafficConsumption.
     */
    public void resetTrafficConsumption()
    {
        trafficConsumption_ = null;
    }

    /**
     * Returns the value of the field efficiency.
     *
     * @return Current value of the field efficiency.
     */
    public ConsumptionEfficiency getEfficiency()
    {
        return efficiency_;
    }

    /**
     * Sets the value of the field efficiency.
     *
     * @param efficiency_ New value for the field efficiency.
     */
    public void setEfficiency(ConsumptionEfficiency efficiency_)
    {
        this.efficiency_ = efficiency_;
    }

    /**
     * Checks whether the field efficiency is used or not.
     *
     * @return Whether the field efficiency is used or not.
     */
    public boolean isEfficiencyUsed()
    {
        return isEfficiencySet();
    }

    /**
     * Checks whether the optional field efficiency is set or not.
     *
     * @return Whether the optional field efficiency is set or not.
     */
    public boolean isEfficiencySet()
    {
        return efficiency_ != null;
    }

    /**
     * Resets the optional field efficiency.
     */
    public void resetEfficiency()
    {
        efficiency_ = null;
    }

    /**
     * Returns the value of the field consumptionElevationGain.
     *
     * @return Current value of the field consumptionElevationGain.
     */
    public Integer getConsumptionElevationGain()
    {
        return consumptionElevationGain_;
    }

    /**
     * Sets the value of the field consumptionElevationGain.
     *
     * @param consumptionElevationGain_ New value for the field consumptionElevationGain.
     */
    public void setConsumptionElevationGain(Integer consumptionElevationGain_)
    {
        this.consumptionElevationGain_ = consumptionElevationGain_;
    }

    /**
     * Checks whether the field consumptionElevationGain is used or not.
     *
     * @return Whether the field consumptionElevationGain is used or not.
     */
    public boolean isConsumptionElevationGainUsed()
    {
        return isConsumptionElevationGainSet();
    }

    /**
     * Checks whether the optional field consumptionElevationGain is set or not.
     *
     * @return Whether the optional field consumptionElevationGain is set or not.
     */
    public boolean isConsumptionElevationGainSet()
    {
        return consumptionElevationGain_ != null;
    }

    /**
     * Resets the optional field consumptionElevationGain.
     */
    public void resetConsumptionElevationGain()
    {
        consumptionElevationGain_ = null;
    }

    /**
     * Returns the value of the field recuperationElevationLoss.
     *
     * @return Current value of the field recuperationElevationLoss.
     */
    public Integer getRecuperationElevationLoss()
    {
        return recuperationElevationLoss_;
    }

    /**
     * Sets the value of the field recuperationElevationLoss.
     *
     * @param recuperationElevationLoss_ New value for the field recuperationElevationLoss.
     */
    public void setRecuperationElevationLoss(Integer recuperationElevationLoss_)
    {
        this.recuperationElevationLoss_ = recuperationElevationLoss_;
    }

    /**
     * Checks whether the field recuperationElevationLoss is used or not.
     *
     * @return Whether the field recuperationElevationLoss is used or not.
     */
    public boolean isRecuperationElevationLossUsed()
    {
        return isRecuperationElevationLossSet();
    }

    /**
     * Checks whether the optional field recuperationElevationLoss is set or not.
     *
     * @return Whether the optional field recuperationElevationLoss is set or not.
     */
    public boolean isRecuperationElevationLossSet()
    {
        return recuperationElevationLoss_ != null;
    }

    /**
     * Resets the optional field recuperationElevationLoss.
     */
    public void resetRecuperationElevationLoss()
    {
        recuperationElevationLoss_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ElectricConsumption)
        {
            final ElectricConsumption other = (ElectricConsumption)obj;
            // An absent optional field equals only an absent one, whatever value the other side
            // might hold. The inner null checks never decide anything, because "used" already
            // implies non-null.
            return (maxCharge_ == other.maxCharge_) &&
                    (currentCharge_ == other.currentCharge_) &&
                    (!isAuxConsumptionUsed() ? !other.isAuxConsumptionUsed() :
                            (auxConsumption_ == null ? other.auxConsumption_ == null : auxConsumption_.equals(other.auxConsumption_))) &&
                    ((normalConsumption_ == null) ? other.normalConsumption_ == null :
                            normalConsumption_.equals(other.normalConsumption_)) &&
                    (!isTrafficConsumptionUsed() ? !other.isTrafficConsumptionUsed() :
                            (trafficConsumption_ == null ? other.trafficConsumption_ == null : trafficConsumption_.equals(other.trafficConsumption_))) &&
                    (!isEfficiencyUsed() ? !other.isEfficiencyUsed() :
                            (efficiency_ == null ? other.efficiency_ == null : efficiency_.equals(other.efficiency_))) &&
                    (!isConsumptionElevationGainUsed() ? !other.isConsumptionElevationGainUsed() :
                            (consumptionElevationGain_ == null ? other.consumptionElevationGain_ == null : consumptionElevationGain_.equals(other.consumptionElevationGain_))) &&
                    (!isRecuperationElevationLossUsed() ? !other.isRecuperationElevationLossUsed() :
                            (recuperationElevationLoss_ == null ? other.recuperationElevationLoss_ == null : recuperationElevationLoss_.equals(other.recuperationElevationLoss_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Absent optional fields are left out of the hash, so objects that are equal under equals
        // also hash equal.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, maxCharge_);
        result = HashCodeUtil.calcHashCode(result, currentCharge_);
        if (isAuxConsumptionUsed())
            result = HashCodeUtil.calcHashCode(result, auxConsumption_);
        result = HashCodeUtil.calcHashCode(result, normalConsumption_);
        if (isTrafficConsumptionUsed())
            result = HashCodeUtil.calcHashCode(result, trafficConsumption_);
        if (isEfficiencyUsed())
            result = HashCodeUtil.calcHashCode(result, efficiency_);
        if (isConsumptionElevationGainUsed())
            result = HashCodeUtil.calcHashCode(result, consumptionElevationGain_);
        if (isRecuperationElevationLossUsed())
            result = HashCodeUtil.calcHashCode(result, recuperationElevationLoss_);

        return result;
    }

    /**
     * The order of read steps must match write. Each optional value is read only when its
     * preceding flag bit is true.
     */
    public void read(BitStreamReader in) throws IOException
    {
        maxCharge_ = in.readVarUInt32();

        currentCharge_ = in.readVarUInt32();

        if (in.readBool())
            auxConsumption_ = in.readVarUInt32();

        normalConsumption_ = new ElectricConsumptionCurve(in);

        if (in.readBool())
            trafficConsumption_ = new ElectricConsumptionCurve(in);

        if (in.readBool())
            efficiency_ = new ConsumptionEfficiency(in);

        if (in.readBool())
            consumptionElevationGain_ = in.readVarUInt32();

        if (in.readBool())
            recuperationElevationLoss_ = in.readVarUInt32();

        // This runs only after every field is decoded, so a violating stream is still consumed in
        // full before the error is thrown.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * This returns the absolute end position, not a size as bitSizeOf does. That is why nested
     * calls assign endBitPosition rather than add to it, while the plain value sizes are still
     * added.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(maxCharge_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(currentCharge_);

        endBitPosition += 1;
        if (isAuxConsumptionUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(auxConsumption_);

        endBitPosition = normalConsumption_.initializeOffsets(endBitPosition);

        endBitPosition += 1;
        if (isTrafficConsumptionUsed())
            endBitPosition = trafficConsumption_.initializeOffsets(endBitPosition);

        endBitPosition += 1;
        if (isEfficiencyUsed())
            endBitPosition = efficiency_.initializeOffsets(endBitPosition);

        endBitPosition += 1;
        if (isConsumptionElevationGainUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(consumptionElevationGain_);

        endBitPosition += 1;
        if (isRecuperationElevationLossUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(recuperationElevationLoss_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The check runs before any bit is emitted, so a violating object writes nothing to the
        // stream.
        checkConstraints();

        out.writeVarUInt32(maxCharge_);

        out.writeVarUInt32(currentCharge_);

        // The flag bit is written first and the value follows, which is the layout read expects.
        if (isAuxConsumptionUsed())
        {
            out.writeBool(true);
            out.writeVarUInt32(auxConsumption_);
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

        if (isConsumptionElevationGainUsed())
        {
            out.writeBool(true);
            out.writeVarUInt32(consumptionElevationGain_);
        }
        else
        {
            out.writeBool(false);
        }

        if (isRecuperationElevationLossUsed())
        {
            out.writeBool(true);
            out.writeVarUInt32(recuperationElevationLoss_);
        }
        else
        {
            out.writeBool(false);
        }
    }

    /**
     * This enforces currentCharge <= maxCharge, with equality allowed. Both values are compared as
     * Java ints.
     */
    private void checkConstraints()
    {
        if (getCurrentCharge() > getMaxCharge())
        {
            throw new ConstraintError("Constraint violated at ElectricConsumption.currentCharge!");
        }
    }


    private int maxCharge_;
    private int currentCharge_;
    private Integer auxConsumption_;
    private ElectricConsumptionCurve normalConsumption_;
    private ElectricConsumptionCurve trafficConsumption_;
    private ConsumptionEfficiency efficiency_;
    private Integer consumptionElevationGain_;
    private Integer recuperationElevationLoss_;
}
