/*
 * Holds exactly one of two pose variants, a PoseRaw or a PoseGeoMatched, under an integer tag, so
 * it can be serialized with the zserio bit-stream runtime. The setters choose the variant and
 * store it in one shared Object field. read decodes a variable-size tag and then the matching arm,
 * and write emits the tag followed by that arm. bitSizeOf and initializeOffsets walk the same
 * tag-then-arm layout, so these three need a tag set by a setter or by read before they are
 * called.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class VehiclePose implements Writer, SizeOf
{
    public VehiclePose()
    {
        // The tag starts unset, and until a setter runs, bitSizeOf, initializeOffsets and write
        // throw ZserioError on the -1 tag.
        choiceTag = UNDEFINED_CHOICE;
    }

    public VehiclePose(BitStreamReader in) throws IOException
    {
        choiceTag = UNDEFINED_CHOICE;
        read(in);
    }

    public int choiceTag()
    {
        return choiceTag;
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The tag is counted first, then the chosen arm is measured from the bit where it would
        // start. For example, starting at bit 16 with an 8-bit tag and a 40-bit arm,
        // endBitPosition reaches 64 and the method returns 48.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(choiceTag);
        switch (choiceTag)
        {
        case CHOICE_poseRaw :
            endBitPosition += getPoseRaw().bitSizeOf(endBitPosition);
            break;
        case CHOICE_poseGeoMatched :
            endBitPosition += getPoseGeoMatched().bitSizeOf(endBitPosition);
            break;
        default:
            throw new ZserioError("No match in union VehiclePose!");
        }

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * This casts without checking the tag, so calling it while the PoseGeoMatched arm is held
     * throws ClassCastException.
     */
    public PoseRaw getPoseRaw()
    {
        return (PoseRaw)objectChoice;
    }

    /**
     * The tag and the value are set together so they stay consistent, and the previous arm is
     * simply replaced.
     */
    public void setPoseRaw(PoseRaw poseRaw_)
    {
        choiceTag = CHOICE_poseRaw;
        objectChoice = poseRaw_;
    }

    public PoseGeoMatched getPoseGeoMatched()
    {
        return (PoseGeoMatched)objectChoice;
    }

    public void setPoseGeoMatched(PoseGeoMatched poseGeoMatched_)
    {
        choiceTag = CHOICE_poseGeoMatched;
        objectChoice = poseGeoMatched_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof VehiclePose)
        {
            VehiclePose that = (VehiclePose)obj;
            // Tags must match first, so two unions holding equal objects under different tags are
            // unequal.
            return choiceTag == that.choiceTag &&
                    ((objectChoice == null && that.objectChoice == null) ||
                     (objectChoice != null && objectChoice.equals(that.objectChoice)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, choiceTag);
        if (objectChoice != null)
        {
            switch (choiceTag)
            {
            case CHOICE_poseRaw :
                result = HashCodeUtil.calcHashCode(result, (PoseRaw)objectChoice);
                break;
            case CHOICE_poseGeoMatched :
                result = HashCodeUtil.calcHashCode(result, (PoseGeoMatched)objectChoice);
                break;
            default:
                break;
            }
        }

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The tag is read before the arm because it decides which constructor consumes the
        // following bits. An unknown tag throws after choiceTag has already been overwritten.
        choiceTag = in.readVarSize();
        switch (choiceTag)
        {
        case CHOICE_poseRaw :
            objectChoice = new PoseRaw(in);
            break;
        case CHOICE_poseGeoMatched :
            objectChoice = new PoseGeoMatched(in);
            break;
        default:
            throw new ZserioError("No match in union VehiclePose!");
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(choiceTag);
        switch (choiceTag)
        {
        case CHOICE_poseRaw :
            // Unlike bitSizeOf, this assigns rather than adds, because the arm returns an absolute
            // end position. The result is therefore bitPosition plus the size, not the size.
            endBitPosition = getPoseRaw().initializeOffsets(endBitPosition);
            break;
        case CHOICE_poseGeoMatched :
            endBitPosition = getPoseGeoMatched().initializeOffsets(endBitPosition);
            break;
        default:
            throw new ZserioError("No match in union VehiclePose!");
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarSize(choiceTag);
        switch (choiceTag)
        {
        case CHOICE_poseRaw :
            getPoseRaw().write(out);
            break;
        case CHOICE_poseGeoMatched :
            getPoseGeoMatched().write(out);
            break;
        default:
            throw new ZserioError("No match in union VehiclePose!");
        }
    }

    public static final int CHOICE_poseRaw = 0;
    public static final int CHOICE_poseGeoMatched = 1;

    public static final int UNDEFINED_CHOICE = -1;

    private int choiceTag;
    /**
     * This holds whichever arm choiceTag names, and the typed getters cast it back.
     */
    private Object objectChoice;
}
