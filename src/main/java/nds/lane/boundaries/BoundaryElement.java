/*
 * Holds exactly one of three boundary element kinds and serializes it as a var-size choice tag
 * followed by that branch's own encoding. The tag and the branch object are always changed
 * together, either by a setter or by read. Sizing, offset initialization and writing all switch on
 * the tag in the same order as read, so the stream layout is tag first, then branch. Until a
 * branch has been set or read, the tag stays UNDEFINED_CHOICE and those operations throw
 * ZserioError.
 */
package nds.lane.boundaries;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A boundary element as a tagged union: a var-size choice tag followed by a marking, a physical
 * divider or a logical boundary element.
 */
public class BoundaryElement implements Writer, SizeOf
{
    /**
     * Leaves no branch selected. bitSizeOf, initializeOffsets and write throw until a setter is
     * called.
     */
    public BoundaryElement()
    {
        choiceTag = UNDEFINED_CHOICE;
    }

    /**
     * Fills the union from the stream; read throws ZserioError if the tag is not 0, 1 or 2.
     */
    public BoundaryElement(BitStreamReader in) throws IOException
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

        // The tag is counted first, and the branch is then sized from the position just after it.
        // For example, a tag 0 taking 8 bits at position 0 makes the marking start at bit 8.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(choiceTag);
        switch (choiceTag)
        {
        case CHOICE_marking :
            endBitPosition += getMarking().bitSizeOf(endBitPosition);
            break;
        case CHOICE_physicalDivider :
            endBitPosition += getPhysicalDivider().bitSizeOf(endBitPosition);
            break;
        case CHOICE_logical :
            endBitPosition += getLogical().bitSizeOf(endBitPosition);
            break;
        default:
            throw new ZserioError("No match in union BoundaryElement!");
        }

        return (int)(endBitPosition - bitPosition);
    }

    public MarkingBoundaryElement getMarking()
    {
        // Casts without checking the tag. If another branch is held, the cast throws
        // ClassCastException; if nothing is held, the result is null.
        return (MarkingBoundaryElement)objectChoice;
    }

    public void setMarking(MarkingBoundaryElement marking_)
    {
        // Setting a branch replaces any previous one and switches the tag along with it.
        choiceTag = CHOICE_marking;
        objectChoice = marking_;
    }

    public PhysicalDividerBoundaryElement getPhysicalDivider()
    {
        return (PhysicalDividerBoundaryElement)objectChoice;
    }

    public void setPhysicalDivider(PhysicalDividerBoundaryElement physicalDivider_)
    {
        choiceTag = CHOICE_physicalDivider;
        objectChoice = physicalDivider_;
    }

    public LogicalBoundaryElement getLogical()
    {
        return (LogicalBoundaryElement)objectChoice;
    }

    public void setLogical(LogicalBoundaryElement logical_)
    {
        choiceTag = CHOICE_logical;
        objectChoice = logical_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundaryElement)
        {
            BoundaryElement that = (BoundaryElement)obj;
            // Equal only if both tag and branch match. Two unset unions are equal because both
            // tags are -1 and both objects are null.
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
        // With no branch held, only the tag contributes to the hash.
        if (objectChoice != null)
        {
            switch (choiceTag)
            {
            case CHOICE_marking :
                result = HashCodeUtil.calcHashCode(result, (MarkingBoundaryElement)objectChoice);
                break;
            case CHOICE_physicalDivider :
                result = HashCodeUtil.calcHashCode(result, (PhysicalDividerBoundaryElement)objectChoice);
                break;
            case CHOICE_logical :
                result = HashCodeUtil.calcHashCode(result, (LogicalBoundaryElement)objectChoice);
                break;
            default:
                break;
            }
        }

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The tag decides which branch type is built from the stream that follows.
        choiceTag = in.readVarSize();
        switch (choiceTag)
        {
        case CHOICE_marking :
            objectChoice = new MarkingBoundaryElement(in);
            break;
        case CHOICE_physicalDivider :
            objectChoice = new PhysicalDividerBoundaryElement(in);
            break;
        case CHOICE_logical :
            objectChoice = new LogicalBoundaryElement(in);
            break;
        default:
            throw new ZserioError("No match in union BoundaryElement!");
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
        case CHOICE_marking :
            // The child returns its own end position, so the result is assigned rather than added.
            endBitPosition = getMarking().initializeOffsets(endBitPosition);
            break;
        case CHOICE_physicalDivider :
            endBitPosition = getPhysicalDivider().initializeOffsets(endBitPosition);
            break;
        case CHOICE_logical :
            endBitPosition = getLogical().initializeOffsets(endBitPosition);
            break;
        default:
            throw new ZserioError("No match in union BoundaryElement!");
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Written tag first, in the same order that read expects.
        out.writeVarSize(choiceTag);
        switch (choiceTag)
        {
        case CHOICE_marking :
            getMarking().write(out);
            break;
        case CHOICE_physicalDivider :
            getPhysicalDivider().write(out);
            break;
        case CHOICE_logical :
            getLogical().write(out);
            break;
        default:
            throw new ZserioError("No match in union BoundaryElement!");
        }
    }

    /**
     * These constants are the tag values written to the stream. UNDEFINED_CHOICE is never a valid
     * tag and makes every switch fall through to its error.
     */
    public static final int CHOICE_marking = 0;
    public static final int CHOICE_physicalDivider = 1;
    public static final int CHOICE_logical = 2;
    public static final int UNDEFINED_CHOICE = -1;

    private int choiceTag;
    /**
     * Holds the single active branch. Its runtime type has to agree with choiceTag, or the
     * getters' casts fail.
     */
    private Object objectChoice;
}
