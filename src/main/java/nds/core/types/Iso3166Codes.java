/*
 * Holds a country code string and an optional sub-country code string. The optional part is
 * encoded as a presence bit, followed by the string only when that bit is true. A null sub-country
 * code means absent, and isIsoSubCountryCodeUsed, the size and offset methods, write, equals and
 * hashCode all branch on that one null test. read mirrors write by reading the second string only
 * when the presence bit is set.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class Iso3166Codes implements Writer, SizeOf
{
    public Iso3166Codes()
    {
    }

    public Iso3166Codes(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Passing null as the sub-country code leaves it absent, so only the country string and a
     * false bit are written.
     */
    public Iso3166Codes(String isoCountryCode, String isoSubCountryCode)
    {
        this.isoCountryCode_ = isoCountryCode;
        this.isoSubCountryCode_ = isoSubCountryCode;
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(isoCountryCode_);

        // The presence bit is always counted, even when no sub-country string follows.
        endBitPosition += 1;

        if (isIsoSubCountryCodeUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfString(isoSubCountryCode_);

        return (int)(endBitPosition - bitPosition);
    }

    public String getIsoCountryCode()
    {
        return isoCountryCode_;
    }

    public void setIsoCountryCode(String isoCountryCode)
    {
        this.isoCountryCode_ = isoCountryCode;
    }

    public String getIsoSubCountryCode()
    {
        return isoSubCountryCode_;
    }

    public void setIsoSubCountryCode(String isoSubCountryCode)
    {
        this.isoSubCountryCode_ = isoSubCountryCode;
    }

    public boolean isIsoSubCountryCodeUsed()
    {
        // Presence is defined purely by the field being non-null, with no separate flag to keep in
        // step.
        return isIsoSubCountryCodeSet();
    }

    public boolean isIsoSubCountryCodeSet()
    {
        return isoSubCountryCode_ != null;
    }

    public void resetIsoSubCountryCode()
    {
        // After a reset, the next write emits only the false presence bit after the country
        // string.
        isoSubCountryCode_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Iso3166Codes)
        {
            final Iso3166Codes other = (Iso3166Codes)obj;

            // Country codes are compared with null on both sides allowed; the sub-country codes
            // match when both are absent, and otherwise they are compared as strings.
            return (isoCountryCode_ == null ? other.isoCountryCode_ == null : isoCountryCode_.equals(other.isoCountryCode_)) &&
             (!isIsoSubCountryCodeUsed() ? !other.isIsoSubCountryCodeUsed() : (isoSubCountryCode_ == null ?
            other.isoSubCountryCode_ == null : isoSubCountryCode_.equals(other.isoSubCountryCode_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, isoCountryCode_);
        // The sub-country code enters the hash only when present, matching equals, which ignores
        // it when absent.
        if (isIsoSubCountryCodeUsed())
            result = HashCodeUtil.calcHashCode(result, isoSubCountryCode_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        isoCountryCode_ = in.readString();
        // The presence bit decides whether a second string follows in the stream, mirroring the
        // order write uses.
        if (in.readBool())
            isoSubCountryCode_ = in.readString();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Uses the same sum as bitSizeOf but returns an absolute position, so a start of 8 with a
     * 30-bit record gives 38.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(isoCountryCode_);

        endBitPosition += 1;

        if (isIsoSubCountryCodeUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfString(isoSubCountryCode_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeString(isoCountryCode_);
        // The presence bit goes out before the optional string so that read can tell whether to
        // expect it.
        if (isIsoSubCountryCodeUsed())
        {
            out.writeBool(true);
            out.writeString(isoSubCountryCode_);
        }
        else
        {
            out.writeBool(false);
        }
    }

    private String isoCountryCode_;
    private String isoSubCountryCode_;
}
