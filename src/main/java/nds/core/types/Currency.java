/*
 * Gives each currency code a fixed number from 0 to 166 and reads and writes it with the zserio
 * bit-stream runtime. The plain overloads write and read a single unsigned byte. The overloads
 * that take a PackingContext hand the value to a shared DeltaContext with 8-bit short traits, so
 * arrays of this type can be encoded with packing. initPackingContext loads this item's value into
 * that context, and the packed size, offset and write calls then ask the same context how to
 * encode it. The two toEnum methods turn a number or an exact item name back into a constant, and
 * throw IllegalArgumentException for anything they do not list.
 */
package nds.core.types;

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
 * Every constant carries a short that doubles as its wire value. It is stored in a short rather
 * than a byte so that numbers above 127 stay positive, matching the unsigned 8-bit field that the
 * write and read methods use. It implements the zserio writer and size interfaces, so generated
 * structures can embed it like any other field.
 */
public enum Currency implements PackableWriter, PackableSizeOf, ZserioEnum
{
    /**
     * Wire values start at 0 and rise by one per constant in declaration order. This gives a
     * gap-free range 0..166, which the switch in toEnum(short) mirrors case for case.
     */
    AED((short)0),
    AFN((short)1),
    ALL((short)2),
    AMD((short)3),
    ANG((short)4),
    AOA((short)5),
    ARS((short)6),
    AUD((short)7),
    AWG((short)8),
    AZN((short)9),
    BAM((short)10),
    BBD((short)11),
    BDT((short)12),
    BGN((short)13),
    BHD((short)14),
    BIF((short)15),
    BMD((short)16),
    BND((short)17),
    BOB((short)18),
    BRL((short)19),
    BSD((short)20),
    BTN((short)21),
    BWP((short)22),
    BYR((short)23),
    BZD((short)24),
    CAD((short)25),
    CDF((short)26),
    CHF((short)27),
    CLP((short)28),
    CNY((short)29),
    COP((short)30),
    CRC((short)31),
    CUP((short)32),
    CVE((short)33),
    CZK((short)34),
    DJF((short)35),
    DKK((short)36),
    DOP((short)37),
    DZD((short)38),
    EEK((short)39),
    EGP((short)40),
    ERN((short)41),
    ETB((short)42),
    EUR((short)43),
    FJD((short)44),
    FKP((short)45),
    GBP((short)46),
    GEL((short)47),
    GGP((short)48),
    GHS((short)49),
    GIP((short)50),
    GMD((short)51),
    GNF((short)52),
    GTQ((short)53),
    GYD((short)54),
    HKD((short)55),
    HNL((short)56),
    HRK((short)57),
    HTG((short)58),
    HUF((short)59),
    IDR((short)60),
    ILS((short)61),
    IMP((short)62),
    INR((short)63),
    IQD((short)64),
    IRR((short)65),
    ISK((short)66),
    JEP((short)67),
    JMD((short)68),
    JOD((short)69),
    JPY((short)70),
    KES((short)71),
    KGS((short)72),
    KHR((short)73),
    KMF((short)74),
    KPW((short)75),
    KRW((short)76),
    KWD((short)77),
    KYD((short)78),
    KZT((short)79),
    LAK((short)80),
    LBP((short)81),
    LKR((short)82),
    LRD((short)83),
    LSL((short)84),
    LTL((short)85),
    LVL((short)86),
    LYD((short)87),
    MAD((short)88),
    MDL((short)89),
    MGA((short)90),
    MKD((short)91),
    MMK((short)92),
    MNT((short)93),
    MOP((short)94),
    MRO((short)95),
    MUR((short)96),
    MVR((short)97),
    MWK((short)98),
    MXN((short)99),
    MYR((short)100),
    MZN((short)101),
    NAD((short)102),
    NGN((short)103),
    NIO((short)104),
    NOK((short)105),
    NPR((short)106),
    NZD((short)107),
    OMR((short)108),
    PAB((short)109),
    PEN((short)110),
    PGK((short)111),
    PHP((short)112),
    PKR((short)113),
    PLN((short)114),
    PYG((short)115),
    QAR((short)116),
    RON((short)117),
    RSD((short)118),
    RUB((short)119),
    RWF((short)120),
    SAR((short)121),
    SBD((short)122),
    SCR((short)123),
    SDG((short)124),
    SEK((short)125),
    SGD((short)126),
    /**
     * 127 is the largest value a signed byte can hold. It still round-trips because write uses
     * writeUnsignedByte and readEnum uses readUnsignedByte.
     */
    SHP((short)127),
    /**
     * From here up, values exceed Byte.MAX_VALUE. For example, 128 is stored in the short as 128,
     * written as the byte 0x80 and read back unsigned as 128, so it maps to this constant and not
     * to a negative number.
     */
    SLL((short)128),
    SOS((short)129),
    SPL((short)130),
    SRD((short)131),
    STD((short)132),
    SVC((short)133),
    SYP((short)134),
    SZL((short)135),
    THB((short)136),
    TJS((short)137),
    TMM((short)138),
    TND((short)139),
    TOP((short)140),
    TRY((short)141),
    TTD((short)142),
    TVD((short)143),
    TWD((short)144),
    TZS((short)145),
    UAH((short)146),
    UGX((short)147),
    USD((short)148),
    UYU((short)149),
    UZS((short)150),
    VEF((short)151),
    VND((short)152),
    VUV((short)153),
    WST((short)154),
    XAF((short)155),
    XAG((short)156),
    XAU((short)157),
    XCD((short)158),
    XOF((short)159),
    XPD((short)160),
    XPF((short)161),
    XPT((short)162),
    YER((short)163),
    ZAR((short)164),
    ZMK((short)165),
    /**
     * The highest value is 166, well under the 255 that the 8-bit field can hold. A new constant
     * must get an unused number no greater than 255, and it must also be added to both toEnum
     * methods, because neither derives its mapping from this list.
     */
    ZWD((short)166);

    /**
     * Called once per constant when the enum class is initialised. The stored number is the only
     * state a constant has.
     */
    private Currency(short value)
    {
        this.value = value;
    }

    /**
     * Returns the raw wire number. write sends it as one unsigned byte; for example, EUR gives 43
     * and USD gives 148.
     */
    public short getValue()
    {
        return value;
    }

    /**
     * Boxes the same number as a Short, so code that handles any ZserioEnum through the Number
     * interface gets the same value that getValue returns.
     */
    public Number getGenericValue()
    {
        return Short.valueOf(value);
    }

    /**
     * Prepares packed encoding: it registers this item's value with the shared delta context. For
     * an array, this runs on each element with the same context before any packed size, offset or
     * write call. The context can then choose an encoding from all registered values, and those
     * later calls depend on that choice.
     */
    public void initPackingContext(PackingContext context)
    {
        // context.cast() yields the concrete node, and the Java cast requires it to be a
        // DeltaContext. A context of another kind fails here with ClassCastException before
        // anything is registered.
        final DeltaContext contextNode = (DeltaContext)context.cast();
        // The traits describe an 8-bit unsigned bit field. This must match the width used by write
        // and read so that packed and plain encodings agree on the value range 0..255.
        contextNode.init(
                new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(value));
    }

    /**
     * The unpacked size does not depend on position, so it simply asks for the size at bit 0.
     */
    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is always 8 bits. No alignment or position-dependent padding applies, so
     * bitPosition is ignored; at bit 3 or at bit 64 the answer is still 8.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        return 8;
    }

    /**
     * The packed size comes from the delta context and not from a constant. It can differ from the
     * fixed 8, depending on what the context worked out from the values passed to
     * initPackingContext, so the context must have been initialised first.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final DeltaContext contextNode = (DeltaContext)context.cast();
        // Uses the same traits and element wrapping as initPackingContext and the packed write, so
        // the size it reports matches the bits that write will later produce.
        return contextNode.bitSizeOf(
                new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(value));
    }

    /**
     * Computes the end offset when the item starts at bit 0, which is 8.
     */
    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * This type holds no offsets, so the method only advances the position past the item. For
     * example, starting at bit 16 it returns 16 + 8 = 24.
     */
    @Override
    public long initializeOffsets(long bitPosition) throws ZserioError
    {
        return bitPosition + bitSizeOf(bitPosition);
    }

    /**
     * Works like the unpacked form but advances by the packed size from the context. Starting at
     * bit 40 with a packed size of 5, it returns 45; it therefore needs the same initialised
     * context as the packed write.
     */
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    /**
     * Writes the number as exactly 8 unsigned bits, at whatever bit position the stream is at,
     * which matches the fixed size from bitSizeOf. For example, GBP writes the byte value 46.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(getValue());
    }

    /**
     * Packed write: the delta context decides how many bits this element takes and what it holds.
     * The reader must use readEnum(context, in) with a context prepared the same way, or the bits
     * will be read back wrongly.
     */
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final DeltaContext contextNode = (DeltaContext)context.cast();
        contextNode.write(
                new ArrayTraits.BitFieldShortArrayTraits(8),
                out,
                new ArrayElement.ShortArrayElement(value));
    }

    /**
     * Reads 8 unsigned bits and maps them through toEnum(short). A byte between 167 and 255 is a
     * valid read but has no constant, so it ends in IllegalArgumentException and not in a null
     * result.
     */
    public static Currency readEnum(BitStreamReader in) throws IOException
    {
        return toEnum(in.readUnsignedByte());
    }

    /**
     * Packed counterpart of readEnum(in). It must be given the context in the state that matches
     * the writer's, because the number of bits consumed depends on that context.
     */
    public static Currency readEnum(PackingContext context, BitStreamReader in)
            throws IOException
    {
        final DeltaContext contextNode = (DeltaContext)context.cast();
        // The context returns a generic array element. The traits passed here produce short
        // elements, and that is what makes the cast to ShortArrayElement valid.
        final ArrayElement.ShortArrayElement readValue =
                (ArrayElement.ShortArrayElement)contextNode.read(
                        new ArrayTraits.BitFieldShortArrayTraits(8),
                        in);

        // The decoded short goes through the same lookup as the unpacked path, so unknown numbers
        // fail in the same way.
        return toEnum(readValue.get());
    }

    /**
     * Turns a wire number into its constant. Any short outside 0..166, including negative values,
     * falls out of the switch and throws.
     */
    public static Currency toEnum(short value)
    {
        // Each case returns straight away, so no case falls through. The case labels must stay
        // equal to the numbers in the constant declarations above for a round trip to work.
        switch (value)
        {
            // Worked example: 0 returns AED, and AED.getValue() is 0 again, so a write followed by
            // readEnum gives back the same constant.
            case 0:
                return AED;
            case 1:
                return AFN;
            case 2:
                return ALL;
            case 3:
                return AMD;
            case 4:
                return ANG;
            case 5:
                return AOA;
            case 6:
                return ARS;
            case 7:
                return AUD;
            case 8:
                return AWG;
            case 9:
                return AZN;
            case 10:
                return BAM;
            case 11:
                return BBD;
            case 12:
                return BDT;
            case 13:
                return BGN;
            case 14:
                return BHD;
            case 15:
                return BIF;
            case 16:
                return BMD;
            case 17:
                return BND;
            case 18:
                return BOB;
            case 19:
                return BRL;
            case 20:
                return BSD;
            case 21:
                return BTN;
            case 22:
                return BWP;
            case 23:
                return BYR;
            case 24:
                return BZD;
            case 25:
                return CAD;
            case 26:
                return CDF;
            case 27:
                return CHF;
            case 28:
                return CLP;
            case 29:
                return CNY;
            case 30:
                return COP;
            case 31:
                return CRC;
            case 32:
                return CUP;
            case 33:
                return CVE;
            case 34:
                return CZK;
            case 35:
                return DJF;
            case 36:
                return DKK;
            case 37:
                return DOP;
            case 38:
                return DZD;
            case 39:
                return EEK;
            case 40:
                return EGP;
            case 41:
                return ERN;
            case 42:
                return ETB;
            // Example: a stream byte of 43 lands on this case and yields EUR.
            case 43:
                return EUR;
            case 44:
                return FJD;
            case 45:
                return FKP;
            case 46:
                return GBP;
            case 47:
                return GEL;
            case 48:
                return GGP;
            case 49:
                return GHS;
            case 50:
                return GIP;
            case 51:
                return GMD;
            case 52:
                return GNF;
            case 53:
                return GTQ;
            case 54:
                return GYD;
            case 55:
                return HKD;
            case 56:
                return HNL;
            case 57:
                return HRK;
            case 58:
                return HTG;
            case 59:
                return HUF;
            case 60:
                return IDR;
            case 61:
                return ILS;
            case 62:
                return IMP;
            case 63:
                return INR;
            case 64:
                return IQD;
            case 65:
                return IRR;
            case 66:
                return ISK;
            case 67:
                return JEP;
            case 68:
                return JMD;
            case 69:
                return JOD;
            case 70:
                return JPY;
            case 71:
                return KES;
            case 72:
                return KGS;
            case 73:
                return KHR;
            case 74:
                return KMF;
            case 75:
                return KPW;
            case 76:
                return KRW;
            case 77:
                return KWD;
            case 78:
                return KYD;
            case 79:
                return KZT;
            case 80:
                return LAK;
            case 81:
                return LBP;
            case 82:
                return LKR;
            case 83:
                return LRD;
            case 84:
                return LSL;
            case 85:
                return LTL;
            case 86:
                return LVL;
            case 87:
                return LYD;
            case 88:
                return MAD;
            case 89:
                return MDL;
            case 90:
                return MGA;
            case 91:
                return MKD;
            case 92:
                return MMK;
            case 93:
                return MNT;
            case 94:
                return MOP;
            case 95:
                return MRO;
            case 96:
                return MUR;
            case 97:
                return MVR;
            case 98:
                return MWK;
            case 99:
                return MXN;
            case 100:
                return MYR;
            case 101:
                return MZN;
            case 102:
                return NAD;
            case 103:
                return NGN;
            case 104:
                return NIO;
            case 105:
                return NOK;
            case 106:
                return NPR;
            case 107:
                return NZD;
            case 108:
                return OMR;
            case 109:
                return PAB;
            case 110:
                return PEN;
            case 111:
                return PGK;
            case 112:
                return PHP;
            case 113:
                return PKR;
            case 114:
                return PLN;
            case 115:
                return PYG;
            case 116:
                return QAR;
            case 117:
                return RON;
            case 118:
                return RSD;
            case 119:
                return RUB;
            case 120:
                return RWF;
            case 121:
                return SAR;
            case 122:
                return SBD;
            case 123:
                return SCR;
            case 124:
                return SDG;
            case 125:
                return SEK;
            case 126:
                return SGD;
            case 127:
                return SHP;
            case 128:
                return SLL;
            case 129:
                return SOS;
            case 130:
                return SPL;
            case 131:
                return SRD;
            case 132:
                return STD;
            case 133:
                return SVC;
            case 134:
                return SYP;
            case 135:
                return SZL;
            case 136:
                return THB;
            case 137:
                return TJS;
            case 138:
                return TMM;
            case 139:
                return TND;
            case 140:
                return TOP;
            case 141:
                return TRY;
            case 142:
                return TTD;
            case 143:
                return TVD;
            case 144:
                return TWD;
            case 145:
                return TZS;
            case 146:
                return UAH;
            case 147:
                return UGX;
            case 148:
                return USD;
            case 149:
                return UYU;
            case 150:
                return UZS;
            case 151:
                return VEF;
            case 152:
                return VND;
            case 153:
                return VUV;
            case 154:
                return WST;
            case 155:
                return XAF;
            case 156:
                return XAG;
            case 157:
                return XAU;
            case 158:
                return XCD;
            case 159:
                return XOF;
            case 160:
                return XPD;
            case 161:
                return XPF;
            case 162:
                return XPT;
            case 163:
                return YER;
            case 164:
                return ZAR;
            case 165:
                return ZMK;
            case 166:
                // 166 is the last case. Any value from 167 to 255, which an 8-bit field can still
                // hold, goes on to the throw below.
                return ZWD;
        }

        // The message includes the rejected number; for example, 200 produces "Unknown value for
        // enumeration Currency: 200!".
        throw new IllegalArgumentException("Unknown value for enumeration Currency: " + value + "!");
    }

    /**
     * Looks up a constant by its exact item name. String.equals is case-sensitive, so "usd" or "
     * USD" throws while "USD" returns USD. A null itemName causes a NullPointerException at the
     * first equals call. The checks run one at a time in declaration order, so a late name such as
     * "ZWD" costs 167 comparisons.
     */
    public static Currency toEnum(String itemName)
    {
        // Each test returns on the first match. No two names in the list are equal, so the order
        // of the tests never changes which constant is returned.
        if (itemName.equals("AED"))
        {
            return AED;
        }
        if (itemName.equals("AFN"))
        {
            return AFN;
        }
        if (itemName.equals("ALL"))
        {
            return ALL;
        }
        if (itemName.equals("AMD"))
        {
            return AMD;
        }
        if (itemName.equals("ANG"))
        {
            return ANG;
        }
        if (itemName.equals("AOA"))
        {
            return AOA;
        }
        if (itemName.equals("ARS"))
        {
            return ARS;
        }
        if (itemName.equals("AUD"))
        {
            return AUD;
        }
        if (itemName.equals("AWG"))
        {
            return AWG;
        }
        if (itemName.equals("AZN"))
        {
            return AZN;
        }
        if (itemName.equals("BAM"))
        {
            return BAM;
        }
        if (itemName.equals("BBD"))
        {
            return BBD;
        }
        if (itemName.equals("BDT"))
        {
            return BDT;
        }
        if (itemName.equals("BGN"))
        {
            return BGN;
        }
        if (itemName.equals("BHD"))
        {
            return BHD;
        }
        if (itemName.equals("BIF"))
        {
            return BIF;
        }
        if (itemName.equals("BMD"))
        {
            return BMD;
        }
        if (itemName.equals("BND"))
        {
            return BND;
        }
        if (itemName.equals("BOB"))
        {
            return BOB;
        }
        if (itemName.equals("BRL"))
        {
            return BRL;
        }
        if (itemName.equals("BSD"))
        {
            return BSD;
        }
        if (itemName.equals("BTN"))
        {
            return BTN;
        }
        if (itemName.equals("BWP"))
        {
            return BWP;
        }
        if (itemName.equals("BYR"))
        {
            return BYR;
        }
        if (itemName.equals("BZD"))
        {
            return BZD;
        }
        if (itemName.equals("CAD"))
        {
            return CAD;
        }
        if (itemName.equals("CDF"))
        {
            return CDF;
        }
        if (itemName.equals("CHF"))
        {
            return CHF;
        }
        if (itemName.equals("CLP"))
        {
            return CLP;
        }
        if (itemName.equals("CNY"))
        {
            return CNY;
        }
        if (itemName.equals("COP"))
        {
            return COP;
        }
        if (itemName.equals("CRC"))
        {
            return CRC;
        }
        if (itemName.equals("CUP"))
        {
            return CUP;
        }
        if (itemName.equals("CVE"))
        {
            return CVE;
        }
        if (itemName.equals("CZK"))
        {
            return CZK;
        }
        if (itemName.equals("DJF"))
        {
            return DJF;
        }
        if (itemName.equals("DKK"))
        {
            return DKK;
        }
        if (itemName.equals("DOP"))
        {
            return DOP;
        }
        if (itemName.equals("DZD"))
        {
            return DZD;
        }
        if (itemName.equals("EEK"))
        {
            return EEK;
        }
        if (itemName.equals("EGP"))
        {
            return EGP;
        }
        if (itemName.equals("ERN"))
        {
            return ERN;
        }
        if (itemName.equals("ETB"))
        {
            return ETB;
        }
        if (itemName.equals("EUR"))
        {
            return EUR;
        }
        if (itemName.equals("FJD"))
        {
            return FJD;
        }
        if (itemName.equals("FKP"))
        {
            return FKP;
        }
        if (itemName.equals("GBP"))
        {
            return GBP;
        }
        if (itemName.equals("GEL"))
        {
            return GEL;
        }
        if (itemName.equals("GGP"))
        {
            return GGP;
        }
        if (itemName.equals("GHS"))
        {
            return GHS;
        }
        if (itemName.equals("GIP"))
        {
            return GIP;
        }
        if (itemName.equals("GMD"))
        {
            return GMD;
        }
        if (itemName.equals("GNF"))
        {
            return GNF;
        }
        if (itemName.equals("GTQ"))
        {
            return GTQ;
        }
        if (itemName.equals("GYD"))
        {
            return GYD;
        }
        if (itemName.equals("HKD"))
        {
            return HKD;
        }
        if (itemName.equals("HNL"))
        {
            return HNL;
        }
        if (itemName.equals("HRK"))
        {
            return HRK;
        }
        if (itemName.equals("HTG"))
        {
            return HTG;
        }
        if (itemName.equals("HUF"))
        {
            return HUF;
        }
        if (itemName.equals("IDR"))
        {
            return IDR;
        }
        if (itemName.equals("ILS"))
        {
            return ILS;
        }
        if (itemName.equals("IMP"))
        {
            return IMP;
        }
        if (itemName.equals("INR"))
        {
            return INR;
        }
        if (itemName.equals("IQD"))
        {
            return IQD;
        }
        if (itemName.equals("IRR"))
        {
            return IRR;
        }
        if (itemName.equals("ISK"))
        {
            return ISK;
        }
        if (itemName.equals("JEP"))
        {
            return JEP;
        }
        if (itemName.equals("JMD"))
        {
            return JMD;
        }
        if (itemName.equals("JOD"))
        {
            return JOD;
        }
        if (itemName.equals("JPY"))
        {
            return JPY;
        }
        if (itemName.equals("KES"))
        {
            return KES;
        }
        if (itemName.equals("KGS"))
        {
            return KGS;
        }
        if (itemName.equals("KHR"))
        {
            return KHR;
        }
        if (itemName.equals("KMF"))
        {
            return KMF;
        }
        if (itemName.equals("KPW"))
        {
            return KPW;
        }
        if (itemName.equals("KRW"))
        {
            return KRW;
        }
        if (itemName.equals("KWD"))
        {
            return KWD;
        }
        if (itemName.equals("KYD"))
        {
            return KYD;
        }
        if (itemName.equals("KZT"))
        {
            return KZT;
        }
        if (itemName.equals("LAK"))
        {
            return LAK;
        }
        if (itemName.equals("LBP"))
        {
            return LBP;
        }
        if (itemName.equals("LKR"))
        {
            return LKR;
        }
        if (itemName.equals("LRD"))
        {
            return LRD;
        }
        if (itemName.equals("LSL"))
        {
            return LSL;
        }
        if (itemName.equals("LTL"))
        {
            return LTL;
        }
        if (itemName.equals("LVL"))
        {
            return LVL;
        }
        if (itemName.equals("LYD"))
        {
            return LYD;
        }
        if (itemName.equals("MAD"))
        {
            return MAD;
        }
        if (itemName.equals("MDL"))
        {
            return MDL;
        }
        if (itemName.equals("MGA"))
        {
            return MGA;
        }
        if (itemName.equals("MKD"))
        {
            return MKD;
        }
        if (itemName.equals("MMK"))
        {
            return MMK;
        }
        if (itemName.equals("MNT"))
        {
            return MNT;
        }
        if (itemName.equals("MOP"))
        {
            return MOP;
        }
        if (itemName.equals("MRO"))
        {
            return MRO;
        }
        if (itemName.equals("MUR"))
        {
            return MUR;
        }
        if (itemName.equals("MVR"))
        {
            return MVR;
        }
        if (itemName.equals("MWK"))
        {
            return MWK;
        }
        if (itemName.equals("MXN"))
        {
            return MXN;
        }
        if (itemName.equals("MYR"))
        {
            return MYR;
        }
        if (itemName.equals("MZN"))
        {
            return MZN;
        }
        if (itemName.equals("NAD"))
        {
            return NAD;
        }
        if (itemName.equals("NGN"))
        {
            return NGN;
        }
        if (itemName.equals("NIO"))
        {
            return NIO;
        }
        if (itemName.equals("NOK"))
        {
            return NOK;
        }
        if (itemName.equals("NPR"))
        {
            return NPR;
        }
        if (itemName.equals("NZD"))
        {
            return NZD;
        }
        if (itemName.equals("OMR"))
        {
            return OMR;
        }
        if (itemName.equals("PAB"))
        {
            return PAB;
        }
        if (itemName.equals("PEN"))
        {
            return PEN;
        }
        if (itemName.equals("PGK"))
        {
            return PGK;
        }
        if (itemName.equals("PHP"))
        {
            return PHP;
        }
        if (itemName.equals("PKR"))
        {
            return PKR;
        }
        if (itemName.equals("PLN"))
        {
            return PLN;
        }
        if (itemName.equals("PYG"))
        {
            return PYG;
        }
        if (itemName.equals("QAR"))
        {
            return QAR;
        }
        if (itemName.equals("RON"))
        {
            return RON;
        }
        if (itemName.equals("RSD"))
        {
            return RSD;
        }
        if (itemName.equals("RUB"))
        {
            return RUB;
        }
        if (itemName.equals("RWF"))
        {
            return RWF;
        }
        if (itemName.equals("SAR"))
        {
            return SAR;
        }
        if (itemName.equals("SBD"))
        {
            return SBD;
        }
        if (itemName.equals("SCR"))
        {
            return SCR;
        }
        if (itemName.equals("SDG"))
        {
            return SDG;
        }
        if (itemName.equals("SEK"))
        {
            return SEK;
        }
        if (itemName.equals("SGD"))
        {
            return SGD;
        }
        if (itemName.equals("SHP"))
        {
            return SHP;
        }
        if (itemName.equals("SLL"))
        {
            return SLL;
        }
        if (itemName.equals("SOS"))
        {
            return SOS;
        }
        if (itemName.equals("SPL"))
        {
            return SPL;
        }
        if (itemName.equals("SRD"))
        {
            return SRD;
        }
        if (itemName.equals("STD"))
        {
            return STD;
        }
        if (itemName.equals("SVC"))
        {
            return SVC;
        }
        if (itemName.equals("SYP"))
        {
            return SYP;
        }
        if (itemName.equals("SZL"))
        {
            return SZL;
        }
        if (itemName.equals("THB"))
        {
            return THB;
        }
        if (itemName.equals("TJS"))
        {
            return TJS;
        }
        if (itemName.equals("TMM"))
        {
            return TMM;
        }
        if (itemName.equals("TND"))
        {
            return TND;
        }
        if (itemName.equals("TOP"))
        {
            return TOP;
        }
        if (itemName.equals("TRY"))
        {
            return TRY;
        }
        if (itemName.equals("TTD"))
        {
            return TTD;
        }
        if (itemName.equals("TVD"))
        {
            return TVD;
        }
        if (itemName.equals("TWD"))
        {
            return TWD;
        }
        if (itemName.equals("TZS"))
        {
            return TZS;
        }
        if (itemName.equals("UAH"))
        {
            return UAH;
        }
        if (itemName.equals("UGX"))
        {
            return UGX;
        }
        // Example: "USD" matches here and returns the constant whose wire value is 148.
        if (itemName.equals("USD"))
        {
            return USD;
        }
        if (itemName.equals("UYU"))
        {
            return UYU;
        }
        if (itemName.equals("UZS"))
        {
            return UZS;
        }
        if (itemName.equals("VEF"))
        {
            return VEF;
        }
        if (itemName.equals("VND"))
        {
            return VND;
        }
        if (itemName.equals("VUV"))
        {
            return VUV;
        }
        if (itemName.equals("WST"))
        {
            return WST;
        }
        if (itemName.equals("XAF"))
        {
            return XAF;
        }
        if (itemName.equals("XAG"))
        {
            return XAG;
        }
        if (itemName.equals("XAU"))
        {
            return XAU;
        }
        if (itemName.equals("XCD"))
        {
            return XCD;
        }
        if (itemName.equals("XOF"))
        {
            return XOF;
        }
        if (itemName.equals("XPD"))
        {
            return XPD;
        }
        if (itemName.equals("XPF"))
        {
            return XPF;
        }
        if (itemName.equals("XPT"))
        {
            return XPT;
        }
        if (itemName.equals("YER"))
        {
            return YER;
        }
        if (itemName.equals("ZAR"))
        {
            return ZAR;
        }
        if (itemName.equals("ZMK"))
        {
            return ZMK;
        }
        // Last name in the list. Every string that matches none of the names reaches the throw
        // below.
        if (itemName.equals("ZWD"))
        {
            return ZWD;
        }
        // The message quotes the rejected name; for example, "XYZ" produces "Enum item 'XYZ'
        // doesn't exist in enumeration Currency!".
        throw new IllegalArgumentException("Enum item '" + itemName + "' doesn't exist" +
                " in enumeration Currency!");
    }

    /**
     * Set only by the constructor, and never reassigned by any method of this enum, so a
     * constant's wire value stays fixed for the life of the program.
     */
    private short value;
}
