/*
 * Maps the single divider boundary kind to and from its one-byte wire value and its item name.
 * readEnum reads an unsigned byte and passes it to toEnum(short), and write emits getValue() as an
 * unsigned byte. The size is a fixed 8 bits, and only the value 0 is accepted on read.
 */
package nds.lane.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Kind of a physical divider boundary, stored as one unsigned byte.
 */
public enum PhysicalDividerBoundaryType implements Writer, SizeOf, ZserioEnum
{
    UNKNOWN((short)0);

    private PhysicalDividerBoundaryType(short value)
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
        // Always 8 bits, whatever the position, which matches the single writeUnsignedByte in
        // write.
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
        // Only advances the position, because an enum has no offsets to fix: a start at bit 16
        // ends at bit 24.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static PhysicalDividerBoundaryType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    public static PhysicalDividerBoundaryType toEnum(short value)
    {
        switch (value)
        {
        case 0 : return UNKNOWN;
        }

        // Every value except 0 ends here, so any non-zero stored byte makes readEnum throw
        // IllegalArgumentException.
        throw new IllegalArgumentException("Unknown value for enumeration PhysicalDividerBoundaryType: " + value + "!");
    }

    public static PhysicalDividerBoundaryType toEnum(String itemName)
    {
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;

        // The name must be exactly "UNKNOWN", with the same case; a null itemName throws
        // NullPointerException.
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration PhysicalDividerBoundaryType!");
    }

    private short value;
}
