/*
 * Describes what a smart layer covers: a list of road types, a list of vehicle specifications and
 * a geopolitical view, serialized in that fixed order. read, write, bitSizeOf and
 * initializeOffsets all walk the three fields in the same sequence, each step starting where the
 * previous one ended. The order must therefore stay identical across them, or data written by one
 * will not parse with another. The two lists are kept in zserio Array wrappers that carry the
 * element factory used during reading, and the getters return the plain Java arrays held inside
 * those wrappers.
 */
package nds.smart.metadata;

public class SmartLayerContent implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerContent()
    {
    }

    public SmartLayerContent(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public SmartLayerContent(nds.core.types.RoadType[] coveredRoadTypes_,
            nds.core.vehicle.VehicleSpecification[] vehicleSpecifications_,
            nds.core.types.GeopoliticalView geopoliticalView_)
    {
        setCoveredRoadTypes(coveredRoadTypes_);
        setVehicleSpecifications(vehicleSpecifications_);
        setGeopoliticalView(geopoliticalView_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition__)
    {
        long endBitPosition__ = bitPosition__;

        // Each field is measured from the running position rather than from zero, because a nested
        // size may depend on where in the stream it begins.
        endBitPosition__ += coveredRoadTypes_.bitSizeOf(endBitPosition__);

        endBitPosition__ += vehicleSpecifications_.bitSizeOf(endBitPosition__);

        endBitPosition__ += geopoliticalView_.bitSizeOf(endBitPosition__);

        // Subtracting the start gives the size independent of where the structure sits.
        return (int)(endBitPosition__ - bitPosition__);
    }

    public nds.core.types.RoadType[] getCoveredRoadTypes()
    {
        // This is null only when the wrapper was never created, which happens for a
        // default-constructed instance that has not been read and has not had this setter called.
        return (coveredRoadTypes_ == null) ? null : (nds.core.types.RoadType[])coveredRoadTypes_.getRawArray();
    }

    public void setCoveredRoadTypes(nds.core.types.RoadType[] coveredRoadTypes_)
    {
        // The road type list uses packable traits with a factory that can also create a packing
        // context, whereas the vehicle specifications below use plain object traits; both use the
        // AUTO array type.
        this.coveredRoadTypes_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.types.RoadType.class, coveredRoadTypes_),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new ZserioElementFactory_coveredRoadTypes()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    public nds.core.vehicle.VehicleSpecification[] getVehicleSpecifications()
    {
        return (vehicleSpecifications_ == null) ? null
                : (nds.core.vehicle.VehicleSpecification[])vehicleSpecifications_.getRawArray();
    }

    public void setVehicleSpecifications(nds.core.vehicle.VehicleSpecification[] vehicleSpecifications_)
    {
        this.vehicleSpecifications_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.vehicle.VehicleSpecification.class,
                        vehicleSpecifications_),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_vehicleSpecifications()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    public nds.core.types.GeopoliticalView getGeopoliticalView()
    {
        return geopoliticalView_;
    }

    public void setGeopoliticalView(nds.core.types.GeopoliticalView geopoliticalView_)
    {
        this.geopoliticalView_ = geopoliticalView_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerContent)
        {
            final SmartLayerContent that = (SmartLayerContent)obj;

            return ((coveredRoadTypes_ == null) ? (that.coveredRoadTypes_ == null) : coveredRoadTypes_.equals(that.coveredRoadTypes_)) &&
                   ((vehicleSpecifications_ == null) ? (that.vehicleSpecifications_ == null) : vehicleSpecifications_.equals(that.vehicleSpecifications_)) &&
                   ((geopoliticalView_ == null) ? (that.geopoliticalView_ == null) : geopoliticalView_.equals(that.geopoliticalView_));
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

        // The hash combines the fields in declaration order starting from seed 23, so instances
        // that are equal under equals produce the same hash.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, coveredRoadTypes_);

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, vehicleSpecifications_);

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, geopoliticalView_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in__) throws java.io.IOException
    {
        coveredRoadTypes_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.types.RoadType.class),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new ZserioElementFactory_coveredRoadTypes()),
                zserio.runtime.array.ArrayType.AUTO);
        // The array reads its elements through ZserioElementFactory_coveredRoadTypes, which
        // creates one new RoadType per element.
        coveredRoadTypes_.read(in__);
        vehicleSpecifications_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.vehicle.VehicleSpecification.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_vehicleSpecifications()),
                zserio.runtime.array.ArrayType.AUTO);
        vehicleSpecifications_.read(in__);
        // The view is read last, after both lists, matching its position in write.
        geopoliticalView_ = new nds.core.types.GeopoliticalView(in__);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition__)
    {
        long endBitPosition__ = bitPosition__;

        // Unlike bitSizeOf, each call here returns an absolute end position, which becomes the
        // start for the next field.
        endBitPosition__ = coveredRoadTypes_.initializeOffsets(endBitPosition__);

        endBitPosition__ = vehicleSpecifications_.initializeOffsets(endBitPosition__);

        endBitPosition__ = geopoliticalView_.initializeOffsets(endBitPosition__);

        return endBitPosition__;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out__) throws java.io.IOException
    {
        // Every field must be set before writing, since each one is dereferenced without a null
        // check.
        coveredRoadTypes_.write(out__);
        vehicleSpecifications_.write(out__);
        geopoliticalView_.write(out__);
    }

    /**
     * Builds RoadType elements while the array is read, either straight from the stream or, for
     * packed reading, from a packing context that createPackingContext supplies.
     */
    private static final class ZserioElementFactory_coveredRoadTypes
            implements zserio.runtime.array.PackableElementFactory<nds.core.types.RoadType>
    {
        @Override
        public nds.core.types.RoadType create(zserio.runtime.io.BitStreamReader in__, int index) throws java.io.IOException
        {
            return new nds.core.types.RoadType(in__);
        }

        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new nds.core.types.RoadType.ZserioPackingContext();
        }

        @Override
        public nds.core.types.RoadType create(zserio.runtime.array.PackingContext context,
                zserio.runtime.io.BitStreamReader in__, int index) throws java.io.IOException
        {
            return new nds.core.types.RoadType(context, in__);
        }
    }

    /**
     * Builds one VehicleSpecification per element from the stream; the index is not used.
     */
    private static final class ZserioElementFactory_vehicleSpecifications
            implements zserio.runtime.array.ElementFactory<nds.core.vehicle.VehicleSpecification>
    {
        @Override
        public nds.core.vehicle.VehicleSpecification create(zserio.runtime.io.BitStreamReader in__, int index)
                throws java.io.IOException
        {
            return new nds.core.vehicle.VehicleSpecification(in__);
        }
    }

    private zserio.runtime.array.Array coveredRoadTypes_;
    private zserio.runtime.array.Array vehicleSpecifications_;
    private nds.core.types.GeopoliticalView geopoliticalView_;
}
