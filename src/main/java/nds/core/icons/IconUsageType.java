package nds.core.icons;

/**
 * Bitmask type of 'ImageRec'.
 *
 * Mask defines the usage of images in a specific case.
 * If the value of mask = 0 then usage is undefined.
 */
public final class IconUsageType implements zserio.runtime.io.Writer, zserio.runtime.SizeOf, zserio.runtime.ZserioBitmask
{
    /**
     * The default value 0 means the usage is undefined, and toString renders it as "0[]".
     */
    public IconUsageType()
    {
        this(0);
    }

    /**
     * Accepts only 0 to 0x1FFFFFFFFFFFFFF (2^57 - 1), the same 57-bit range that not() masks to.
     * Any other value, including any negative long, throws IllegalArgumentException.
     */
    public IconUsageType(long value)
    {
        if (value < 0 || value > 144115188075855871L)
        {
            throw new java.lang.IllegalArgumentException("Value for bitmask 'IconUsageType' " +
                                                         "out of bounds: " + value + "!");
        }
        this.value = value;
    }

	/**
	 * Takes the value exactly as read from the stream; this path sets the field directly instead
	 * of going through the range check of the long constructor.
	 */
	public IconUsageType(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
	    value = in.readVarUInt64();
	}
	
    @Override
	public int bitSizeOf()
	{
	    return bitSizeOf(0);
	}
	
	/**
	 * bitPosition is ignored because the varint size depends only on the value, so small masks
	 * such as TWO_D take fewer bits than high flags like OUT_OF_FOCUS.
	 */
	public int bitSizeOf(long bitPosition)
	{
	    return zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt64(value);
	}
	
	public long initializeOffsets()
	{
	    return initializeOffsets(0);
	}
	
	/**
	 * A bitmask holds no offsets, so this only returns the position just past the encoded value.
	 */
	public long initializeOffsets(long bitPosition)
	{
	    return bitPosition + bitSizeOf(bitPosition);
	}

    /**
     * Masks are equal when their bit values match, whichever instance or operation produced them.
     */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof IconUsageType))
            return false;

        IconUsageType otherIconUsageType = (IconUsageType)other;

        return value == otherIconUsageType.value;
    }

    /**
     * The hash is derived from the value alone, which keeps it consistent with equals.
     */
    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, value);
        return result;
    }

    /**
     * Names every set flag in the declaration order of Values, joined by " | ", after the numeric
     * value. For example, 5 gives "5[TWO_D | NIGHT]". Bits that have no named flag appear only in
     * the number.
     */
    @Override
    public String toString()
    {
        StringBuilder textBuilder = new StringBuilder();
        if (and(Values.TWO_D).equals(Values.TWO_D))
            textBuilder.append((textBuilder.length() == 0) ? "TWO_D" : " | TWO_D");
        if (and(Values.THREE_D).equals(Values.THREE_D))
            textBuilder.append((textBuilder.length() == 0) ? "THREE_D" : " | THREE_D");
        if (and(Values.NIGHT).equals(Values.NIGHT))
            textBuilder.append((textBuilder.length() == 0) ? "NIGHT" : " | NIGHT");
        if (and(Values.DAY).equals(Values.DAY))
            textBuilder.append((textBuilder.length() == 0) ? "DAY" : " | DAY");
        if (and(Values.HIGHLIGHTED).equals(Values.HIGHLIGHTED))
            textBuilder.append((textBuilder.length() == 0) ? "HIGHLIGHTED" : " | HIGHLIGHTED");
        if (and(Values.MAP).equals(Values.MAP))
            textBuilder.append((textBuilder.length() == 0) ? "MAP" : " | MAP");
        if (and(Values.LIST).equals(Values.LIST))
            textBuilder.append((textBuilder.length() == 0) ? "LIST" : " | LIST");
        if (and(Values.STACKED).equals(Values.STACKED))
            textBuilder.append((textBuilder.length() == 0) ? "STACKED" : " | STACKED");
        if (and(Values.ON_ROUTE).equals(Values.ON_ROUTE))
            textBuilder.append((textBuilder.length() == 0) ? "ON_ROUTE" : " | ON_ROUTE");
        if (and(Values.OFF_ROUTE).equals(Values.OFF_ROUTE))
            textBuilder.append((textBuilder.length() == 0) ? "OFF_ROUTE" : " | OFF_ROUTE");
        if (and(Values.GUIDANCE).equals(Values.GUIDANCE))
            textBuilder.append((textBuilder.length() == 0) ? "GUIDANCE" : " | GUIDANCE");
        if (and(Values.ICD).equals(Values.ICD))
            textBuilder.append((textBuilder.length() == 0) ? "ICD" : " | ICD");
        if (and(Values.HUD).equals(Values.HUD))
            textBuilder.append((textBuilder.length() == 0) ? "HUD" : " | HUD");
        if (and(Values.NOT_HIGHLIGHTED).equals(Values.NOT_HIGHLIGHTED))
            textBuilder.append((textBuilder.length() == 0) ? "NOT_HIGHLIGHTED" : " | NOT_HIGHLIGHTED");
        if (and(Values.NOT_STACKED).equals(Values.NOT_STACKED))
            textBuilder.append((textBuilder.length() == 0) ? "NOT_STACKED" : " | NOT_STACKED");
        if (and(Values.BUTTON).equals(Values.BUTTON))
            textBuilder.append((textBuilder.length() == 0) ? "BUTTON" : " | BUTTON");
        if (and(Values.CID).equals(Values.CID))
            textBuilder.append((textBuilder.length() == 0) ? "CID" : " | CID");
        if (and(Values.IN_FOCUS).equals(Values.IN_FOCUS))
            textBuilder.append((textBuilder.length() == 0) ? "IN_FOCUS" : " | IN_FOCUS");
        if (and(Values.OUT_OF_FOCUS).equals(Values.OUT_OF_FOCUS))
            textBuilder.append((textBuilder.length() == 0) ? "OUT_OF_FOCUS" : " | OUT_OF_FOCUS");

        return String.valueOf(value) + "[" + textBuilder.toString() + "]";
    }

	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
	    out.writeVarUInt64(value);
	}

    public long getValue()
    {
        return value;
    }

    public Number getGenericValue()
    {
        return Long.valueOf(value);
    }

    /**
     * or, and and xor of two masks that are both in range stay within 57 bits, so the constructor
     * check cannot fail here. The argument must not be null.
     */
    public IconUsageType or(IconUsageType other)
    {
        return new IconUsageType(value | other.value);
    }

    public IconUsageType and(IconUsageType other)
    {
        return new IconUsageType(value & other.value);
    }

    public IconUsageType xor(IconUsageType other)
    {
        return new IconUsageType(value ^ other.value);
    }

    /**
     * The mask keeps the complement inside the 57-bit range. Without it, ~value is negative and
     * the constructor would throw. For example, not() of TWO_D (1) gives 0x1FFFFFFFFFFFFFE.
     */
    public IconUsageType not()
    {
        return new IconUsageType((~value) & 0x1FFFFFFFFFFFFFFL);
    }

    /**
     * Each named flag is a single bit, from 0x1 for TWO_D up to 0x40000 for OUT_OF_FOCUS. toString
     * tests the flags in this order.
     */
    public static final class Values
    {
        /** 0x0001 => Indicates if an image should be displayed for the 2D-map display. */
        public static final IconUsageType TWO_D               = new IconUsageType(1);
    
        /**
         * In extension of the bit 2D, the bit 3D indicates if an image should be displayed
         * for the 3D-map display. Not specified default for 3D supporting displays it shouldn't
         * be displayed so that an icon for displays supporting only 2D will still be shown.
         */
        public static final IconUsageType THREE_D             = new IconUsageType(0x0002);
    
        /**
         * Indicates if an image should be displayed in maps with night palette.
         * The bit DAY and NIGHT must not be set together in the same icon.
         */
        public static final IconUsageType NIGHT               = new IconUsageType(0x0004);
    
        /**
         * Signals that the icon should be displayed in maps with day palette.
         * The bit DAY and NIGHT must not be set together in the same icon.
         * This logic is only applicable to support map display. It applies in no cases to HUD or CID icons.
         */
        public static final IconUsageType DAY                 = new IconUsageType(0x0008);
    
        /**
         * 0x0010  => Highlighted icon. Appropriate for map display.
         *         With HUD icons this per se independent of highlighting (use related bit).
         */
        public static final IconUsageType HIGHLIGHTED         = new IconUsageType(0x0010);
    
        /**
         * 0x0020  => Are to be drawn on Map (map icons).
         *         For HUD and CID icon this should never be set.
         */
        public static final IconUsageType MAP                 = new IconUsageType(0x0020);
    
        /**
         * 0x0040  => When set, the icon is listed in the non cluster attribute list. Ignored for HUD and CID icons.
         */
        public static final IconUsageType LIST                = new IconUsageType(0x0040);
    
        /**
         * 0x0080  => When set any found single POI icons may be stacked on displays (HMI-map screen)
         *         that support this. The POIs in this stack are not listed
         *         in "cluster description" nor in "non-cluster-attributes".
         *         Note if this bit is set in the stack, the iconId must only be the id of the stack.
         */
        public static final IconUsageType STACKED             = new IconUsageType(0x0080);
    
        /**
         * 0x0100  => Is useful for drawing icons for e.g. entry/exit points of highways.
         *         It is for highlighted highways only (route display).
         */
        public static final IconUsageType ON_ROUTE            = new IconUsageType(0x0100);
    
        /**
         * 0x0200 Is useful for drawing icons for e.g. entry/exit points of highways.
         *        It is for de-highlighted highways only (non route display).
         */
        public static final IconUsageType OFF_ROUTE           = new IconUsageType(0x0200);
    
        /**
         * 0x0400  => when set, icon can be used for pedestrian and bicycle display
         *         especially with augmented reality.
         */
        public static final IconUsageType GUIDANCE            = new IconUsageType(0x0400);
    
        /** 0x0800  => Icon for real 3D driving corridor. */
        public static final IconUsageType ICD                 = new IconUsageType(0x0800);
    
        /** 0x1000  => Icon for the head-up display. */
        public static final IconUsageType HUD                 = new IconUsageType(0x1000);
    
        /**
         * If highlighted not set, this icon is not highlighted.
         * Applies to HUD and CID icons only.
         * Do not use this for map icons.
         */
        public static final IconUsageType NOT_HIGHLIGHTED     = new IconUsageType(0x2000);
    
        /**
         * If stacked flag is not set, this icon is not stacked.
         * Applies to HUD and CID icons only.
         * Do not use this for map icons.
         */
        public static final IconUsageType NOT_STACKED         = new IconUsageType(0x4000);
    
        /**
         * The icon is available as an icon for a soft key button
         * (this is independent of the bit list),
         * however regular icons suitable for e.g. the gas station list can be used for this.
         * This bit is e.g. in use in case of icons for different immediate danger warning types.
         */
        public static final IconUsageType BUTTON              = new IconUsageType(0x8000);
    
        /** Indicates that icon is intended for C-ID driving guidance, ignored for HUD icons. */
        public static final IconUsageType CID                 = new IconUsageType(0x10000);
        /** Indicates that icon is intended for CID chevron sphere. */
        public static final IconUsageType IN_FOCUS            = new IconUsageType(0x20000);
        /** Indicates that icon is intended for CID chevron sphere. */
        public static final IconUsageType OUT_OF_FOCUS        = new IconUsageType(0x40000);
    }

    /**
     * Only the constructors set this field, and every operation returns a new instance, so the
     * shared Values constants are never altered.
     */
    private long value;
}
