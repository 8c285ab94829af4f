/*
 * Serializes a language entry as a variable-length 16-bit code followed by a string, and reads the
 * two fields back in the same order. bitSizeOf and initializeOffsets add up the same two field
 * sizes, so they always agree. bitSizeOf returns the size in bits, while initializeOffsets returns
 * the bit position where the record ends. equals and hashCode both cover the two fields, so equal
 * instances give equal hash codes.
 */
package nds.core.language;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LanguageName implements Writer, SizeOf
{
    public LanguageName()
    {
    }

    /**
     * Fills both fields straight from the stream, so the reader must sit at the start of the code
     * field.
     */
    public LanguageName(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public LanguageName(short languageCode_, String languageName_)
    {
        setLanguageCode(languageCode_);
        setLanguageName(languageName_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        // The start position is passed in and subtracted again at the end, so the result is a size
        // and not an end position.
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(languageCode_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(languageName_);

        // For example, if the code takes 8 bits and the name takes 24, bitSizeOf(100) returns 32.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets the value of the languageCode field.
     *
     * @return Value of the languageCode field.
     */
    public short getLanguageCode()
    {
        return languageCode_;
    }

    /**
     * Sets the value of the languageCode field.
     *
     * @param languageCode_ New value for the languageCode field.
     */
    public void setLanguageCode(short languageCode_)
    {
        this.languageCode_ = languageCode_;
    }

    /**
     * Gets the value of the languageName field.
     *
     * @return Value of the languageName field.
     */
    public String getLanguageName()
    {
        return languageName_;
    }

    /**
     * Sets the value of the languageName field.
     *
     * @param languageName_ New value for the languageName field.
     */
    public void setLanguageName(String languageName_)
    {
        this.languageName_ = languageName_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LanguageName)
        {
            final LanguageName that = (LanguageName)obj;

            // A null name equals only another null name, and the codes must match as well.
            return (languageCode_ == that.languageCode_ && (languageName_ == null ?
                    that.languageName_ == null :
                    languageName_.equals(that.languageName_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from seed 23 and folds in the code and then the name, the same fields equals
        // compares.
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, languageCode_);

        result = HashCodeUtil.calcHashCode(result, languageName_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Reads the code before the name, the order write and both size methods also use.
        languageCode_ = in.readVarUInt16();

        languageName_ = in.readString();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        // Unlike bitSizeOf, this keeps the start: with the same 8 and 24 bits,
        // initializeOffsets(100) returns 132.
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(languageCode_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(languageName_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The field order must match read, or a written record would not read back.
        out.writeVarUInt16(languageCode_);

        out.writeString(languageName_);
    }

    private short languageCode_;
    private String languageName_;
}
