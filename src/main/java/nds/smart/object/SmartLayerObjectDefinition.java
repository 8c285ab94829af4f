package nds.smart.object;

import java.io.IOException;

import nds.smart.metadata.SmartLayerDefinition;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Object specifying a layer and its definition in the SMART data structure.
 */
public class SmartLayerObjectDefinition implements Writer, SizeOf
{
    public SmartLayerObjectDefinition()
    {
    }

    public SmartLayerObjectDefinition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * smartObjectClass_ is held in a Java int but is encoded as a varuint32.
     */
    public SmartLayerObjectDefinition(int smartObjectClass_, SmartLayerDefinition smartLayerDefinition_)
    {
        setSmartObjectClass(smartObjectClass_);
        setSmartLayerDefinition(smartLayerDefinition_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Field order must match read and write: a varuint32 class, then the definition.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // The varuint32 size grows with the class value, so the definition's start position
        // depends on it.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(smartObjectClass_);
        endBitPosition += smartLayerDefinition_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getSmartObjectClass()
    {
        return smartObjectClass_;
    }

    public void setSmartObjectClass(int smartObjectClass_)
    {
        this.smartObjectClass_ = smartObjectClass_;
    }

    public SmartLayerDefinition getSmartLayerDefinition()
    {
        return smartLayerDefinition_;
    }

    public void setSmartLayerDefinition(SmartLayerDefinition smartLayerDefinition_)
    {
        this.smartLayerDefinition_ = smartLayerDefinition_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerObjectDefinition)
        {
            SmartLayerObjectDefinition that = (SmartLayerObjectDefinition)obj;
            // The class is compared by value and the definition with null awareness, so two
            // objects with null definitions and equal classes are equal.
            return
                (smartObjectClass_ == that.smartObjectClass_) &&
                ((smartLayerDefinition_ == null) ? that.smartLayerDefinition_ == null : smartLayerDefinition_.equals(that.smartLayerDefinition_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, smartObjectClass_);
        result = HashCodeUtil.calcHashCode(result, smartLayerDefinition_);
        return result;
    }

    /**
     * Initializes indexed offsets for this Zserio object, needed internally for marshalling and unmarshalling.
     * Should be used only internally in generated code!
     *
     * @return Updated end bit stream position.
     */
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Initializes indexed offsets for this Zserio object, needed internally for marshalling and unmarshalling.
     * Should be used only internally in generated code!
     *
     * @param bitPosition Current bit stream position.
     *
     * @return Updated end bit stream position.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // Only the definition may carry offsets; the class contributes just its encoded size.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(smartObjectClass_);
        endBitPosition = smartLayerDefinition_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Reads Zserio object from Zserio bit stream.
     *
     * @param in Bit stream reader from which Zserio object shall be read.
     *
     * @throws java.io.IOException
     */
    public void read(BitStreamReader in) throws IOException
    {
        // Read order must mirror write: the class first, then the definition, which starts right
        // after the class's variable-length encoding.
        smartObjectClass_ = in.readVarUInt32();
        smartLayerDefinition_ = new SmartLayerDefinition(in);
    }

    /**
     * Writes Zserio object to Zserio bit stream.
     *
     * @param out Bit stream writer of Zserio bit stream to which Zserio object shall be written.
     *
     * @throws java.io.IOException
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(smartObjectClass_);
        // The definition is written without a null check, so it must be set before writing or this
        // throws NullPointerException.
        smartLayerDefinition_.write(out);
    }

    private int smartObjectClass_;
    private SmartLayerDefinition smartLayerDefinition_;
}
