/*
 * Models a bus-type condition as a PublicBusType followed by a one-bit inclusion flag, serialized
 * with the zserio bit-stream runtime in that fixed order. Each operation has a plain form and a
 * packed form. The packed forms take a PackingContext that must be this class's
 * ZserioPackingContext, and they hand its delta context on to the nested type. Reading, sizing,
 * offset setup and writing all visit the two fields in the same order, so a change to one must be
 * mirrored in the others.
 */
package nds.core.conditions;

import java.io.IOException;

import nds.core.vehicle.PublicBusType;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

public class PublicBusTypeCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Packing state for the packed overloads. Only the nested type gets a delta context, since the
     * packed write still emits the flag as one raw bit.
     */
    public final static class ZserioPackingContext extends PackingContext
    {
        private DeltaContext type = new DeltaContext();

        public DeltaContext getType()
        {
            return type;
        }
    }

    public PublicBusTypeCondition()
    {
    }

    public PublicBusTypeCondition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public PublicBusTypeCondition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Stores the arguments through the setters without checking them. The type must be non-null
     * before sizing, offset setup or writing, since those methods call into it.
     */
    public PublicBusTypeCondition(
            PublicBusType type,
            boolean       isInclusive
    )
    {
        setType(type);
        setIsInclusive(isInclusive);
    }

    public void initPackingContext(PackingContext context)
    {
        // The cast throws ClassCastException if the context is not this class's
        // ZserioPackingContext.
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        type.initPackingContext(zserioContext.getType());
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The result is the nested type's size at the given position plus one bit for the flag. For
     * example, a type taking 8 bits from bit 3 moves the end from 3 to 11 to 12, and 9 is
     * returned.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += type.bitSizeOf(endBitPosition);
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;
        endBitPosition += type.bitSizeOf(zserioContext.getType(), endBitPosition);
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public PublicBusType getType()
    {
        return type;
    }

    public void setType(PublicBusType type_)
    {
        type = type_;
    }

    public boolean getIsInclusive()
    {
        return isInclusive;
    }

    public void setIsInclusive(boolean isInclusive_)
    {
        isInclusive = isInclusive_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PublicBusTypeCondition)
        {
            PublicBusTypeCondition that = (PublicBusTypeCondition)obj;
            // The type comparison is null-safe, so two conditions with null types and equal flags
            // are equal.
            return ((type == null) ? that.type == null : type.equals(that.type)) &&
                    (isInclusive == that.isInclusive);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from seed 23 and folds in the same fields equals compares, so equal objects hash
        // equally.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, type);
        result = HashCodeUtil.calcHashCode(result, isInclusive);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Wire order is the type first, then the flag bit; write and both size methods follow the
        // same order.
        type = new PublicBusType(in);
        isInclusive = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        type = new PublicBusType(zserioContext.getType(), in);
        isInclusive = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += type.bitSizeOf(endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    /**
     * Unlike the plain overload, this delegates to the nested type's initializeOffsets with its
     * delta context, then adds the flag bit.
     */
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;
        endBitPosition = type.initializeOffsets(zserioContext.getType(), endBitPosition);
        endBitPosition += 1;

        return endBitPosition;
    }

    public void write(BitStreamWriter out) throws IOException
    {
        type.write(out);
        out.writeBool(isInclusive);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        type.write(zserioContext.getType(), out);
        out.writeBool(isInclusive);
    }

    private PublicBusType type;
    private boolean       isInclusive;
}
