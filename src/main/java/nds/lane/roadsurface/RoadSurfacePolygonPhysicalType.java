/*
 * Defines the physical types of road surface polygons, where UNKNOWN with code 0 is the only item,
 * stored as varuint32. The unpacked path writes and reads the code as is. The packed path sends
 * the same code through a DeltaContext, which initPackingContext must fill with every element of
 * the array before sizes, writes or reads use it in element order. A decoded number becomes an
 * item only through toEnum, which throws for any code it lacks.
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

/** Physical types of road surface polygons, encoded as varuint32. */
public enum RoadSurfacePolygonPhysicalType implements PackableWriter, PackableSizeOf, ZserioEnum {
    UNKNOWN(0);

    private RoadSurfacePolygonPhysicalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Number getGenericValue() {
        return Integer.valueOf(value);
    }

    public void initPackingContext(PackingContext context) {
        // Given any context other than a DeltaContext, this cast throws a ClassCastException.
        DeltaContext deltaContext = (DeltaContext) context.cast();
        deltaContext
                .init(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(value));
    }

    public int bitSizeOf() {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition) {
        // The only code, 0, takes one varuint32 byte, so this is always 8.
        return BitSizeOfCalculator.getBitSizeOfVarUInt32(value);
    }

    public int bitSizeOf(PackingContext context, long bitPosition) {
        DeltaContext deltaContext = (DeltaContext) context.cast();
        // Taken from the delta state, not the value, and valid only after every element has been
        // registered.
        return deltaContext.bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(value));
    }

    public long initializeOffsets() {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition) throws ZserioError {
        // Only advances past the code; for example, a start of 16 returns 24.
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

    public static RoadSurfacePolygonPhysicalType readEnum(BitStreamReader in) throws IOException {
        return toEnum(in.readVarUInt32());
    }

    public static RoadSurfacePolygonPhysicalType readEnum(PackingContext context, BitStreamReader in)
            throws IOException {
        DeltaContext deltaContext = (DeltaContext) context.cast();
        // Reads through the shared delta state, then unwraps the int element before mapping it.
        return toEnum(
                ((ArrayElement.IntArrayElement) deltaContext.read(new ArrayTraits.VarUInt32ArrayTraits(), in))
                        .get());
    }

    public static RoadSurfacePolygonPhysicalType toEnum(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
        }
        // Any code besides 0, for example 3, throws IllegalArgumentException.
        throw new IllegalArgumentException(
                "Unknown value for enumeration RoadSurfacePolygonPhysicalType: " + value + "!");
    }

    public static RoadSurfacePolygonPhysicalType toEnum(String itemName) {
        if (itemName.equals("UNKNOWN"))
            return UNKNOWN;
        throw new IllegalArgumentException("Enum item '" + itemName
                + "' doesn't exist in enumeration RoadSurfacePolygonPhysicalType!");
    }

    private int value;
}
