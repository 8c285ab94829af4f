/*
 * Enumerates the two geometry layer kinds with fixed numeric codes and encodes each as one
 * unsigned byte in a bit stream. Decoding reads a byte and maps it through the numeric lookup,
 * which rejects unknown codes. A separate lookup resolves item names. Size and offset calculations
 * use a constant eight-bit width.
 */
package nds.lane.metadata;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum GeometryLayerType implements Writer, SizeOf
, ZserioEnum
{
    LANE_GEOMETRY((short)0)
    
    ,
    
    ROAD_SURFACE((short)1)
    ;

    private short value;

    private GeometryLayerType(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return Short.valueOf(getValue());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The width does not depend on the stream position, because no alignment is applied.
     */
    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        bitPosition += bitSizeOf(bitPosition);

        return bitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes the code as an unsigned byte, so LANE_GEOMETRY is written as 0 and ROAD_SURFACE
        // as 1.
        out.writeUnsignedByte(getValue());
    }

    public static GeometryLayerType readEnum(BitStreamReader in) throws IOException
    {
        short enumValue = in.readUnsignedByte();
        return toEnum(enumValue);
    }

    /**
     * Codes other than 0 and 1 raise IllegalArgumentException; for example, a stored byte of 2
     * makes readEnum fail.
     */
    public static GeometryLayerType toEnum(short value)
    {
        switch (value)
        {
            case 0:
                return LANE_GEOMETRY;
            case 1:
                return ROAD_SURFACE;
            default:
                throw new IllegalArgumentException("Unknown value for enumeration GeometryLayerType: " + value + "!");
        }
    }

    /**
     * Matching is exact and case-sensitive against the item names. Any other string, including
     * lowercase forms, raises IllegalArgumentException.
     */
    public static GeometryLayerType toEnum(String itemName) {
        if (itemName.equals("LANE_GEOMETRY"))
            return LANE_GEOMETRY;
        if (itemName.equals("ROAD_SURFACE"))
            return ROAD_SURFACE;

        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist in enumeration GeometryLayerType!");
    }
}
