/*
 * Pairs two lists of ISO 3166 country codes, those requiring and those disputing an entity, and
 * serialises them back to back with the zserio runtime, requiredByCountries first. Each list is
 * kept as an AUTO zserio Array that wraps the Java array, and read, bitSizeOf, initializeOffsets
 * and write all delegate to those wrappers in that same fixed order. Both arrays must be set
 * before sizing, laying out or writing, because those methods dereference both fields. The reading
 * constructor, read, the two-argument constructor and the setters all set them.
 */
package nds.core.properties;

import nds.core.types.Iso3166Codes;

public class DisputedEntity implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves both arrays null, so the setters must be called before bitSizeOf, initializeOffsets
     * or write.
     */
    public DisputedEntity()
    {
    }

    public DisputedEntity(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public DisputedEntity(
            Iso3166Codes[] requiredByCountries_,
            Iso3166Codes[] disputedByCountries_)
    {
        setRequiredByCountries(requiredByCountries_);
        setDisputedByCountries(disputedByCountries_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Returns the combined bit size of both arrays from bitPosition, passing the end position of
     * the required list as the start of the disputed list.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += requiredByCountries_.bitSizeOf(endBitPosition);

        endBitPosition += disputedByCountries_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public Iso3166Codes[] getRequiredByCountries()
    {
        // Returns null only if the array was never set or read, since the setters always store a
        // wrapper.
        return (requiredByCountries_ == null) ? null :
            (Iso3166Codes[])requiredByCountries_.getRawArray();
    }

    public void setRequiredByCountries(Iso3166Codes[] requiredByCountries_)
    {
        // A wrapper is created even for a null argument, so the field is never null after this
        // call.
        this.requiredByCountries_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(Iso3166Codes.class, requiredByCountries_),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_requiredByCountries()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    public Iso3166Codes[] getDisputedByCountries()
    {
        return (disputedByCountries_ == null) ? null :
            (Iso3166Codes[])disputedByCountries_.getRawArray();
    }

    public void setDisputedByCountries(Iso3166Codes[] disputedByCountries_)
    {
        this.disputedByCountries_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(Iso3166Codes.class, disputedByCountries_),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_disputedByCountries()),
                zserio.runtime.array.ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DisputedEntity)
        {
            final DisputedEntity that = (DisputedEntity)obj;
            // A field that is null equals only a null field in the other object; otherwise the
            // wrapper's equals decides.
            return  ((requiredByCountries_ == null) ?
                            that.requiredByCountries_ == null :
                            requiredByCountries_.equals(that.requiredByCountries_)) &&
                    ((disputedByCountries_ == null) ?
                            that.disputedByCountries_ == null :
                            disputedByCountries_.equals(that.disputedByCountries_));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Combines both arrays into the hash in the order in which they are written.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, requiredByCountries_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, disputedByCountries_);

        return result;
    }

    /**
     * Reads the required list and then the disputed list, each into a fresh AUTO array whose
     * length comes from the stream, replacing what was stored.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        requiredByCountries_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(Iso3166Codes.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_requiredByCountries()),
                zserio.runtime.array.ArrayType.AUTO);
        requiredByCountries_.read(in);

        disputedByCountries_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(Iso3166Codes.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_disputedByCountries()),
                zserio.runtime.array.ArrayType.AUTO);
        disputedByCountries_.read(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Each array's initializeOffsets returns its own end position, which becomes the start of the
     * next one; the position after the disputed list is returned.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = requiredByCountries_.initializeOffsets(endBitPosition);

        endBitPosition = disputedByCountries_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        // Write order matches read order; swapping these lines would make written data decode with
        // the two lists exchanged.
        requiredByCountries_.write(out);
        disputedByCountries_.write(out);
    }

    private zserio.runtime.array.Array requiredByCountries_;
    private zserio.runtime.array.Array disputedByCountries_;

    /**
     * Builds each country code element by decoding it from the stream; the index argument is not
     * used.
     */
    private static final class ZserioElementFactory_requiredByCountries
            implements zserio.runtime.array.ElementFactory<Iso3166Codes>
    {
        @Override
        public Iso3166Codes create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new Iso3166Codes(in);
        }
    }

    private static final class ZserioElementFactory_disputedByCountries
            implements zserio.runtime.array.ElementFactory<Iso3166Codes>
    {
        @Override
        public Iso3166Codes create(zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new Iso3166Codes(in);
        }
    }
}
