/*
 * Holds a percent byte and a varuint32 deviation and serializes them in that order without
 * alignment. The only rule is that percent may not exceed 200. It is checked after read and before
 * write, but not by the setters or constructors, so an out-of-range value set in memory fails only
 * at write time.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class MatchProbability implements Writer, SizeOf
{
    public MatchProbability()
    {
    }

    /**
     * Reads by delegating to read, so a percent above 200 in the stream throws ConstraintError
     * during construction.
     */
    public MatchProbability(
            BitStreamReader in) throws IOException
    {
        read(in);
    }
    
    public MatchProbability(
            short percent_,
            int deviation_)
    {
        setPercent(percent_);
        setDeviation(deviation_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    /**
     * The size is the 8 bits of percent plus the varuint32 length of deviation; a deviation small
     * enough for a one-byte varuint, for example, gives 16 bits.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 8;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(deviation_);
        
        return (int)(endBitPosition - bitPosition);
    }
    
    public short getPercent()
    {
        return percent_;
    }
    
    public void setPercent(short percent_)
    {
        this.percent_ = percent_;
    }

    public int getDeviation()
    {
        return deviation_;
    }
    
    public void setDeviation(int deviation_)
    {
        this.deviation_ = deviation_;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MatchProbability)
        {
            MatchProbability that = (MatchProbability)obj;
            return 
                    (percent_ == that.percent_) && 
                    (deviation_ == that.deviation_);
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, percent_);
        result = HashCodeUtil.calcHashCode(result, deviation_);
        
        return result;
    }
    
    public void read(
            BitStreamReader in) throws IOException
    {
        // Both fields are assigned before the check, so when read throws on a value such as 250,
        // the object is left holding that value.
        percent_ = in.readUnsignedByte();
        deviation_ = in.readVarUInt32();
        
        checkConstraints();
    }
    
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    /**
     * Returns the end position using the same sum as bitSizeOf, because neither field needs
     * alignment or has offsets.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += 8;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(deviation_);
        
        return endBitPosition;
    }
    
    @Override
    public void write(
            BitStreamWriter out) throws IOException
    {
        // Checking before the first write means a violation throws before any bit reaches the
        // stream.
        checkConstraints();
        
        out.writeUnsignedByte(percent_);
        out.writeVarUInt32(deviation_);
    }
    
    private void checkConstraints()
    {
        if (getPercent() > 200)
        {
            throw new ConstraintError("Constraint violated at MatchProbability.percent!");
        }
    }

    private short percent_;
    private int deviation_;
}
