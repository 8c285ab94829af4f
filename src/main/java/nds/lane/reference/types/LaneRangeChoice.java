/*
 * Holds one of five kinds of lane range payload, chosen by a LaneValidityType that is fixed when
 * the object is built; COMPLETE and NONE carry no payload. The payload is kept in one untyped
 * field. The getters, bitSizeOf, read, initializeOffsets and write switch on the type to decide
 * which class that field is treated as. LaneRange creates these elements with its own type, so
 * this class never reads or writes the type itself, only the payload.
 */
package nds.lane.reference.types;

import java.io.IOException;

import nds.core.geometry.LineRangeOffset3D;
import nds.core.geometry.LineRangeUnchecked;
import nds.core.types.PercentageRange;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LaneRangeChoice implements Writer, SizeOf
{
    public LaneRangeChoice(LaneValidityType type)
    {
        type_ = type;
    }

    /**
     * The type must be set before read runs, because read uses it to decide what to parse.
     */
    public LaneRangeChoice(BitStreamReader in, LaneValidityType type) throws IOException
    {
        type_ = type;
        read(in);
    }

    /**
     * Returns the matching CHOICE_ constant, or UNDEFINED_CHOICE (-1) for COMPLETE, NONE or any
     * other value. For example, LENGTH yields 1, which is CHOICE_lengthRange.
     */
    public int choiceTag()
    {
        switch (getType())
        {
            case NONE:
                return -1;
            case COMPLETE:
                return -1;
            case POSITION:
                return 0;
            case LENGTH:
                return 1;
            case GEOMETRY:
                return 2;
            case GEOMETRY_OFFSET:
                return 3;
            case PERCENTAGE:
                return 4;
            default:
                return -1;
        }
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds the size of the selected payload measured at its actual bit position; COMPLETE and NONE
     * add nothing, so the result for them is 0. A type outside the listed cases throws
     * ZserioError, and a null payload under a type that carries data throws NullPointerException.
     */
    public int bitSizeOf(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        switch (getType())
        {
            case NONE:
                // not set
                break;
            case COMPLETE:
                // not set
                break;
            case POSITION:
                endBitPosition_ += getValidityRange().bitSizeOf(endBitPosition_);
                break;
            case LENGTH:
                endBitPosition_ += getLengthRange().bitSizeOf(endBitPosition_);
                break;
            case GEOMETRY:
                endBitPosition_ += getGeometryRange().bitSizeOf(endBitPosition_);
                break;
            case GEOMETRY_OFFSET:
                endBitPosition_ += getGeometryRangeOffset().bitSizeOf(endBitPosition_);
                break;
            case PERCENTAGE:
                endBitPosition_ += getPercentageRange().bitSizeOf(endBitPosition_);
                break;
            default:
                throw new ZserioError("No match in choice LaneRangeChoice: " + getType() + "!");
        }

        return (int)(endBitPosition_ - bitPosition_);
    }

    public LaneValidityType getType()
    {
        return type_;
    }

    /**
     * The getters cast the shared field without checking the type, so a getter that does not match
     * the stored object throws ClassCastException. The setters store any value under any type, so
     * callers must pick the accessor that matches getType().
     */
    public LaneValidityRange getValidityRange()
    {
        return (LaneValidityRange)objectChoice;
    }

    public void setValidityRange(LaneValidityRange validityRange_)
    {
        objectChoice = validityRange_;
    }

    public LaneLengthRange getLengthRange()
    {
        return (LaneLengthRange)objectChoice;
    }

    public void setLengthRange(LaneLengthRange lengthRange_)
    {
        objectChoice = lengthRange_;
    }

    public LineRangeUnchecked getGeometryRange()
    {
        return (LineRangeUnchecked)objectChoice;
    }

    public void setGeometryRange(LineRangeUnchecked geometryRange_)
    {
        objectChoice = geometryRange_;
    }

    public LineRangeOffset3D getGeometryRangeOffset()
    {
        return (LineRangeOffset3D)objectChoice;
    }

    public void setGeometryRangeOffset(LineRangeOffset3D geometryRangeOffset_)
    {
        objectChoice = geometryRangeOffset_;
    }

    public PercentageRange getPercentageRange()
    {
        return (PercentageRange)objectChoice;
    }

    public void setPercentageRange(PercentageRange percentageRange_)
    {
        objectChoice = percentageRange_;
    }

    @Override
    public boolean equals(Object obj_)
    {
        if (obj_ instanceof LaneRangeChoice)
        {
            LaneRangeChoice that = (LaneRangeChoice)obj_;
            // Two choices are equal when their type values match and their payloads are both null
            // or equal by the payload's own equals.
            return ((type_ == null) ? (that.type_ == null) : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                    (((objectChoice == null) && (that.objectChoice == null)) ||
                            ((objectChoice != null) && objectChoice.equals(that.objectChoice)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes the type, then hashes the payload under the case for the current type. COMPLETE,
        // NONE and unlisted types fall through to default and leave out any stored payload.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getType());
        if (objectChoice != null)
        {
            switch (getType())
            {
                case POSITION:
                    result = HashCodeUtil.calcHashCode(result, (LaneValidityRange)objectChoice);
                    break;
                case LENGTH:
                    result = HashCodeUtil.calcHashCode(result, (LaneLengthRange)objectChoice);
                    break;
                case GEOMETRY:
                    result = HashCodeUtil.calcHashCode(result, (LineRangeUnchecked)objectChoice);
                    break;
                case GEOMETRY_OFFSET:
                    result = HashCodeUtil.calcHashCode(result, (LineRangeOffset3D)objectChoice);
                    break;
                case PERCENTAGE:
                    result = HashCodeUtil.calcHashCode(result, (PercentageRange)objectChoice);
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Builds a new payload of the selected class from the stream and replaces the old one.
        // COMPLETE and NONE read no bits and leave the field unchanged.
        switch (getType())
        {
            case NONE:
                // not set
                break;
            case COMPLETE:
                // not set
                break;
            case POSITION:
                objectChoice = new LaneValidityRange(in);
                break;
            case LENGTH:
                objectChoice = new LaneLengthRange(in);
                break;
            case GEOMETRY:
                objectChoice = new LineRangeUnchecked(in);
                break;
            case GEOMETRY_OFFSET:
                // The geometry-offset payload is always read with both parameters set to zero, and
                // write checks for the same two values, so a payload only round-trips when both
                // are zero.
                objectChoice = new LineRangeOffset3D(in, (byte)0, (byte)0);
                break;
            case PERCENTAGE:
                objectChoice = new PercentageRange(in);
                break;
            default:
                throw new ZserioError("No match in choice LaneRangeChoice: " + getType() + "!");
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end bit position after the payload has assigned its own offsets; COMPLETE and
     * NONE return bitPosition_ unchanged.
     */
    public long initializeOffsets(long bitPosition_)
    {
        long endBitPosition_ = bitPosition_;

        switch (getType())
        {
            case NONE:
                // not set
                break;
            case COMPLETE:
                // not set
                break;
            case POSITION:
                endBitPosition_ = getValidityRange().initializeOffsets(endBitPosition_);
                break;
            case LENGTH:
                endBitPosition_ = getLengthRange().initializeOffsets(endBitPosition_);
                break;
            case GEOMETRY:
                endBitPosition_ = getGeometryRange().initializeOffsets(endBitPosition_);
                break;
            case GEOMETRY_OFFSET:
                endBitPosition_ = getGeometryRangeOffset().initializeOffsets(endBitPosition_);
                break;
            case PERCENTAGE:
                endBitPosition_ = getPercentageRange().initializeOffsets(endBitPosition_);
                break;
            default:
                throw new ZserioError("No match in choice LaneRangeChoice: " + getType() + "!");
        }

        return endBitPosition_;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes only the payload and never the type, so a reader must already know the type to
        // parse the bits back. COMPLETE and NONE write nothing.
        switch (getType())
        {
            case NONE:
                // not set
                break;
            case COMPLETE:
                // not set
                break;
            case POSITION:
                getValidityRange().write(out);
                break;
            case LENGTH:
                getLengthRange().write(out);
                break;
            case GEOMETRY:
                getGeometryRange().write(out);
                break;
            case GEOMETRY_OFFSET:
                // A payload set through setGeometryRangeOffset with a nonzero shiftXY or shiftZ is
                // refused here before any of its bits are written, because read would rebuild it
                // with zeros. For example, shiftZ 2 throws "2 != 0".
                if (getGeometryRangeOffset().getShiftXY() != 0)
                    throw new ZserioError("Write: Wrong parameter shiftXY for field LaneRangeChoice.geometryRangeOffset: " +
                            getGeometryRangeOffset().getShiftXY() + " != 0!");
                if (getGeometryRangeOffset().getShiftZ() != 0)
                    throw new ZserioError("Write: Wrong parameter shiftZ for field LaneRangeChoice.geometryRangeOffset: " +
                            getGeometryRangeOffset().getShiftZ() + " != 0!");
                getGeometryRangeOffset().write(out);
                break;
            case PERCENTAGE:
                getPercentageRange().write(out);
                break;
            default:
                throw new ZserioError("No match in choice LaneRangeChoice: " + getType() + "!");
        }
    }

    // variable indicating active choice
    private final LaneValidityType type_;

    // variable which stores the actual choice object
    private Object objectChoice;

    // tag constants
    public static final int CHOICE_validityRange = 0;
    public static final int CHOICE_lengthRange = 1;
    public static final int CHOICE_geometryRange = 2;
    public static final int CHOICE_geometryRangeOffset = 3;
    public static final int CHOICE_percentageRange = 4;
    public static final int UNDEFINED_CHOICE = -1;
}
