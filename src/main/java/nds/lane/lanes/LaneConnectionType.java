/*
 * Lane connection kinds stored as a 4-bit unsigned field holding values 0 to 3. The unpacked
 * methods write and read the raw 4 bits and map them back through toEnum. The packed methods route
 * the same value through a DeltaContext with 4-bit byte traits, so that in a packed array each
 * element can be delta-encoded against the previous ones; initPackingContext must run on the
 * elements before the packed bitSizeOf and write. Values 4 to 15 fit in the field but are rejected
 * on read.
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
 * Lane connection types.
 */
public enum LaneConnectionType implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * The connection is created by a lane identifier
     */
    BY_IDENTIFIER((byte)0),

    /**
     * No specific information about next connection or connection is unknown
     */
    UNKNOWN((byte)1),

    /**
     * Connection terminates
     */
    TERMINATES((byte)2),

    /**
     * Refer to a lane in an other tile
     */
    CONNECTED_OTHER_TILE((byte)3);

    /**
     * Returns the wire value, 0 to 3, that write puts into the 4-bit field.
     */
    public byte getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return Byte.valueOf(value);
    }

    @SuppressWarnings({"unused"})
    @Override
    public void initPackingContext(PackingContext contextBase)
    {
        DeltaContext context = (DeltaContext)contextBase.cast();
        // Feeds this item's value into the delta context so that the packed size and write calls
        // can later choose their encoding.
        context.init(new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(value));
    }

    @SuppressWarnings({"unused"})
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @SuppressWarnings({"unused"})
    @Override
    public int bitSizeOf(long bitPosition)
    {

        // The size is fixed at 4 bits whatever the position, since the field needs no alignment.
        return 4;
    }

    @SuppressWarnings({"unused"})
    @Override
    public int bitSizeOf(PackingContext contextBase, long bitPosition)
    {
        DeltaContext context = (DeltaContext)contextBase.cast();
        // The packed size depends on the context state and may differ from the plain 4 bits.
        return context.bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(4), new ArrayElement.ByteArrayElement(value));
    }

    @SuppressWarnings({"unused"})
    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @SuppressWarnings({"unused"})
    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {

        // The enum holds no offsets, so this only advances by its size, for example from 10 to 14.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @SuppressWarnings({"unused"})
    @Override
    public long initializeOffsets(PackingContext contextBase, long bitPosition)
    {
        return bitPosition + bitSizeOf(contextBase, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Four bits hold 0 to 15, which leaves room for all four defined values.
        out.writeBits(getValue(), 4);
    }

    @SuppressWarnings({"unused"})
    @Override
    public void write(PackingContext contextBase, BitStreamWriter out) throws IOException
    {
        DeltaContext context = (DeltaContext)contextBase.cast();
        context.write(new ArrayTraits.BitFieldByteArrayTraits(4), out, new ArrayElement.ByteArrayElement(value));
    }

    @SuppressWarnings({"unused"})
    public static LaneConnectionType readEnum(BitStreamReader in) throws IOException
    {
        // readBits(4) yields 0 to 15; any result above 3 makes toEnum throw, so an unknown value
        // is reported on read rather than stored.
        return toEnum((byte)in.readBits(4));
    }

    @SuppressWarnings({"unused"})
    public static LaneConnectionType readEnum(PackingContext contextBase, BitStreamReader in) throws IOException
    {
        DeltaContext context = (DeltaContext)contextBase.cast();
        // The element returned by the context is a ByteArrayElement because the same byte traits
        // are used here as in write.
        byte value = ((ArrayElement.ByteArrayElement)context.read(new ArrayTraits.BitFieldByteArrayTraits(4), in)).get();
        return toEnum(value);
    }

    public static LaneConnectionType toEnum(byte _value_)
    {
        switch (_value_)
        {
        case 0:
            return BY_IDENTIFIER;
        case 1:
            return UNKNOWN;
        case 2:
            return TERMINATES;
        case 3:
            return CONNECTED_OTHER_TILE;
        }

        // Reached for any value outside 0 to 3, including negative bytes.
        throw new IllegalArgumentException("Unknown value for enumeration LaneConnectionType: " + _value_ + "!");
    }

    /**
     * Matching is exact and case-sensitive, and a null name throws NullPointerException from the
     * equals call.
     */
    public static LaneConnectionType toEnum(String _name_)
    {
        if (_name_.equals("BY_IDENTIFIER"))
        {
            return BY_IDENTIFIER;
        }
        if (_name_.equals("UNKNOWN"))
        {
            return UNKNOWN;
        }
        if (_name_.equals("TERMINATES"))
        {
            return TERMINATES;
        }
        if (_name_.equals("CONNECTED_OTHER_TILE"))
        {
            return CONNECTED_OTHER_TILE;
        }

        throw new IllegalArgumentException("Enum item '" + _name_ + "' " +
            "doesn't exist in enumeration LaneConnectionType!");
    }

    private LaneConnectionType(byte value)
    {
        this.value = value;
    }

    /**
     * Assigned once in the constructor and read by every size, write and packing method.
     */
    private byte value;
}
