/*
 * Groups three vehicle descriptions (type information, class specification and authorization) into
 * one record encoded with the zserio bit-stream runtime. Fields are read, written, sized and
 * hashed in one fixed order: vehicle type, class specification, authorization. read and write must
 * keep that same order, or a written record will not read back. read fills all three fields from
 * the stream, and the other serialization methods call through to each field, so all three must be
 * non-null first.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class VehicleSpecification implements Writer, SizeOf
{
    public VehicleSpecification()
    {
    }

    public VehicleSpecification(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * The arguments go through the setters, which store the references as given, without copying
     * or checking for null.
     */
    public VehicleSpecification(
            nds.core.vehicle.VehicleTypeInformation vehicleType_,
            nds.core.vehicle.VehicleClassSpecification vehicleClassSpecification_,
            nds.core.vehicle.Authorization authorization_)
    {
        setVehicleType(vehicleType_);
        setVehicleClassSpecification(vehicleClassSpecification_);
        setAuthorization(authorization_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        // Each field is measured starting at the bit where the previous one ends, so any alignment
        // inside a field depends on what precedes it. The difference from bitPosition is the total
        // size.
        long endBitPosition = bitPosition;

        endBitPosition += vehicleType_.bitSizeOf(endBitPosition);
        endBitPosition += vehicleClassSpecification_.bitSizeOf(endBitPosition);
        endBitPosition += authorization_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.core.vehicle.VehicleTypeInformation getVehicleType()
    {
        return vehicleType_;
    }

    public void setVehicleType(nds.core.vehicle.VehicleTypeInformation vehicleType_)
    {
        this.vehicleType_ = vehicleType_;
    }

    public nds.core.vehicle.VehicleClassSpecification getVehicleClassSpecification()
    {
        return vehicleClassSpecification_;
    }

    public void setVehicleClassSpecification(nds.core.vehicle.VehicleClassSpecification vehicleClassSpecification_)
    {
        this.vehicleClassSpecification_ = vehicleClassSpecification_;
    }

    public nds.core.vehicle.Authorization getAuthorization()
    {
        return authorization_;
    }

    public void setAuthorization(nds.core.vehicle.Authorization authorization_)
    {
        this.authorization_ = authorization_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof VehicleSpecification)
        {
            VehicleSpecification that = (VehicleSpecification)obj;
            // Each field is compared null-safely: two null fields count as equal, while a null and
            // a non-null field do not.
            return (vehicleType_ == null ? that.vehicleType_ == null : vehicleType_.equals(that.vehicleType_)) &&
                    (vehicleClassSpecification_ == null ? that.vehicleClassSpecification_ == null :
                            vehicleClassSpecification_.equals(that.vehicleClassSpecification_)) &&
                    (authorization_ == null ? that.authorization_ == null : authorization_.equals(that.authorization_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Fields are folded in layout order starting from 23, and null fields are passed to
        // HashCodeUtil as they are.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, vehicleType_);
        result = HashCodeUtil.calcHashCode(result, vehicleClassSpecification_);
        result = HashCodeUtil.calcHashCode(result, authorization_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Each constructor consumes its bits from the shared reader in turn, so this order must
        // match write.
        vehicleType_ = new VehicleTypeInformation(in);
        vehicleClassSpecification_ = new VehicleClassSpecification(in);
        authorization_ = new Authorization(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The first two fields return absolute end positions and are assigned, while authorization
        // adds its bit size. The return value is an end position, not a size.
        endBitPosition = vehicleType_.initializeOffsets(endBitPosition);
        endBitPosition = vehicleClassSpecification_.initializeOffsets(endBitPosition);
        endBitPosition += authorization_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Fields are written in the same order that read consumes them, and a null field fails
        // here with a NullPointerException.
        vehicleType_.write(out);
        vehicleClassSpecification_.write(out);
        authorization_.write(out);
    }

    private nds.core.vehicle.VehicleTypeInformation vehicleType_;
    private nds.core.vehicle.VehicleClassSpecification vehicleClassSpecification_;
    private nds.core.vehicle.Authorization authorization_;
}
