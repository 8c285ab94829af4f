/*
 * Stores one object identifier as an unsigned variable-length integer held in a BigInteger, and
 * reads, writes and sizes it on a zserio bit stream.
 */
package nds.smart.object;

public class SmartLayerObjectReference implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerObjectReference()
    {
    }
    
    public SmartLayerObjectReference(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }
    
    public SmartLayerObjectReference(
            java.math.BigInteger id)
    {
        this.setId(id);
    }
    
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        // The size depends on the value of id_ alone, since a larger number needs more bytes of
        // the variable-length encoding.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(id_);
        
        return (int)(endBitPosition - _bitPosition);
    }
    
    public java.math.BigInteger getId()
    {
        return id_;
    }
    
    public void setId(java.math.BigInteger id)
    {
        this.id_ = id;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerObjectReference)
        {
            SmartLayerObjectReference other = (SmartLayerObjectReference)obj;
            // Compares ids by BigInteger value and treats two unset ids as equal.
            return
                    (id_ == null ? other.id_ == null : id_.equals(other.id_));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, id_);
        
        return result;
    }
    
    public void read(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        id_ = _in.readVarUInt();
    }
    
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        // There are no offsets to set, so this only advances past the id: starting at bit 16 with
        // an id that takes 8 bits, it returns 24.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt(id_);
        
        return endBitPosition;
    }
    
    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out) throws java.io.IOException
    {
        // Must stay paired with readVarUInt in read so that a written reference reads back with
        // the same id.
        _out.writeVarUInt(id_);
    }
    
    private java.math.BigInteger id_;
}
