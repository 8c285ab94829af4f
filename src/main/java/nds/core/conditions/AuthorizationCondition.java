/*
 * Serializes a condition made of an Authorization followed by a one-bit inclusive flag, in both
 * plain and packed bit-stream forms. The packed variants cast the given PackingContext to the
 * nested ZserioPackingContext and hand its DeltaContext to the Authorization. initPackingContext
 * must therefore run on that same context before packed sizing, offset initialization or writing,
 * and a packed read needs a context of the same kind. In every path the Authorization comes first
 * and the flag last, which keeps read and write symmetric.
 */
package nds.core.conditions;

import java.io.IOException;

import nds.core.vehicle.Authorization;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class AuthorizationCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Holds the DeltaContext the Authorization field uses in packed encoding; the same instance
     * has to reach every packed method for a given value.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getAuthorization()
        {
            return authorization_;
        }

        private DeltaContext authorization_ = new DeltaContext();
    }

    public AuthorizationCondition()
    {
    }

    public AuthorizationCondition(
            BitStreamReader in) throws IOException
    {
        read(in);
    }

    public AuthorizationCondition(
            PackingContext context,
            BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public AuthorizationCondition(
            Authorization authorization_,
            boolean isInclusive_)
    {
        setAuthorization(authorization_);
        setIsInclusive(isInclusive_);
    }

    /**
     * Feeds the current authorization into the context's delta state. It needs a non-null
     * authorization and a context whose cast() yields a ZserioPackingContext; any other context
     * type raises a ClassCastException.
     */
    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        authorization_.initPackingContext(zserioContext.getAuthorization());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is the authorization's own size at its position plus one bit for the flag: if the
     * authorization takes 8 bits from position 0, the result is 9.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += authorization_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * This is the same sum as the plain form, but the authorization size comes from the packing
     * context, so it can differ from the unpacked size.
     */
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += authorization_.bitSizeOf(zserioContext.getAuthorization(), endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public Authorization getAuthorization()
    {
        return authorization_;
    }

    public void setAuthorization(Authorization authorization_)
    {
        this.authorization_ = authorization_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive_;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        this.isInclusive_ = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof AuthorizationCondition)
        {
            final AuthorizationCondition that = (AuthorizationCondition)obj;

            // authorization_ is compared null-safely because the default constructor leaves it
            // null.
            return  (authorization_ == null ? that.authorization_ == null :
                     authorization_.equals(that.authorization_)) &&
                    (isInclusive_ == that.isInclusive_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        result = HashCodeUtil.calcHashCode(result, authorization_);

        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // A fresh Authorization is built from the stream and replaces any previous one; the flag
        // is read as a single bit after it.
        authorization_ = new Authorization(in);
        isInclusive_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        authorization_ = new Authorization(zserioContext.getAuthorization(), in);
        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Advances past the authorization by its bit size and then past the flag bit, returning the
     * end position rather than a size.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += authorization_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    public long initializeOffsets(
            PackingContext context,
            long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        // The packed form calls the authorization's own initializeOffsets with the context and
        // takes its returned end position as the new position.
        endBitPosition = authorization_.initializeOffsets(
                zserioContext.getAuthorization(), endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    /**
     * authorization_ must be set first; after the default constructor alone it is null, and this
     * call throws a NullPointerException.
     */
    public void write(BitStreamWriter out) throws IOException
    {
        authorization_.write(out);

        out.writeBool(isInclusive_);
    }

    public void write(
            PackingContext context,
            BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        authorization_.write(zserioContext.getAuthorization(), out);

        out.writeBool(isInclusive_);
    }

    private Authorization   authorization_;

    /**
     * Encoded as a single bit directly after the authorization.
     */
    private boolean         isInclusive_;

}
