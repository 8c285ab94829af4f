/*
 * Maps toll payment methods to small numeric codes and moves them through a zserio bit stream.
 * Each constant keeps its code in value. write encodes that code as a variable-length unsigned
 * 16-bit integer, readEnum decodes one, and toEnum turns it back into a constant. bitSizeOf and
 * initializeOffsets report how many bits that encoding takes. The codes given to the constructor
 * and the cases in toEnum must agree, or a written constant reads back as a different one or
 * fails.
 */
package nds.core.properties;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioEnum;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Enumeration defining the various methods of payment accepted by toll facilities, e.g., ETC.
 */
public enum TollPaymentMethodType implements Writer, SizeOf, ZserioEnum
{
    /**
     * The payment method is variable.
     */
    VARIABLE((short)0), 
    /**
     * Cash, including coins and bills are accepted.
     */
    CASH_COINS_AND_BILLS((short)1), 
    /**
     * Cash, not including coins, only bills are accepted.
     */
    CASH_BILLS_ONLY((short)2), 
    /**
     * Cash, not including bills, only coins are accepted.
     */
    CASH_COINS_ONLY((short)3), 
    /**
     * Cash is accepted but valid change is required.
     */
    CASH_EXACT_CHANGE((short)4), 
    /**
     * Like every constant here, the number is the code written to and read from the stream;
     * changing it also means changing the matching case in toEnum(short).
     */
    CREDIT_CARD((short)5), 
    DEBIT_CARD((short)6), 
    TRAVEL_CARD((short)7), 
    /**
     * Electronic Toll Collection
     */
    ETC((short)8), 
    ETC_TRANSPONDER((short)9), 
    /**
     * Video Camera (image gate) based toll
     */
    ETC_VIDEO_CAMERA((short)10), 
    SUBSCRIPTION((short)11), 
    VIGNETTE((short)12), 
    DIGITAL_WALLET((short)13);
    
    private TollPaymentMethodType(short value)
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
        // The size depends only on the code, not on where in the stream it starts, so bitPosition
        // is ignored.
        return BitSizeOfCalculator.getBitSizeOfVarUInt16(value);
    }
    
    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        // The end position is the start plus this constant's encoded size, so a start of 16 gives
        // 16 plus the size of this code.
        return bitPosition + bitSizeOf(bitPosition);
    }
    
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes the same varuint16 encoding that bitSizeOf measures and readEnum reads back.
        out.writeVarUInt16(getValue());
    }
    
    public static TollPaymentMethodType readEnum(BitStreamReader in) throws IOException
    {
        // A decoded code outside 0 to 13 makes toEnum throw IllegalArgumentException instead of
        // returning null.
        return toEnum(in.readVarUInt16());
    }
    
    public static TollPaymentMethodType toEnum(short value)
    {
        // Only codes 0 through 13 are mapped, e.g. 8 returns ETC while 14 falls through to the
        // exception below.
        switch (value)
        {
            case 0 :
                return VARIABLE;
            case 1 :
                return CASH_COINS_AND_BILLS;
            case 2 :
                return CASH_BILLS_ONLY;
            case 3 :
                return CASH_COINS_ONLY;
            case 4 :
                return CASH_EXACT_CHANGE;
            case 5 :
                return CREDIT_CARD;
            case 6 :
                return DEBIT_CARD;
            case 7 :
                return TRAVEL_CARD;
            case 8 :
                return ETC;
            case 9 :
                return ETC_TRANSPONDER;
            case 10 :
                return ETC_VIDEO_CAMERA;
            case 11 :
                return SUBSCRIPTION;
            case 12 :
                return VIGNETTE;
            case 13 :
                return DIGITAL_WALLET;
        }
        throw new IllegalArgumentException("Unknown value for enumeration TollPaymentMethodType: " + value + "!");
    }
    
    public static TollPaymentMethodType toEnum(String itemName)
    {
        // Matching is exact and case-sensitive on the constant's name, e.g. "ETC" matches but
        // "etc" throws; a null itemName throws NullPointerException at this first equals.
        if (itemName.equals("VARIABLE"))
            return VARIABLE;
        if (itemName.equals("CASH_COINS_AND_BILLS"))
            return CASH_COINS_AND_BILLS;
        if (itemName.equals("CASH_BILLS_ONLY"))
            return CASH_BILLS_ONLY;
        if (itemName.equals("CASH_COINS_ONLY"))
            return CASH_COINS_ONLY;
        if (itemName.equals("CASH_EXACT_CHANGE"))
            return CASH_EXACT_CHANGE;
        if (itemName.equals("CREDIT_CARD"))
            return CREDIT_CARD;
        if (itemName.equals("DEBIT_CARD"))
            return DEBIT_CARD;
        if (itemName.equals("TRAVEL_CARD"))
            return TRAVEL_CARD;
        if (itemName.equals("ETC"))
            return ETC;
        if (itemName.equals("ETC_TRANSPONDER"))
            return ETC_TRANSPONDER;
        if (itemName.equals("ETC_VIDEO_CAMERA"))
            return ETC_VIDEO_CAMERA;
        if (itemName.equals("SUBSCRIPTION"))
            return SUBSCRIPTION;
        if (itemName.equals("VIGNETTE"))
            return VIGNETTE;
        if (itemName.equals("DIGITAL_WALLET"))
            return DIGITAL_WALLET;
        throw new IllegalArgumentException("Enum item '" + itemName + 
                "' doesn't exist in enumeration TollPaymentMethodType!");
    }
    
    /**
     * Assigned only by the constructor, so getValue, write and bitSizeOf always see the same code
     * for a constant.
     */
    private short value;
}
