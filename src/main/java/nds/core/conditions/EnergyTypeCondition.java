/*
 * Models a condition that pairs an energy type with a one-bit inclusive flag and encodes it with
 * the zserio bit-stream runtime. Reading, writing, sizing and offset initialization all handle the
 * nested energy type first and the flag second, and they must keep that order to stay in step. The
 * packed overloads share the energy type's delta state through ZserioPackingContext. For a run of
 * elements, initPackingContext is called on each element before packed sizes or writes are taken
 * with that same context.
 */
package nds.core.conditions;

import java.io.IOException;

import nds.core.vehicle.EnergyType;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class EnergyTypeCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Holds delta state for the nested energy type only. The inclusive flag is a single plain bit,
     * so it gets no context.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getEnergyType()
        {
            return energyType_;
        }

        private DeltaContext energyType_ = new DeltaContext();
    }

    /**
     * Leaves the energy type null, so sizing, offset initialization or writing throw
     * NullPointerException until an energy type is set or read.
     */
    public EnergyTypeCondition()
    {
    }

    public EnergyTypeCondition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public EnergyTypeCondition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public EnergyTypeCondition(EnergyType energyType_, boolean isInclusive_)
    {
        this.energyType_ = energyType_;
        this.isInclusive_ = isInclusive_;
    }

    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // Adds this element's energy type to the shared delta context. The packed bitSizeOf,
        // initializeOffsets, read and write overloads later use that same context object.
        energyType_.initPackingContext(_zserioContext_.getEnergyType());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The nested size is taken at the running position, because a field's size may depend on
        // where it starts. For example, an 8-bit energy type starting at bit 3 moves the end to
        // 11, the flag moves it to 12, and 9 is returned.
        long endBitPosition = bitPosition;

        // field energyType
        endBitPosition += energyType_.bitSizeOf(endBitPosition);

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        long endBitPosition = bitPosition;

        // field energyType
        endBitPosition += energyType_.bitSizeOf(_zserioContext_.getEnergyType(), endBitPosition);

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public EnergyType getEnergyType()
    {
        return energyType_;
    }

    public void setEnergyType(EnergyType energyType_)
    {
        this.energyType_ = energyType_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Energy types are compared null-safely, so two conditions with no energy type are equal
        // when their flags match. The instanceof test also admits subclass instances.
        if (obj instanceof EnergyTypeCondition)
        {
            EnergyTypeCondition other = (EnergyTypeCondition)obj;
            return 
                    (energyType_ == null ? other.energyType_ == null : energyType_.equals(other.energyType_)) &&
                    isInclusive_ == other.isInclusive_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, energyType_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Fields are consumed in stream order, the energy type first and then one bit for the
        // flag, matching write.
        energyType_ = new EnergyType(in);
        isInclusive_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        energyType_ = new EnergyType(_zserioContext_.getEnergyType(), in);
        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += energyType_.bitSizeOf(endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        long endBitPosition = bitPosition;
        // Takes the end position returned by the nested field's own initializeOffsets, then adds
        // the flag's bit.
        endBitPosition = energyType_.initializeOffsets(_zserioContext_.getEnergyType(), endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        energyType_.write(out);
        out.writeBool(isInclusive_);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        energyType_.write(_zserioContext_.getEnergyType(), out);
        out.writeBool(isInclusive_);
    }

    private EnergyType energyType_;
    private boolean isInclusive_;
}
