/*
 * Serializes a list of Iso3166Codes records through a zserio Array of type AUTO. Both setting the
 * list and reading from a stream rebuild that Array wrapper with a factory that decodes each
 * element through the Iso3166Codes stream constructor. Reading and writing both enforce a
 * non-empty list and throw ConstraintError otherwise. The size and offset methods hand the current
 * bit position to the array and return what it reports.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class GeopoliticalView implements Writer, SizeOf
{
    public GeopoliticalView()
    {
    }

    public GeopoliticalView(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public GeopoliticalView(Iso3166Codes[] iso3166Codes)
    {
        setIso3166Codes(iso3166Codes);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The array computes its own size from this position, and the method returns the
        // difference from the start.
        endBitPosition += iso3166Codes_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public Iso3166Codes[] getIso3166Codes()
    {
        // Returns the array held inside the wrapper, or null when no list has been set or read
        // yet.
        return (iso3166Codes_ == null) ? null : (Iso3166Codes[])iso3166Codes_.getRawArray();
    }

    public void setIso3166Codes(Iso3166Codes[] iso3166Codes)
    {
        // Wraps the given elements without checking them; the non-empty rule is applied only at
        // read and write.
        this.iso3166Codes_ = new Array(new RawArray.ObjectRawArray(Iso3166Codes.class, iso3166Codes),
                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_iso3166Codes()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GeopoliticalView)
        {
            final GeopoliticalView other = (GeopoliticalView)obj;

            return ((iso3166Codes_ == null) ? (other.iso3166Codes_ == null) : iso3166Codes_.equals(other.iso3166Codes_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, iso3166Codes_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // A fresh wrapper is built before reading, so earlier contents are replaced by what the
        // stream holds.
        iso3166Codes_ = new Array(new RawArray.ObjectRawArray(Iso3166Codes.class),
                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_iso3166Codes()), ArrayType.AUTO);
        iso3166Codes_.read(in);
        // Checked after decoding, so a stream carrying zero elements fails with ConstraintError
        // instead of yielding an empty view.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition = iso3166Codes_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The check runs before any bits are emitted, so an empty list throws without writing a
        // partial value to out.
        checkConstraints();
        iso3166Codes_.write(out);
    }

    private void checkConstraints()
    {
        if (!(getIso3166Codes().length > 0))
            throw new ConstraintError("Constraint violated at GeopoliticalView.iso3166Codes!");
    }

    /**
     * Ignores the index; each element is decoded from wherever the reader currently stands.
     */
    private static final class ZserioElementFactory_iso3166Codes implements ElementFactory<Iso3166Codes>
    {
        @Override
        public Iso3166Codes create(BitStreamReader in, int index) throws IOException
        {
            return new Iso3166Codes(in);
        }
    }

    private Array iso3166Codes_;
}
