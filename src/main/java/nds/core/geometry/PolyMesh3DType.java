/*
 * Two-item enumeration stored as one unsigned 8-bit value. write emits getValue(), and readEnum
 * reads a byte and maps it through toEnum, which throws IllegalArgumentException for any value
 * other than 0 or 1. The size is 8 bits at every position.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum PolyMesh3DType implements Writer, SizeOf, ZserioEnum
{
    POLYGON(0),
    MESH(1);

    PolyMesh3DType(int value)
    {
        this.value = (short)value;
    }

    public short getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return Short.valueOf(value);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size does not depend on position, so initializeOffsets at 16 returns 24.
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
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    public static PolyMesh3DType readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    /**
     * An input of 2, or anything above 1, leaves ret null and throws.
     */
    public static PolyMesh3DType toEnum(short value)
    {
        PolyMesh3DType ret = null;
        switch (value)
        {
        case 0:
            ret = POLYGON;
            break;

        case 1:
            ret = MESH;
            break;
        }

        if (ret == null)
            throw new IllegalArgumentException("Unknown value for enumeration PolyMesh3DType: " + value + "!");

        return ret;
    }

    /**
     * The match is exact and case-sensitive, so "mesh" throws, and a null name fails on the equals
     * call.
     */
    public static PolyMesh3DType toEnum(String itemName)
    {
        PolyMesh3DType ret = null;
        if (itemName.equals("POLYGON"))
            ret = POLYGON;
        else if (itemName.equals("MESH"))
            ret = MESH;

        if (ret != null)
            return ret;

        throw new IllegalArgumentException("Enum item \'" + itemName +
                "\' doesn\'t exist in enumeration PolyMesh3DType!");
    }

    private short value;
}
