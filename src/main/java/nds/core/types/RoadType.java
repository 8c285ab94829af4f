/*
 * Holds a road form enum and an optional array of RoadCharacter enums, and reads, sizes and writes
 * them as one bit-stream record in a fixed order: the form, a one-bit presence flag, then the
 * packed character array only when the flag is true. Each operation has a plain variant and a
 * variant taking a ZserioPackingContext, whose DeltaContext lets the form be encoded together with
 * other records packed into the same array. initPackingContext feeds the form into that context
 * for use by the context-taking size, offset and write methods. bitSizeOf, initializeOffsets and
 * write walk the fields in the same order as read, so computed sizes match what write emits.
 */
package nds.core.types;

/**
 * RoadType structure
 */
public class RoadType implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{
    /**
     * Creates a <code>RoadType</code> object from Zserio input stream.
     *
     * @param in Zserio bit stream reader to read <code>RoadType</code> from.
     */
    public RoadType(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Fills the fields straight from the stream, which must be positioned at the start of a
        // RoadType record.
        read(in);
    }

    /**
     * Creates a <code>RoadType</code> object from Zserio input stream given ZserioPackingContext.
     *
     * @param context ZserioPackingContext to read packed <code>RoadType</code> from.
     * @param in      Zserio bit stream reader to read <code>RoadType</code> from.
     */
    public RoadType(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        // Reads the same layout, but decodes the form through the packing context's delta state.
        read(context, in);
    }

    /**
     * Packing context holding the delta context of the packed form field.
     */
    public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
    {
        /**
         * Gets delta context for packed form.
         *
         * @return Delta context for packed form.
         */
        public zserio.runtime.array.DeltaContext getForm()
        {
            return form;
        }

        /**
         * One delta context per packing context, shared by every RoadType element packed with it,
         * so their form values are encoded together.
         */
        private zserio.runtime.array.DeltaContext form = new zserio.runtime.array.DeltaContext();
    }

    /**
     * Leaves form null and characteristics absent; form must be set before bitSizeOf,
     * initializeOffsets or write, because they call methods on it.
     */
    public RoadType()
    {
    }

    /**
     * Passing null for characteristics_ gives a record with a false presence flag and no array.
     */
    public RoadType(
        RoadForm form_,
        RoadCharacter[] characteristics_)
    {
        setForm(form_);
        setCharacteristics(characteristics_);
    }

    /**
     * Registers this record's form in the shared delta context; run it for each element before the
     * context-taking size, offset and write methods so they all work from the same state.
     */
    public void initPackingContext(zserio.runtime.array.PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        form.initPackingContext(zserioContext.getForm());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Returns the record's size in bits when it starts at bitPosition: for example, a form taking
     * 8 bits gives 8 + 1 for the flag, plus the packed array's size only if characteristics are
     * present.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += form.bitSizeOf(endBitPosition);

        ++endBitPosition; // characteristics used flag

        if (isCharacteristicsUsed())
            endBitPosition += characteristics.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Uses the same layout as bitSizeOf(long), but the form's size comes from the shared delta
     * context and can differ from its standalone size; the array is still sized without the
     * context.
     */
    public int bitSizeOf(zserio.runtime.array.PackingContext context, long bitPosition)
    {
        // Throws ClassCastException if the context was not created as a ZserioPackingContext.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        endBitPosition += form.bitSizeOf(zserioContext.getForm(), endBitPosition);

        ++endBitPosition; // characteristics used flag

        if (isCharacteristicsUsed())
            endBitPosition += characteristics.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public RoadForm getForm()
    {
        return form;
    }

    public void setForm(RoadForm form_)
    {
        form = form_;
    }

    /**
     * Returns null when characteristics are absent, and otherwise the elements held by the
     * wrapping Array.
     */
    public RoadCharacter[] getCharacteristics()
    {
        return characteristics == null ? null : (RoadCharacter[])characteristics.getRawArray();
    }

    public void setCharacteristics(RoadCharacter[] characteristics_)
    {
        // A null argument clears the field; otherwise the elements are wrapped in an Array whose
        // factory reads RoadCharacter enums and supplies delta contexts for packing.
        characteristics = characteristics_ == null ? null : new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.EnumRawArray(RoadCharacter.class, characteristics_),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new CharacteristicsElementFactory()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    /**
     * Only the presence of the array decides the flag, so an empty but non-null array still writes
     * true.
     */
    public boolean isCharacteristicsUsed()
    {
        return isCharacteristicsSet();
    }

    public boolean isCharacteristicsSet()
    {
        return characteristics != null;
    }

    public void resetCharacteristics()
    {
        characteristics = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadType)
        {
            RoadType that = (RoadType)obj;
            // Forms are compared by numeric value, and arrays only when this record has one, so
            // two records without arrays are equal whenever their forms match.
            return
                    (form == null ? that.form == null : that.form != null && form.getValue() == that.form.getValue()) &&
                    (!isCharacteristicsUsed() ? !that.isCharacteristicsUsed() : (characteristics == null ? that.characteristics == null : characteristics.equals(that.characteristics)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, form);
        // The array enters the hash only when present, which matches equals so that equal records
        // hash alike.
        if (isCharacteristicsUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, characteristics);

        return result;
    }

    /**
     * Reads the form, then the presence flag, then the packed array only if the flag is true; when
     * the flag is clear the field is not assigned, so on a new object it stays null.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        form = RoadForm.readEnum(in);
        boolean characteristicsUsed = in.readBool();
        if (characteristicsUsed)
        {
            // A new Array is built before readPacked so the element factory can create each
            // RoadCharacter as it is read.
            characteristics = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.EnumRawArray(RoadCharacter.class),
                    new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new CharacteristicsElementFactory()),
                    zserio.runtime.array.ArrayType.AUTO);
            characteristics.readPacked(in);
        }
    }

    public void read(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Decodes the form through the shared delta context; the flag and array are read exactly
        // as in the context-free variant.
        form = RoadForm.readEnum(zserioContext.getForm(),in);
        boolean characteristicsUsed = in.readBool();
        if (characteristicsUsed)
        {
            characteristics = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.EnumRawArray(RoadCharacter.class),
                    new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new CharacteristicsElementFactory()),
                    zserio.runtime.array.ArrayType.AUTO);
            characteristics.readPacked(in);
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns an end bit position, not a size: with a start of 100 and a total size of 9 bits it
     * returns 109.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += form.bitSizeOf(endBitPosition);
        ++endBitPosition; // characteristics used flag

        if (isCharacteristicsUsed())
            endBitPosition = characteristics.initializeOffsetsPacked(endBitPosition);

        // The array step replaces endBitPosition instead of adding to it, because
        // initializeOffsetsPacked returns an end position.
        return endBitPosition;
    }

    public long initializeOffsets(
            zserio.runtime.array.PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();

        long endBitPosition = bitPosition;

        // The form's step goes through the delta context, so its contribution matches bitSizeOf
        // called with the same context.
        endBitPosition = form.initializeOffsets(zserioContext.getForm(), endBitPosition);

        ++endBitPosition; // characteristics used flag

        if (isCharacteristicsUsed())
            endBitPosition = characteristics.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    /**
     * Emits the fields in the order read expects; throws NullPointerException if form was never
     * set.
     */
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        form.write(out);
        if (isCharacteristicsUsed())
        {
            // The flag is written just before the array so a reader knows whether array data
            // follows.
            out.writeBool(true);
            characteristics.writePacked(out);
        }
        else
        {
            out.writeBool(false);
        }
    }

    public void write(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamWriter out)
            throws java.io.IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Writes the form through the same context that initPackingContext filled; the flag and
        // array are written as in the plain variant.
        form.write(zserioContext.getForm(),out);
        if (isCharacteristicsUsed())
        {
            out.writeBool(true);
            characteristics.writePacked(out);
        }
        else
        {
            out.writeBool(false);
        }
    }

    /**
     * Creates RoadCharacter elements while an array is read and gives each packed array a delta
     * context, since the elements are plain enums.
     */
    private static final class CharacteristicsElementFactory
            implements zserio.runtime.array.PackableElementFactory<RoadCharacter>
    {
        @Override
        public RoadCharacter create(zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return RoadCharacter.readEnum(_in);
        }

        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new zserio.runtime.array.DeltaContext();
        }

        @Override
        public RoadCharacter create(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return RoadCharacter.readEnum(_context, _in);
        }
    }

    /**
     * Null until set or read, and needed by every sizing, offset and write method.
     */
    private RoadForm form;
    /**
     * Null means no characteristics and a false presence flag in the stream.
     */
    private zserio.runtime.array.Array characteristics;
}
