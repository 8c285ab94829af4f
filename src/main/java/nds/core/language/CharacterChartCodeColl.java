/*
 * Holds a list of character chart codes and moves it to and from a zserio bit stream. The codes
 * live in a zserio Array built from a long[] by the setter or by read(). bitSizeOf,
 * initializeOffsets and write all work on that Array, so one of those two must run first. Each
 * element is handled as a 32-bit bit field, and the Array's AUTO type stores the element count in
 * the stream.
 */
package nds.core.language;

/**
 * ISO-10646 character chart code values.
 * Lowest byte encodes as hex value of: ISO/IEC 8859-1 character set,
 * ISO/IEC 8859-2 character set, ISO/IEC 8859-9 character set, or ISO/IEC 8859-15 character set.
 */
public class CharacterChartCodeColl implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public CharacterChartCodeColl()
    {
    }

    public CharacterChartCodeColl(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public CharacterChartCodeColl(
            long[] characterChartCode_)
    {
        setCharacterChartCode(characterChartCode_);
    }

	@Override
	public int bitSizeOf()
	{
	    return bitSizeOf(0);
	}
	
	public int bitSizeOf(long bitPosition)
	{
	    long endBitPosition = bitPosition;
	
	    // The Array computes its own size, length prefix included; three codes take 3 × 32 = 96
	    // bits plus that prefix.
	    endBitPosition += characterChartCode_.bitSizeOf(endBitPosition);
	
	    return (int)(endBitPosition - bitPosition);
	}
	
    /**
     * Returns the value of the characterChartCode field.
     *
     * @return Value of the characterChartCode field.
     */
    public long[] getCharacterChartCode()
    {
        // Unwraps the Array's backing long[]; returns null only when neither the setter nor read()
        // has run.
        return (characterChartCode_ == null) ? null : (long[])characterChartCode_.getRawArray();
    }

    /**
     * Sets the value of the characterChartCode field.
     *
     * @param characterChartCode_ New value of the characterChartCode field.
     */
    public void setCharacterChartCode(long[] characterChartCode_)
    {
        // These traits must match those in read() so that written data reads back the same.
        this.characterChartCode_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.LongRawArray(
                characterChartCode_),
                new zserio.runtime.array.ArrayTraits.BitFieldLongArrayTraits(32),
                zserio.runtime.array.ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CharacterChartCodeColl)
        {
            final CharacterChartCodeColl that = (CharacterChartCodeColl)obj;
            // Two objects that were never filled compare equal; otherwise the Arrays are compared.
            return (characterChartCode_ == null ? that.characterChartCode_ == null :
                    characterChartCode_.equals(that.characterChartCode_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, characterChartCode_);

        return result;
    }

	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
	    characterChartCode_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.LongRawArray(),
                new zserio.runtime.array.ArrayTraits.BitFieldLongArrayTraits(32),
                zserio.runtime.array.ArrayType.AUTO);
	    characterChartCode_.read(in);
	}
	
	public long initializeOffsets()
	{
	    return initializeOffsets(0);
	}
	
	public long initializeOffsets(long bitPosition)
	{
	    long endBitPosition = bitPosition;
	
	    // Assigned rather than added, because the Array returns an absolute end position, not a
	    // size.
	    endBitPosition = characterChartCode_.initializeOffsets(endBitPosition);
	
	    return endBitPosition;
	}
	
	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
	    characterChartCode_.write(out);
	}
	
    private zserio.runtime.array.Array characterChartCode_;
}
