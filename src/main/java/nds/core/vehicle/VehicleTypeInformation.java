/*
 * Describes a vehicle type as five category groups (frequently used vehicles, big vehicles,
 * public-service vehicles, slow road users, and emergency and military details) serialized back to
 * back with the zserio bit-stream runtime. read constructs each group from the stream in that
 * order, write emits them in the same order, and bitSizeOf and initializeOffsets sum their sizes
 * in that order too. No tag or length is written between the groups, so the order alone fixes
 * where each one starts. The serialization methods dereference every field, so each must first be
 * set by read, the five-argument constructor or the setters.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class VehicleTypeInformation implements Writer, SizeOf
{
    public VehicleTypeInformation()
    {
    }

    /**
     * Reads all five groups at once, leaving the reader positioned after the last one.
     */
    public VehicleTypeInformation(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Each argument goes through its setter, so references are stored as given. Nulls are accepted
     * here but fail later in write or bitSizeOf.
     */
    public VehicleTypeInformation(
            nds.core.vehicle.FrequentlyUsedVehicleTypes frequentlyUsedVehicles_,
            nds.core.vehicle.BigVehicleTypes bigVehicles_,
            nds.core.vehicle.PublicServiceVehicleTypes publicServiceVehicles_,
            nds.core.vehicle.SlowRoadUserTypes slowRoadUsers_,
            nds.core.vehicle.EmergencyMilitaryDetailTypes emergencyMilitaryDetails_)
    {
        setFrequentlyUsedVehicles(frequentlyUsedVehicles_);
        setBigVehicles(bigVehicles_);
        setPublicServiceVehicles(publicServiceVehicles_);
        setSlowRoadUsers(slowRoadUsers_);
        setEmergencyMilitaryDetails(emergencyMilitaryDetails_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        // Every group is asked for its size at the position where the previous one ends. For
        // instance, from bit 0 with groups of 8, 16, 8, 8 and 8 bits, the running position goes 8,
        // 24, 32, 40, 48, and 48 is returned.
        long endBitPosition = bitPosition;

        endBitPosition += frequentlyUsedVehicles_.bitSizeOf(endBitPosition);
        endBitPosition += bigVehicles_.bitSizeOf(endBitPosition);
        endBitPosition += publicServiceVehicles_.bitSizeOf(endBitPosition);
        endBitPosition += slowRoadUsers_.bitSizeOf(endBitPosition);
        endBitPosition += emergencyMilitaryDetails_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.core.vehicle.FrequentlyUsedVehicleTypes getFrequentlyUsedVehicles()
    {
        return frequentlyUsedVehicles_;
    }

    public void setFrequentlyUsedVehicles(nds.core.vehicle.FrequentlyUsedVehicleTypes frequentlyUsedVehicles_)
    {
        this.frequentlyUsedVehicles_ = frequentlyUsedVehicles_;
    }

    public nds.core.vehicle.BigVehicleTypes getBigVehicles()
    {
        return bigVehicles_;
    }

    public void setBigVehicles(nds.core.vehicle.BigVehicleTypes bigVehicles_)
    {
        this.bigVehicles_ = bigVehicles_;
    }

    public nds.core.vehicle.PublicServiceVehicleTypes getPublicServiceVehicles()
    {
        return publicServiceVehicles_;
    }

    public void setPublicServiceVehicles(nds.core.vehicle.PublicServiceVehicleTypes publicServiceVehicles_)
    {
        this.publicServiceVehicles_ = publicServiceVehicles_;
    }

    public nds.core.vehicle.SlowRoadUserTypes getSlowRoadUsers()
    {
        return slowRoadUsers_;
    }

    public void setSlowRoadUsers(nds.core.vehicle.SlowRoadUserTypes slowRoadUsers_)
    {
        this.slowRoadUsers_ = slowRoadUsers_;
    }

    public nds.core.vehicle.EmergencyMilitaryDetailTypes getEmergencyMilitaryDetails()
    {
        return emergencyMilitaryDetails_;
    }

    public void setEmergencyMilitaryDetails(nds.core.vehicle.EmergencyMilitaryDetailTypes emergencyMilitaryDetails_)
    {
        this.emergencyMilitaryDetails_ = emergencyMilitaryDetails_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof VehicleTypeInformation)
        {
            VehicleTypeInformation that = (VehicleTypeInformation)obj;
            // Each field is compared null-safely, and the checks short-circuit in declaration
            // order, so the first differing group ends the comparison.
            return (frequentlyUsedVehicles_ == null ? that.frequentlyUsedVehicles_ == null :
                        frequentlyUsedVehicles_.equals(that.frequentlyUsedVehicles_)) &&
                    (bigVehicles_ == null ? that.bigVehicles_ == null : bigVehicles_.equals(that.bigVehicles_)) &&
                    (publicServiceVehicles_ == null ? that.publicServiceVehicles_ == null :
                            publicServiceVehicles_.equals(that.publicServiceVehicles_)) &&
                    (slowRoadUsers_ == null ? that.slowRoadUsers_ == null : slowRoadUsers_.equals(that.slowRoadUsers_)) &&
                    (emergencyMilitaryDetails_ == null ? that.emergencyMilitaryDetails_ == null :
                            emergencyMilitaryDetails_.equals(that.emergencyMilitaryDetails_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // All five groups are combined in layout order from a seed of 23. Equal objects get equal
        // hashes as long as each group's hashCode agrees with its equals.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, frequentlyUsedVehicles_);
        result = HashCodeUtil.calcHashCode(result, bigVehicles_);
        result = HashCodeUtil.calcHashCode(result, publicServiceVehicles_);
        result = HashCodeUtil.calcHashCode(result, slowRoadUsers_);
        result = HashCodeUtil.calcHashCode(result, emergencyMilitaryDetails_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The order must match write exactly, since each constructor consumes the next bits from
        // the shared reader.
        frequentlyUsedVehicles_ = new FrequentlyUsedVehicleTypes(in);
        bigVehicles_ = new BigVehicleTypes(in);
        publicServiceVehicles_ = new PublicServiceVehicleTypes(in);
        slowRoadUsers_ = new SlowRoadUserTypes(in);
        emergencyMilitaryDetails_ = new EmergencyMilitaryDetailTypes(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Returns bitPosition plus the same total that bitSizeOf computes, built from each group's
        // bitSizeOf rather than its initializeOffsets. From bit 100 with a 48-bit total, the
        // result is 148.
        endBitPosition += frequentlyUsedVehicles_.bitSizeOf(endBitPosition);
        endBitPosition += bigVehicles_.bitSizeOf(endBitPosition);
        endBitPosition += publicServiceVehicles_.bitSizeOf(endBitPosition);
        endBitPosition += slowRoadUsers_.bitSizeOf(endBitPosition);
        endBitPosition += emergencyMilitaryDetails_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Groups are written in the same order read uses, so a written value reads back into the
        // same five groups.
        frequentlyUsedVehicles_.write(out);
        bigVehicles_.write(out);
        publicServiceVehicles_.write(out);
        slowRoadUsers_.write(out);
        emergencyMilitaryDetails_.write(out);
    }

    /**
     * Getters hand out these references directly, so changes made through them appear in later
     * writes.
     */
    private nds.core.vehicle.FrequentlyUsedVehicleTypes frequentlyUsedVehicles_;
    private nds.core.vehicle.BigVehicleTypes bigVehicles_;
    private nds.core.vehicle.PublicServiceVehicleTypes publicServiceVehicles_;
    private nds.core.vehicle.SlowRoadUserTypes slowRoadUsers_;
    private nds.core.vehicle.EmergencyMilitaryDetailTypes emergencyMilitaryDetails_;
}
