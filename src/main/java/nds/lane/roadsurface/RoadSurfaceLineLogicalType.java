/*
 * Assigns the codes 0, 1 and 2 to three road surface line kinds and serializes the code with
 * zserio's variable-length unsigned 32-bit encoding, either alone or through a delta packing
 * context inside packed arrays. Because the width depends on the value, bitSizeOf asks
 * BitSizeOfCalculator instead of returning a constant, and initializeOffsets adds that size to the
 * start position. Both readEnum variants decode an int and convert it with toEnum, so unknown
 * codes end in IllegalArgumentException. The packed methods all use VarUInt32 traits with
 * IntArrayElement wrappers, so context initialization, sizing, writing and reading agree.
 */
package nds.lane.roadsurface;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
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

/** Logical types of road surface lines, encoded as varuint32. */
public enum RoadSurfaceLineLogicalType implements PackableWriter, PackableSizeOf, ZserioEnum {
    UNKNOWN(0),

    MARKING_LINE(1),

    CURB_TRAVERSABLE(2);

    private RoadSurfaceLineLogicalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Number getGenericValue() {
        return Integer.valueOf(value);
    }

    public void initPackingContext(PackingContext context) {
        DeltaContext deltaContext = (DeltaContext) context.cast();
        // This call uses the same traits as the packed bitSizeOf, write and readEnum, so all four
        // treat the element alike.
        deltaContext
                .init(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(value));
    }

    public int bitSizeOf() {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition) {
        // The position is ignored because the varuint32 size depends only on the value, and each
        // of the codes 0 to 2 takes 8 bits.
        return BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    public int bitSizeOf(PackingContext context, long bitPosition) {
        DeltaContext deltaContext = (DeltaContext) context.cast();
        return deltaContext.bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(value));
    }

    public long initializeOffsets() {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition) throws ZserioError {
        // For example, MARKING_LINE at bit 10 returns 18.
        return bitPosition + bitSizeOf(bitPosition);
    }

    public long initializeOffsets(PackingContext context, long bitPosition) {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    public void write(BitStreamWriter out) throws IOException {
        out.writeVarUInt32(getValue());
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException {
        DeltaContext deltaContext = (DeltaContext) context.cast();
        deltaContext.write(new ArrayTraits.VarUInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(value));
    }

    public static RoadSurfaceLineLogicalType readEnum(BitStreamReader in) throws IOException {
        return toEnum(in.readVarUInt32());
    }

    public static RoadSurfaceLineLogicalType readEnum(PackingContext context, BitStreamReader in)
            throws IOException {
        DeltaContext deltaContext = (DeltaContext) context.cast();
        // The returned element is cast to IntArrayElement to match the IntArrayElement wrappers
        // used on the write side.
        return toEnum(
                ((ArrayElement.IntArrayElement) deltaContext.read(new ArrayTraits.VarUInt32ArrayTraits(), in))
                        .get());
    }

    public static RoadSurfaceLineLogicalType toEnum(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return MARKING_LINE;
            case 2:
                return CURB_TRAVERSABLE;
        }

        // Any code without a case ends here, such as 3.
        throw new IllegalArgumentException(
                "Unknown value for enumeration RoadSurfaceLineLogicalType: " + value + "!");
    }

    public static RoadSurfaceLineLogicalType toEnum(String itemName) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException from
        // equals.
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;
        if (itemName.equals("MARKING_LINE"))
            return MARKING_LINE;
        if (itemName.equals("CURB_TRAVERSABLE"))
            return CURB_TRAVERSABLE;

        throw new IllegalArgumentException("Enum item '" + itemName
                + "' doesn't exist in enumeration RoadSurfaceLineLogicalType!");
    }

    private int value;
}
