/*
 * Holds one core property value whose layout is picked by a CorePropertyType fixed at
 * construction, and reads, sizes, lays out and writes it as a bit stream with the zserio runtime.
 * The type selects a branch in every switch, and the one Object field stores that branch's value.
 * Confidence is stored boxed, the two plain icon set references as BigInteger, toll payment
 * methods as a zserio Array, and the other branches as their own objects. Callers either construct
 * from a reader, which decodes at once, or construct with a type and then call the matching setter
 * before sizing, laying out or writing. The two removed unit types carry no data at all.
 */
package nds.core.properties;

import java.math.BigInteger;

import nds.core.icons.IconSetReferenceWithHeading;
import nds.core.types.TimeStamp;

public class CorePropertyValue implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Tags returned by choiceTag, one for each branch that carries data; UNDEFINED_CHOICE (-1)
     * stands for types with no branch, including the two removed unit types.
     */
    public static final int CHOICE_reason = 0;
    public static final int CHOICE_confidence = 1;
    public static final int CHOICE_age = 2;
    public static final int CHOICE_source = 3;
    public static final int CHOICE_iconSetReference = 4;
    public static final int CHOICE_iconSetReferenceWithHeading = 5;
    public static final int CHOICE_globalIconSetReference = 6;
    public static final int CHOICE_globalIconSetReferenceWithHeading = 7;
    public static final int CHOICE_tollPaymentMethod = 8;
    public static final int CHOICE_disputedEntity = 9;
    public static final int UNDEFINED_CHOICE = -1;

    /**
     * Leaves the stored value null, so the setter that matches type_ must be called before
     * bitSizeOf, initializeOffsets or write, because those methods read the stored value.
     */
    public CorePropertyValue(CorePropertyType type_)
    {
        this.type_ = type_;
    }

    public CorePropertyValue(zserio.runtime.io.BitStreamReader in, CorePropertyType type_)
            throws java.io.IOException
    {
        // type_ is assigned before read because read switches on it to decide what to decode.
        this.type_ = type_;

        read(in);
    }

    /**
     * Maps the selector type to a CHOICE_ constant, e.g. TOLL_PAYMENT gives 8; both removed unit
     * types and any type without a case give UNDEFINED_CHOICE.
     */
    public int choiceTag()
    {
        switch (getType())
        {
            case ATTRIBUTE_REASON :
                return CHOICE_reason;

            case ZSERIO_REMOVED_METRIC_UNIT :
                return UNDEFINED_CHOICE;

            case ZSERIO_REMOVED_IMPERIAL_UNIT :
                return UNDEFINED_CHOICE;

            case ATTRIBUTE_CONFIDENCE :
                return CHOICE_confidence;

            case ATTRIBUTE_AGE :
                return CHOICE_age;

            case ATTRIBUTE_SOURCE :
                return CHOICE_source;

            case ICON_SET_REFERENCE :
                return CHOICE_iconSetReference;

            case ICON_SET_REFERENCE_WITH_HEADING :
                return CHOICE_iconSetReferenceWithHeading;

            case GLOBAL_ICON_SET_REFERENCE :
                return CHOICE_globalIconSetReference;

            case GLOBAL_ICON_SET_REFERENCE_WITH_HEADING :
                return CHOICE_globalIconSetReferenceWithHeading;

            case TOLL_PAYMENT :
                return CHOICE_tollPaymentMethod;

            case DISPUTED_ENTITY :
                return CHOICE_disputedEntity;

            default :
                return UNDEFINED_CHOICE;
        }
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Returns the number of bits this value occupies when it starts at bitPosition: nested members
     * get the running end position, and the difference from the start is returned as an int. For
     * ATTRIBUTE_CONFIDENCE, bitSizeOf(5) gives 8; for the removed unit types it gives 0.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        switch (getType())
        {
            case ATTRIBUTE_REASON :
                endBitPosition += getReason().bitSizeOf(endBitPosition);
                break;

            case ZSERIO_REMOVED_METRIC_UNIT :
            case ZSERIO_REMOVED_IMPERIAL_UNIT :
                break;

            case ATTRIBUTE_CONFIDENCE :
                // Confidence takes one unsigned byte, matching readUnsignedByte in read and
                // writeUnsignedByte in write.
                endBitPosition += 8;
                break;

            case ATTRIBUTE_AGE :
                endBitPosition += getAge().bitSizeOf(endBitPosition);
                break;

            case ATTRIBUTE_SOURCE :
                endBitPosition += getSource().bitSizeOf(endBitPosition);
                break;

            case ICON_SET_REFERENCE :
                // The size of a variable-length unsigned integer depends on its value, so it is
                // computed from the stored BigInteger rather than being fixed.
                endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(getIconSetReference());
                break;

            case ICON_SET_REFERENCE_WITH_HEADING :
                endBitPosition += getIconSetReferenceWithHeading().bitSizeOf(endBitPosition);
                break;

            case GLOBAL_ICON_SET_REFERENCE :
                endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(getGlobalIconSetReference());
                break;

            case GLOBAL_ICON_SET_REFERENCE_WITH_HEADING :
                endBitPosition += getGlobalIconSetReferenceWithHeading().bitSizeOf(endBitPosition);
                break;

            case TOLL_PAYMENT :
                // The stored Array wrapper is cast directly because the size comes from the
                // wrapper over all its elements, not from the raw Java array that
                // getTollPaymentMethod returns.
                endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOf(endBitPosition);
                break;

            case DISPUTED_ENTITY :
                endBitPosition += getDisputedEntity().bitSizeOf(endBitPosition);
                break;

            default :
                // Any type without a case here is rejected; read, initializeOffsets and write make
                // the same check.
                throw new zserio.runtime.ZserioError("No match in choice CorePropertyValue: " + getType() + "!");
        }

        return (int)(endBitPosition - bitPosition);
    }

    public CorePropertyType getType()
    {
        return type_;
    }

    /**
     * Like every getter below, casts the shared value without checking type_, so calling a getter
     * that does not match the stored value throws ClassCastException.
     */
    public AttributeReason getReason()
    {
        return (AttributeReason)objectChoice;
    }

    public void setReason(AttributeReason reason_)
    {
        objectChoice = reason_;
    }

    public short getConfidence()
    {
        // Unboxes the stored Short and throws NullPointerException if nothing has been read or
        // set.
        return (Short)objectChoice;
    }

    public void setConfidence(short confidence_)
    {
        // Stores the value boxed; the 0..100 limit is checked only in read and write, not here.
        objectChoice = confidence_;
    }

    public TimeStamp getAge()
    {
        return (TimeStamp)objectChoice;
    }

    public void setAge(TimeStamp age_)
    {
        objectChoice = age_;
    }

    public AttributeSourceType getSource()
    {
        return (AttributeSourceType)objectChoice;
    }

    public void setSource(AttributeSourceType source_)
    {
        objectChoice = source_;
    }

    public BigInteger getIconSetReference()
    {
        return (BigInteger)objectChoice;
    }

    public void setIconSetReference(BigInteger iconSetReference_)
    {
        // Setters replace the single stored value without checking it against type_, so the value
        // set must be the branch type_ selects, or later sizing and writing fail when they cast
        // it.
        objectChoice = iconSetReference_;
    }

    public IconSetReferenceWithHeading getIconSetReferenceWithHeading()
    {
        return (IconSetReferenceWithHeading)objectChoice;
    }

    public void setIconSetReferenceWithHeading(IconSetReferenceWithHeading iconSetReferenceWithHeading_)
    {
        objectChoice = iconSetReferenceWithHeading_;
    }

    public BigInteger getGlobalIconSetReference()
    {
        return (BigInteger)objectChoice;
    }

    public void setGlobalIconSetReference(BigInteger globalIconSetReference_)
    {
        objectChoice = globalIconSetReference_;
    }

    public IconSetReferenceWithHeading getGlobalIconSetReferenceWithHeading()
    {
        return (IconSetReferenceWithHeading)objectChoice;
    }

    public void setGlobalIconSetReferenceWithHeading(
            IconSetReferenceWithHeading globalIconSetReferenceWithHeading_)
    {
        objectChoice = globalIconSetReferenceWithHeading_;
    }

    public TollPaymentMethod[] getTollPaymentMethod()
    {
        // Returns null when nothing is stored; otherwise unwraps the Java array held inside the
        // zserio Array wrapper.
        return (objectChoice == null) ? null :
                    (TollPaymentMethod[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setTollPaymentMethod(TollPaymentMethod[] tollPaymentMethod_)
    {
        // Wraps the Java array in an AUTO zserio Array whose traits build elements through the
        // element factory below when reading.
        objectChoice = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(TollPaymentMethod.class, tollPaymentMethod_),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_tollPaymentMethod()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    public DisputedEntity getDisputedEntity()
    {
        return (DisputedEntity)objectChoice;
    }

    public void setDisputedEntity(DisputedEntity disputedEntity_)
    {
        objectChoice = disputedEntity_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two values are equal when their types have the same numeric value, or both are null, and
        // their stored values are equal or both null; stored values use their own equals, so for
        // toll payment the Array wrapper's equality applies.
        if (obj instanceof CorePropertyValue)
        {
            final CorePropertyValue that = (CorePropertyValue)obj;
            return ((type_ == null) ? that.type_ == null : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                    ((objectChoice == null && that.objectChoice == null) || (objectChoice != null &&
                    objectChoice.equals(that.objectChoice)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 23, mixes in the type, then mixes in the stored value cast to its branch
        // class when one is present; the removed unit types fall to default and hash on the type
        // alone.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getType());

        if (objectChoice != null)
        {
            switch (getType())
            {
                case ATTRIBUTE_REASON :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result, (AttributeReason)objectChoice);
                    break;

                case ATTRIBUTE_CONFIDENCE :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result, (Short)objectChoice);
                    break;

                case ATTRIBUTE_AGE :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result, (TimeStamp)objectChoice);
                    break;

                case ATTRIBUTE_SOURCE :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result,
                            (AttributeSourceType)objectChoice);
                    break;

                case ICON_SET_REFERENCE :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result, (BigInteger)objectChoice);
                    break;

                case ICON_SET_REFERENCE_WITH_HEADING :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result,
                            (IconSetReferenceWithHeading)objectChoice);
                    break;

                case GLOBAL_ICON_SET_REFERENCE :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result, (BigInteger)objectChoice);
                    break;

                case GLOBAL_ICON_SET_REFERENCE_WITH_HEADING :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result,
                            (IconSetReferenceWithHeading)objectChoice);
                    break;

                case TOLL_PAYMENT :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result,
                            (zserio.runtime.array.Array)objectChoice);
                    break;

                case DISPUTED_ENTITY :
                    result = zserio.runtime.HashCodeUtil.calcHashCode(result, (DisputedEntity)objectChoice);
                    break;

                default :
                    break;
            }
        }

        return result;
    }

    /**
     * Decodes the branch that type_ selects, replacing any stored value; the removed unit types
     * read nothing and leave the stored value as it was.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        switch (getType())
        {
            case ATTRIBUTE_REASON :
                objectChoice = new AttributeReason(in);
                break;

            case ZSERIO_REMOVED_METRIC_UNIT :
            case ZSERIO_REMOVED_IMPERIAL_UNIT :
                break;

            case ATTRIBUTE_CONFIDENCE :
                objectChoice = in.readUnsignedByte();
                // The byte read (0..255) must lie in 0..100: 150 throws ConstraintError, while 100
                // is accepted.
                if (getConfidence() > 100)
                    throw new zserio.runtime.ConstraintError(
                            "Constraint violated at CorePropertyValue.confidence!");

                break;

            case ATTRIBUTE_AGE :
                objectChoice = new TimeStamp(in);
                break;

            case ATTRIBUTE_SOURCE :
                objectChoice = AttributeSourceType.readEnum(in);
                break;

            case ICON_SET_REFERENCE :
                objectChoice = in.readVarUInt();
                break;

            case ICON_SET_REFERENCE_WITH_HEADING :
                objectChoice = new IconSetReferenceWithHeading(in);
                break;

            case GLOBAL_ICON_SET_REFERENCE :
                objectChoice = in.readVarUInt();
                break;

            case GLOBAL_ICON_SET_REFERENCE_WITH_HEADING :
                objectChoice = new IconSetReferenceWithHeading(in);
                break;

            case TOLL_PAYMENT :
                // A fresh empty array is built with no element count given, so the AUTO array
                // takes its length from the stream while reading and creates each element through
                // the factory.
                objectChoice = new zserio.runtime.array.Array(
                        new zserio.runtime.array.RawArray.ObjectRawArray(TollPaymentMethod.class),
                        new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                                new ZserioElementFactory_tollPaymentMethod()),
                        zserio.runtime.array.ArrayType.AUTO);
                ((zserio.runtime.array.Array)objectChoice).read(in);
                break;

            case DISPUTED_ENTITY :
                objectChoice = new DisputedEntity(in);
                break;

            default :
                throw new zserio.runtime.ZserioError("No match in choice CorePropertyValue: " + getType() + "!");
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, returns the absolute end bit position rather than a size. Nested objects
     * return their own end positions, which replace endBitPosition, while fixed or value-sized
     * fields add their bit counts; for confidence, initializeOffsets(5) returns 13.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        switch (getType())
        {
            case ATTRIBUTE_REASON :
                endBitPosition = getReason().initializeOffsets(endBitPosition);
                break;

            case ZSERIO_REMOVED_METRIC_UNIT :
            case ZSERIO_REMOVED_IMPERIAL_UNIT :
                break;

            case ATTRIBUTE_CONFIDENCE :
                endBitPosition += 8;
                break;

            case ATTRIBUTE_AGE :
                endBitPosition = getAge().initializeOffsets(endBitPosition);
                break;

            case ATTRIBUTE_SOURCE :
                endBitPosition += getSource().bitSizeOf(endBitPosition);
                break;

            case ICON_SET_REFERENCE :
                endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(getIconSetReference());
                break;

            case ICON_SET_REFERENCE_WITH_HEADING :
                endBitPosition = getIconSetReferenceWithHeading().initializeOffsets(endBitPosition);
                break;

            case GLOBAL_ICON_SET_REFERENCE :
                endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(getGlobalIconSetReference());
                break;

            case GLOBAL_ICON_SET_REFERENCE_WITH_HEADING :
                endBitPosition = getGlobalIconSetReferenceWithHeading().initializeOffsets(endBitPosition);
                break;

            case TOLL_PAYMENT :
                endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsets(endBitPosition);
                break;

            case DISPUTED_ENTITY :
                endBitPosition = getDisputedEntity().initializeOffsets(endBitPosition);
                break;

            default :
                throw new zserio.runtime.ZserioError("No match in choice CorePropertyValue: " + getType() + "!");
        }

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Writes only the selected branch, in the layout read expects; type_ itself is not
        // written, so a reader must already know the type to decode the bits.
        switch (getType())
        {
            case ATTRIBUTE_REASON :
                getReason().write(out);
                break;

            case ZSERIO_REMOVED_METRIC_UNIT :
            case ZSERIO_REMOVED_IMPERIAL_UNIT :
                break;

            case ATTRIBUTE_CONFIDENCE :
                // The range check is repeated before writing, so a value above 100, such as 101
                // stored through setConfidence, is rejected instead of written.
                if (getConfidence() > 100)
                    throw new zserio.runtime.ConstraintError(
                            "Constraint violated at CorePropertyValue.confidence!");

                out.writeUnsignedByte(getConfidence());
                break;

            case ATTRIBUTE_AGE :
                getAge().write(out);
                break;

            case ATTRIBUTE_SOURCE :
                getSource().write(out);
                break;

            case ICON_SET_REFERENCE :
                out.writeVarUInt(getIconSetReference());
                break;

            case ICON_SET_REFERENCE_WITH_HEADING :
                getIconSetReferenceWithHeading().write(out);
                break;

            case GLOBAL_ICON_SET_REFERENCE :
                out.writeVarUInt(getGlobalIconSetReference());
                break;

            case GLOBAL_ICON_SET_REFERENCE_WITH_HEADING :
                getGlobalIconSetReferenceWithHeading().write(out);
                break;

            case TOLL_PAYMENT :
                ((zserio.runtime.array.Array)objectChoice).write(out);
                break;

            case DISPUTED_ENTITY :
                getDisputedEntity().write(out);
                break;

            default :
                throw new zserio.runtime.ZserioError("No match in choice CorePropertyValue: " + getType() + "!");
        }
    }

    /**
     * Selects the branch for every method; it is final, so a different type needs a new instance.
     */
    private final CorePropertyType type_;
    /**
     * Holds the value of whichever branch type_ selects, or null before a read or a setter call.
     */
    private Object objectChoice;

    /**
     * Element factory for the toll payment array: each element is decoded by TollPaymentMethod's
     * reading constructor, and the index argument is not used.
     */
    private static final class ZserioElementFactory_tollPaymentMethod
            implements zserio.runtime.array.ElementFactory<TollPaymentMethod>
    {
        @Override
        public TollPaymentMethod create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new TollPaymentMethod(in);
        }
    }
}
