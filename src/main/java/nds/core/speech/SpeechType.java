/*
 * Enumerates how a phonetic transcription is spoken and converts each constant to and from its
 * stream code. Outside a packed array the code is one plain unsigned byte; inside one it goes
 * through a shared DeltaContext. Every packed method describes the value to the context as an
 * 8-bit unsigned field, the same traits initPackingContext uses. This keeps sizing, writing and
 * reading consistent with how the context was set up.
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
 * How a phonetic transcription is spoken: as a normal word or spelled out. Stored as one unsigned
 * byte; the explicit numbers, not the declaration order, are what get written and read.
 */
public enum SpeechType implements PackableWriter, PackableSizeOf, ZserioEnum
{
    NORMAL(Short.valueOf((short)0)),
    SPELLED(Short.valueOf((short)1));

    /**
     * The short code passed here is what write emits and toEnum matches, so it must stay fixed for
     * existing data.
     */
    private SpeechType(short value)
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
        // Boxes the code as a Short, the same number getValue returns.
        return Short.valueOf(value);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        // The given context is expected to be a DeltaContext. Initialising it with this value lets
        // later elements of a packed array be encoded relative to it.
        final DeltaContext deltaContext = context.cast();
        deltaContext.init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Always 8 bits, whatever the position, matching the single byte written by write(out).
        return 8;
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext deltaContext = context.cast();
        // The packed size comes from the context's state and can differ from the plain 8 bits.
        return deltaContext.bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(value));
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Worked example: starting at bit 16 gives an end of 24.
        return bitPosition + bitSizeOf(bitPosition);
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        // Adds the packed size, so the end position depends on the context state instead of always
        // lying 8 bits later.
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext deltaContext = context.cast();
        // Lets the context decide how the code is encoded relative to its state. It uses the same
        // 8-bit traits as initPackingContext and the packed bitSizeOf.
        deltaContext.write(new ArrayTraits.BitFieldShortArrayTraits(8),
                out, new ArrayElement.ShortArrayElement(value));
    }

    public static SpeechType readEnum(BitStreamReader in) throws IOException
    {
        // Any byte other than 0 or 1 makes toEnum throw IllegalArgumentException.
        return toEnum(in.readUnsignedByte());
    }

    public static SpeechType readEnum(PackingContext context, BitStreamReader in)
            throws IOException
    {
        final DeltaContext deltaContext = context.cast();
        // The context returns a generic array element, which is cast to a short element and
        // unwrapped before toEnum maps it, so an unknown code still throws
        // IllegalArgumentException.
        return toEnum(((ArrayElement.ShortArrayElement)deltaContext.read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get());
    }

    public static SpeechType toEnum(short value)
    {
        switch(value)
        {
        // Matching is on the short code alone, so a packed read goes through the same cases as a
        // plain one.
        case    0 : return NORMAL;
        case    1 : return SPELLED;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration SpeechType: " + value + "!");
        }
    }

    /**
     * The match is exact and case-sensitive. A null name throws NullPointerException from equals.
     */
    public static SpeechType toEnum(String itemName)
    {
        if (itemName.equals("NORMAL"))
            return NORMAL;
        if (itemName.equals("SPELLED"))
            return SPELLED;
        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration SpeechType!");
    }

    /**
     * Set once in the constructor and not changed afterwards.
     */
    private short value;
}
