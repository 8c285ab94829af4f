/*
 * Lists the lane relation kinds, each with a fixed unsigned 8-bit code from 0 to 7, and encodes
 * them as a plain byte or, in packed sequences, through a DeltaContext. Decoding goes through
 * toEnum, which rejects codes 8 to 255 with an IllegalArgumentException. CROSSING, code 0, is the
 * value LaneRelation tests to drop its direction flag.
 */
package nds.lane.lanes;

import java.io.IOException;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Types of topological relations between lanes.
 */
public enum LaneRelationType implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * The codes run without gaps from 0. A new item needs a matching case in the numeric toEnum
     * and in the name lookup.
     */
    CROSSING((short)0x0),
    ADJACENT_LEFT((short)0x1),
    ADJACENT_RIGHT((short)0x2),
    SPLIT_MERGE_LEFT((short)0x3),
    SPLIT_MERGE_RIGHT((short)0x4),
    FORK_LEFT((short)0x5),
    FORK_RIGHT((short)0x6),
    OVERLAP((short)0x7);

    private LaneRelationType(short value)
    {
        value_ = value;
    }

    public short getValue()
    {
        return value_;
    }

    @Override
    public Number getGenericValue()
    {
        return Short.valueOf(value_);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        DeltaContext deltaContext = context.cast();
        // Registers this item's code with the delta context as an 8-bit field. The same 8-bit
        // traits are used in the packed size, write and read paths so that they stay in step.
        deltaContext.init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(value_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Plain encoding is always 8 bits, whatever the position.
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = context.cast();
        // The packed size comes from the delta context and can differ from the plain 8 bits.
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(value_));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes the code as one unsigned byte, the inverse of readEnum's readUnsignedByte.
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = context.cast();
        deltaContext.write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(value_));
    }

    public static LaneRelationType readEnum(BitStreamReader in) throws IOException
    {
        // Example: a stream byte 0x05 reads as 5 and maps to FORK_LEFT, while 0x08 throws.
        return toEnum(in.readUnsignedByte());
    }

    public static LaneRelationType readEnum(PackingContext context, BitStreamReader in) throws IOException
    {
        final DeltaContext deltaContext = context.cast();
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(new ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    public static LaneRelationType toEnum(short value)
    {
        // Any value outside 0 to 7, including a negative one, throws IllegalArgumentException.
        switch (value)
        {
        case 0x0:
            return CROSSING;
        case 0x1:
            return ADJACENT_LEFT;
        case 0x2:
            return ADJACENT_RIGHT;
        case 0x3:
            return SPLIT_MERGE_LEFT;
        case 0x4:
            return SPLIT_MERGE_RIGHT;
        case 0x5:
            return FORK_LEFT;
        case 0x6:
            return FORK_RIGHT;
        case 0x7:
            return OVERLAP;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration LaneRelationType: " + value + "!");
        }
    }

    public static LaneRelationType toEnum(String itemName)
    {
        // Matches the exact, case-sensitive item name. A null name throws NullPointerException
        // when equals is called on it, and an unknown name throws IllegalArgumentException.
        if (itemName.equals("CROSSING"))
        {
            return CROSSING;
        }
        if (itemName.equals("ADJACENT_LEFT"))
        {
            return ADJACENT_LEFT;
        }
        if (itemName.equals("ADJACENT_RIGHT"))
        {
            return ADJACENT_RIGHT;
        }
        if (itemName.equals("SPLIT_MERGE_LEFT"))
        {
            return SPLIT_MERGE_LEFT;
        }
        if (itemName.equals("SPLIT_MERGE_RIGHT"))
        {
            return SPLIT_MERGE_RIGHT;
        }
        if (itemName.equals("FORK_LEFT"))
        {
            return FORK_LEFT;
        }
        if (itemName.equals("FORK_RIGHT"))
        {
            return FORK_RIGHT;
        }
        if (itemName.equals("OVERLAP"))
        {
            return OVERLAP;
        }

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration LaneRelationType!");
    }

    private short value_;
}
