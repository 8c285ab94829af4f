/*
 * Models a phonetic transcription record and serializes it as a bit stream. The record holds a
 * string, a language code encoded as varuint16, and three optional members: a GrammaticalCase
 * array, a nested PhoneticPrefix and a SpeechType. Each optional member is preceded by a one-bit
 * presence flag. The read, write, bitSizeOf and initializeOffsets methods all walk the fields in
 * the same order, so any change to one must be mirrored in the others. The overloads taking a
 * PackingContext are used when this record is an element of a packed array. They route the
 * language code, prefix and speech type through the per-field contexts held in
 * ZserioPackingContext.
 */
package nds.core.speech;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class PhoneticTranscription implements PackableWriter, PackableSizeOf
{
	/**
	 * Holds one context per field that can be delta-packed across array elements; the string has
	 * no entry, and the grammatical case array has none because it is always written with its own
	 * packed encoding.
	 */
	public static final class ZserioPackingContext extends PackingContext
	{		
        public ZserioPackingContext()
        {
            languageCode_ = new DeltaContext();
            prefix_ = new PhoneticPrefix.ZserioPackingContext();
            speechType_ = new DeltaContext();
        }

        public DeltaContext getLanguageCode()
        {
            return languageCode_;
        }

        public PhoneticPrefix.ZserioPackingContext getPrefix()
        {
            return prefix_;
        }

        public DeltaContext getSpeechType()
        {
            return speechType_;
        }

        private DeltaContext            languageCode_;
        private PhoneticPrefix.ZserioPackingContext  prefix_;
        private DeltaContext            speechType_;
	}

    public String getPhoneticTranscriptionString()
    {
        return phoneticTranscriptionString_;
    }

    public void setPhoneticTranscriptionString(String phoneticTranscriptionString_)
    {
        this.phoneticTranscriptionString_ = phoneticTranscriptionString_;
    }

    public short getLanguageCode()
    {
        return languageCode_;
    }

    public void setLanguageCode(short languageCode_)
    {
        this.languageCode_ = languageCode_;
    }

    public GrammaticalCase[] getGrammaticalCase()
    {
        return grammaticalCase_ == null ?
                null : (GrammaticalCase[])grammaticalCase_.getRawArray();
    }

    public void setGrammaticalCase(GrammaticalCase[] grammaticalCase_)
    {
        // A null argument clears the field, which makes it absent on the wire; otherwise the raw
        // array is wrapped with AUTO length so its element count is written before the elements.
        if (grammaticalCase_ == null)
            this.grammaticalCase_ = null;
        else
            this.grammaticalCase_ = new Array(new RawArray.EnumRawArray(
                    GrammaticalCase.class, grammaticalCase_),
                    new ArrayTraits.WritePackableObjectArrayTraits(
                            new ZserioElementFactory_grammaticalCase()),
                    ArrayType.AUTO);
    }

    /**
     * Presence depends only on the field being non-null; there is no condition from other fields.
     */
    public boolean isGrammaticalCaseUsed()
    {
        return isGrammaticalCaseSet();
    }

    public boolean isGrammaticalCaseSet()
    {
        return grammaticalCase_ != null;
    }

    public void resetGrammaticalCase()
    {
        grammaticalCase_ = null;
    }

    public PhoneticPrefix getPrefix()
    {
        return prefix_;
    }

    public void setPrefix(PhoneticPrefix prefix_)
    {
        this.prefix_ = prefix_;
    }

    public boolean isPrefixUsed()
    {
        return isPrefixSet();
    }

    public boolean isPrefixSet()
    {
        return prefix_ != null;
    }

    public void resetPrefix()
    {
        prefix_ = null;
    }

    public SpeechType getSpeechType()
    {
        return speechType_;
    }

    public void setSpeechType(SpeechType speechType_)
    {
        this.speechType_ = speechType_;
    }

    public boolean isSpeechTypeUsed()
    {
        return isSpeechTypeSet();
    }

    public boolean isSpeechTypeSet()
    {
        return speechType_ != null;
    }

    public void resetSpeechType()
    {
        speechType_ = null;
    }

	/**
	 * Leaves the string null, the language code 0 and all optional members absent.
	 */
	public PhoneticTranscription()
	{
	}
	
    public PhoneticTranscription(
            String phoneticTranscriptionString_,
            short languageCode_,
            GrammaticalCase[] grammaticalCase_,
            PhoneticPrefix prefix_,
            SpeechType speechType_)
    {
        setPhoneticTranscriptionString(phoneticTranscriptionString_);
        setLanguageCode(languageCode_);
        setGrammaticalCase(grammaticalCase_);
        setPrefix(prefix_);
        setSpeechType(speechType_);
    }

    public PhoneticTranscription(BitStreamReader in) throws IOException
    {
        read(in);
    }
    
    public PhoneticTranscription(PackingContext context, BitStreamReader in) throws IOException
    {
    	read(context, in);
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = context.cast();
        // The language code always takes part in delta packing. Prefix and speech type feed their
        // contexts only when present, matching the write path, which skips absent members.
        zserioContext.getLanguageCode().init(new ArrayTraits.VarUInt16ArrayTraits(),
                new ArrayElement.ShortArrayElement(languageCode_));

        if (isPrefixUsed())
            prefix_.initPackingContext(zserioContext.getPrefix());

        if (isSpeechTypeUsed())
            speechType_.initPackingContext(zserioContext.getSpeechType());
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The string size comes from the runtime calculator and covers its length prefix plus its
        // bytes.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(phoneticTranscriptionString_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(languageCode_);

        // One bit for the presence flag, counted whether or not the array is present.
        endBitPosition += 1;
        if (isGrammaticalCaseUsed())
            endBitPosition += grammaticalCase_.bitSizeOfPacked(endBitPosition);

        endBitPosition += 1;
        if (isPrefixUsed())
            endBitPosition += prefix_.bitSizeOf(endBitPosition);

        endBitPosition += 1;
        if (isSpeechTypeUsed())
            endBitPosition += speechType_.bitSizeOf(endBitPosition);

        // Returns the span, e.g. a start of 10 with an end of 58 gives 48.
        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(phoneticTranscriptionString_);

        // In packed mode the language code size comes from its delta context instead of the plain
        // varuint16 size; the string is still sized in full.
        endBitPosition += zserioContext.getLanguageCode().bitSizeOf(
                new ArrayTraits.VarUInt16ArrayTraits(), new ArrayElement.ShortArrayElement(languageCode_));

        endBitPosition += 1;
        if (isGrammaticalCaseUsed())
            endBitPosition += grammaticalCase_.bitSizeOfPacked(endBitPosition);

        endBitPosition += 1;
        // The nested prefix is sized with its own sub-context so its fields are packed against the
        // same fields of earlier elements.
        if (isPrefixUsed())
            endBitPosition += prefix_.bitSizeOf(zserioContext.getPrefix(), endBitPosition);

        endBitPosition += 1;
        if (isSpeechTypeUsed())
            endBitPosition += speechType_.bitSizeOf(zserioContext.getSpeechType(), endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(phoneticTranscriptionString_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(languageCode_);

        endBitPosition += 1;
        // Optional members return an end position here rather than a size, so the result is
        // assigned, not added.
        if (isGrammaticalCaseUsed())
            endBitPosition = grammaticalCase_.initializeOffsetsPacked(endBitPosition);

        endBitPosition += 1;
        if (isPrefixUsed())
            endBitPosition = prefix_.initializeOffsets(endBitPosition);

        endBitPosition += 1;
        // The speech type has a fixed size, so adding its bit size gives the same end position its
        // own initializeOffsets would.
        if (isSpeechTypeUsed())
            endBitPosition += speechType_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(phoneticTranscriptionString_);

        endBitPosition += zserioContext.getLanguageCode().bitSizeOf(
                new ArrayTraits.VarUInt16ArrayTraits(), new ArrayElement.ShortArrayElement(languageCode_));

        endBitPosition += 1;
        if (isGrammaticalCaseUsed())
            endBitPosition = grammaticalCase_.initializeOffsetsPacked(endBitPosition);

        endBitPosition += 1;
        if (isPrefixUsed())
            endBitPosition = prefix_.initializeOffsets(zserioContext.getPrefix(), endBitPosition);

        endBitPosition += 1;
        if (isSpeechTypeUsed())
            endBitPosition = speechType_.initializeOffsets(zserioContext.getSpeechType(), endBitPosition);

        return endBitPosition;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null or non-matching type argument falls through to false. An optional member absent
        // here is equal only if also absent in the other. A present speech type is compared by its
        // numeric value.
        if (obj instanceof PhoneticTranscription)
        {
            final PhoneticTranscription other = (PhoneticTranscription)obj;
            return
                (phoneticTranscriptionString_ == null ?
                        other.phoneticTranscriptionString_ == null :
                        phoneticTranscriptionString_.equals(other.phoneticTranscriptionString_)) &&

                (languageCode_ == other.languageCode_) &&

                (!isGrammaticalCaseUsed() ?
                        !other.isGrammaticalCaseUsed() :
                        grammaticalCase_ == null ?
                                other.grammaticalCase_ == null :
                                grammaticalCase_.equals(other.grammaticalCase_)) &&

                (!isPrefixUsed() ?
                        !other.isPrefixUsed() :
                        prefix_ == null ?
                            other.prefix_ == null :
                            prefix_.equals(other.prefix_)) &&

                (!isSpeechTypeUsed() ?
                        !other.isSpeechTypeUsed() :
                        speechType_ == null ?
                                other.speechType_ == null :
                                other.speechType_ != null && speechType_.getValue() == other.speechType_.getValue());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes fields in serialization order starting from 23; absent optional members are
        // skipped so they add nothing to the hash.
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, phoneticTranscriptionString_);
        result = HashCodeUtil.calcHashCode(result, languageCode_);
        if (isGrammaticalCaseUsed())
            result = HashCodeUtil.calcHashCode(result, grammaticalCase_);
        if (isPrefixUsed())
            result = HashCodeUtil.calcHashCode(result, prefix_);
        if (isSpeechTypeUsed())
            result = HashCodeUtil.calcHashCode(result, speechType_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        phoneticTranscriptionString_ = in.readString();
        // The field order must match write: the string, then the varuint16 code, then a flag
        // followed by a payload for each optional member.
        languageCode_ = in.readVarUInt16();

        if (in.readBool())
        {
            // The array is created empty so readPacked can read the length prefix and then build
            // each element through the element factory.
            grammaticalCase_ = new Array(new RawArray.EnumRawArray(
                    GrammaticalCase.class),
                    new ArrayTraits.WritePackableObjectArrayTraits(
                            new ZserioElementFactory_grammaticalCase()),
                    ArrayType.AUTO);
            grammaticalCase_.readPacked(in);
        }

        if (in.readBool())
            prefix_ = new PhoneticPrefix(in);

        if (in.readBool())
            speechType_ = SpeechType.readEnum(in);
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        phoneticTranscriptionString_ = in.readString();
        // The packed read returns a generic element that is cast back to a short; it only decodes
        // correctly if the writer used the same traits and context order.
        languageCode_ = ((ArrayElement.ShortArrayElement)zserioContext.getLanguageCode().read(
                new ArrayTraits.VarUInt16ArrayTraits(), in)).get();

        if (in.readBool())
        {
            grammaticalCase_ = new Array(new RawArray.EnumRawArray(
                    GrammaticalCase.class),
                    new ArrayTraits.WritePackableObjectArrayTraits(
                            new ZserioElementFactory_grammaticalCase()),
                    ArrayType.AUTO);
            grammaticalCase_.readPacked(in);
        }

        if (in.readBool())
            prefix_ = new PhoneticPrefix(zserioContext.getPrefix(), in);

        if (in.readBool())
            speechType_ = SpeechType.readEnum(zserioContext.getSpeechType(), in);
    }

    public void write(BitStreamWriter out) throws IOException
    {
        out.writeString(phoneticTranscriptionString_);
        out.writeVarUInt16(languageCode_);

        if (isGrammaticalCaseUsed())
        {
            // The true flag is written before the payload; readers decide from this bit alone
            // whether the array follows.
            out.writeBool(true);
            grammaticalCase_.writePacked(out);
        }
        else
        {
            out.writeBool(false);
        }

        if (isPrefixUsed())
        {
            out.writeBool(true);
            prefix_.write(out);
        }
        else
        {
            out.writeBool(false);
        }

        if (isSpeechTypeUsed())
        {
            out.writeBool(true);
            speechType_.write(out);
        }
        else
        {
            out.writeBool(false);
        }
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = context.cast();
        out.writeString(phoneticTranscriptionString_);
        // Written through the delta context, which must first have been set up by
        // initPackingContext for every element of the packed array.
        zserioContext.getLanguageCode().write(new ArrayTraits.VarUInt16ArrayTraits(),
                out, new ArrayElement.ShortArrayElement(languageCode_));

        if (isGrammaticalCaseUsed())
        {
            out.writeBool(true);
            grammaticalCase_.writePacked(out);
        }
        else
        {
            out.writeBool(false);
        }

        if (isPrefixUsed())
        {
            out.writeBool(true);
            prefix_.write(zserioContext.getPrefix(), out);
        }
        else
        {
            out.writeBool(false);
        }

        if (isSpeechTypeUsed())
        {
            out.writeBool(true);
            speechType_.write(zserioContext.getSpeechType(), out);
        }
        else
        {
            out.writeBool(false);
        }
    }
    
	/**
	 * Lets the Array wrapper create GrammaticalCase elements while reading, either plainly or with
	 * a per-element delta context.
	 */
	private static final class ZserioElementFactory_grammaticalCase implements
            PackableElementFactory<GrammaticalCase>
    {
        @Override
        public GrammaticalCase create(BitStreamReader in, int index) throws IOException
        {
            return GrammaticalCase.readEnum(in);
        }

        @Override
        public PackingContext createPackingContext()
        {
            // Each packed array gets a fresh DeltaContext for its elements, so the elements pack
            // against each other only.
            return new DeltaContext();
        }

        @Override
        public GrammaticalCase create(PackingContext context, BitStreamReader in, int index)
                throws IOException
        {
            return GrammaticalCase.readEnum(context, in);
        }
    }

    private String      phoneticTranscriptionString_;
    /**
     * Stored as a short but encoded as varuint16 on the wire.
     */
    private short        languageCode_;
    /**
     * Null means absent; the same rule holds for the prefix and speech type fields.
     */
    private Array grammaticalCase_;
    private PhoneticPrefix            prefix_;
    private SpeechType          speechType_;
}
