/*
 * Wraps a non-empty list of DataLayerDefinition entries. The list is the only field, so size,
 * offsets, reading and writing are each handed to the zserio Array that holds it. The rule that
 * the list must have at least one entry is enforced on both sides: read checks it after parsing,
 * and write checks it before emitting any bits.
 */
package nds.smart.metadata;

public class SmartLayerDefinition implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerDefinition()
    {
    }

    public SmartLayerDefinition(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public SmartLayerDefinition(nds.smart.types.DataLayerDefinition[] layerDefinitions_)
    {
        setLayerDefinitions(layerDefinitions_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition__)
    {
        long endBitPosition__ = bitPosition__;

        endBitPosition__ += layerDefinitions_.bitSizeOf(endBitPosition__);

        return (int)(endBitPosition__ - bitPosition__);
    }

    public nds.smart.types.DataLayerDefinition[] getLayerDefinitions()
    {
        return (layerDefinitions_ == null) ? null
                : (nds.smart.types.DataLayerDefinition[])layerDefinitions_.getRawArray();
    }

    public void setLayerDefinitions(nds.smart.types.DataLayerDefinition[] layerDefinitions_)
    {
        this.layerDefinitions_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.types.DataLayerDefinition.class,
                        layerDefinitions_),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_layerDefinitions()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerDefinition)
        {
            final SmartLayerDefinition that = (SmartLayerDefinition)obj;

            return ((layerDefinitions_ == null) ? (that.layerDefinitions_ == null) : layerDefinitions_.equals(that.layerDefinitions_));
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

        result = zserio.runtime.HashCodeUtil.calcHashCode(result, layerDefinitions_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in__) throws java.io.IOException
    {
        layerDefinitions_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(nds.smart.types.DataLayerDefinition.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_layerDefinitions()),
                zserio.runtime.array.ArrayType.AUTO);
        layerDefinitions_.read(in__);
        // The check runs only after the whole list has been read, so an empty list in the stream
        // is consumed first and then rejected with a ConstraintError.
        checkConstraints(this);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition__)
    {
        long endBitPosition__ = bitPosition__;

        // The array returns its absolute end position, which is also this structure's end because
        // nothing follows it.
        endBitPosition__ = layerDefinitions_.initializeOffsets(endBitPosition__);

        return endBitPosition__;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out__) throws java.io.IOException
    {
        // Because the check comes before the first write, a rejected instance leaves nothing in
        // the output stream.
        checkConstraints(this);
        layerDefinitions_.write(out__);
    }

    private static void checkConstraints(SmartLayerDefinition _instance)
    {
        // A zero-length list fails this check, and one or more entries pass. The check reads the
        // raw array held in the wrapper through the getter.
        if (!(_instance.getLayerDefinitions().length > 0))
            throw new zserio.runtime.ConstraintError("Constraint violated at SmartLayerDefinition.layerDefinitions!");
    }

    /**
     * Creates each DataLayerDefinition directly from the stream while the array is read; the
     * element index is ignored.
     */
    private static final class ZserioElementFactory_layerDefinitions
            implements zserio.runtime.array.ElementFactory<nds.smart.types.DataLayerDefinition>
    {
        @Override
        public nds.smart.types.DataLayerDefinition create(zserio.runtime.io.BitStreamReader in__, int index)
                throws java.io.IOException
        {
            return new nds.smart.types.DataLayerDefinition(in__);
        }
    }

    private zserio.runtime.array.Array layerDefinitions_;
}
