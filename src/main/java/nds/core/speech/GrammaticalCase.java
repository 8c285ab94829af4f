/*
 * Represents grammatical cases as codes 0 to 40 stored in a fixed 8-bit unsigned field of a zserio
 * bit stream. The plain methods write, read and size that byte directly and always use 8 bits. The
 * overloads that take a PackingContext instead route the value through a DeltaContext with 8-bit
 * field traits, so a sequence of cases can be sized and written relative to one another.
 * initPackingContext feeds this constant's value into that context, and the same context object is
 * then passed to the sizing, offset, write and read overloads. toEnum turns codes back into
 * constants and rejects any value it does not map.
 */
package nds.core.speech;

import java.io.IOException;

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

/**
 * The implemented interfaces add PackingContext overloads next to the plain ones; each of those
 * overloads casts the context to DeltaContext before using it.
 */
public enum GrammaticalCase implements PackableWriter, PackableSizeOf, ZserioEnum {
    /**
     * Each number is the constant's wire code; the codes run without gaps from 0 to 40, so 41 to
     * 255 of the 8-bit field are unused, and each code must match its case in toEnum(short).
     */
    NO_GRAMMATICAL_CASE((short) 0), ABESSIVE_CASE((short) 1), ABLATIVE_CASE((short) 2), ABSOLUTIVE_CASE(
            (short) 3), ADESSIVE_CASE((short) 4), ACCUSATIVE_CASE((short) 5), ALLATIVE_CASE((short) 6), CAUSAL_CASE(
                    (short) 7), COMITATIVE_CASE((short) 8), DATIVE_CASE((short) 9), DELATIVE_CASE(
                            (short) 10), DELIMITATIVE_CASE((short) 11), DIRECTIONAL_CASE(
                                    (short) 12), DISTRIBUTIVE_TEMPORAL_CASE((short) 13), ELATIVE_CASE(
                                            (short) 14), EQUATIVE_CASE((short) 15), ERGATIVE_CASE(
                                                    (short) 16), ESSIVE_CASE((short) 17), FINAL_CASE(
                                                            (short) 18), GENITIVE_CASE((short) 19), ILLATIVE_CASE(
                                                                    (short) 20), INESSIVE_CASE((short) 21), INSTRUCTIVE_CASE(
                                                                            (short) 22), INSTRUMENTAL_CASE(
                                                                                    (short) 23), LOCATIVE_CASE(
                                                                                            (short) 24), MODAL_CASE(
                                                                                                    (short) 25), MULTIPLICATIVE_CASE(
                                                                                                            (short) 26), NOMINATIVE_CASE(
                                                                                                                    (short) 27), OBLIQUE_CASE(
                                                                                                                            (short) 28), PARTITIVE_CASE(
                                                                                                                                    (short) 29), PERLATIVE_CASE(
                                                                                                                                            (short) 30), POSSESSIVE_CASE(
                                                                                                                                                    (short) 31), POSTPOSITIONAL_CASE(
                                                                                                                                                            (short) 32), PREPOSITIONAL_CASE(
                                                                                                                                                                    (short) 33), PROLATIVE_CASE(
                                                                                                                                                                            (short) 34), SUBLATIVE_CASE(
                                                                                                                                                                                    (short) 35), SUPERESSIVE_CASE(
                                                                                                                                                                                            (short) 36), TEMPORAL_CASE(
                                                                                                                                                                                                    (short) 37), TERMINATIVE_CASE(
                                                                                                                                                                                                            (short) 38), TRANSLATIVE_CASE(
                                                                                                                                                                                                                    (short) 39), VOCATIVE_CASE(
                                                                                                                                                                                                                            (short) 40);

    private GrammaticalCase(short value) {
        this.value = value;
    }

    /**
     * Returns the code that write stores and toEnum(short) maps back, e.g. DATIVE_CASE gives 9.
     */
    public short getValue() {
        return value;
    }

    @Override
    public Number getGenericValue() {
        // Boxes the same code as a Short for callers that handle any enum through ZserioEnum.
        return Short.valueOf(value);
    }

    @Override
    public void initPackingContext(PackingContext context) {
        // The result of cast() is cast to DeltaContext, so any other kind of context throws
        // ClassCastException here and in every other context overload.
        DeltaContext ctx = (DeltaContext) context.cast();
        // Feeds this value into the context with the same 8-bit field traits used for packed
        // sizing, writing and reading; using a different width in any one of these calls would
        // make them disagree about the field.
        ctx.init(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public int bitSizeOf() {
        // Delegates with start position 0; the result is 8 either way.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition) {
        // Unpacked, every case takes exactly one byte wherever it starts, matching
        // writeUnsignedByte and readUnsignedByte, so bitPosition is ignored.
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition) {
        DeltaContext ctx = (DeltaContext) context.cast();
        // The packed size comes from the context and what initPackingContext fed it, so it can
        // differ from the fixed 8 bits of the plain overload.
        return ctx.bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8), new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public long initializeOffsets() {
        // Starts at position 0, so the result is simply 8.
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError {
        // Returns the start plus the fixed 8 bits, e.g. a start of 100 gives 108.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition) {
        // Same sum but with the packed size, so the result depends on the state of the context
        // passed in.
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException {
        // getValue is at most 40, so it always fits the unsigned byte written here.
        out.writeUnsignedByte(getValue());
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException {
        DeltaContext ctx = (DeltaContext) context.cast();
        // Lets the context decide how the value goes into the stream, using the same 8-bit traits
        // and element type as the packed size calculation so both describe the same field.
        ctx.write(new ArrayTraits.BitFieldShortArrayTraits(8), out, new ArrayElement.ShortArrayElement(value));
    }

    public static GrammaticalCase readEnum(BitStreamReader in) throws IOException {
        // Reads a whole byte, so values 41 to 255 can arrive from the stream; toEnum turns those
        // into IllegalArgumentException.
        return toEnum(in.readUnsignedByte());
    }

    public static GrammaticalCase readEnum(PackingContext context, BitStreamReader in) throws IOException {
        DeltaContext ctx = (DeltaContext) context.cast();
        // The context returns a generic array element; the cast to ShortArrayElement matches the
        // element type this enum hands to init, bitSizeOf and write.
        ArrayElement.ShortArrayElement element =
                (ArrayElement.ShortArrayElement) ctx.read(new ArrayTraits.BitFieldShortArrayTraits(8), in);
        // The unpacked short goes through the same toEnum mapping as the plain read path.
        return toEnum(element.get());
    }

    public static GrammaticalCase toEnum(short value) {
        // Maps each code 0 to 40 to its constant, e.g. 27 gives NOMINATIVE_CASE; any other value,
        // negative shorts included, falls through to the exception.
        switch (value) {
        case 0:
            return NO_GRAMMATICAL_CASE;
        case 1:
            return ABESSIVE_CASE;
        case 2:
            return ABLATIVE_CASE;
        case 3:
            return ABSOLUTIVE_CASE;
        case 4:
            return ADESSIVE_CASE;
        case 5:
            return ACCUSATIVE_CASE;
        case 6:
            return ALLATIVE_CASE;
        case 7:
            return CAUSAL_CASE;
        case 8:
            return COMITATIVE_CASE;
        case 9:
            return DATIVE_CASE;
        case 10:
            return DELATIVE_CASE;
        case 11:
            return DELIMITATIVE_CASE;
        case 12:
            return DIRECTIONAL_CASE;
        case 13:
            return DISTRIBUTIVE_TEMPORAL_CASE;
        case 14:
            return ELATIVE_CASE;
        case 15:
            return EQUATIVE_CASE;
        case 16:
            return ERGATIVE_CASE;
        case 17:
            return ESSIVE_CASE;
        case 18:
            return FINAL_CASE;
        case 19:
            return GENITIVE_CASE;
        case 20:
            return ILLATIVE_CASE;
        case 21:
            return INESSIVE_CASE;
        case 22:
            return INSTRUCTIVE_CASE;
        case 23:
            return INSTRUMENTAL_CASE;
        case 24:
            return LOCATIVE_CASE;
        case 25:
            return MODAL_CASE;
        case 26:
            return MULTIPLICATIVE_CASE;
        case 27:
            return NOMINATIVE_CASE;
        case 28:
            return OBLIQUE_CASE;
        case 29:
            return PARTITIVE_CASE;
        case 30:
            return PERLATIVE_CASE;
        case 31:
            return POSSESSIVE_CASE;
        case 32:
            return POSTPOSITIONAL_CASE;
        case 33:
            return PREPOSITIONAL_CASE;
        case 34:
            return PROLATIVE_CASE;
        case 35:
            return SUBLATIVE_CASE;
        case 36:
            return SUPERESSIVE_CASE;
        case 37:
            return TEMPORAL_CASE;
        case 38:
            return TERMINATIVE_CASE;
        case 39:
            return TRANSLATIVE_CASE;
        case 40:
            return VOCATIVE_CASE;
        }
        throw new IllegalArgumentException("Unknown value for enumeration GrammaticalCase: " + value + "!");
    }

    public static GrammaticalCase toEnum(String itemName) {
        // Compares against each exact constant name, case-sensitively, one branch per constant; a
        // null itemName throws NullPointerException at this first equals.
        if (itemName.equals("NO_GRAMMATICAL_CASE")) {
            return NO_GRAMMATICAL_CASE;
        }
        if (itemName.equals("ABESSIVE_CASE")) {
            return ABESSIVE_CASE;
        }
        if (itemName.equals("ABLATIVE_CASE")) {
            return ABLATIVE_CASE;
        }
        if (itemName.equals("ABSOLUTIVE_CASE")) {
            return ABSOLUTIVE_CASE;
        }
        if (itemName.equals("ADESSIVE_CASE")) {
            return ADESSIVE_CASE;
        }
        if (itemName.equals("ACCUSATIVE_CASE")) {
            return ACCUSATIVE_CASE;
        }
        if (itemName.equals("ALLATIVE_CASE")) {
            return ALLATIVE_CASE;
        }
        if (itemName.equals("CAUSAL_CASE")) {
            return CAUSAL_CASE;
        }
        if (itemName.equals("COMITATIVE_CASE")) {
            return COMITATIVE_CASE;
        }
        if (itemName.equals("DATIVE_CASE")) {
            return DATIVE_CASE;
        }
        if (itemName.equals("DELATIVE_CASE")) {
            return DELATIVE_CASE;
        }
        if (itemName.equals("DELIMITATIVE_CASE")) {
            return DELIMITATIVE_CASE;
        }
        if (itemName.equals("DIRECTIONAL_CASE")) {
            return DIRECTIONAL_CASE;
        }
        if (itemName.equals("DISTRIBUTIVE_TEMPORAL_CASE")) {
            return DISTRIBUTIVE_TEMPORAL_CASE;
        }
        if (itemName.equals("ELATIVE_CASE")) {
            return ELATIVE_CASE;
        }
        if (itemName.equals("EQUATIVE_CASE")) {
            return EQUATIVE_CASE;
        }
        if (itemName.equals("ERGATIVE_CASE")) {
            return ERGATIVE_CASE;
        }
        if (itemName.equals("ESSIVE_CASE")) {
            return ESSIVE_CASE;
        }
        if (itemName.equals("FINAL_CASE")) {
            return FINAL_CASE;
        }
        if (itemName.equals("GENITIVE_CASE")) {
            return GENITIVE_CASE;
        }
        if (itemName.equals("ILLATIVE_CASE")) {
            return ILLATIVE_CASE;
        }
        if (itemName.equals("INESSIVE_CASE")) {
            return INESSIVE_CASE;
        }
        if (itemName.equals("INSTRUCTIVE_CASE")) {
            return INSTRUCTIVE_CASE;
        }
        if (itemName.equals("INSTRUMENTAL_CASE")) {
            return INSTRUMENTAL_CASE;
        }
        if (itemName.equals("LOCATIVE_CASE")) {
            return LOCATIVE_CASE;
        }
        if (itemName.equals("MODAL_CASE")) {
            return MODAL_CASE;
        }
        if (itemName.equals("MULTIPLICATIVE_CASE")) {
            return MULTIPLICATIVE_CASE;
        }
        if (itemName.equals("NOMINATIVE_CASE")) {
            return NOMINATIVE_CASE;
        }
        if (itemName.equals("OBLIQUE_CASE")) {
            return OBLIQUE_CASE;
        }
        if (itemName.equals("PARTITIVE_CASE")) {
            return PARTITIVE_CASE;
        }
        if (itemName.equals("PERLATIVE_CASE")) {
            return PERLATIVE_CASE;
        }
        if (itemName.equals("POSSESSIVE_CASE")) {
            return POSSESSIVE_CASE;
        }
        if (itemName.equals("POSTPOSITIONAL_CASE")) {
            return POSTPOSITIONAL_CASE;
        }
        if (itemName.equals("PREPOSITIONAL_CASE")) {
            return PREPOSITIONAL_CASE;
        }
        if (itemName.equals("PROLATIVE_CASE")) {
            return PROLATIVE_CASE;
        }
        if (itemName.equals("SUBLATIVE_CASE")) {
            return SUBLATIVE_CASE;
        }
        if (itemName.equals("SUPERESSIVE_CASE")) {
            return SUPERESSIVE_CASE;
        }
        if (itemName.equals("TEMPORAL_CASE")) {
            return TEMPORAL_CASE;
        }
        if (itemName.equals("TERMINATIVE_CASE")) {
            return TERMINATIVE_CASE;
        }
        if (itemName.equals("TRANSLATIVE_CASE")) {
            return TRANSLATIVE_CASE;
        }
        if (itemName.equals("VOCATIVE_CASE")) {
            return VOCATIVE_CASE;
        }
        // Reached only when no name matched, including names that differ from a constant only in
        // letter case.
        throw new IllegalArgumentException(
                "Enum item '" + itemName + "' doesn't exist in enumeration GrammaticalCase!");
    }

    /**
     * Assigned only by the constructor, so each constant keeps one code for its lifetime.
     */
    private short value;
}
