/*
 * Describes one registered smart layer: its layer type, a content description, a non-empty list of
 * extern descriptors, type-specific service capabilities, and up to three optional parts. The
 * layer type alone decides whether each optional part is present on the stream. It is read and
 * written first because everything after it depends on it: it picks the capabilities branch, and
 * it decides whether supported levels (tile and mesh), mesh index content (mesh) and an object
 * class (object) follow. Sizing, offset setup, writing, equality and hashing all walk the fields
 * in the same order and skip optional parts by the same is...Used() tests, so these must stay in
 * step with read().
 */
package nds.smart.metadata;

public class SmartLayerRegistryMetadata implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerRegistryMetadata()
    {
    }

    /**
     * Reads every field from the stream and then checks that at least one layer descriptor was
     * decoded.
     */
    public SmartLayerRegistryMetadata(
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Optional values that do not apply to the given layer type may be passed as null. Sizing and
     * writing consult the is...Used() tests, not whether a value is set, so such values are
     * ignored.
     */
    public SmartLayerRegistryMetadata(
            nds.smart.types.SmartLayerType smartLayerType_,
            SmartLayerContent dataContents_,
            nds.system.types.ExternDescriptor[] layerDescriptors_,
            SmartLayerServiceCapabilities capabilities_,
            byte[] supportedLevels_,
            SmartLayerMeshIndexContent meshIndexContent_,
            Integer objectClass_)
    {
        setSmartLayerType(smartLayerType_);
        setDataContents(dataContents_);
        setLayerDescriptors(layerDescriptors_);
        setCapabilities(capabilities_);
        setSupportedLevels(supportedLevels_);
        setMeshIndexContent(meshIndexContent_);
        setObjectClass(objectClass_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Each field's size is added at the running position, because a field's size may depend on
     * where it starts. For example, an object layer with objectClass 200 adds 16 bits for the
     * varuint32, while a path layer adds nothing after the capabilities.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += smartLayerType_.bitSizeOf(endBitPosition);
        endBitPosition += dataContents_.bitSizeOf(endBitPosition);
        endBitPosition += layerDescriptors_.bitSizeOf(endBitPosition);
        endBitPosition += capabilities_.bitSizeOf(endBitPosition);
        if (isSupportedLevelsUsed())
            endBitPosition += supportedLevels_.bitSizeOf(endBitPosition);
        if (isMeshIndexContentUsed())
            endBitPosition += meshIndexContent_.bitSizeOf(endBitPosition);
        if (isObjectClassUsed())
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(objectClass_);

        return (int)(endBitPosition - bitPosition);
    }

    public nds.smart.types.SmartLayerType getSmartLayerType()
    {
        return smartLayerType_;
    }

    public void setSmartLayerType(nds.smart.types.SmartLayerType smartLayerType_)
    {
        this.smartLayerType_ = smartLayerType_;
    }

    public SmartLayerContent getDataContents()
    {
        return dataContents_;
    }

    public void setDataContents(SmartLayerContent dataContents_)
    {
        this.dataContents_ = dataContents_;
    }

    /**
     * Returns the elements held inside the array wrapper, or null when no wrapper exists.
     */
    public nds.system.types.ExternDescriptor[] getLayerDescriptors()
    {
        return (nds.system.types.ExternDescriptor[])((layerDescriptors_ == null) ? null : layerDescriptors_.getRawArray());
    }

    /**
     * Wraps the given elements in a zserio auto-length array; its element factory builds each
     * ExternDescriptor when the array is read.
     */
    public void setLayerDescriptors(nds.system.types.ExternDescriptor[] layerDescriptors_)
    {
        this.layerDescriptors_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(nds.system.types.ExternDescriptor.class, layerDescriptors_), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_layerDescriptors()), zserio.runtime.array.ArrayType.AUTO);
    }

    public SmartLayerServiceCapabilities getCapabilities()
    {
        return capabilities_;
    }

    public void setCapabilities(SmartLayerServiceCapabilities capabilities_)
    {
        this.capabilities_ = capabilities_;
    }

    public byte[] getSupportedLevels()
    {
        return (byte[])((supportedLevels_ == null) ? null : supportedLevels_.getRawArray());
    }

    /**
     * A null argument clears the field. Otherwise each element is stored as a 4-bit field, so only
     * values 0 to 15 can be represented.
     */
    public void setSupportedLevels(byte[] supportedLevels_)
    {
        if (supportedLevels_ == null)
        {
            this.supportedLevels_ = null;
        }
        else
        {
            this.supportedLevels_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ByteRawArray(supportedLevels_), new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(4), zserio.runtime.array.ArrayType.AUTO);
        }
    }

    /**
     * True for tile and mesh layers. It decides whether supportedLevels takes part in size, write,
     * equality and hash, regardless of isSupportedLevelsSet().
     */
    public boolean isSupportedLevelsUsed()
    {
        return (getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_TILE || getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_MESH);
    }

    public boolean isSupportedLevelsSet()
    {
        return supportedLevels_ != null;
    }

    public void resetSupportedLevels()
    {
        supportedLevels_ = null;
    }

    public SmartLayerMeshIndexContent getMeshIndexContent()
    {
        return meshIndexContent_;
    }

    public void setMeshIndexContent(SmartLayerMeshIndexContent meshIndexContent_)
    {
        this.meshIndexContent_ = meshIndexContent_;
    }

    /**
     * Only mesh layers carry the mesh index content, so a mesh layer has both this part and
     * supportedLevels.
     */
    public boolean isMeshIndexContentUsed()
    {
        return (getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_MESH);
    }

    public boolean isMeshIndexContentSet()
    {
        return meshIndexContent_ != null;
    }

    public void resetMeshIndexContent()
    {
        meshIndexContent_ = null;
    }

    public Integer getObjectClass()
    {
        return objectClass_;
    }

    public void setObjectClass(Integer objectClass_)
    {
        this.objectClass_ = objectClass_;
    }

    /**
     * Only object layers carry the object class, which is encoded as a varuint32.
     */
    public boolean isObjectClassUsed()
    {
        return (getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_OBJECT);
    }

    public boolean isObjectClassSet()
    {
        return objectClass_ != null;
    }

    public void resetObjectClass()
    {
        objectClass_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerRegistryMetadata)
        {
            SmartLayerRegistryMetadata that = (SmartLayerRegistryMetadata)obj;
            // Layer types compare by numeric value. Each optional part counts only when this
            // object's layer type uses it; if this object does not use a part, the other must not
            // use it either. Values left in unused fields therefore never affect the result.
            return  ((smartLayerType_ == null) ? that.smartLayerType_ == null : that.smartLayerType_ != null && smartLayerType_.getValue() == that.smartLayerType_.getValue()) &&
                    ((dataContents_ == null) ? that.dataContents_ == null : dataContents_.equals(that.dataContents_)) &&
                    ((layerDescriptors_ == null) ? that.layerDescriptors_ == null : layerDescriptors_.equals(that.layerDescriptors_)) &&
                    ((capabilities_ == null) ? that.capabilities_ == null : capabilities_.equals(that.capabilities_)) &&
                    (!isSupportedLevelsUsed() ? !that.isSupportedLevelsUsed() : (supportedLevels_ == null) ? that.supportedLevels_ == null : supportedLevels_.equals(that.supportedLevels_)) &&
                    (!isMeshIndexContentUsed() ? !that.isMeshIndexContentUsed() : (meshIndexContent_ == null) ? that.meshIndexContent_ == null : meshIndexContent_.equals(that.meshIndexContent_)) &&
                    (!isObjectClassUsed() ? !that.isObjectClassUsed() : (objectClass_ == null) ? that.objectClass_ == null : objectClass_.equals(that.objectClass_));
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
        // Mirrors equals(): unused optional fields are left out, so objects that are equal under
        // equals() hash alike.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, smartLayerType_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, dataContents_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, layerDescriptors_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, capabilities_);
        if (isSupportedLevelsUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, supportedLevels_);
        if (isMeshIndexContentUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, meshIndexContent_);
        if (isObjectClassUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, objectClass_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // The type must be decoded first, since the capabilities branch and every optional part
        // below are chosen from it.
        smartLayerType_ = nds.smart.types.SmartLayerType.readEnum(in);
        dataContents_ = new SmartLayerContent(in);
        // The array is created empty and then filled by read(), which decodes the element count
        // and uses the factory for each descriptor.
        layerDescriptors_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(nds.system.types.ExternDescriptor.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_layerDescriptors()), zserio.runtime.array.ArrayType.AUTO);
        layerDescriptors_.read(in);
        // The capabilities receive the just-read type as a parameter so they decode the matching
        // branch; write() later checks that this parameter still agrees.
        capabilities_ = new SmartLayerServiceCapabilities(in, getSmartLayerType());
        // These conditions repeat the is...Used() tests inline. They must stay identical to those
        // tests, or sizing and writing would disagree with what read() consumed.
        if (getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_TILE || getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_MESH)
        {
            supportedLevels_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ByteRawArray(), new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(4), zserio.runtime.array.ArrayType.AUTO);
            supportedLevels_.read(in);
        }
        if (getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_MESH)
        {
            meshIndexContent_ = new SmartLayerMeshIndexContent(in);
        }
        if (getSmartLayerType() == nds.smart.types.SmartLayerType.SMART_LAYER_OBJECT)
        {
            objectClass_ = in.readVarUInt32();
        }
        // Rejects an empty descriptor list, but only after all fields have been consumed from the
        // stream.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Walks the fields in stream order and returns the end position. The layer type and the
     * varuint32 object class have no offsets of their own, so they only advance the position by
     * their size.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += smartLayerType_.bitSizeOf(endBitPosition);
        endBitPosition = dataContents_.initializeOffsets(endBitPosition);
        endBitPosition = layerDescriptors_.initializeOffsets(endBitPosition);
        endBitPosition = capabilities_.initializeOffsets(endBitPosition);
        if (isSupportedLevelsUsed())
            endBitPosition = supportedLevels_.initializeOffsets(endBitPosition);
        if (isMeshIndexContentUsed())
            endBitPosition = meshIndexContent_.initializeOffsets(endBitPosition);
        if (isObjectClassUsed())
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(objectClass_);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // The descriptor constraint is checked before anything is written, so a violating object
        // writes none of its fields.
        checkConstraints();
        smartLayerType_.write(out);
        dataContents_.write(out);
        layerDescriptors_.write(out);
        // The capabilities carry their own layer type. If it differs from this structure's type, a
        // reader would pick a different branch from the one written, so writing stops with an
        // error. The fields before this point are already on the stream by then.
        if (capabilities_.getType() != getSmartLayerType())
            throw new zserio.runtime.ZserioError("Write: Inconsistent parameter type for field SmartLayerRegistryMetadata.capabilities!");
        capabilities_.write(out);
        if (isSupportedLevelsUsed())
            supportedLevels_.write(out);
        if (isMeshIndexContentUsed())
            meshIndexContent_.write(out);
        if (isObjectClassUsed())
            out.writeVarUInt32(objectClass_);
    }

    /**
     * Throws ConstraintError when the descriptor list has no elements.
     */
    private void checkConstraints()
    {
        if (getLayerDescriptors().length <= 0)
            throw new zserio.runtime.ConstraintError("Constraint violated at SmartLayerRegistryMetadata.layerDescriptors!");
    }

    /**
     * The descriptor array uses this during read to decode one ExternDescriptor per element. The
     * index is ignored because every element is built the same way.
     */
    private static final class ZserioElementFactory_layerDescriptors implements zserio.runtime.array.ElementFactory<nds.system.types.ExternDescriptor>
    {
        @Override
        public nds.system.types.ExternDescriptor create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.system.types.ExternDescriptor(in);
        }
    }

    private nds.smart.types.SmartLayerType smartLayerType_;
    private SmartLayerContent dataContents_;
    /**
     * Held as a zserio array wrapper and exposed to callers as a plain ExternDescriptor array.
     */
    private zserio.runtime.array.Array layerDescriptors_;
    private SmartLayerServiceCapabilities capabilities_;
    /**
     * Null when unset; the elements are 4-bit values.
     */
    private zserio.runtime.array.Array supportedLevels_;
    private SmartLayerMeshIndexContent meshIndexContent_;
    /**
     * Boxed so that null can mark it as unset; it is written only for object layers.
     */
    private Integer objectClass_;
}
