/*
 * Maps nine geometry layer kinds to the fixed 8-bit codes 0 to 8 and converts between those codes,
 * their item names and a bit stream. Writing emits the code as one unsigned byte, and reading
 * takes one unsigned byte and resolves it through toEnum, so the encoded size is 8 bits at any bit
 * position.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum GeometryLayerType implements Writer, SizeOf, ZserioEnum
{
    POSITION_2D((short)0),
    POSITION_3D((short)1),
    LINE_2D((short)2),
    LINE_3D((short)3),
    POLYGON_2D((short)4),
    POLYGON_3D((short)5),
    MESH_3D((short)6),
    SIMPLE_POLYGON_2D((short)7),
    SIMPLE_POLYGON_SET_2D((short)8);

    private short value;

    GeometryLayerType(short value)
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
        return bitSizeOf(/*bitPosition*/ 0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The size is fixed at 8 bits whatever the start position, matching the single unsigned
        // byte that write emits and readEnum consumes.
        return 8;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(/*bitPosition*/ 0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // No alignment or padding applies, so the end is the start plus 8; for example, starting
        // at bit 13 gives 21.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static GeometryLayerType readEnum(BitStreamReader in) throws IOException
    {
        // An unsigned byte can hold 0 to 255, so any value above 8 reaches the exception in toEnum
        // instead of producing an item.
        return toEnum(in.readUnsignedByte());
    }

    public static GeometryLayerType toEnum(short value)
    {
        switch (value)
        {
        case (short)0:
            return POSITION_2D;
        case (short)1:
            return POSITION_3D;
        case (short)2:
            return LINE_2D;
        case (short)3:
            return LINE_3D;
        case (short)4:
            return POLYGON_2D;
        case (short)5:
            return POLYGON_3D;
        case (short)6:
            return MESH_3D;
        case (short)7:
            return SIMPLE_POLYGON_2D;
        case (short)8:
            return SIMPLE_POLYGON_SET_2D;
        }

        // Codes outside 0 to 8 land here, so an unknown code fails with an exception rather than
        // falling back to a default item.
        throw new IllegalArgumentException("Unknown value for enumeration GeometryLayerType: " + value + "!");
    }

    public static GeometryLayerType toEnum(String itemName)
    {
        if (itemName.equals("POSITION_2D"))
            return POSITION_2D;
        if (itemName.equals("POSITION_3D"))
            return POSITION_3D;
        if (itemName.equals("LINE_2D"))
            return LINE_2D;
        if (itemName.equals("LINE_3D"))
            return LINE_3D;
        if (itemName.equals("POLYGON_2D"))
            return POLYGON_2D;
        if (itemName.equals("POLYGON_3D"))
            return POLYGON_3D;
        if (itemName.equals("MESH_3D"))
            return MESH_3D;
        if (itemName.equals("SIMPLE_POLYGON_2D"))
            return SIMPLE_POLYGON_2D;
        if (itemName.equals("SIMPLE_POLYGON_SET_2D"))
            return SIMPLE_POLYGON_SET_2D;

        // Matching is exact and case-sensitive, so "line_2d" is rejected; a null name throws
        // NullPointerException from the first equals call before this point.
        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration GeometryLayerType!");
    }
}
