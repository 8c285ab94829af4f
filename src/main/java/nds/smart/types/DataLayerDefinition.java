/*
 * Holds one data-layer definition and moves it to and from a zserio bit stream. The
 * isCustomExtension flag decides the layout. When it is true, the stream carries a custom
 * extension identifier string and, after byte alignment, a raw metadata bit buffer. When it is
 * false, the stream carries layer metadata instead. read, write, bitSizeOf and initializeOffsets
 * walk the fields in the same order with the same conditions, so a change to one must be mirrored
 * in the other three. The signature definition is the only field whose presence is marked by its
 * own one-bit flag, which write sets from whether the field is non-null.
 */
package nds.smart.types;

import java.io.IOException;

import nds.core.packaging.SignatureDefinition;
import nds.system.types.ExternData;
import nds.system.types.ExternDescriptor;
import nds.system.types.LayerType;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DataLayerDefinition implements Writer, SizeOf
{
    public DataLayerDefinition()
    {
    }

    /**
     * Fills every field from the stream through read, so the reader must sit at the start of an
     * encoded definition.
     */
    public DataLayerDefinition(BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    /**
     * Stores all ten values through the setters without checking them against each other. Callers
     * must pair isCustomExtension with the matching optional fields, because sizing and writing
     * touch whichever of them the flag selects.
     */
    public DataLayerDefinition(
            short dataLayerId_,
            DataLayerLifetimeType lifetime_,
            boolean isCustomExtension_,
            ExternDescriptor layerDescriptor_,
            String customExtensionIdentifier_,
            String name_,
            LayerType contentType_,
            SignatureDefinition signatureDefinition_,
            ExternData layerMetadata_,
            BitBuffer customExtensionMetadata_)
    {
        setDataLayerId(dataLayerId_);
        setLifetime(lifetime_);
        setIsCustomExtension(isCustomExtension_);
        setLayerDescriptor(layerDescriptor_);
        setCustomExtensionIdentifier(customExtensionIdentifier_);
        setName(name_);
        setContentType(contentType_);
        setSignatureDefinition(signatureDefinition_);
        setLayerMetadata(layerMetadata_);
        setCustomExtensionMetadata(customExtensionMetadata_);
    }

    @Override
    public int bitSizeOf()
    {
        // Measures as if the object started at bit 0. The result can differ from bitSizeOf(p) at
        // other positions because the custom extension metadata is byte aligned.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        // Accumulates an absolute bit position and returns the difference, so alignment padding is
        // counted from where the object really starts. For example, if the object starts at bit 3
        // and its fields end at bit 21, alignment moves the position to 24 and the three padding
        // bits are included in the result.
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(dataLayerId_);

        // lifetime_, layerDescriptor_ and contentType_ are dereferenced unconditionally here, so
        // they must be non-null before sizing.
        endBitPosition += lifetime_.bitSizeOf(endBitPosition);

        // The custom extension flag always costs one bit, even though its value only selects which
        // optional fields follow.
        endBitPosition += NUM_BITS_IS_CUSTOM_EXTENSION;

        endBitPosition += layerDescriptor_.bitSizeOf(endBitPosition);

        // The identifier counts only for custom extensions; an identifier stored on a non-custom
        // object adds no bits.
        if (isCustomExtensionIdentifierUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfString(customExtensionIdentifier_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(name_);

        endBitPosition += contentType_.bitSizeOf(endBitPosition);

        // The signature presence flag costs one bit whether or not a signature follows it.
        endBitPosition += NUM_BITS_IS_SIGNATURE_DEFINITION;
        if (isSignatureDefinitionUsed())
            endBitPosition += signatureDefinition_.bitSizeOf(endBitPosition);

        // Layer metadata and custom extension metadata are mutually exclusive, because
        // isCustomExtension_ selects exactly one of the two.
        if (isLayerMetadataUsed())
            endBitPosition += layerMetadata_.bitSizeOf(endBitPosition);

        if (isCustomExtensionMetadataUsed())
        {
            // This padding must match the alignTo calls in read and write, so the buffer starts on
            // a byte boundary in every pass.
            endBitPosition = BitPositionUtil.alignTo(DEFAULT_BYTE_BIT_SIZE, endBitPosition);
            endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(customExtensionMetadata_);
        }

        // The span is measured from _bitPosition, not from zero, and is narrowed to int.
        return (int)(endBitPosition - _bitPosition);
    }

    public short getDataLayerId()
    {
        return dataLayerId_;
    }

    public void setDataLayerId(short dataLayerId_)
    {
        this.dataLayerId_ = dataLayerId_;
    }

    public DataLayerLifetimeType getLifetime()
    {
        return lifetime_;
    }

    public void setLifetime(DataLayerLifetimeType lifetime_)
    {
        this.lifetime_ = lifetime_;
    }

    public boolean getIsCustomExtension()
    {
        return isCustomExtension_;
    }

    public void setIsCustomExtension(boolean isCustomExtension_)
    {
        this.isCustomExtension_ = isCustomExtension_;
    }

    public ExternDescriptor getLayerDescriptor()
    {
        return layerDescriptor_;
    }

    public void setLayerDescriptor(ExternDescriptor layerDescriptor_)
    {
        this.layerDescriptor_ = layerDescriptor_;
    }

    public String getCustomExtensionIdentifier()
    {
        return customExtensionIdentifier_;
    }

    public void setCustomExtensionIdentifier(String customExtensionIdentifier_)
    {
        this.customExtensionIdentifier_ = customExtensionIdentifier_;
    }

    /**
     * The "used" predicates tie optional fields to isCustomExtension_, while the "set" predicates
     * only test for null. Sizing, writing and comparison all follow the "used" predicates.
     */
    public boolean isCustomExtensionIdentifierUsed()
    {
        return getIsCustomExtension();
    }

    public boolean isCustomExtensionIdentifierSet()
    {
        return customExtensionIdentifier_ != null;
    }

    public void resetCustomExtensionIdentifier()
    {
        customExtensionIdentifier_ = null;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name_)
    {
        this.name_ = name_;
    }

    public LayerType getContentType()
    {
        return contentType_;
    }

    public void setContentType(LayerType contentType_)
    {
        this.contentType_ = contentType_;
    }

    public SignatureDefinition getSignatureDefinition()
    {
        return signatureDefinition_;
    }

    public void setSignatureDefinition(SignatureDefinition signatureDefinition_)
    {
        this.signatureDefinition_ = signatureDefinition_;
    }

    /**
     * Unlike the other optional fields, the signature's presence depends only on the field being
     * non-null, which write encodes as the leading flag bit.
     */
    public boolean isSignatureDefinitionUsed()
    {
        return isSignatureDefinitionSet();
    }

    public boolean isSignatureDefinitionSet()
    {
        return signatureDefinition_ != null;
    }

    public void resetSignatureDefinition()
    {
        signatureDefinition_ = null;
    }

    public ExternData getLayerMetadata()
    {
        return layerMetadata_;
    }

    public void setLayerMetadata(ExternData layerMetadata_)
    {
        this.layerMetadata_ = layerMetadata_;
    }

    /**
     * This is the inverse of the custom-extension test, so each object uses exactly one of layer
     * metadata and custom extension metadata.
     */
    public boolean isLayerMetadataUsed()
    {
        return !getIsCustomExtension();
    }

    public boolean isLayerMetadataSet()
    {
        return layerMetadata_ != null;
    }

    public void resetLayerMetadata()
    {
        layerMetadata_ = null;
    }

    public BitBuffer getCustomExtensionMetadata()
    {
        return customExtensionMetadata_;
    }

    public void setCustomExtensionMetadata(BitBuffer customExtensionMetadata_)
    {
        this.customExtensionMetadata_ = customExtensionMetadata_;
    }

    public boolean isCustomExtensionMetadataUsed()
    {
        return getIsCustomExtension();
    }

    public boolean isCustomExtensionMetadataSet()
    {
        return customExtensionMetadata_ != null;
    }

    public void resetCustomExtensionMetadata()
    {
        customExtensionMetadata_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Optional fields are compared only when used, so when neither side uses one, any value
        // left stored in it is ignored. Since isCustomExtension_ must also match, both sides agree
        // on which flag-driven fields are in use. Enum fields are compared by numeric value, not
        // by reference.
        if (obj instanceof DataLayerDefinition)
        {
            DataLayerDefinition that = (DataLayerDefinition)obj;
            return dataLayerId_ == that.dataLayerId_ &&
                    (lifetime_ == null ? that.lifetime_ == null : that.lifetime_ != null && lifetime_.getValue() == that.lifetime_.getValue()) &&
                    isCustomExtension_ == that.isCustomExtension_ &&
                    (layerDescriptor_ == null ? that.layerDescriptor_ == null : layerDescriptor_.equals(that.layerDescriptor_)) &&
                    (!isCustomExtensionIdentifierUsed() ? !that.isCustomExtensionIdentifierUsed() : (customExtensionIdentifier_ == null ? that.customExtensionIdentifier_ == null : customExtensionIdentifier_.equals(that.customExtensionIdentifier_))) &&
                    (name_ == null ? that.name_ == null : name_.equals(that.name_)) &&
                    (contentType_ == null ? that.contentType_ == null : that.contentType_ != null && contentType_.getValue() == that.contentType_.getValue()) &&
                    (!isSignatureDefinitionUsed() ? !that.isSignatureDefinitionUsed() : (signatureDefinition_ == null ? that.signatureDefinition_ == null : signatureDefinition_.equals(that.signatureDefinition_))) &&
                    (!isLayerMetadataUsed() ? !that.isLayerMetadataUsed() : (layerMetadata_ == null ? that.layerMetadata_ == null : layerMetadata_.equals(that.layerMetadata_))) &&
                    (!isCustomExtensionMetadataUsed() ? !that.isCustomExtensionMetadataUsed() : (customExtensionMetadata_ == null ? that.customExtensionMetadata_ == null : customExtensionMetadata_.equals(that.customExtensionMetadata_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes in only the optional fields currently in use, matching equals, so objects that
        // differ only in unused leftover values hash alike.
        int result = HashCodeUtil.HASH_SEED;
        result = HashCodeUtil.calcHashCode(result, dataLayerId_);
        result = HashCodeUtil.calcHashCode(result, lifetime_);
        result = HashCodeUtil.calcHashCode(result, isCustomExtension_);
        result = HashCodeUtil.calcHashCode(result, layerDescriptor_);
        if (isCustomExtensionIdentifierUsed())
            result = HashCodeUtil.calcHashCode(result, customExtensionIdentifier_);
        result = HashCodeUtil.calcHashCode(result, name_);
        result = HashCodeUtil.calcHashCode(result, contentType_);
        if (isSignatureDefinitionUsed())
            result = HashCodeUtil.calcHashCode(result, signatureDefinition_);
        if (isLayerMetadataUsed())
            result = HashCodeUtil.calcHashCode(result, layerMetadata_);
        if (isCustomExtensionMetadataUsed())
            result = HashCodeUtil.calcHashCode(result, customExtensionMetadata_);

        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        // The read order is the wire order and must stay in step with write, bitSizeOf and
        // initializeOffsets.
        dataLayerId_ = _in.readVarUInt16();

        lifetime_ = DataLayerLifetimeType.readEnum(_in);

        isCustomExtension_ = _in.readBool();

        layerDescriptor_ = new ExternDescriptor(_in);

        // isCustomExtension_ has already been read from the stream at this point, so it can steer
        // every conditional branch below.
        if (getIsCustomExtension())
            customExtensionIdentifier_ = _in.readString();

        name_ = _in.readString();

        contentType_ = LayerType.readEnum(_in);

        // The signature flag comes from the stream itself rather than from a field. When the flag
        // is false, signatureDefinition_ keeps whatever it held before.
        if (_in.readBool())
            signatureDefinition_ = new SignatureDefinition(_in);

        if (!getIsCustomExtension())
            layerMetadata_ = new ExternData(_in);

        if (getIsCustomExtension())
        {
            // Skips the padding to a byte boundary before the raw buffer, mirroring the alignment
            // done in write.
            _in.alignTo(DEFAULT_BYTE_ALIGNMENT);
            customExtensionMetadata_ = _in.readBitBuffer();
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the absolute end position rather than a size. Nested compound fields receive the
     * running position, and their returned end replaces it rather than being added to it. Enums
     * and strings only add their size.
     */
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(dataLayerId_);

        endBitPosition += lifetime_.bitSizeOf(endBitPosition);

        endBitPosition += NUM_BITS_IS_CUSTOM_EXTENSION;

        endBitPosition = layerDescriptor_.initializeOffsets(endBitPosition);

        if (isCustomExtensionIdentifierUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfString(customExtensionIdentifier_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(name_);

        endBitPosition += contentType_.bitSizeOf(endBitPosition);

        endBitPosition += NUM_BITS_IS_SIGNATURE_DEFINITION;
        if (isSignatureDefinitionUsed())
            endBitPosition = signatureDefinition_.initializeOffsets(endBitPosition);

        if (isLayerMetadataUsed())
            endBitPosition = layerMetadata_.initializeOffsets(endBitPosition);

        // This is the same alignment step as in bitSizeOf, so for the same start position,
        // bitSizeOf returns this end position minus the start.
        if (isCustomExtensionMetadataUsed())
        {
            endBitPosition = BitPositionUtil.alignTo(DEFAULT_BYTE_BIT_SIZE, endBitPosition);
            endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(customExtensionMetadata_);
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.writeVarUInt16(dataLayerId_);

        lifetime_.write(_out);

        _out.writeBool(isCustomExtension_);

        layerDescriptor_.write(_out);

        if (isCustomExtensionIdentifierUsed())
            _out.writeString(customExtensionIdentifier_);

        _out.writeString(name_);

        contentType_.write(_out);

        // The presence bit follows whether signatureDefinition_ is non-null, so calling
        // resetSignatureDefinition drops the signature from the output.
        if (isSignatureDefinitionUsed())
        {
            _out.writeBool(true);
            signatureDefinition_.write(_out);
        }
        else
        {
            _out.writeBool(false);
        }

        if (isLayerMetadataUsed())
            layerMetadata_.write(_out);

        // Pads the writer to the next byte boundary before the buffer, matching the alignTo calls
        // in read and bitSizeOf.
        if (isCustomExtensionMetadataUsed())
        {
            _out.alignTo(DEFAULT_BYTE_ALIGNMENT);
            _out.writeBitBuffer(customExtensionMetadata_);
        }
    }

    /**
     * All object fields start as null. read leaves an optional field untouched when its condition
     * is false, so a reused object can carry stale values in unused fields.
     */
    private short dataLayerId_;
    private DataLayerLifetimeType lifetime_;
    /**
     * Defaults to false, so a freshly constructed object uses layer metadata and no custom
     * extension fields.
     */
    private boolean isCustomExtension_ = false;
    private ExternDescriptor layerDescriptor_;
    private String customExtensionIdentifier_;
    private String name_;
    private LayerType contentType_;
    private SignatureDefinition signatureDefinition_;
    private ExternData layerMetadata_;
    private BitBuffer customExtensionMetadata_;

    private static final int NUM_BITS_IS_CUSTOM_EXTENSION = 1;
    private static final int NUM_BITS_IS_SIGNATURE_DEFINITION = 1;
    /**
     * DEFAULT_BYTE_BIT_SIZE feeds BitPositionUtil.alignTo during sizing, and
     * DEFAULT_BYTE_ALIGNMENT feeds the stream alignTo in read and write. Both hold 8, and keeping
     * them equal keeps computed sizes in agreement with the encoded bytes.
     */
    private static final int DEFAULT_BYTE_BIT_SIZE = 8;
    private static final int DEFAULT_BYTE_ALIGNMENT = 8;
}
