/*
 * Holds a signed amount paired with a Currency enum, serialized as a variable-length signed
 * integer followed by the currency's own encoding. read, write, bitSizeOf and initializeOffsets
 * all follow that amount-then-currency order. Equality compares the amount and the currency's
 * numeric code.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class MonetaryAmount implements Writer, SizeOf
{
    public MonetaryAmount()
    {
    }

    public MonetaryAmount(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public MonetaryAmount(
            long amount_,
            Currency currency_)
    {
        setAmount(amount_);
        setCurrency(currency_);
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

        // The size of the amount depends only on its magnitude, because it is a varint; the
        // currency is then sized at the position just after it.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarInt(amount_);
        endBitPosition += currency_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public long getAmount()
    {
        return amount_;
    }

    public void setAmount(long amount_)
    {
        this.amount_ = amount_;
    }

    public Currency getCurrency()
    {
        return currency_;
    }

    public void setCurrency(Currency currency_)
    {
        this.currency_ = currency_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MonetaryAmount)
        {
            final MonetaryAmount that = (MonetaryAmount)obj;
            // The currency is compared by getValue; a null currency equals only a null currency.
            return amount_ == that.amount_ &&
                    (currency_ == null ? that.currency_ == null
                            : that.currency_ != null && currency_.getValue() == that.currency_.getValue());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, amount_);
        result = HashCodeUtil.calcHashCode(result, currency_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The amount is read before the currency, matching the order in write; reversing either
        // side would misread the stream.
        amount_ = in.readVarInt();

        currency_ = Currency.readEnum(in);
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // There are no nested offsets here, so the result is always bitPosition plus the same
        // total that bitSizeOf computes.
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarInt(amount_);
        endBitPosition += currency_.bitSizeOf(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // currency_ must be non-null at this point, because the amount's bits are already written
        // by the time currency_.write runs.
        out.writeVarInt(amount_);
        currency_.write(out);
    }

    private long amount_;
    private Currency currency_;
}
