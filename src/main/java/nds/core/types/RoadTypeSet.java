/*
 * Holds a road form and an optional array of RoadCharacterValued objects, and reads, sizes and
 * writes them as the form, a one-bit presence flag, then the packed array only when the flag is
 * true. Unlike RoadType, it has no packing-context variants of its own, so the form is always
 * encoded standalone. Only the array elements use packing contexts, which the element factory
 * creates for each element. bitSizeOf and initializeOffsets walk the same field order as read and
 * write.
 */
package nds.core.types;

/**
 * RoadTypeSet structure
 */
public class RoadTypeSet implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Creates a <code>RoadTypeSet</code> object from Zserio input stream.
     *
     * @param in Zserio bit stream reader to read <code>RoadTypeSet</code> from.
     */
    public RoadTypeSet(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * Leaves form null, so set it before sizing, offsetting or writing.
     */
    public RoadTypeSet()
    {
    }

    /**
     * A null characteristics_ gives a record with a false presence flag.
     */
    public RoadTypeSet(
        RoadForm form_,
        RoadCharacterValued[] characteristics_)
    {
        setForm(form_);
        setCharacteristics(characteristics_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Counts the bits from bitPosition to the end of the record: the form, one flag bit, and the
     * packed array if present.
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

    public RoadForm getForm()
    {
        return form;
    }

    public void setForm(RoadForm form_)
    {
        form = form_;
    }

    public RoadCharacterValued[] getCharacteristics()
    {
        return characteristics == null ? null : (RoadCharacterValued[])characteristics.getRawArray();
    }

    public void setCharacteristics(RoadCharacterValued[] characteristics_)
    {
        // A null argument clears the field; otherwise the objects are wrapped with a factory that
        // builds RoadCharacterValued instances from the stream.
        characteristics = characteristics_ == null ? null : new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(RoadCharacterValued.class, characteristics_),
                new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(
                        new CharacteristicsElementFactory()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    /**
     * A non-null array counts as present, even when it is empty.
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
        if (obj instanceof RoadTypeSet)
        {
            RoadTypeSet that = (RoadTypeSet)obj;
            // Forms are compared by numeric value, and arrays only when this record has one.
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
        // Hashes the array only when it is present, to stay consistent with equals.
        if (isCharacteristicsUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, characteristics);

        return result;
    }

    /**
     * Only the flag decides whether an array is read; when the flag is false the field is not
     * assigned.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        form = RoadForm.readEnum(in);
        boolean characteristicsUsed = in.readBool();
        if (characteristicsUsed)
        {
            // A new Array is built so readPacked can fill it through the factory.
            characteristics = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ObjectRawArray(RoadCharacterValued.class),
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
     * Returns the end bit position; the array step replaces the running value because
     * initializeOffsetsPacked returns an end position.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += form.bitSizeOf(endBitPosition);
        ++endBitPosition; // characteristics used flag

        if (isCharacteristicsUsed())
            endBitPosition = characteristics.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Throws NullPointerException if form is unset.
        form.write(out);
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
     * Builds each element through its stream constructor, with or without a context, and supplies
     * RoadCharacterValued's own packing context so the packed array can share state across
     * elements.
     */
    private static final class CharacteristicsElementFactory
            implements zserio.runtime.array.PackableElementFactory<RoadCharacterValued>
    {
        @Override
        public RoadCharacterValued create(zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new RoadCharacterValued(_in);
        }

        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new RoadCharacterValued.ZserioPackingContext();
        }

        @Override
        public RoadCharacterValued create(zserio.runtime.array.PackingContext _context, zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new RoadCharacterValued(_context, _in);
        }
    }

    /**
     * Null until set or read.
     */
    private RoadForm form;
    /**
     * Null means no characteristics.
     */
    private zserio.runtime.array.Array characteristics;
}
