/*
 * Holds a set of mesh service capability flags in one int that is read and written as an unsigned
 * 16-bit field through the zserio bit stream classes. Each combining operation returns a new
 * instance built through the range-checked constructor, so results stay within 0 to 65535 and the
 * receiver is never changed. The Values constants name the two defined bits. toString tests each
 * of them with and to list the flags that are set.
 */
package nds.smart.metadata;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioBitmask;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public final class MeshServiceCapabilities implements Writer, SizeOf, ZserioBitmask
{

    public MeshServiceCapabilities()
    {
        this(0);
    }

    public MeshServiceCapabilities(
        int value
    )
    {
        // Rejects anything outside the unsigned 16-bit range, for example -1 or 65536, because
        // write emits exactly 16 bits.
        if (!(value >= 0 && value <= 65535))
            throw new java.lang.IllegalArgumentException("Value for bitmask 'MeshServiceCapabilities' out of bounds: " + value + "!");
        this.value = value;
    }

    public MeshServiceCapabilities(
        BitStreamReader in
    ) throws java.io.IOException
    {
        // readUnsignedShort can only yield 0 to 65535, so this path needs no range check.
        value = in.readUnsignedShort();
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(
        final long bitPosition
    )
    {
        int endBitPosition = (int)bitPosition;

        // The field is 16 bits wide at any start position, so the result is 16 whatever
        // bitPosition is.
        endBitPosition += 16;

        return (int)(endBitPosition - bitPosition);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
        long bitPosition
    )
    {
        long endBitPosition = bitPosition;
        // A bitmask has no inner offsets to set, so this only advances the position; a start of 5
        // returns 21.
        endBitPosition += bitSizeOf(bitPosition);
        return endBitPosition;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof MeshServiceCapabilities))
            return false;
        final MeshServiceCapabilities otherMeshServiceCapabilities = (MeshServiceCapabilities) other;
        return value == otherMeshServiceCapabilities.value;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public String toString()
    {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        // A flag is listed only when all its bits are set, and flags are joined with " | ": value
        // 3 prints as "3[GET_MESH_INDEX_BY_TILE_ID | GET_MESH_BY_ID]" and value 0 prints as "0[]".
        if (and(Values.GET_MESH_INDEX_BY_TILE_ID).equals(Values.GET_MESH_INDEX_BY_TILE_ID))
            builder.append(builder.length() == 0 ? "GET_MESH_INDEX_BY_TILE_ID" : " | GET_MESH_INDEX_BY_TILE_ID");
        if (and(Values.GET_MESH_BY_ID).equals(Values.GET_MESH_BY_ID))
            builder.append(builder.length() == 0 ? "GET_MESH_BY_ID" : " | GET_MESH_BY_ID");
        return java.lang.String.valueOf(value) + "[" + builder.toString() +"]";
    }

    @Override
    public void write(
        BitStreamWriter out
    ) throws java.io.IOException
    {
        out.writeUnsignedShort(value);
    }

    public int getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return Integer.valueOf(value);
    }

    public MeshServiceCapabilities or(MeshServiceCapabilities otherBitmask)
    {
        return new MeshServiceCapabilities(this.value | otherBitmask.value);
    }

    public MeshServiceCapabilities and(MeshServiceCapabilities otherBitmask)
    {
        return new MeshServiceCapabilities(this.value & otherBitmask.value);
    }

    public MeshServiceCapabilities xor(MeshServiceCapabilities otherBitmask)
    {
        return new MeshServiceCapabilities(this.value ^ otherBitmask.value);
    }

    public MeshServiceCapabilities not()
    {
        // The mask with 65535 clears the upper bits that ~ turns on. Without it the value would be
        // negative and the constructor would throw. Value 1 becomes 65534.
        return new MeshServiceCapabilities(~this.value & 65535);
    }

    public static final class Values
    {
        public static final MeshServiceCapabilities GET_MESH_INDEX_BY_TILE_ID = new MeshServiceCapabilities(1);
        public static final MeshServiceCapabilities GET_MESH_BY_ID = new MeshServiceCapabilities(2);
    }
    private int value;

}
