/*
 * Wraps a single array of SmartLayerObject elements for reading from and writing to a zserio bit
 * stream. The array is of AUTO type, so it carries its own length in the stream: read passes no
 * count and write emits only the array.
 */
package nds.smart.object;

public class SmartLayerObjectList implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerObjectList()
    {
    }
    
    public SmartLayerObjectList(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }
    
    public SmartLayerObjectList(
            SmartLayerObject[] list)
    {
        this.setList(list);
    }
    
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    /**
     * The whole size is what the array reports from the given start position, including the length
     * it stores; the list must be set or read before this is called.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        endBitPosition += list_.bitSizeOf(endBitPosition);
        
        return (int)(endBitPosition - _bitPosition);
    }
    
    public SmartLayerObject[] getList()
    {
        return list_ == null ? null : (SmartLayerObject[])list_.getRawArray();
    }
    
    public void setList(SmartLayerObject[] list)
    {
        // AUTO is used here as well as in read; if the two disagreed, a written list would not
        // read back with the same layout.
        this.list_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerObject.class, list),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_list()),
                zserio.runtime.array.ArrayType.AUTO);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerObjectList)
        {
            SmartLayerObjectList other = (SmartLayerObjectList)obj;
            // Two lists with no array set compare equal.
            return
                    (list_ == null ? other.list_ == null : list_.equals(other.list_));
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
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, list_);
        
        return result;
    }
    
    public void read(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        // Any array set earlier is discarded; the factory below creates one element per stored
        // entry.
        list_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerObject.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_list()),
                zserio.runtime.array.ArrayType.AUTO);
        list_.read(_in);
    }
    
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        // Returns the absolute end position rather than a size, so starting at bit 8 with an array
        // of 40 bits it returns 48.
        endBitPosition = list_.initializeOffsets(endBitPosition);
        
        return endBitPosition;
    }
    
    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out) throws java.io.IOException
    {
        list_.write(_out);
    }
    
    private zserio.runtime.array.Array list_;
    
    /**
     * Ignores the index and reads each object through its stream constructor.
     */
    private static final class ZserioElementFactory_list implements zserio.runtime.array.ElementFactory<SmartLayerObject>
    {        
        @Override
        public SmartLayerObject create(zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new SmartLayerObject(_in);
        }
    };
}
