/*
 * Maps each physical boundary material to an unsigned 8-bit code and serializes it as a single
 * byte. write emits the code, and readEnum reads one byte and resolves it through toEnum. The size
 * and offset methods report 8 bits regardless of the bit position passed in. toEnum(String)
 * resolves a constant from its exact item name.
 */
package nds.lane.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum PhysicalBoundaryMaterial implements Writer, SizeOf, ZserioEnum
{
    UNKNOWN((short)0),
    METAL((short)1),
    CONCRETE((short)2),
    STONE((short)3),
    WOOD((short)4),
    PLASTIC((short)5),
    TRANSPARENT_MATERIAL((short)6);

    private PhysicalBoundaryMaterial(short value)
    {
        // Codes run from 0 to 6 without gaps, so each fits the unsigned byte written by write.
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    @Override
    public Number getGenericValue()
    {
        return Short.valueOf(value);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Advances the position by the fixed 8-bit width, so a start of 0 returns 8.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static PhysicalBoundaryMaterial readEnum(BitStreamReader in) throws IOException
    {
        // A byte of 7 or more is read successfully and then rejected by toEnum with
        // IllegalArgumentException.
        return toEnum(in.readUnsignedByte());
    }

    public static PhysicalBoundaryMaterial toEnum(short value)
    {
        switch (value)
        {
        case 0 : return UNKNOWN;
        case 1 : return METAL;
        case 2 : return CONCRETE;
        case 3 : return STONE;
        case 4 : return WOOD;
        case 5 : return PLASTIC;
        case 6 : return TRANSPARENT_MATERIAL;
        }

        throw new IllegalArgumentException("Unknown value for enumeration PhysicalBoundaryMaterial: " + value + "!");
    }

    /**
     * Names must match exactly, including case. A null itemName throws NullPointerException from
     * the first equals call.
     */
    public static PhysicalBoundaryMaterial toEnum(String itemName)
    {
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;

        if (itemName.equals("METAL"))
            return METAL;

        if (itemName.equals("CONCRETE"))
            return CONCRETE;

        if (itemName.equals("STONE"))
            return STONE;

        if (itemName.equals("WOOD"))
            return WOOD;

        if (itemName.equals("PLASTIC"))
            return PLASTIC;

        if (itemName.equals("TRANSPARENT_MATERIAL"))
            return TRANSPARENT_MATERIAL;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration PhysicalBoundaryMaterial!");
    }

    private short value;
}
