/*
 * Holds one byte-aligned bit buffer and moves it between objects and a bit stream. read and write
 * both align to a byte boundary before the buffer, so data written by write at some position reads
 * back with read from that same position. bitSizeOf and initializeOffsets do the same alignment
 * arithmetic; the first returns the size including padding, the second the end position.
 */
package nds.smart.types;

import java.io.IOException;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * The packaged payload of one data layer: raw bit buffer data aligned to a byte boundary. Which
 * layer it is, and how it is packaged, comes from the header at the same index.
 */
public class DataLayer implements Writer, SizeOf
{
    public DataLayer()
    {
    }

    public DataLayer(
            BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public DataLayer(
            BitBuffer data)
    {
        this.data_ = data;
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The padding depends on where the layer starts. At bit 3, alignTo gives 8, so the result is 5
     * padding bits plus the buffer's size; at bit 0 or 16 there is no padding. The long difference
     * is narrowed to int.
     */
    @Override
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition = BitPositionUtil.alignTo(Byte.SIZE, endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(data_);

        return (int)(endBitPosition - _bitPosition);
    }

    public BitBuffer getData()
    {
        return data_;
    }

    public void setData(BitBuffer data)
    {
        this.data_ = data;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two layers are equal when both buffers are null or the buffers are equal; a
        // non-DataLayer, including null, is never equal.
        if (obj instanceof DataLayer)
        {
            DataLayer other = (DataLayer)obj;
            return
                    (data_ == null ? other.data_ == null : data_.equals(other.data_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, data_);
        return result;
    }

    /**
     * Aligns exactly as write does, so the buffer is read from the same boundary it was written
     * at.
     */
    public void read(BitStreamReader _in) throws IOException
    {
        _in.alignTo(Byte.SIZE);
        data_ = _in.readBitBuffer();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition = BitPositionUtil.alignTo(Byte.SIZE, endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(data_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.alignTo(Byte.SIZE);
        _out.writeBitBuffer(data_);
    }

    private BitBuffer data_;
}
