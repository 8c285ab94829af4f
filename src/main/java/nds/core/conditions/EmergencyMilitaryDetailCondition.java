/*
 * Serializes an EmergencyMilitaryDetailTypes value followed by a one-bit isInclusive flag, either
 * plainly or packed as an element of an array. For packing, the single delta context in
 * ZserioPackingContext goes to the vehicle types in initPackingContext, bitSizeOf,
 * initializeOffsets, write and read. The flag never takes part in packing. All elements of an
 * array pass through initPackingContext before any of them is sized or written with that same
 * context. equals and hashCode cover both fields.
 */
package nds.core.conditions;

import java.io.IOException;

import nds.core.vehicle.EmergencyMilitaryDetailTypes;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Wire layout is the vehicle types followed by one bit for isInclusive. read, write, bitSizeOf and
 * initializeOffsets must agree on that order, or streams will not round-trip.
 */
public class EmergencyMilitaryDetailCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Only vehicleTypes takes part in delta packing. The isInclusive flag is always a plain bit.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        /**
         * Always the same context object, so every element packed with this context shares one
         * delta state.
         */
        public DeltaContext getVehicleTypes()
        {
            return vehicleTypes_;
        }

        private DeltaContext vehicleTypes_ = new DeltaContext();
    }

    /**
     * vehicleTypes stays null here, and any sizing, packing or writing before it is set throws.
     */
    public EmergencyMilitaryDetailCondition()
    {
    }

    public EmergencyMilitaryDetailCondition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * The given context must be an instance of this class's ZserioPackingContext, because it is
     * cast to that type.
     */
    public EmergencyMilitaryDetailCondition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Both values are stored as given. A null vehicleTypes is not rejected here and only fails
     * once the condition is sized, packed or written.
     */
    public EmergencyMilitaryDetailCondition(EmergencyMilitaryDetailTypes vehicleTypes_, boolean isInclusive_)
    {
        this.vehicleTypes_ = vehicleTypes_;
        this.isInclusive_ = isInclusive_;
    }

    /**
     * Adds the current vehicle types to the delta context. Packed size and write results depend on
     * elements being fed in the same order.
     */
    public void initPackingContext(PackingContext context)
    {
        // cast() converts to this class's context type, so a context built for another class fails
        // at this point.
        ZserioPackingContext _zserioContext_ = context.cast();
        vehicleTypes_.initPackingContext(_zserioContext_.getVehicleTypes());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The position is passed down so the vehicle types are measured where they really begin.
        long endBitPosition = bitPosition;

        // field vehicleTypes
        endBitPosition += vehicleTypes_.bitSizeOf(endBitPosition);

        // field isInclusive
        endBitPosition += 1;

        // The extra bit is isInclusive. With 16 bits of vehicle types, the result is 17.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * The packed size can differ from the plain size. It is correct only after every element
     * sharing this context has passed through initPackingContext.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        long endBitPosition = bitPosition;

        // field vehicleTypes
        endBitPosition += vehicleTypes_.bitSizeOf(_zserioContext_.getVehicleTypes(), endBitPosition);

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Returns the held object itself, so changes made through it also change this condition and
     * its encoded size.
     */
    public EmergencyMilitaryDetailTypes getVehicleTypes()
    {
        return vehicleTypes_;
    }

    public void setVehicleTypes(EmergencyMilitaryDetailTypes vehicleTypes_)
    {
        this.vehicleTypes_ = vehicleTypes_;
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
        if (obj instanceof EmergencyMilitaryDetailCondition)
        {
            EmergencyMilitaryDetailCondition other = (EmergencyMilitaryDetailCondition)obj;
            // A null vehicleTypes matches only a null vehicleTypes. isInclusive must also be
            // equal.
            return 
                    (vehicleTypes_ == null ? other.vehicleTypes_ == null : vehicleTypes_.equals(other.vehicleTypes_)) &&
                    isInclusive_ == other.isInclusive_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, so equal conditions share a hash.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, vehicleTypes_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Reads the vehicle types, then the flag bit, replacing both fields.
        vehicleTypes_ = new EmergencyMilitaryDetailTypes(in);
        isInclusive_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // The packed read decodes the vehicle types through the delta context, so elements must
        // come back in the order they were written.
        vehicleTypes_ = new EmergencyMilitaryDetailTypes(_zserioContext_.getVehicleTypes(), in);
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
        endBitPosition += vehicleTypes_.bitSizeOf(endBitPosition);
        endBitPosition += 1;

        // Absolute end position. A 17-bit condition starting at bit 8 returns 25.
        return endBitPosition;
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        long endBitPosition = bitPosition;
        // The packed path takes the end position straight from vehicleTypes, then adds the flag
        // bit.
        endBitPosition = vehicleTypes_.initializeOffsets(_zserioContext_.getVehicleTypes(), endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Same order that read expects. The flag is one plain bit whether or not the condition is
        // packed.
        vehicleTypes_.write(out);
        out.writeBool(isInclusive_);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // Writes the vehicle types through the same context that initPackingContext and bitSizeOf
        // used, so the bits match the computed size.
        vehicleTypes_.write(_zserioContext_.getVehicleTypes(), out);
        out.writeBool(isInclusive_);
    }

    /**
     * Null until it is set or read. equals accepts null, but the sizing, offset and write methods
     * dereference it.
     */
    private EmergencyMilitaryDetailTypes vehicleTypes_;
    private boolean isInclusive_;
}
