/*
 * Names seven occupancy levels, each stored as a 3-bit unsigned code from 0 to 6, and converts
 * between items, codes and item names. Unpacked use writes and reads the code directly as 3 bits.
 * Packed use routes the same code through a DeltaContext taken from the caller's PackingContext,
 * with BitFieldByteArrayTraits(3) in every packed call so sizing, writing and reading agree on the
 * element width. Both readEnum overloads turn codes into items through toEnum, so unknown codes
 * are rejected there.
 */
package nds.core.conditions;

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

public enum OccupancyCount implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * Codes run consecutively from 0; code 7 fits in 3 bits but has no item.
     */
    TWO_PERSONS((byte)0),
    THREE_PERSONS((byte)1),
    FOUR_PERSONS((byte)2),
    FIVE_PERSONS((byte)3),
    SIX_PERSONS((byte)4),
    SEVEN_PERSONS((byte)5),
    EIGHT_PERSONS((byte)6);

    private OccupancyCount(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }

    /**
     * Returns the same byte, boxed as a Number, for callers that handle enums generically.
     */
    @Override
    public Number getGenericValue()
    {
        return value;
    }

    /**
     * Feeds this item's code into the delta context with the same 3-bit traits that the packed
     * bitSizeOf, write and readEnum use.
     */
    @Override
    public void initPackingContext(PackingContext contextNode)
    {
        final DeltaContext deltaContext = contextNode.cast();
        deltaContext.init(new ArrayTraits.BitFieldByteArrayTraits(3), new ArrayElement.ByteArrayElement(this.value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Unpacked size is a fixed 3 bits whatever the position or item.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        return 3;
    }

    /**
     * Packed size is whatever the delta context reports for this code, which can differ from 3.
     */
    @Override
    public int bitSizeOf(PackingContext contextNode, long bitPosition)
    {
        final DeltaContext deltaContext = contextNode.cast();
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldByteArrayTraits(3),
                new ArrayElement.ByteArrayElement(this.value));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Adds this item's size to the position without storing anything, so 10 becomes 13.
     */
    @Override
    public long initializeOffsets(long bitPosition)
            throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext contextNode, long bitPosition)
    {
        return bitPosition + bitSizeOf(contextNode, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // getValue is 0 to 6, so it always fits the 3 bits written.
        out.writeBits(getValue(), 3);
    }

    @Override
    public void write(PackingContext contextNode, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = contextNode.cast();
        deltaContext.write(new ArrayTraits.BitFieldByteArrayTraits(3), out,
                new ArrayElement.ByteArrayElement(this.value));
    }

    public static OccupancyCount readEnum(BitStreamReader in) throws IOException
    {
        // readBits(3) yields 0 to 7 and the byte cast keeps that value; a 7 makes toEnum throw
        // IllegalArgumentException.
        return toEnum((byte)in.readBits(3));
    }

    public static OccupancyCount readEnum(PackingContext contextNode, BitStreamReader in) throws IOException
    {
        final DeltaContext deltaContext = contextNode.cast();
        // The context returns a generic element, cast to ByteArrayElement because the byte traits
        // produce that type.
        return toEnum(((ArrayElement.ByteArrayElement)deltaContext.read(new ArrayTraits.BitFieldByteArrayTraits(3),
                in)).get());
    }

    public static OccupancyCount toEnum(byte value)
    {
        switch(value)
        {
        case 0:
            return TWO_PERSONS;
        case 1:
            return THREE_PERSONS;
        case 2:
            return FOUR_PERSONS;
        case 3:
            return FIVE_PERSONS;
        case 4:
            return SIX_PERSONS;
        case 5:
            return SEVEN_PERSONS;
        case 6:
            return EIGHT_PERSONS;
        }

        // Reached for any byte outside 0 to 6, negatives included.
        throw new IllegalArgumentException("Unknown value for enumeration OccupancyCount: " + value + "!");
    }

    /**
     * Matches exact, case-sensitive item names; a null name throws NullPointerException from the
     * first equals call.
     */
    public static OccupancyCount toEnum(String itemName)
    {
        if (itemName.equals("TWO_PERSONS"))
            return TWO_PERSONS;
        if (itemName.equals("THREE_PERSONS"))
            return THREE_PERSONS;
        if (itemName.equals("FOUR_PERSONS"))
            return FOUR_PERSONS;
        if (itemName.equals("FIVE_PERSONS"))
            return FIVE_PERSONS;
        if (itemName.equals("SIX_PERSONS"))
            return SIX_PERSONS;
        if (itemName.equals("SEVEN_PERSONS"))
            return SEVEN_PERSONS;
        if (itemName.equals("EIGHT_PERSONS"))
            return EIGHT_PERSONS;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration OccupancyCount!");
    }

    private byte value;
}
