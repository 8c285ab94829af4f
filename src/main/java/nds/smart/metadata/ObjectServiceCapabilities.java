/*
 * Holds a set of object service capability flags in one int that is read and written as an
 * unsigned 16-bit field through the zserio bit stream classes. The eight named bits in Values
 * cover 1 through 128; the upper bits have no names. or, and, xor and not each return a new
 * instance through the range-checked constructor and leave the receiver unchanged. toString uses
 * and against each named bit to build a readable list, and equals and hashCode both depend only on
 * the int value.
 */
package nds.smart.metadata;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioBitmask;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Service Capability Flags ObjectService.getCapabilities method.
 */
public final class ObjectServiceCapabilities implements Writer, SizeOf, ZserioBitmask
{

    public ObjectServiceCapabilities()
    {
        this(0);
    }

    public ObjectServiceCapabilities(
        int value
    )
    {
        // The accepted range is 0 to 65535 because write emits exactly 16 bits. Values such as -1
        // or 70000 throw instead of being truncated.
        if (!(value >= 0 && value <= 65535))
            throw new java.lang.IllegalArgumentException("Value for bitmask 'ObjectServiceCapabilities' out of bounds: " + value + "!");
        this.value = value;
    }

    public ObjectServiceCapabilities(
        BitStreamReader in
    ) throws java.io.IOException
    {
        // readUnsignedShort can only produce 0 to 65535, so no range check is needed here.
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

        // The width is 16 bits at any start position.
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
        // There are no inner offsets, so a start of 10 simply returns 26.
        endBitPosition += bitSizeOf(bitPosition);
        return endBitPosition;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof ObjectServiceCapabilities))
            return false;
        final ObjectServiceCapabilities otherObjectServiceCapabilities = (ObjectServiceCapabilities) other;
        return value == otherObjectServiceCapabilities.value;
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
        // Flags are tested in the order they appear in Values and are joined with " | ". Value 5
        // prints as "5[GET_OBJECT_BY_REFERENCE | GET_HEADER_ONLY_BY_OBJECT_REFERENCE]". Bits with
        // no name show only in the leading number, so 256 prints as "256[]" and 0 prints as "0[]".
        if (and(Values.GET_OBJECT_BY_REFERENCE).equals(Values.GET_OBJECT_BY_REFERENCE))
            builder.append(builder.length() == 0 ? "GET_OBJECT_BY_REFERENCE" : " | GET_OBJECT_BY_REFERENCE");
        if (and(Values.GET_OBJECTS_IN_TILE).equals(Values.GET_OBJECTS_IN_TILE))
            builder.append(builder.length() == 0 ? "GET_OBJECTS_IN_TILE" : " | GET_OBJECTS_IN_TILE");
        if (and(Values.GET_HEADER_ONLY_BY_OBJECT_REFERENCE).equals(Values.GET_HEADER_ONLY_BY_OBJECT_REFERENCE))
            builder.append(builder.length() == 0 ? "GET_HEADER_ONLY_BY_OBJECT_REFERENCE" : " | GET_HEADER_ONLY_BY_OBJECT_REFERENCE");
        if (and(Values.GET_HEADER_ONLY_LIST_IN_TILE).equals(Values.GET_HEADER_ONLY_LIST_IN_TILE))
            builder.append(builder.length() == 0 ? "GET_HEADER_ONLY_LIST_IN_TILE" : " | GET_HEADER_ONLY_LIST_IN_TILE");
        if (and(Values.GET_LOCATION_PATH_FOR_OBJECT_REFERENCE).equals(Values.GET_LOCATION_PATH_FOR_OBJECT_REFERENCE))
            builder.append(builder.length() == 0 ? "GET_LOCATION_PATH_FOR_OBJECT_REFERENCE" : " | GET_LOCATION_PATH_FOR_OBJECT_REFERENCE");
        if (and(Values.GET_LOCATION_ID_FOR_OBJECT_REFERENCE).equals(Values.GET_LOCATION_ID_FOR_OBJECT_REFERENCE))
            builder.append(builder.length() == 0 ? "GET_LOCATION_ID_FOR_OBJECT_REFERENCE" : " | GET_LOCATION_ID_FOR_OBJECT_REFERENCE");
        if (and(Values.TOPIC_NDS_SMART_OBJECT_UPDATE).equals(Values.TOPIC_NDS_SMART_OBJECT_UPDATE))
            builder.append(builder.length() == 0 ? "TOPIC_NDS_SMART_OBJECT_UPDATE" : " | TOPIC_NDS_SMART_OBJECT_UPDATE");
        if (and(Values.GET_SINGLE_DATA_LAYER_BY_OBJECT_REFERENCE).equals(Values.GET_SINGLE_DATA_LAYER_BY_OBJECT_REFERENCE))
            builder.append(builder.length() == 0 ? "GET_SINGLE_DATA_LAYER_BY_OBJECT_REFERENCE" : " | GET_SINGLE_DATA_LAYER_BY_OBJECT_REFERENCE");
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

    public ObjectServiceCapabilities or(ObjectServiceCapabilities otherBitmask)
    {
        // Adds flags: GET_OBJECT_BY_REFERENCE (1) or GET_OBJECTS_IN_TILE (2) gives 3.
        return new ObjectServiceCapabilities(this.value | otherBitmask.value);
    }

    public ObjectServiceCapabilities and(ObjectServiceCapabilities otherBitmask)
    {
        // Keeps only the shared flags: 3 and 2 gives 2, which is how a single capability is
        // tested.
        return new ObjectServiceCapabilities(this.value & otherBitmask.value);
    }

    public ObjectServiceCapabilities xor(ObjectServiceCapabilities otherBitmask)
    {
        // Toggles flags: 3 xor 1 gives 2.
        return new ObjectServiceCapabilities(this.value ^ otherBitmask.value);
    }

    public ObjectServiceCapabilities not()
    {
        // The mask with 65535 keeps the result non-negative so the constructor accepts it. 0
        // becomes 65535, which sets the eight named bits and also every unnamed upper bit.
        return new ObjectServiceCapabilities(~this.value & 65535);
    }

    public static final class Values
    {
        /**
         * Each constant is a single distinct bit, so they can be combined with or without overlap.
         */
        public static final ObjectServiceCapabilities GET_OBJECT_BY_REFERENCE = new ObjectServiceCapabilities(1);
        public static final ObjectServiceCapabilities GET_OBJECTS_IN_TILE = new ObjectServiceCapabilities(2);
        public static final ObjectServiceCapabilities GET_HEADER_ONLY_BY_OBJECT_REFERENCE = new ObjectServiceCapabilities(4);
        public static final ObjectServiceCapabilities GET_HEADER_ONLY_LIST_IN_TILE = new ObjectServiceCapabilities(8);
        public static final ObjectServiceCapabilities GET_LOCATION_PATH_FOR_OBJECT_REFERENCE = new ObjectServiceCapabilities(16);
        public static final ObjectServiceCapabilities GET_LOCATION_ID_FOR_OBJECT_REFERENCE = new ObjectServiceCapabilities(32);
        public static final ObjectServiceCapabilities TOPIC_NDS_SMART_OBJECT_UPDATE = new ObjectServiceCapabilities(64);
        public static final ObjectServiceCapabilities GET_SINGLE_DATA_LAYER_BY_OBJECT_REFERENCE = new ObjectServiceCapabilities(128);
    }
    private int value;

}
