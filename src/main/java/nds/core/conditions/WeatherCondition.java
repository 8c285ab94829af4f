/*
 * Holds a weather value and an inclusion flag, and serializes them as one unsigned byte plus one
 * bit, either plainly or through a packing context. In packed form only the weather goes through a
 * DeltaContext with 8-bit traits, and the flag is always a raw bit. No constraints are checked on
 * read or write. Both initializeOffsets overloads are just the start position plus bitSizeOf,
 * since the type holds no offsets.
 */
package nds.core.conditions;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * Wire layout is the weather as one unsigned byte followed by one bit for isInclusive, so 9 bits
 * unpacked. read, write, bitSizeOf and initializeOffsets must agree on that order.
 */
public class WeatherCondition implements PackableWriter, PackableSizeOf
{
    /**
     * Only weather takes part in delta packing. The isInclusive flag is always a plain bit.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getWeather()
        {
            return weather_;
        }

        /**
         * One DeltaContext serves every element packed with this context, so each weather value is
         * coded relative to the ones before it.
         */
        private DeltaContext weather_ = new DeltaContext();
    }

    public WeatherCondition()
    {
    }

    public WeatherCondition(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public WeatherCondition(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    /**
     * Assigns fields directly with no range check, so a short outside 0..255 can be stored here.
     */
    public WeatherCondition(short weather_, boolean isInclusive_)
    {
        this.weather_ = weather_;
        this.isInclusive_ = isInclusive_;
    }

    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        // The 8-bit traits match the unsigned byte that the plain read and write use.
        _zserioContext_.getWeather().init(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(weather_));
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

        // field weather
        endBitPosition += 8;

        // field isInclusive
        endBitPosition += 1;

        // Always 9, whatever the position; for example, bitSizeOf(3) returns 9.
        return (int)(endBitPosition - bitPosition);
    }

    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        // The packed weather width comes from the context and may differ from 8 bits.
        ZserioPackingContext _zserioContext_ = context.cast();
        long endBitPosition = bitPosition;

        // field weather
        endBitPosition += _zserioContext_.getWeather().bitSizeOf(new ArrayTraits.BitFieldShortArrayTraits(8),
                new ArrayElement.ShortArrayElement(weather_));

        // field isInclusive
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public short getWeather()
    {
        return weather_;
    }

    public void setWeather(short weather_)
    {
        this.weather_ = weather_;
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
        if (obj instanceof WeatherCondition)
        {
            WeatherCondition other = (WeatherCondition)obj;
            // Both fields are primitives and are compared by value.
            return weather_ == other.weather_ &&
                    isInclusive_ == other.isInclusive_;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, weather_);
        result = HashCodeUtil.calcHashCode(result, isInclusive_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // readUnsignedByte gives 0..255, and a short is used because a Java byte cannot hold
        // 128..255.
        weather_ = in.readUnsignedByte();
        isInclusive_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        weather_ = ((ArrayElement.ShortArrayElement)_zserioContext_.getWeather().read(
                new ArrayTraits.BitFieldShortArrayTraits(8), in)).get();
        isInclusive_ = in.readBool();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // For example, starting at 10 gives 10 + 9 = 19.
        return bitPosition + bitSizeOf(bitPosition);
    }

    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        return bitPosition + bitSizeOf(context, bitPosition);
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(weather_);
        out.writeBool(isInclusive_);
    }

    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext _zserioContext_ = context.cast();
        _zserioContext_.getWeather().write(new ArrayTraits.BitFieldShortArrayTraits(8), out,
                new ArrayElement.ShortArrayElement(weather_));
        // The flag stays a plain bit in packed form, matching the packed read and bitSizeOf.
        out.writeBool(isInclusive_);
    }

    private short weather_;
    private boolean isInclusive_;
}
