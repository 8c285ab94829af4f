/*
 * Describes a condition made of a vehicle equipment value and an inclusive flag, serialized bit by
 * bit with the zserio runtime. Each encoding path lays out the equipment first and a single
 * boolean bit after it. Read, write, bitSizeOf and initializeOffsets therefore agree on layout
 * only while that order holds in all of them. The context-taking overloads draw the equipment's
 * delta state from ZserioPackingContext, which initPackingContext fills beforehand for every
 * element packed together.
 */
package nds.core.conditions;

import java.io.IOException;

import nds.core.vehicle.Equipment;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class EquipmentCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Only the equipment field carries delta state. The trailing flag is always one raw bit.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getEquipment()
        {
            return equipment_;
        }

        private DeltaContext equipment_ = new DeltaContext();
    }

    /**
     * The equipment stays null here, so any size, offset or write call throws NullPointerException
     * until setEquipment or a read supplies one.
     */
    public EquipmentCondition()
    {
    }

    public EquipmentCondition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public EquipmentCondition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public EquipmentCondition(Equipment equipment_, boolean isInclusive_)
    {
        this.equipment_ = equipment_;
        this.isInclusive_ = isInclusive_;
    }

    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // Records this element's equipment in the shared delta context, so that later packed calls
        // size and write each element against the whole run.
        equipment_.initPackingContext(_zserioContext_.getEquipment());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // field equipment
        endBitPosition += equipment_.bitSizeOf(endBitPosition);

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // Same layout as the unpacked overload, but the equipment's size comes from the delta
        // context and can differ from its unpacked size. For example, equipment packed into 4 bits
        // from position 10 gives an end of 15 after the flag, so 5 is returned.
        long endBitPosition = bitPosition;

        // field equipment
        endBitPosition += equipment_.bitSizeOf(_zserioContext_.getEquipment(), endBitPosition);

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public Equipment getEquipment()
    {
        return equipment_;
    }

    public void setEquipment(Equipment equipment_)
    {
        this.equipment_ = equipment_;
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
        if (obj instanceof EquipmentCondition)
        {
            EquipmentCondition other = (EquipmentCondition)obj;
            // A null equipment equals only another null equipment, and the flag must also match.
            return 
                    (equipment_ == null ? other.equipment_ == null : equipment_.equals(other.equipment_)) &&
                    isInclusive_ == other.isInclusive_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Seeds with 23 and folds in the equipment, then the flag, the same fields equals
        // compares.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, equipment_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        equipment_ = new Equipment(in);
        isInclusive_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // The cast requires the context to be this class's ZserioPackingContext, as made for
        // equipment conditions.
        equipment_ = new Equipment(_zserioContext_.getEquipment(), in);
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
        endBitPosition += equipment_.bitSizeOf(endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        long endBitPosition = bitPosition;
        endBitPosition = equipment_.initializeOffsets(_zserioContext_.getEquipment(), endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The equipment goes out before the flag bit; reversing this would break read, which
        // expects that order.
        equipment_.write(out);
        out.writeBool(isInclusive_);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        equipment_.write(_zserioContext_.getEquipment(), out);
        out.writeBool(isInclusive_);
    }

    private Equipment equipment_;
    private boolean isInclusive_;
}
