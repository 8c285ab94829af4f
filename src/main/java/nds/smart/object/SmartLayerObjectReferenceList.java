/*
 * Wraps an array of object references in a runtime Array and lets that Array handle sizing, offset
 * layout, reading, writing, equality and hashing. setList wraps an array supplied by the caller,
 * read builds a new Array and fills it from the stream, using ZserioElementFactory_list to
 * construct each element, and getList unwraps the array again. list_ stays null until setList or
 * read has run, so bitSizeOf, initializeOffsets and write throw NullPointerException before that.
 */
package nds.smart.object;

/**
 * References of the objects in a tile, held in a single AUTO array that writes its own length
 * prefix.
 */
public class SmartLayerObjectReferenceList implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerObjectReferenceList()
    {
    }
    
    public SmartLayerObjectReferenceList(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }
    
    public SmartLayerObjectReferenceList(
            SmartLayerObjectReference[] list)
    {
        // Goes through setList, so both construction paths build the Array the same way.
        this.setList(list);
    }
    
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        // The size includes the array's own length prefix as well as every element, measured from
        // the given start position.
        endBitPosition += list_.bitSizeOf(endBitPosition);
        
        // The difference is the whole encoded list, narrowed to int.
        return (int)(endBitPosition - _bitPosition);
    }
    
    public SmartLayerObjectReference[] getList()
    {
        // Returns the backing array itself. It is null only before read or setList.
        return list_ == null ? null : (SmartLayerObjectReference[])list_.getRawArray();
    }
    
    public void setList(SmartLayerObjectReference[] list)
    {
        // AUTO means the element count is stored with the array, so no separate count field has to
        // be kept in step.
        this.list_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerObjectReference.class, list),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_list()),
                zserio.runtime.array.ArrayType.AUTO);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerObjectReferenceList)
        {
            SmartLayerObjectReferenceList other = (SmartLayerObjectReferenceList)obj;
            // Two lists that were never filled are equal; otherwise the Array's own equals
            // decides.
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
        // The hash depends on list_ alone, matching equals.
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, list_);
        
        return result;
    }
    
    public void read(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        // The element count comes from the stream's own prefix, not from any outer field.
        list_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerObjectReference.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_list()),
                zserio.runtime.array.ArrayType.AUTO);
        // Fills the array from the stream, constructing one reference per element through the
        // factory.
        list_.read(_in);
    }
    
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        // The Array lays out offsets for its elements and returns the end position, which is used
        // as-is rather than added.
        endBitPosition = list_.initializeOffsets(endBitPosition);
        
        return endBitPosition;
    }
    
    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out) throws java.io.IOException
    {
        // Throws NullPointerException if neither setList nor read has run.
        list_.write(_out);
    }
    
    /**
     * Null until setList or read runs.
     */
    private zserio.runtime.array.Array list_;
    
    /**
     * Static, because each reference is built from the stream alone and needs nothing from the
     * enclosing list.
     */
    private static final class ZserioElementFactory_list implements zserio.runtime.array.ElementFactory<SmartLayerObjectReference>
    {        
        @Override
        public SmartLayerObjectReference create(zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            // The index is ignored; every element is decoded the same way.
            return new SmartLayerObjectReference(_in);
        }
    };
}
