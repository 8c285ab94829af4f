/*
 * Holds an RGBA colour and serializes it as four unsigned bytes in the order red, green, blue,
 * alpha. read fills the channels from a bit stream, and write emits them in the same order.
 * bitSizeOf and initializeOffsets report the constant 32 bits without looking at the fields.
 * equals and hashCode both cover all four channels, so equal colours behave alike as hash keys.
 */
package nds.core.color;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Four unsigned 8-bit channels, red, green, blue and alpha, with a fixed 32-bit encoding. Each
 * channel is held in a short because a Java byte is signed and cannot hold 128..255.
 */
public class ColorRgba implements Writer, SizeOf
{
    /**
     * All four channels stay zero until they are set or read.
     */
    public ColorRgba()
    {
    }
    
    /**
     * Consumes exactly 32 bits and leaves the stream just past the colour.
     */
    public ColorRgba(
            BitStreamReader in) throws IOException
    {
        read(in);
    }
    
    /**
     * Values go through the setters with no range check, so a value outside 0..255 is stored as
     * given.
     */
    public ColorRgba(
            short red_,
            short green_,
            short blue_,
            short alpha_)
    {
        setRed(red_);
        setGreen(green_);
        setBlue(blue_);
        setAlpha(alpha_);
    }
    
    /**
     * Measured from position 0. The answer is 32 wherever the colour sits.
     */
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    /**
     * The size never depends on bitPosition: 4 × 8 = 32 bits.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        return (int)(endBitPosition - bitPosition);
    }
    
    public short getRed()
    {
        return red_;
    }
    
    public void setRed(short red_)
    {
        this.red_ = red_;
    }
    
    public short getGreen()
    {
        return green_;
    }
    
    public void setGreen(short green_)
    {
        this.green_ = green_;
    }
    
    public short getBlue()
    {
        return blue_;
    }
    
    public void setBlue(short blue_)
    {
        this.blue_ = blue_;
    }
    
    public short getAlpha()
    {
        return alpha_;
    }
    
    public void setAlpha(short alpha_)
    {
        this.alpha_ = alpha_;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Two colours are equal only when all four channel values match. Any object that is not a
        // ColorRgba, null included, gives false.
        if (obj instanceof ColorRgba)
        {
            final ColorRgba that = (ColorRgba)obj;
    
            return  (red_ == that.red_) &&
                    (green_ == that.green_) &&
                    (blue_ == that.blue_) &&
                    (alpha_ == that.alpha_);
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in the channels in the same order equals compares them.
        int result = 23;
    
        result = HashCodeUtil.calcHashCode(result, red_);
    
        result = HashCodeUtil.calcHashCode(result, green_);
    
        result = HashCodeUtil.calcHashCode(result, blue_);
    
        result = HashCodeUtil.calcHashCode(result, alpha_);
    
        return result;
    }
    
    public void read(BitStreamReader in) throws IOException
    {
        // The read order red, green, blue, alpha must match write and the two size methods.
        red_ = in.readUnsignedByte();
        green_ = in.readUnsignedByte();
        blue_ = in.readUnsignedByte();
        alpha_ = in.readUnsignedByte();
    }
    
    public long initializeOffsets()
    {
        // Uses start position 0, so the result is always 32.
        return initializeOffsets(0);
    }
    
    /**
     * Returns the end position, not the size. For example, a start of 10 gives 42.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        return endBitPosition;
    }
    
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Same channel order as read, so a written colour reads back unchanged.
        out.writeUnsignedByte(red_);
    
        out.writeUnsignedByte(green_);
    
        out.writeUnsignedByte(blue_);
    
        out.writeUnsignedByte(alpha_);
    }

    /**
     * A channel read from a stream holds 0..255. Only the setters and the four-value constructor
     * can store other values.
     */
    private short           red_;

    private short           green_;

    private short           blue_;

    private short           alpha_;

}
