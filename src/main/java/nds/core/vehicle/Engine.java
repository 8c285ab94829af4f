/*
 * Groups an energy-type bitmask, a euro emission class and a displacement, and reads, sizes and
 * writes them in one fixed order: energy type, emission class, then displacement as a varuint16.
 * The stream carries no field tags, so read, bitSizeOf, initializeOffsets and write must all keep
 * that order. After the no-argument constructor the two object fields are null. Every sizing and
 * writing method dereferences them, so both must be set before those calls.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Engine of a vehicle: energy type, euro emission class and displacement (varuint16), in this
 * order.
 */
public class Engine implements Writer, SizeOf
{
    public Engine()
    {
    }

    /**
     * Fills all three fields straight from the stream by delegating to read.
     */
    public Engine(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public Engine(EnergyType energyType, VehicleEuroEmissionClass euroEmissionClass, short displacement)
    {
        setEnergyType(energyType);
        setEuroEmissionClass(euroEmissionClass);
        setDisplacement(displacement);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Adds each field's width in stream order, starting from bitPosition, then returns the end
     * minus the start. The emission class is measured from where the energy type ends.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += energyType_.bitSizeOf(endBitPosition);

        endBitPosition += euroEmissionClass_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(displacement_);

        return (int)(endBitPosition - bitPosition);
    }

    public EnergyType getEnergyType()
    {
        return energyType_;
    }

    public void setEnergyType(EnergyType energyType)
    {
        energyType_ = energyType;
    }

    public VehicleEuroEmissionClass getEuroEmissionClass()
    {
        return euroEmissionClass_;
    }

    public void setEuroEmissionClass(VehicleEuroEmissionClass euroEmissionClass)
    {
        euroEmissionClass_ = euroEmissionClass;
    }

    public short getDisplacement()
    {
        return displacement_;
    }

    public void setDisplacement(short displacement)
    {
        displacement_ = displacement;
    }

    /**
     * Compares the two object fields in a null-safe way and the displacement by value, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Engine)
        {
            final Engine other = (Engine)obj;
            return (energyType_ == null ? other.energyType_ == null : energyType_.equals(other.energyType_)) &&
                    (euroEmissionClass_ == null ? other.euroEmissionClass_ == null : euroEmissionClass_.equals(other.euroEmissionClass_)) &&
                    displacement_ == other.displacement_;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, energyType_);
        result = HashCodeUtil.calcHashCode(result, euroEmissionClass_);
        result = HashCodeUtil.calcHashCode(result, displacement_);

        return result;
    }

    /**
     * Overwrites every field. The field order here must match write, or the displacement would be
     * decoded from the wrong bits.
     */
    public void read(BitStreamReader in) throws IOException
    {
        energyType_ = new EnergyType(in);
        euroEmissionClass_ = new VehicleEuroEmissionClass(in);
        displacement_ = in.readVarUInt16();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * No field carries offsets, so this returns the end position, built from the same widths as
     * bitSizeOf.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += energyType_.bitSizeOf(endBitPosition);

        endBitPosition += euroEmissionClass_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(displacement_);

        return endBitPosition;
    }

    /**
     * Emits the fields in the order read expects, with the displacement going out as a varuint16.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        energyType_.write(out);

        euroEmissionClass_.write(out);

        out.writeVarUInt16(displacement_);
    }

    private EnergyType energyType_;
    private VehicleEuroEmissionClass euroEmissionClass_;
    private short displacement_;
}
