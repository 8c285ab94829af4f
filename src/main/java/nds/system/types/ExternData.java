/*
 * Encodes an ExternDescriptor that starts on a byte boundary, followed by a raw BitBuffer payload.
 * The bitSizeOf, initializeOffsets, read and write methods all first align to 8 bits and then
 * handle the descriptor and then the buffer, so any padding is the same in each. Both fields must
 * be set before measuring or writing, since each method calls into them directly.
 */
package nds.system.types;

import java.io.IOException;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class ExternData implements Writer, SizeOf
{
    public ExternData()
    {
    }

    public ExternData(
            BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public ExternData(
            nds.system.types.ExternDescriptor externDescriptor,
            BitBuffer data)
    {
        this.externDescriptor_ = externDescriptor;
        this.data_ = data;
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // Padding is counted as part of this structure. For example, bitSizeOf(13) aligns to 16
        // and so includes 3 padding bits, while bitSizeOf(0) includes none.
        endBitPosition = BitPositionUtil.alignTo(Byte.SIZE, endBitPosition);
        // The descriptor is measured from the aligned position, not from the start position.
        endBitPosition += externDescriptor_.bitSizeOf(endBitPosition);

        // The payload adds whatever size the runtime reports for the buffer.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(data_);

        return (int)(endBitPosition - _bitPosition);
    }

    public nds.system.types.ExternDescriptor getExternDescriptor()
    {
        return externDescriptor_;
    }

    public void setExternDescriptor(nds.system.types.ExternDescriptor externDescriptor)
    {
        this.externDescriptor_ = externDescriptor;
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
        if (obj instanceof ExternData)
        {
            ExternData other = (ExternData)obj;
            // Both fields are compared with null-safe checks, so two empty objects are equal.
            return
                    (externDescriptor_ == null ? other.externDescriptor_ == null : externDescriptor_.equals(other.externDescriptor_)) &&
                    (data_ == null ? other.data_ == null : data_.equals(other.data_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, externDescriptor_);
        result = HashCodeUtil.calcHashCode(result, data_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        // Alignment must happen here exactly as it does in write, or the descriptor would be read
        // from the wrong bit.
        _in.alignTo(Byte.SIZE);
        externDescriptor_ = new nds.system.types.ExternDescriptor(_in);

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
        // The descriptor returns its own end position, so the result is assigned rather than
        // added.
        endBitPosition = externDescriptor_.initializeOffsets(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(data_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.alignTo(Byte.SIZE);
        // A null descriptor makes this call throw NullPointerException after the padding bits have
        // already been written.
        externDescriptor_.write(_out);

        _out.writeBitBuffer(data_);
    }

    private nds.system.types.ExternDescriptor externDescriptor_;
    private BitBuffer data_;
}
