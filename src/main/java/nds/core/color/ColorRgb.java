/*
 * Holds an RGB colour as three unsigned 8-bit channels and serializes it to a bit stream as a
 * fixed 24-bit record in red, green, blue order. read and write must keep that same order.
 * bitSizeOf and initializeOffsets count the same three 8-bit steps, so the size never depends on
 * the start position or on the channel values.
 */
package nds.core.color;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class ColorRgb implements Writer, SizeOf
{
    public ColorRgb()
    {
    }
    
    public ColorRgb(
            BitStreamReader in) throws IOException
    {
        read(in);
    }
    
    public ColorRgb(
            short red_,
            short green_,
            short blue_)
    {
        setRed(red_);
        setGreen(green_);
        setBlue(blue_);
    }
    
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    /**
     * The start position does not change the result: starting at 5, the end is 29, and 29 - 5
     * gives 24.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
    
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
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ColorRgb)
        {
            final ColorRgb that = (ColorRgb)obj;
    
            // Colours are compared channel by channel, so they match only when all three values
            // are identical; any object that is not a ColorRgb, including null, is unequal.
            return  (red_ == that.red_) &&
                    (green_ == that.green_) &&
                    (blue_ == that.blue_);
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        int result = 23;
    
        result = HashCodeUtil.calcHashCode(result, red_);
    
        result = HashCodeUtil.calcHashCode(result, green_);
    
        result = HashCodeUtil.calcHashCode(result, blue_);
    
        return result;
    }
    
    public void read(BitStreamReader in) throws IOException
    {
        // Each channel is read as an unsigned byte into a short, so values span 0 to 255 without
        // the negative range a Java byte would give.
        red_ = in.readUnsignedByte();
        green_ = in.readUnsignedByte();
        blue_ = in.readUnsignedByte();
    }
    
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    /**
     * Returns the position just after the record rather than its size: an input of 16 gives 40.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        endBitPosition += 8;
    
        return endBitPosition;
    }
    
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeUnsignedByte(red_);
    
        out.writeUnsignedByte(green_);
    
        out.writeUnsignedByte(blue_);
    }

    /**
     * A short holds the 0 to 255 range; the setters and constructor do not check that range.
     */
    private short           red_;

    private short           green_;

    private short           blue_;

}
