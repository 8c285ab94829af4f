/*
 * Describes one toll payment method as a type enumeration plus an optional list of provider
 * strings. It is encoded with the zserio runtime as the type, then a one-bit presence flag, then
 * the string array only when the flag is set. The provider counts as present exactly when its
 * field is non-null. bitSizeOf, initializeOffsets, write, equals and hashCode all consult
 * isProviderUsed, so they agree with what read produces.
 */
package nds.core.properties;

public class TollPaymentMethod implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Leaves type_ null; setType must be called before bitSizeOf, initializeOffsets or write,
     * since they call methods on it.
     */
    public TollPaymentMethod()
    {
    }

    public TollPaymentMethod(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    public TollPaymentMethod(
            TollPaymentMethodType type_,
            String[] provider_)
    {
        setType(type_);
        setProvider(provider_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds the type's size, one bit for the presence flag, and the provider array only when it is
     * present; without a provider the result is the type's bit size plus 1.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        if (isProviderUsed())
            endBitPosition += provider_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public TollPaymentMethodType getType()
    {
        return type_;
    }

    public void setType(TollPaymentMethodType type_)
    {
        this.type_ = type_;
    }

    public String[] getProvider()
    {
        return (provider_ == null) ? null :
            (String[])provider_.getRawArray();
    }

    public void setProvider(String[] provider_)
    {
        // A null argument clears the provider, so the flag written later is false; otherwise the
        // strings are wrapped in an AUTO string array.
        if (provider_ == null)
        {
            this.provider_ = null;
        }
        else
        {
            this.provider_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.StringRawArray(provider_),
                    new zserio.runtime.array.ArrayTraits.StringArrayTraits(),
                    zserio.runtime.array.ArrayType.AUTO);
        }
    }

    /**
     * Presence is defined only by a non-null provider, so used and set always agree.
     */
    public boolean isProviderUsed()
    {
        return (isProviderSet());
    }

    public boolean isProviderSet()
    {
        return (provider_ != null);
    }

    public void resetProvider()
    {
        provider_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TollPaymentMethod)
        {
            final TollPaymentMethod that = (TollPaymentMethod)obj;
            // Types compare by numeric value; when this object has no provider the other must also
            // have none, otherwise the two provider arrays must be equal.
            return  ((type_ == null) ?
                            that.type_ == null :
                            that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                    ((!isProviderUsed()) ?
                            !that.isProviderUsed() :
                            ((provider_ == null) ?
                                    that.provider_ == null :
                                    provider_.equals(that.provider_)));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, type_);

        // The provider is hashed only when present, which mirrors equals.
        if (isProviderUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, provider_);

        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        type_ = TollPaymentMethodType.readEnum(in);

        // The flag written by write decides whether a provider array follows; when it is false
        // nothing more is read.
        if (in.readBool())
        {
            provider_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.StringRawArray(),
                    new zserio.runtime.array.ArrayTraits.StringArrayTraits(),
                    zserio.runtime.array.ArrayType.AUTO);
            provider_.read(in);
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        if (isProviderUsed())
            endBitPosition = provider_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        type_.write(out);

        if (isProviderUsed())
        {
            // The true flag must come before the array so that read knows to decode it.
            out.writeBool(true);
            provider_.write(out);
        }
        else
        {
            out.writeBool(false);
        }
    }

    private TollPaymentMethodType type_;
    private zserio.runtime.array.Array provider_;
}
