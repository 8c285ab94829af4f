/*
 * Defines eight compass directions, each bound to a fixed code 0 to 7, and serializes them with
 * the zserio runtime as 4-bit fields. Plain writes and reads move the code straight through
 * NUM_BITS bits of the stream. The packed variants cast the given PackingContext to a
 * DeltaContext. Each passes that context the same 4-bit byte traits and a ByteArrayElement
 * wrapping the code, so packed size, write and read agree on one layout. Every decode path ends in
 * toEnum, which rejects codes outside 0 to 7.
 */
package nds.lane.types;

/**
 * Indicates a potential border to a neighbour tile.
 */
public enum TileBorderIndicator implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf,
        zserio.runtime.ZserioEnum
{
    NORTH((byte)0),
    NORTH_EAST((byte)1),
    EAST((byte)2),
    SOUTH_EAST((byte)3),
    SOUTH((byte)4),
    SOUTH_WEST((byte)5),
    WEST((byte)6),
    NORTH_WEST((byte)7);

    private TileBorderIndicator(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }

    /**
     * Autoboxes the byte code to a Byte, so generic runtime code can treat every enum as a Number.
     */
    @Override
    public Number getGenericValue()
    {
        return value;
    }

    /**
     * Registers this item's code with the delta context so the context can size the packed array;
     * it must use the same traits as the other packed methods.
     */
    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        final zserio.runtime.array.DeltaContext deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        deltaContext.init(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(NUM_BITS),
                new zserio.runtime.array.ArrayElement.ByteArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        return NUM_BITS;
    }

    /**
     * The delta context decides the packed width, which can differ from the plain 4 bits.
     */
    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        final zserio.runtime.array.DeltaContext deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        return deltaContext.bitSizeOf(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(NUM_BITS),
                    new zserio.runtime.array.ArrayElement.ByteArrayElement(value));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * An enum holds no offsets, so this only advances the position, e.g. from bit 10 to bit 14.
     */
    @Override
    public long initializeOffsets(long bitPosition) throws zserio.runtime.ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    /**
     * Writes the code in NUM_BITS bits, e.g. SOUTH becomes binary 0100.
     */
    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeBits(getValue(), NUM_BITS);
    }

    @Override
    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        final zserio.runtime.array.DeltaContext deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        deltaContext.write(new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(NUM_BITS), out,
                new zserio.runtime.array.ArrayElement.ByteArrayElement(value));
    }

    /**
     * Four bits can hold 0 to 15; a code of 8 to 15 read from the stream makes toEnum throw.
     */
    public static TileBorderIndicator readEnum(zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        return toEnum((byte)in.readBits(NUM_BITS));
    }

    public static TileBorderIndicator readEnum(zserio.runtime.array.PackingContext context,
            zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        final zserio.runtime.array.DeltaContext deltaContext = (zserio.runtime.array.DeltaContext)context.cast();
        // The delta context returns a ByteArrayElement; get unwraps its byte before the lookup.
        return toEnum(((zserio.runtime.array.ArrayElement.ByteArrayElement)deltaContext.read(
                new zserio.runtime.array.ArrayTraits.BitFieldByteArrayTraits(NUM_BITS), in)).get());
    }

    /**
     * Any byte outside 0 to 7, e.g. 9 or -1, matches no case and falls through to the
     * IllegalArgumentException.
     */
    public static TileBorderIndicator toEnum(byte value)
    {
        switch (value)
        {
            case (byte)0x00:
            {
                return NORTH;
            }
            case (byte)0x01:
            {
                return NORTH_EAST;
            }
            case (byte)0x02:
            {
                return EAST;
            }
            case (byte)0x03:
            {
                return SOUTH_EAST;
            }
            case (byte)0x04:
            {
                return SOUTH;
            }
            case (byte)0x05:
            {
                return SOUTH_WEST;
            }
            case (byte)0x06:
            {
                return WEST;
            }
            case (byte)0x07:
            {
                return NORTH_WEST;
            }
        }

        throw new IllegalArgumentException("Unknown value for enumeration TileBorderIndicator: " + value + "!");
    }

    /**
     * Matches the exact, case-sensitive item name, so "north" throws; a null name throws
     * NullPointerException at the first equals call.
     */
    public static TileBorderIndicator toEnum(String itemName)
    {
        if (itemName.equals("NORTH"))
        {
            return NORTH;
        }
        if (itemName.equals("NORTH_EAST"))
        {
            return NORTH_EAST;
        }
        if (itemName.equals("EAST"))
        {
            return EAST;
        }
        if (itemName.equals("SOUTH_EAST"))
        {
            return SOUTH_EAST;
        }
        if (itemName.equals("SOUTH"))
        {
            return SOUTH;
        }
        if (itemName.equals("SOUTH_WEST"))
        {
            return SOUTH_WEST;
        }
        if (itemName.equals("WEST"))
        {
            return WEST;
        }
        if (itemName.equals("NORTH_WEST"))
        {
            return NORTH_WEST;
        }

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration TileBorderIndicator!");
    }

    /**
     * Four bits cover codes up to 15, enough for the eight items.
     */
    private final static int NUM_BITS = 4;

    private byte value;
}
