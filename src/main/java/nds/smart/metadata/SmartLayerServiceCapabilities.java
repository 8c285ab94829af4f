/*
 * Holds the service capabilities of one smart layer as a choice. The layer type given at
 * construction is fixed and selects which of five capability types sits in the single shared slot,
 * and which one is read from or written to the stream. Every operation switches on that type in
 * the same way. The value placed with a setter must therefore match the type, otherwise the typed
 * getters and write() fail with a cast error. Layer types outside the five handled cases have no
 * branch, and sizing, reading, offset setup and writing throw ZserioError for them.
 */
package nds.smart.metadata;

import nds.smart.types.SmartLayerType;

public class SmartLayerServiceCapabilities implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Creates an empty choice; a value must be set with the setter that matches type_ before
     * sizing or writing.
     */
    public SmartLayerServiceCapabilities(SmartLayerType type_)
    {
        this.type_ = type_;
    }

    /**
     * The type is stored before read() is called, because read() switches on it to pick the branch
     * to decode.
     */
    public SmartLayerServiceCapabilities(zserio.runtime.io.BitStreamReader in,
            SmartLayerType type_) throws java.io.IOException
    {
        this.type_ = type_;
        read(in);
    }

    /**
     * Maps the layer type to one of the CHOICE_ constants, e.g. SMART_LAYER_MESH gives 3. Any
     * other type gives UNDEFINED_CHOICE (-1) instead of throwing.
     */
    public int choiceTag()
    {
        switch (getType())
        {
        case SMART_LAYER_TILE:
            return CHOICE_tileServiceCapabilities;
        case SMART_LAYER_OBJECT:
            return CHOICE_objectServiceCapabilities;
        case SMART_LAYER_PATH:
            return CHOICE_pathServiceCapabilities;
        case SMART_LAYER_MESH:
            return CHOICE_meshServiceCapabilities;
        case SMART_LAYER_PATH_HORIZON:
            return CHOICE_pathHorizonServiceCapabilities;
        default:
            return UNDEFINED_CHOICE;
        }
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Delegates to the selected branch at the running position; e.g. starting at 10 with a 24-bit
     * branch, the result is 24.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        switch (getType())
        {
        case SMART_LAYER_TILE:
            endBitPosition += getTileServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_OBJECT:
            endBitPosition += getObjectServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_PATH:
            endBitPosition += getPathServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_MESH:
            endBitPosition += getMeshServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_PATH_HORIZON:
            endBitPosition += getPathHorizonServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice SmartLayerServiceCapabilities: " + getType() + "!");
        }

        return (int)(endBitPosition - bitPosition);
    }

    public SmartLayerType getType()
    {
        return type_;
    }

    /**
     * Casts the shared slot without checking its type, so this only succeeds when the stored value
     * is a TileServiceCapabilities or null.
     */
    public TileServiceCapabilities getTileServiceCapabilities()
    {
        return (TileServiceCapabilities)objectChoice;
    }

    /**
     * Overwrites whatever branch was stored. Nothing ties the value to type_, so the caller must
     * pick the setter that matches it.
     */
    public void setTileServiceCapabilities(TileServiceCapabilities tileServiceCapabilities_)
    {
        this.objectChoice = tileServiceCapabilities_;
    }

    public ObjectServiceCapabilities getObjectServiceCapabilities()
    {
        return (ObjectServiceCapabilities)objectChoice;
    }

    public void setObjectServiceCapabilities(ObjectServiceCapabilities objectServiceCapabilities_)
    {
        this.objectChoice = objectServiceCapabilities_;
    }

    public PathServiceCapabilities getPathServiceCapabilities()
    {
        return (PathServiceCapabilities)objectChoice;
    }

    public void setPathServiceCapabilities(PathServiceCapabilities pathServiceCapabilities_)
    {
        this.objectChoice = pathServiceCapabilities_;
    }

    public MeshServiceCapabilities getMeshServiceCapabilities()
    {
        return (MeshServiceCapabilities)objectChoice;
    }

    public void setMeshServiceCapabilities(MeshServiceCapabilities meshServiceCapabilities_)
    {
        this.objectChoice = meshServiceCapabilities_;
    }

    public PathHorizonServiceCapabilities getPathHorizonServiceCapabilities()
    {
        return (PathHorizonServiceCapabilities)objectChoice;
    }

    public void setPathHorizonServiceCapabilities(PathHorizonServiceCapabilities pathHorizonServiceCapabilities_)
    {
        this.objectChoice = pathHorizonServiceCapabilities_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerServiceCapabilities)
        {
            SmartLayerServiceCapabilities that = (SmartLayerServiceCapabilities)obj;
            // Types compare by numeric value and stored values by their own equals(); two empty
            // choices of the same type are equal.
            return ((type_ == null) ? that.type_ == null : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                    ((objectChoice == null && that.objectChoice == null) ||
                    (objectChoice != null && objectChoice.equals(that.objectChoice)));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getType());
        // An empty slot adds nothing beyond the type, and the default branch also leaves the
        // result unchanged.
        if (objectChoice != null)
        {
            switch (getType())
            {
            case SMART_LAYER_TILE:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (TileServiceCapabilities)objectChoice);
                break;
            case SMART_LAYER_OBJECT:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (ObjectServiceCapabilities)objectChoice);
                break;
            case SMART_LAYER_PATH:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (PathServiceCapabilities)objectChoice);
                break;
            case SMART_LAYER_MESH:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (MeshServiceCapabilities)objectChoice);
                break;
            case SMART_LAYER_PATH_HORIZON:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (PathHorizonServiceCapabilities)objectChoice);
                break;
            default:
                break;
            }
        }

        return result;
    }

    /**
     * Replaces the slot with a newly decoded value of the type chosen by type_. The choice reads
     * no tag of its own from the stream, so the type must come from the caller.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        switch (getType())
        {
        case SMART_LAYER_TILE:
            objectChoice = new TileServiceCapabilities(in);
            break;
        case SMART_LAYER_OBJECT:
            objectChoice = new ObjectServiceCapabilities(in);
            break;
        case SMART_LAYER_PATH:
            objectChoice = new PathServiceCapabilities(in);
            break;
        case SMART_LAYER_MESH:
            objectChoice = new MeshServiceCapabilities(in);
            break;
        case SMART_LAYER_PATH_HORIZON:
            objectChoice = new PathHorizonServiceCapabilities(in);
            break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice SmartLayerServiceCapabilities: " + getType() + "!");
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end position by adding the selected branch's bit size; e.g. a start of 10 and a
     * 24-bit branch give 34.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        switch (getType())
        {
        case SMART_LAYER_TILE:
            endBitPosition += getTileServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_OBJECT:
            endBitPosition += getObjectServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_PATH:
            endBitPosition += getPathServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_MESH:
            endBitPosition += getMeshServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        case SMART_LAYER_PATH_HORIZON:
            endBitPosition += getPathHorizonServiceCapabilities().bitSizeOf(endBitPosition);
            break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice SmartLayerServiceCapabilities: " + getType() + "!");
        }

        return endBitPosition;
    }

    /**
     * Writes only the selected branch's bits, matching what read() expects for the same type.
     */
    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        switch (getType())
        {
        case SMART_LAYER_TILE:
            getTileServiceCapabilities().write(out);
            break;
        case SMART_LAYER_OBJECT:
            getObjectServiceCapabilities().write(out);
            break;
        case SMART_LAYER_PATH:
            getPathServiceCapabilities().write(out);
            break;
        case SMART_LAYER_MESH:
            getMeshServiceCapabilities().write(out);
            break;
        case SMART_LAYER_PATH_HORIZON:
            getPathHorizonServiceCapabilities().write(out);
            break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice SmartLayerServiceCapabilities: " + getType() + "!");
        }
    }

    /**
     * Final, so the branch cannot change after construction; a different type needs a new
     * instance.
     */
    private final SmartLayerType type_;

    /**
     * Shared storage for whichever branch type_ selects; it is null until set or read.
     */
    private Object objectChoice;

    /**
     * These are the values returned by choiceTag(); -1 marks a type with no branch.
     */
    public static final int UNDEFINED_CHOICE = -1;
    public static final int CHOICE_tileServiceCapabilities = 0;
    public static final int CHOICE_objectServiceCapabilities = 1;
    public static final int CHOICE_pathServiceCapabilities = 2;
    public static final int CHOICE_meshServiceCapabilities = 3;
    public static final int CHOICE_pathHorizonServiceCapabilities = 4;
}
