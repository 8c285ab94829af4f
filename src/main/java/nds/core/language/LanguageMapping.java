package nds.core.language;

/**
 * Mapping of language codes (noText) and ISO language codes (ISO 639-2 B)
 * needed to decode separate text string entries into the atomic text entries.
 */
public class LanguageMapping implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves the strings and languageNames null until they are set or read. bitSizeOf,
     * initializeOffsets and write need languageNames to be present.
     */
    public LanguageMapping()
    {
    }

    public LanguageMapping(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public LanguageMapping(
            short languageCode_,
            String isoCountryCode_,
            String isoLanguageCode_,
            String isoScriptCode_,
            short isTransliterationOf_,
            short isDiacriticTransliterationOf_,
            LanguageName[] languageNames_)
    {
        setLanguageCode(languageCode_);
        setIsoCountryCode(isoCountryCode_);
        setIsoLanguageCode(isoLanguageCode_);
        setIsoScriptCode(isoScriptCode_);
        setIsTransliterationOf(isTransliterationOf_);
        setIsDiacriticTransliterationOf(isDiacriticTransliterationOf_);
        setLanguageNames(languageNames_);
    }

	@Override
	public int bitSizeOf()
	{
	    return bitSizeOf(0);
	}
	
	/**
	 * The field order here must match read, write and initializeOffsets: languageCode, the three
	 * ISO strings, the two transliteration codes, then languageNames. The stream carries no field
	 * tags, so any mismatch shifts every later field.
	 */
	public int bitSizeOf(long bitPosition)
	{
	    long endBitPosition = bitPosition;
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(languageCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfString(isoCountryCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfString(isoLanguageCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfString(isoScriptCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(isTransliterationOf_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(isDiacriticTransliterationOf_);
	
	    // The array receives the absolute position reached after the preceding fields, not zero.
	    endBitPosition += languageNames_.bitSizeOf(endBitPosition);
	
	    return (int)(endBitPosition - bitPosition);
	}
	
    /**
     * Returns the value of the languageCode field.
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
     * @param languageCode_ New value of the languageCode field.
     */
    public void setLanguageCode(short languageCode_)
    {
        this.languageCode_ = languageCode_;
    }

    /**
     * Returns the value of the isoCountryCode field.
     *
     * @return Value of the isoCountryCode field.
     */
    public String getIsoCountryCode()
    {
        return isoCountryCode_;
    }

    /**
     * Sets the value of the isoCountryCode field.
     *
     * @param isoCountryCode_ New value of the isoCountryCode field.
     */
    public void setIsoCountryCode(String isoCountryCode_)
    {
        this.isoCountryCode_ = isoCountryCode_;
    }

    /**
     * Returns the value of the isoLanguageCode field.
     *
     * @return Value of the isoLanguageCode field.
     */
    public String getIsoLanguageCode()
    {
        return isoLanguageCode_;
    }

    /**
     * Sets the value of the isoLanguageCode field.
     *
     * @param isoLanguageCode_ New value of the isoLanguageCode field.
     */
    public void setIsoLanguageCode(String isoLanguageCode_)
    {
        this.isoLanguageCode_ = isoLanguageCode_;
    }

    /**
     * Returns the value of the isoScriptCode field.
     *
     * @return Value of the isoScriptCode field.
     */
    public String getIsoScriptCode()
    {
        return isoScriptCode_;
    }

    /**
     * Sets the value of the isoScriptCode field.
     *
     * @param isoScriptCode_ New value of the isoScriptCode field.
     */
    public void setIsoScriptCode(String isoScriptCode_)
    {
        this.isoScriptCode_ = isoScriptCode_;
    }

    /**
     * Returns the value of the isTransliterationOf field.
     *
     * @return Value of the isTransliterationOf field.
     */
    public short getIsTransliterationOf()
    {
        return isTransliterationOf_;
    }

    /**
     * Sets the value of the isTransliterationOf field.
     *
     * @param isTransliterationOf_ New value of the isTransliterationOf field.
     */
    public void setIsTransliterationOf(short isTransliterationOf_)
    {
        this.isTransliterationOf_ = isTransliterationOf_;
    }

    /**
     * Returns the value of the isDiacriticTransliterationOf field.
     *
     * @return Value of the isDiacriticTransliterationOf field.
     */
    public short getIsDiacriticTransliterationOf()
    {
        return isDiacriticTransliterationOf_;
    }

    /**
     * Sets the value of the isDiacriticTransliterationOf field.
     *
     * @param isDiacriticTransliterationOf_ New value of the isDiacriticTransliterationOf field.
     */
    public void setIsDiacriticTransliterationOf(short isDiacriticTransliterationOf_)
    {
        this.isDiacriticTransliterationOf_ = isDiacriticTransliterationOf_;
    }

    /**
     * Returns the value of the languageNames field.
     *
     * @return Value of the languageNames field.
     */
    public LanguageName[] getLanguageNames()
    {
        // Returns the raw backing array of the wrapper. It is null only while the field has never
        // been set or read.
        return (languageNames_ == null) ? null : (LanguageName[])languageNames_.getRawArray();
    }

    /**
     * Sets the value of the languageNames field.
     *
     * @param languageNames_ New value of the languageNames field.
     */
    public void setLanguageNames(LanguageName[] languageNames_)
    {
        // Elements are written as objects. The element factory is used only when reading, to build
        // each LanguageName from the stream.
        this.languageNames_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(
                LanguageName.class, languageNames_),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_languageNames()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LanguageMapping)
        {
            final LanguageMapping that = (LanguageMapping)obj;
            // Strings and the array are compared null-safely, so two default-constructed instances
            // are equal. The scalar codes are compared by value.
            return (languageCode_ == that.languageCode_) &&
                   (isoCountryCode_ == null ?
                            that.isoCountryCode_ == null :
                            isoCountryCode_.equals(that.isoCountryCode_)) &&
                   (isoLanguageCode_ == null ?
                            that.isoLanguageCode_ == null :
                            isoLanguageCode_.equals(that.isoLanguageCode_)) &&
                   (isoScriptCode_ == null ?
                            that.isoScriptCode_ == null :
                            isoScriptCode_.equals(that.isoScriptCode_)) &&
                   (isTransliterationOf_ == that.isTransliterationOf_) &&
                   (isDiacriticTransliterationOf_ == that.isDiacriticTransliterationOf_) &&
                   (languageNames_ == null ? that.languageNames_ == null : languageNames_.equals(that.languageNames_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Combines all seven fields in the same order as equals, so equal mappings hash alike.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, languageCode_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isoCountryCode_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isoLanguageCode_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isoScriptCode_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isTransliterationOf_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, isDiacriticTransliterationOf_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, languageNames_);

        return result;
    }

	/**
	 * This read order defines the stream layout, and write must produce exactly the same sequence
	 * for data to round-trip.
	 */
	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
	    languageCode_ = in.readVarUInt16();
	
	    isoCountryCode_ = in.readString();
	
	    isoLanguageCode_ = in.readString();
	
	    isoScriptCode_ = in.readString();
	
	    isTransliterationOf_ = in.readVarUInt16();
	
	    isDiacriticTransliterationOf_ = in.readVarUInt16();
	
	    // A new array is created on every read, so no elements from an earlier read remain.
	    languageNames_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(
	        LanguageName.class),
	        new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_languageNames()),
	        zserio.runtime.array.ArrayType.AUTO);
	    languageNames_.read(in);
	}
	
	public long initializeOffsets()
	{
	    return initializeOffsets(0);
	}
	
	public long initializeOffsets(long bitPosition)
	{
	    long endBitPosition = bitPosition;
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(languageCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfString(isoCountryCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfString(isoLanguageCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfString(isoScriptCode_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(isTransliterationOf_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt16(isDiacriticTransliterationOf_);
	
	    // The array returns its end position, so the result is assigned, not added, unlike the
	    // scalar fields above.
	    endBitPosition = languageNames_.initializeOffsets(endBitPosition);
	
	    return endBitPosition;
	}
	
	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
	    out.writeVarUInt16(languageCode_);
	
	    out.writeString(isoCountryCode_);
	
	    out.writeString(isoLanguageCode_);
	
	    out.writeString(isoScriptCode_);
	
	    out.writeVarUInt16(isTransliterationOf_);
	
	    out.writeVarUInt16(isDiacriticTransliterationOf_);
	
	    languageNames_.write(out);
	}
	
	/**
	 * Builds each element directly from the stream and ignores the index.
	 */
	private static final class ZserioElementFactory_languageNames
	        implements zserio.runtime.array.ElementFactory<LanguageName>
	{
	    @Override
	    public LanguageName create(zserio.runtime.io.BitStreamReader in, int index)
	    throws java.io.IOException
	    {
	        return new LanguageName(in);
	    }
	}

    /**
     * The varuint16 codes are held in short fields.
     */
    private short languageCode_;
    private String isoCountryCode_;
    private String isoLanguageCode_;
    private String isoScriptCode_;
    private short isTransliterationOf_;
    private short isDiacriticTransliterationOf_;
    private zserio.runtime.array.Array languageNames_;
}
