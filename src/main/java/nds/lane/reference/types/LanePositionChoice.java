/*
 * Holds one lane position whose variant is fixed by the LaneValidityType given at construction,
 * with the value kept in a single untyped field. Every size, layout, read, write and hash path
 * switches on that tag. POSITION, LENGTH, GEOMETRY_OFFSET and PERCENTAGE hold nested objects,
 * GEOMETRY holds a boxed var-size integer, and NONE and COMPLETE hold and encode nothing. The
 * typed getters cast the shared field, so calling a getter that does not match the tag throws
 * ClassCastException. The setters store their value without checking the tag.
 */
package nds.lane.reference.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LanePositionChoice implements Writer, SizeOf
{
    /**
     * Tag numbers follow declaration order from 0 to 4 and are what choiceTag returns; -1 marks
     * tags with no payload.
     */
    public static final int CHOICE_validityPosition = 0;
    public static final int CHOICE_lengthPosition = CHOICE_validityPosition + 1;
    public static final int CHOICE_geometryPosition = CHOICE_lengthPosition + 1;
    public static final int CHOICE_geometryPositionOffset = CHOICE_geometryPosition + 1;
    public static final int CHOICE_percentagePosition = CHOICE_geometryPositionOffset + 1;
    public static final int UNDEFINED_CHOICE = -1;

    public LanePositionChoice(LaneValidityType type_)
    {
        this.type_ = type_;
    }

    public LanePositionChoice(BitStreamReader in, LaneValidityType type_) throws IOException
    {
        this.type_ = type_;
        read(in);
    }

    public int choiceTag()
    {
        // Maps the tag to one of the constants; for example, LENGTH gives 1 and GEOMETRY_OFFSET
        // gives 3, while NONE and COMPLETE give UNDEFINED_CHOICE.
        switch (getType())
        {
        case NONE:
            return UNDEFINED_CHOICE;
        case COMPLETE:
            return UNDEFINED_CHOICE;
        case POSITION:
            return CHOICE_validityPosition;
        case LENGTH:
            return CHOICE_lengthPosition;
        case GEOMETRY:
            return CHOICE_geometryPosition;
        case GEOMETRY_OFFSET:
            return CHOICE_geometryPositionOffset;
        case PERCENTAGE:
            return CHOICE_percentagePosition;
        }
        // Covers any tag not handled by the cases above.
        return UNDEFINED_CHOICE;
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // NONE and COMPLETE add no bits, so the size for them is 0.
        switch(getType())
        {
        case NONE :
        case COMPLETE :
            break;
        case POSITION :
            endBitPosition += getValidityPosition().bitSizeOf(endBitPosition);
            break;
        case LENGTH :
            endBitPosition += getLengthPosition().bitSizeOf(endBitPosition);
            break;
        case GEOMETRY :
            // GEOMETRY is a plain var-size integer with no object of its own, so its size comes
            // straight from the value; for example, 1000 needs 16 bits.
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(getGeometryPosition());
            break;
        case GEOMETRY_OFFSET :
            endBitPosition += getGeometryPositionOffset().bitSizeOf(endBitPosition);
            break;
        case PERCENTAGE :
            endBitPosition += getPercentagePosition().bitSizeOf(endBitPosition);
            break;
        default :
            // Any tag outside the listed cases cannot be measured and fails here, as it does in
            // read, initializeOffsets and write.
            throw new zserio.runtime.ZserioError("No match in choice LanePositionChoice: " + getType() + "!");
        }

        return (int)(endBitPosition - bitPosition);
    }

    public LaneValidityType getType()
    {
        return type_;
    }

    public LaneValidityPosition getValidityPosition()
    {
        return (LaneValidityPosition)objectChoice;
    }

    public void setValidityPosition(LaneValidityPosition validityPosition_)
    {
        objectChoice = validityPosition_;
    }

    public LaneLengthPosition getLengthPosition()
    {
        return (LaneLengthPosition)objectChoice;
    }

    public void setLengthPosition(LaneLengthPosition lengthPosition_)
    {
        objectChoice = lengthPosition_;
    }

    public int getGeometryPosition()
    {
        // Unboxes the stored Integer, which only works when the tag is GEOMETRY and a value is
        // held.
        return (Integer)objectChoice;
    }

    public void setGeometryPosition(int geometryPosition_)
    {
        // Boxed to an Integer so it fits the shared Object field.
        objectChoice = geometryPosition_;
    }

    public nds.core.geometry.LinePositionOffset3D getGeometryPositionOffset()
    {
        return (nds.core.geometry.LinePositionOffset3D)objectChoice;
    }

    public void setGeometryPositionOffset(nds.core.geometry.LinePositionOffset3D geometryPositionOffset_)
    {
        objectChoice = geometryPositionOffset_;
    }

    public nds.core.types.PercentagePosition getPercentagePosition()
    {
        return (nds.core.types.PercentagePosition)objectChoice;
    }

    public void setPercentagePosition(nds.core.types.PercentagePosition percentagePosition_)
    {
        objectChoice = percentagePosition_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LanePositionChoice)
        {
            final LanePositionChoice that = (LanePositionChoice)obj;
            // Tags compare by numeric value and payloads through their own equals; two choices
            // without a payload are equal when their tags match.
            return (type_ == null ? that.type_ == null : that.type_ != null && type_.getValue() == that.type_.getValue()) && ((objectChoice == null && that.objectChoice == null) || (objectChoice != null && objectChoice.equals(that.objectChoice)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getType());
        // A null payload, as for NONE, COMPLETE or an unset value, leaves only the tag in the
        // hash.
        if (objectChoice != null)
        {
            switch (getType())
            {
            case NONE:
            case COMPLETE:
                break;
            case POSITION:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (LaneValidityPosition)objectChoice);
                break;
            case LENGTH:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (LaneLengthPosition)objectChoice);
                break;
            case GEOMETRY:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (Integer)objectChoice);
                break;
            case GEOMETRY_OFFSET:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (nds.core.geometry.LinePositionOffset3D)objectChoice);
                break;
            case PERCENTAGE:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (nds.core.types.PercentagePosition)objectChoice);
                break;
            }
        }

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The tag is fixed in the constructor before read runs, so the variant to decode is known
        // in advance.
        switch(getType())
        {
        case NONE :
        case COMPLETE :
            break;
        case POSITION :
            objectChoice = new LaneValidityPosition(in );
            break;
        case LENGTH :
            objectChoice = new LaneLengthPosition(in );
            break;
        case GEOMETRY :
            objectChoice = (Integer)in.readVarSize();
            break;
        case GEOMETRY_OFFSET :
            // The offset is always read with both shift parameters set to 0; write enforces the
            // same zeros so a written value can be read back.
            objectChoice = new nds.core.geometry.LinePositionOffset3D(in , (byte)0, (byte)0);
            break;
        case PERCENTAGE :
            objectChoice = new nds.core.types.PercentagePosition(in );
            break;
        default :
            throw new zserio.runtime.ZserioError("No match in choice LanePositionChoice: " + getType() + "!");
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        switch(getType())
        {
        case NONE :
        case COMPLETE :
            break;
        case POSITION :
            endBitPosition = getValidityPosition().initializeOffsets(endBitPosition);
            break;
        case LENGTH :
            endBitPosition = getLengthPosition().initializeOffsets(endBitPosition);
            break;
        case GEOMETRY :
            // Added rather than assigned, because a plain integer has no initializeOffsets; the
            // other branches take the nested object's returned end position.
            endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(getGeometryPosition());
            break;
        case GEOMETRY_OFFSET :
            endBitPosition = getGeometryPositionOffset().initializeOffsets(endBitPosition);
            break;
        case PERCENTAGE :
            endBitPosition = getPercentagePosition().initializeOffsets(endBitPosition);
            break;
        default :
            throw new zserio.runtime.ZserioError("No match in choice LanePositionChoice: " + getType() + "!");
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        switch(getType())
        {
        case NONE:
        case COMPLETE:
            break;
        case POSITION:
            getValidityPosition().write(out);
            break;
        case LENGTH:
            getLengthPosition().write(out);
            break;
        case GEOMETRY:
            out.writeVarSize(getGeometryPosition());
            break;
        case GEOMETRY_OFFSET:
            // Refuses an offset built with a non-zero shift, since read always supplies shifts of
            // 0 and such a value would not come back the same.
            if (getGeometryPositionOffset().getShiftXY() != 0)
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftXY for field LanePositionChoice.geometryPositionOffset: " + getGeometryPositionOffset().getShiftXY() + " != 0!");
            if (getGeometryPositionOffset().getShiftZ() != 0)
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftZ for field LanePositionChoice.geometryPositionOffset: " + getGeometryPositionOffset().getShiftZ() + " != 0!");
            getGeometryPositionOffset().write(out);
            break;
        case PERCENTAGE:
            getPercentagePosition().write(out);
            break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice LanePositionChoice: " + getType() + "!");
        }
    }

    /**
     * Final, so the variant cannot change after construction and only the payload can be replaced.
     */
    private final LaneValidityType type_;

    /**
     * Holds whichever payload matches the tag, and stays null for NONE and COMPLETE after read.
     */
    private Object objectChoice;
}
