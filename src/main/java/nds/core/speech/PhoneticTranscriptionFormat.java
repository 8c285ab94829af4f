/*
 * Defines a ten-item enumeration whose values 0 to 9 are stored as one unsigned byte. Only plain
 * encoding is supported: it implements Writer and SizeOf but not the packable interfaces, so it
 * has no delta-context overloads. The readEnum, toEnum(short) and toEnum(String) methods map raw
 * bytes or exact item names back to constants and throw IllegalArgumentException for anything
 * unknown.
 */
package nds.core.speech;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public enum PhoneticTranscriptionFormat implements Writer, SizeOf, ZserioEnum
{
    /**
     * The wire values run from 0 to 9 in declaration order; toEnum relies on this exact mapping.
     */
    IPA(Short.valueOf((short)0)),
    STARREC_SAMPA(Short.valueOf((short)1)),
    X_SAMPA(Short.valueOf((short)2)),
    LH_PLUS(Short.valueOf((short)3)),
    NT_SAMPA(Short.valueOf((short)4)),
    SVOX_PA(Short.valueOf((short)5)),
    LH_PLUS_V24(Short.valueOf((short)6)),
    I_FLYTEC(Short.valueOf((short)7)),
    JEITA(Short.valueOf((short)8)),
    PLAIN_TEXT(Short.valueOf((short)9));

    private PhoneticTranscriptionFormat(short value)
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
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The size is always 8 bits at any position, since there is no alignment.
        return 8;
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // Returns the position after the byte, e.g. 0 gives 8 and 40 gives 48.
        return bitPosition + bitSizeOf(bitPosition);
    }
    
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes the value as a single unsigned byte, which is enough for the values 0 to 9.
        out.writeUnsignedByte(getValue());
    }

    public static PhoneticTranscriptionFormat readEnum(BitStreamReader in) throws IOException
    {
        // Reads one unsigned byte; values 10 to 255 are rejected by toEnum with
        // IllegalArgumentException.
        return toEnum(in.readUnsignedByte());
    }

    public static PhoneticTranscriptionFormat toEnum(short value)
    {
        switch(value)
        {
        case    0 : return IPA;
        case    1 : return STARREC_SAMPA;
        case    2 : return X_SAMPA;
        case    3 : return LH_PLUS;
        case    4 : return NT_SAMPA;
        case    5 : return SVOX_PA;
        case    6 : return LH_PLUS_V24;
        case    7 : return I_FLYTEC;
        case    8 : return JEITA;
        case    9 : return PLAIN_TEXT;
        default:
            throw new IllegalArgumentException("Unknown value for enumeration PhoneticTranscriptionFormat: " + value + "!");
        }
    }

    public static PhoneticTranscriptionFormat toEnum(String itemName)
    {
        // Matching is exact and case-sensitive against the constant names; a null name fails on
        // the equals call.
        if (itemName.equals("IPA"))
            return IPA;
        if (itemName.equals("STARREC_SAMPA"))
            return STARREC_SAMPA;
        if (itemName.equals("X_SAMPA"))
            return X_SAMPA;
        if (itemName.equals("LH_PLUS"))
            return LH_PLUS;
        if (itemName.equals("NT_SAMPA"))
            return NT_SAMPA;
        if (itemName.equals("SVOX_PA"))
            return SVOX_PA;
        if (itemName.equals("LH_PLUS_V24"))
            return LH_PLUS_V24;
        if (itemName.equals("I_FLYTEC"))
            return I_FLYTEC;
        if (itemName.equals("JEITA"))
            return JEITA;
        if (itemName.equals("PLAIN_TEXT"))
            return PLAIN_TEXT;
        throw new IllegalArgumentException("Enum item '" + itemName +
                "' doesn't exist in enumeration PhoneticTranscriptionFormat!");
    }

    /**
     * The raw wire value for this constant, fixed by the constructor.
     */
    private short value;
}
