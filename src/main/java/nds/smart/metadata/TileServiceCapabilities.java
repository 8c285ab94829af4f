/*
 * Holds a 16-bit unsigned capability set as an int and reads or writes it as exactly 16 bits
 * through the bit stream reader and writer. The or, and, xor and not methods each build a new
 * instance, and no method changes the value after construction. The int constructor rejects
 * anything outside 0..65535. The nested Values constants each set a single bit from 1 to 2048, and
 * toString tests each of them with and() to list the flags that are set. Size and offset methods
 * ignore the bit position because the width is fixed.
 */
package nds.smart.metadata;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioBitmask;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * SMART Tile service capabilities.
 */
public final class TileServiceCapabilities implements Writer, SizeOf, ZserioBitmask
{
    public TileServiceCapabilities()
    {
        // Delegates to the checked constructor, so a default instance has no flags set and prints
        // as "0[]".
        this(0);
    }

    public TileServiceCapabilities(int value)
    {
        // The range check keeps the value within 16 unsigned bits so that write() can emit it with
        // writeUnsignedShort; for example, 65536 or -1 throws IllegalArgumentException.
        if (value < 0 || value > 65535)
            throw new IllegalArgumentException("Value for bitmask \'TileServiceCapabilities\' out of bounds: " + value + "!");
        this.value = value;
    }

    public TileServiceCapabilities(BitStreamReader in) throws IOException
    {
        // Reading 16 unsigned bits always yields 0..65535, so this path needs no range check.
        value = in.readUnsignedShort();
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        // The width is a constant 16 bits, whatever the position or alignment.
        return 16;
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        // There are no offsets to set, so this only advances the position by 16 bits; for example,
        // 8 becomes 24.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof TileServiceCapabilities))
            return false;
        TileServiceCapabilities that = (TileServiceCapabilities)other;
        // Equality depends only on the raw bits, so any two instances with the same value are
        // equal, including the shared Values constants.
        return value == that.value;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        // A flag is listed when masking keeps its bit. For value 5, and(1) gives 1, which matches,
        // and and(4) gives 4, which also matches, so both names are appended with a " | "
        // separator.
        if (and(Values.GET_LAYER_BY_TILE_ID).equals(Values.GET_LAYER_BY_TILE_ID))
            builder.append((builder.length() == 0) ? "GET_LAYER_BY_TILE_ID" : " | GET_LAYER_BY_TILE_ID");
        if (and(Values.GET_LAYER_BY_TILE_ID_LIST).equals(Values.GET_LAYER_BY_TILE_ID_LIST))
            builder.append((builder.length() == 0) ? "GET_LAYER_BY_TILE_ID_LIST" : " | GET_LAYER_BY_TILE_ID_LIST");
        if (and(Values.GET_HEADER_ONLY_BY_TILE_ID).equals(Values.GET_HEADER_ONLY_BY_TILE_ID))
            builder.append((builder.length() == 0) ? "GET_HEADER_ONLY_BY_TILE_ID" : " | GET_HEADER_ONLY_BY_TILE_ID");
        if (and(Values.GET_HEADER_ONLY_BY_TILE_ID_LIST).equals(Values.GET_HEADER_ONLY_BY_TILE_ID_LIST))
            builder.append((builder.length() == 0) ? "GET_HEADER_ONLY_BY_TILE_ID_LIST" : " | GET_HEADER_ONLY_BY_TILE_ID_LIST");
        if (and(Values.GET_HEADER_ONLY_LIST_IN_TILE).equals(Values.GET_HEADER_ONLY_LIST_IN_TILE))
            builder.append((builder.length() == 0) ? "GET_HEADER_ONLY_LIST_IN_TILE" : " | GET_HEADER_ONLY_LIST_IN_TILE");
        if (and(Values.TOPIC_NDS_SMART_TILE_UPDATE).equals(Values.TOPIC_NDS_SMART_TILE_UPDATE))
            builder.append((builder.length() == 0) ? "TOPIC_NDS_SMART_TILE_UPDATE" : " | TOPIC_NDS_SMART_TILE_UPDATE");
        if (and(Values.GET_DELTA_LAYER_BY_TILE_ID).equals(Values.GET_DELTA_LAYER_BY_TILE_ID))
            builder.append((builder.length() == 0) ? "GET_DELTA_LAYER_BY_TILE_ID" : " | GET_DELTA_LAYER_BY_TILE_ID");
        if (and(Values.GET_DELTA_LAYER_BY_TILE_ID_LIST).equals(Values.GET_DELTA_LAYER_BY_TILE_ID_LIST))
            builder.append((builder.length() == 0) ? "GET_DELTA_LAYER_BY_TILE_ID_LIST" : " | GET_DELTA_LAYER_BY_TILE_ID_LIST");
        if (and(Values.GET_LAYER_BY_TILE_VERSION).equals(Values.GET_LAYER_BY_TILE_VERSION))
            builder.append((builder.length() == 0) ? "GET_LAYER_BY_TILE_VERSION" : " | GET_LAYER_BY_TILE_VERSION");
        if (and(Values.GET_LAYER_BY_TILE_VERSION_LIST).equals(Values.GET_LAYER_BY_TILE_VERSION_LIST))
            builder.append((builder.length() == 0) ? "GET_LAYER_BY_TILE_VERSION_LIST" : " | GET_LAYER_BY_TILE_VERSION_LIST");
        if (and(Values.GET_SINGLE_DATA_LAYER_BY_TILE_ID).equals(Values.GET_SINGLE_DATA_LAYER_BY_TILE_ID))
            builder.append((builder.length() == 0) ? "GET_SINGLE_DATA_LAYER_BY_TILE_ID" : " | GET_SINGLE_DATA_LAYER_BY_TILE_ID");
        if (and(Values.GET_DATA_LAYER_LIST_BY_TILE_ID_LIST).equals(Values.GET_DATA_LAYER_LIST_BY_TILE_ID_LIST))
            builder.append((builder.length() == 0) ? "GET_DATA_LAYER_LIST_BY_TILE_ID_LIST" : " | GET_DATA_LAYER_LIST_BY_TILE_ID_LIST");

        // For value 5 this returns "5[GET_LAYER_BY_TILE_ID | GET_HEADER_ONLY_BY_TILE_ID]"; bits
        // above 2048 show only in the leading number.
        return value + "[" + builder.toString() + "]";
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedShort(value);
    }

    public int getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        // Boxes the value for callers that handle bitmasks through the generic ZserioBitmask
        // interface.
        return Integer.valueOf(value);
    }

    public TileServiceCapabilities or(TileServiceCapabilities other)
    {
        // Both operands are already in range, so the result passes the constructor check; a null
        // argument throws NullPointerException.
        return new TileServiceCapabilities(value | other.value);
    }

    public TileServiceCapabilities and(TileServiceCapabilities other)
    {
        return new TileServiceCapabilities(value & other.value);
    }

    public TileServiceCapabilities xor(TileServiceCapabilities other)
    {
        return new TileServiceCapabilities(value ^ other.value);
    }

    public TileServiceCapabilities not()
    {
        // Masking with 65535 clears the high bits that ~ sets in a Java int, which would otherwise
        // make the value negative and fail the range check; for example, not() of 1 gives 65534.
        return new TileServiceCapabilities(~value & 65535);
    }

    /**
     * This is the only state, and it is assigned only in the constructors.
     */
    private int value;

    /**
     * Constants defined in bitmask TileServiceCapabilities.
     */
    public static final class Values
    {
        /**
         * Each constant is a single power of two, so flags combine with or() without overlapping;
         * bits 4096 through 32768 have no named constant.
         */
        public static final TileServiceCapabilities GET_LAYER_BY_TILE_ID = new TileServiceCapabilities(1);
        public static final TileServiceCapabilities GET_LAYER_BY_TILE_ID_LIST = new TileServiceCapabilities(2);
        public static final TileServiceCapabilities GET_HEADER_ONLY_BY_TILE_ID = new TileServiceCapabilities(4);
        public static final TileServiceCapabilities GET_HEADER_ONLY_BY_TILE_ID_LIST = new TileServiceCapabilities(8);
        public static final TileServiceCapabilities GET_HEADER_ONLY_LIST_IN_TILE = new TileServiceCapabilities(16);
        public static final TileServiceCapabilities TOPIC_NDS_SMART_TILE_UPDATE = new TileServiceCapabilities(32);
        public static final TileServiceCapabilities GET_DELTA_LAYER_BY_TILE_ID = new TileServiceCapabilities(64);
        public static final TileServiceCapabilities GET_DELTA_LAYER_BY_TILE_ID_LIST = new TileServiceCapabilities(128);
        public static final TileServiceCapabilities GET_LAYER_BY_TILE_VERSION = new TileServiceCapabilities(256);
        public static final TileServiceCapabilities GET_LAYER_BY_TILE_VERSION_LIST = new TileServiceCapabilities(512);
        public static final TileServiceCapabilities GET_SINGLE_DATA_LAYER_BY_TILE_ID = new TileServiceCapabilities(1024);
        public static final TileServiceCapabilities GET_DATA_LAYER_LIST_BY_TILE_ID_LIST = new TileServiceCapabilities(2048);
    }
}
