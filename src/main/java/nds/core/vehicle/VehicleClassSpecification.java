/*
 * Groups engine, equipment, maximum and minimum dimensions, load, axle and driver-assist data into
 * one record that is read from and written to a zserio bit stream field by field. Reading,
 * writing, sizing and offset setup all walk the seven fields in one fixed order, so the stream
 * layout depends on that order staying identical across read, write, bitSizeOf and
 * initializeOffsets. Each nested object receives the bit position where the previous field ended.
 * Fields are never checked for null: sizing, offset setup and writing need all seven set first,
 * while equals and hashCode accept nulls.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class VehicleClassSpecification implements Writer, SizeOf
{
    public VehicleClassSpecification()
    {
    }

    public VehicleClassSpecification(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Sets all seven fields through the setters, which store the given references as they are.
     */
    public VehicleClassSpecification(Engine engine, Equipment equipment,
            VehicleDimensions maxDimensions, VehicleDimensions minDimensions, LoadType load,
            AxleDetails axles, DriverAssistFunctions assistFunctions)
    {
        setEngine(engine);
        setEquipment(equipment);
        setMaxDimensions(maxDimensions);
        setMinDimensions(minDimensions);
        setLoad(load);
        setAxles(axles);
        setAssistFunctions(assistFunctions);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Adds each field's size at its running position in stream order and returns the end minus the
     * start; e.g. from bit 0, fields of 8, 16, 40, 40, 4, 20 and 12 bits end at 140, so 140 is
     * returned.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += engine_.bitSizeOf(endBitPosition);

        endBitPosition += equipment_.bitSizeOf(endBitPosition);

        endBitPosition += maxDimensions_.bitSizeOf(endBitPosition);

        endBitPosition += minDimensions_.bitSizeOf(endBitPosition);

        endBitPosition += load_.bitSizeOf(endBitPosition);

        endBitPosition += axles_.bitSizeOf(endBitPosition);

        endBitPosition += assistFunctions_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public Engine getEngine()
    {
        return engine_;
    }

    public void setEngine(Engine engine)
    {
        engine_ = engine;
    }

    public Equipment getEquipment()
    {
        return equipment_;
    }

    public void setEquipment(Equipment equipment)
    {
        equipment_ = equipment;
    }

    public VehicleDimensions getMaxDimensions()
    {
        return maxDimensions_;
    }

    public void setMaxDimensions(VehicleDimensions maxDimensions)
    {
        maxDimensions_ = maxDimensions;
    }

    public VehicleDimensions getMinDimensions()
    {
        return minDimensions_;
    }

    public void setMinDimensions(VehicleDimensions minDimensions)
    {
        minDimensions_ = minDimensions;
    }

    public LoadType getLoad()
    {
        return load_;
    }

    public void setLoad(LoadType load)
    {
        load_ = load;
    }

    public AxleDetails getAxles()
    {
        return axles_;
    }

    public void setAxles(AxleDetails axles)
    {
        axles_ = axles;
    }

    public DriverAssistFunctions getAssistFunctions()
    {
        return assistFunctions_;
    }

    public void setAssistFunctions(DriverAssistFunctions assistFunctions)
    {
        assistFunctions_ = assistFunctions;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof VehicleClassSpecification)
        {
            final VehicleClassSpecification other = (VehicleClassSpecification)obj;
            // Compares field by field in stream order and stops at the first difference; a null
            // field matches only a null field.
            return (engine_ == null ? other.engine_ == null : engine_.equals(other.engine_)) &&
                    (equipment_ == null ? other.equipment_ == null : equipment_.equals(other.equipment_)) &&
                    (maxDimensions_ == null ? other.maxDimensions_ == null : maxDimensions_.equals(other.maxDimensions_)) &&
                    (minDimensions_ == null ? other.minDimensions_ == null : minDimensions_.equals(other.minDimensions_)) &&
                    (load_ == null ? other.load_ == null : load_.equals(other.load_)) &&
                    (axles_ == null ? other.axles_ == null : axles_.equals(other.axles_)) &&
                    (assistFunctions_ == null ? other.assistFunctions_ == null : assistFunctions_.equals(other.assistFunctions_));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Folds each field into a seed of 23 in stream order, so reordering these calls changes
        // every resulting hash value.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, engine_);
        result = HashCodeUtil.calcHashCode(result, equipment_);
        result = HashCodeUtil.calcHashCode(result, maxDimensions_);
        result = HashCodeUtil.calcHashCode(result, minDimensions_);
        result = HashCodeUtil.calcHashCode(result, load_);
        result = HashCodeUtil.calcHashCode(result, axles_);
        result = HashCodeUtil.calcHashCode(result, assistFunctions_);

        return result;
    }

    /**
     * Builds each nested object straight from the stream, so this order must match write; swapping
     * the two VehicleDimensions reads would silently exchange maximum and minimum with no error.
     */
    public void read(BitStreamReader in) throws IOException
    {
        engine_ = new Engine(in);
        equipment_ = new Equipment(in);
        maxDimensions_ = new VehicleDimensions(in);
        minDimensions_ = new VehicleDimensions(in);
        load_ = new LoadType(in);
        axles_ = new AxleDetails(in);
        assistFunctions_ = new DriverAssistFunctions(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Returns the absolute end position. Engine, both dimensions and axles are asked to initialize
     * their offsets and return their own end position, while equipment, load and assist functions
     * are only stepped past by adding their bitSizeOf.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = engine_.initializeOffsets(endBitPosition);

        endBitPosition += equipment_.bitSizeOf(endBitPosition);

        endBitPosition = maxDimensions_.initializeOffsets(endBitPosition);

        endBitPosition = minDimensions_.initializeOffsets(endBitPosition);

        endBitPosition += load_.bitSizeOf(endBitPosition);

        endBitPosition = axles_.initializeOffsets(endBitPosition);

        endBitPosition += assistFunctions_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes in the same order that read consumes, and each call leaves the stream at the bit
        // where the next field begins.
        engine_.write(out);

        equipment_.write(out);

        maxDimensions_.write(out);

        minDimensions_.write(out);

        load_.write(out);

        axles_.write(out);

        assistFunctions_.write(out);
    }

    /**
     * Both dimension fields share one type; only their place in the stream tells maximum from
     * minimum.
     */
    private Engine engine_;
    private Equipment equipment_;
    private VehicleDimensions maxDimensions_;
    private VehicleDimensions minDimensions_;
    private LoadType load_;
    private AxleDetails axles_;
    private DriverAssistFunctions assistFunctions_;
}
