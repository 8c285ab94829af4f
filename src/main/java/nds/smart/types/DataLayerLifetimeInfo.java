/*
 * Holds the payload of a lifetime choice whose branch is fixed by the DataLayerLifetimeType given
 * at construction: STATIC carries a variable-length unsigned version id, DYNAMIC a nested
 * DynamicDataLifetimeInfo, and LIVE nothing. Both payloads share one untyped slot, so the setter
 * matching the lifetime must be called before sizing or writing. Reading, sizing, offset
 * initialization and writing all switch on the same lifetime, which keeps their bit layouts in
 * step.
 */
package nds.smart.types;

import java.math.BigInteger;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DataLayerLifetimeInfo implements Writer, SizeOf
{
    public static final int CHOICE_versionId = 0;
    public static final int CHOICE_dynamicDataLifetimeInfo = 1;

    public static final int UNDEFINED_CHOICE = -1;

    public DataLayerLifetimeInfo(
            DataLayerLifetimeType lifetime_)
    {
        this.lifetime_ = lifetime_;
    }

    public DataLayerLifetimeInfo(
            BitStreamReader in,
            DataLayerLifetimeType lifetime_) throws java.io.IOException
    {
        this.lifetime_ = lifetime_;
        read(in);
    }

    /**
     * Maps the selector to a CHOICE_ constant; LIVE has no payload field, so it gets the same
     * undefined result as an unknown value.
     */
    public int choiceTag()
    {
        switch (getLifetime())
        {
        case STATIC:
            return 0;

        case DYNAMIC:
            return 1;

        case LIVE:
        default:
            return UNDEFINED_CHOICE;
        }
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Returns a size rather than an end position by subtracting the start again; an unknown
     * lifetime throws ZserioError, and a null one makes the switch throw NullPointerException.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        switch (getLifetime())
        {
        case STATIC:
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(getVersionId());
            break;
        case DYNAMIC:
            // The nested struct is sized from the current position, so its size is computed for
            // where it actually starts.
            endBitPosition += getDynamicDataLifetimeInfo().bitSizeOf(endBitPosition);
            break;
        case LIVE:
            break;
        default:
            throw new ZserioError("No match in choice DataLayerLifetimeInfo: " + getLifetime() + "!");
        }

        return (int)(endBitPosition - bitPosition);
    }

    public DataLayerLifetimeType getLifetime()
    {
        return lifetime_;
    }

    /**
     * Casts the shared slot; if a DynamicDataLifetimeInfo is stored there instead, the cast throws
     * ClassCastException.
     */
    public BigInteger getVersionId()
    {
        return (BigInteger)objectChoice;
    }

    public void setVersionId(BigInteger versionId_)
    {
        objectChoice = versionId_;
    }

    public DynamicDataLifetimeInfo getDynamicDataLifetimeInfo()
    {
        return (DynamicDataLifetimeInfo)objectChoice;
    }

    public void setDynamicDataLifetimeInfo(DynamicDataLifetimeInfo dynamicDataLifetimeInfo_)
    {
        objectChoice = dynamicDataLifetimeInfo_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DataLayerLifetimeInfo)
        {
            final DataLayerLifetimeInfo other = (DataLayerLifetimeInfo)obj;
            // The lifetime is compared through getValue() rather than by reference, and the
            // payload through its own equals, so two LIVE values with empty slots are equal.
            return  (lifetime_ == null ? other.lifetime_ == null :
                        other.lifetime_ != null && lifetime_.getValue() == other.lifetime_.getValue()) &&
                    (objectChoice == null ? other.objectChoice == null : objectChoice.equals(other.objectChoice));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getLifetime());
        // An unset payload adds nothing beyond the lifetime; LIVE also skips the payload, even if
        // the slot holds something.
        if (objectChoice != null)
        {
            switch (getLifetime())
            {
            case STATIC:
                result = HashCodeUtil.calcHashCode(result, (BigInteger)objectChoice);
                break;
            case DYNAMIC:
                result = HashCodeUtil.calcHashCode(result, (DynamicDataLifetimeInfo)objectChoice);
                break;
            default:
                break;
            }
        }
        return result;
    }

    public void read(BitStreamReader in) throws java.io.IOException
    {
        switch (getLifetime())
        {
        case STATIC:
            // readVarUInt yields the BigInteger that getVersionId later casts back.
            objectChoice = in.readVarUInt();
            break;

        case DYNAMIC:
            objectChoice = new DynamicDataLifetimeInfo(in);
            break;
        // LIVE consumes no bits and leaves any earlier payload in the slot untouched.
        case LIVE:
            break;

        default:
            throw new ZserioError("No match in choice DataLayerLifetimeInfo: " + getLifetime() + "!");
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns an absolute end position: STATIC adds the varuint size, while DYNAMIC takes the
     * nested struct's returned end position directly instead of adding to it.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        switch (getLifetime())
        {
        case STATIC:
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(getVersionId());
            break;
        case DYNAMIC:
            endBitPosition = getDynamicDataLifetimeInfo().initializeOffsets(endBitPosition);
            break;
        case LIVE:
            break;
        default:
            throw new ZserioError("No match in choice DataLayerLifetimeInfo: " + getLifetime() + "!");
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws java.io.IOException
    {
        switch (getLifetime())
        {
        case STATIC:
            out.writeVarUInt(getVersionId());
            break;
        case DYNAMIC:
            getDynamicDataLifetimeInfo().write(out);
            break;
        case LIVE:
            break;
        default:
            throw new ZserioError("No match in choice DataLayerLifetimeInfo: " + getLifetime() + "!");
        }
    }

    /**
     * Fixed at construction; it decides which branch every method takes and how objectChoice is
     * cast.
     */
    private final DataLayerLifetimeType lifetime_;
    private Object objectChoice;
}
