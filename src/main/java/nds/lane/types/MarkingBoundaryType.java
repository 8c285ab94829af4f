/*
 * Maps each marking boundary kind to an unsigned 8-bit code and serializes it as a single byte.
 * write emits the code, and readEnum reads one byte and resolves it through toEnum. The size and
 * offset methods report 8 bits regardless of position. Codes 0 to 4 are contiguous, while UNKNOWN
 * sits apart at 255.
 */
package nds.lane.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum MarkingBoundaryType implements Writer, SizeOf, ZserioEnum
{
    DASHED_LINE((short)0),
    SOLID_LINE((short)1),
    SHADED_AREA_BORDER((short)2),
    DASHED_BLOCKS((short)3),
    CROSSING_ALERT((short)4),
    /**
     * 255 is the largest value an unsigned byte holds, so UNKNOWN still round-trips through
     * writeUnsignedByte and readUnsignedByte.
     */
    UNKNOWN((short)255);

    private MarkingBoundaryType(short value)
    {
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
        // Advances the position by the fixed width, so a start of 8 returns 16.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static MarkingBoundaryType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    /**
     * Any byte from 5 to 254 has no constant and falls through to the IllegalArgumentException
     * below.
     */
    public static MarkingBoundaryType toEnum(short value)
    {
        switch (value)
        {
        case 0 : return DASHED_LINE;
        case 1 : return SOLID_LINE;
        case 2 : return SHADED_AREA_BORDER;
        case 3 : return DASHED_BLOCKS;
        case 4 : return CROSSING_ALERT;
        case 255 : return UNKNOWN;
        }

        throw new IllegalArgumentException("Unknown value for enumeration MarkingBoundaryType: " + value + "!");
    }

    /**
     * Names must match exactly, including case. A null itemName throws NullPointerException from
     * the first equals call.
     */
    public static MarkingBoundaryType toEnum(String itemName)
    {
        if (itemName.equals("DASHED_LINE"))
            return DASHED_LINE;

        if (itemName.equals("SOLID_LINE"))
            return SOLID_LINE;

        if (itemName.equals("SHADED_AREA_BORDER"))
            return SHADED_AREA_BORDER;

        if (itemName.equals("DASHED_BLOCKS"))
            return DASHED_BLOCKS;

        if (itemName.equals("CROSSING_ALERT"))
            return CROSSING_ALERT;

        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration MarkingBoundaryType!");
    }

    private short value;
}
