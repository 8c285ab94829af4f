/*
 * Holds a count of objects and two parallel arrays, object references and layer headers, and moves
 * them to and from a zserio bit stream. read takes the count first and uses that one value as the
 * length of both arrays, reading the references and then the headers. write emits the fields in
 * the same order, after checking each array's length against the count. bitSizeOf and
 * initializeOffsets walk the same three fields in the same order, so a change to the field layout
 * must be made in all four methods together.
 */
package nds.smart.object;

import nds.smart.types.SmartLayerHeader;

public class SmartLayerObjectHeaderList implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public SmartLayerObjectHeaderList()
    {
    }
    
    /**
     * Fills the instance straight from the stream; an IOException from the reader propagates out
     * of the constructor.
     */
    public SmartLayerObjectHeaderList(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }
    
    public SmartLayerObjectHeaderList(
            int numObjects,
            SmartLayerObjectReference[] references,
            SmartLayerHeader[] headers)
    {
        // The count is set apart from the arrays, so the caller must pass arrays whose lengths
        // equal numObjects or write will throw later.
        this.setNumObjects(numObjects);
        this.setReferences(references);
        this.setHeaders(headers);
    }
    
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }
    
    /**
     * Each array is sized at the position where it would start, and the result is end minus start.
     * For example, a count taking 8 bits and arrays of 40 and 56 bits, starting at bit 100, end at
     * 204 and return 104. References and headers must be set or read first.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numObjects_);
        
        endBitPosition += references_.bitSizeOf(endBitPosition);
        
        endBitPosition += headers_.bitSizeOf(endBitPosition);
        
        return (int)(endBitPosition - _bitPosition);
    }
    
    public int getNumObjects()
    {
        return numObjects_;
    }
    
    public void setNumObjects(int numObjects)
    {
        this.numObjects_ = numObjects;
    }
    
    public SmartLayerObjectReference[] getReferences()
    {
        return references_ == null ? null : (SmartLayerObjectReference[])references_.getRawArray();
    }
    
    public void setReferences(SmartLayerObjectReference[] references)
    {
        // A NORMAL array stores no length of its own in the stream; when reading, its length comes
        // from numObjects.
        this.references_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerObjectReference.class, references),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_references()),
                zserio.runtime.array.ArrayType.NORMAL);
    }
    
    public SmartLayerHeader[] getHeaders()
    {
        return headers_ == null ? null : (SmartLayerHeader[])headers_.getRawArray();
    }
    
    public void setHeaders(SmartLayerHeader[] headers)
    {
        this.headers_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerHeader.class, headers),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_headers()),
                zserio.runtime.array.ArrayType.NORMAL);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerObjectHeaderList)
        {
            SmartLayerObjectHeaderList other = (SmartLayerObjectHeaderList)obj;
            // Lists are equal only when the counts match and each array is either null on both
            // sides or equal by the array's equals.
            return
                    numObjects_ == other.numObjects_ &&
                    (references_ == null ? other.references_ == null : references_.equals(other.references_)) &&
                    (headers_ == null ? other.headers_ == null : headers_.equals(other.headers_));
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public int hashCode()
    {
        // Combines the same three fields that equals compares, so equal lists give equal hash
        // codes.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, numObjects_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, references_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, headers_);
        
        return result;
    }
    
    public void read(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        numObjects_ = _in.readVarSize();
        // Fresh arrays are built on every read, replacing any set earlier; the count read just
        // before decides how many references and then how many headers are read.
        references_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerObjectReference.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_references()),
                zserio.runtime.array.ArrayType.NORMAL);
        references_.read(_in, getNumObjects());
        headers_ = new zserio.runtime.array.Array(
                new zserio.runtime.array.RawArray.ObjectRawArray(SmartLayerHeader.class),
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_headers()),
                zserio.runtime.array.ArrayType.NORMAL);
        headers_.read(_in, getNumObjects());
    }
    
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    /**
     * Unlike bitSizeOf, this returns the absolute end position, not a size: with the numbers above
     * it returns 204. Each array gets the position where it begins.
     */
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;
        
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(numObjects_);
        
        endBitPosition = references_.initializeOffsets(endBitPosition);
        
        endBitPosition = headers_.initializeOffsets(endBitPosition);
        
        return endBitPosition;
    }
    
    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out) throws java.io.IOException
    {
        // The count goes out before the length checks, so a mismatch throws ZserioError after the
        // count is already in the stream.
        _out.writeVarSize(numObjects_);
        /* check array length */
        if (references_.size() != getNumObjects())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field " + 
                    "SmartLayerObjectHeaderList.references" + ": " + references_.size() + " != " + getNumObjects() + "!");
        }
        references_.write(_out);
        /* check array length */
        if (headers_.size() != getNumObjects())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field " + 
                    "SmartLayerObjectHeaderList.headers" + ": " + headers_.size() + " != " + getNumObjects() + "!");
        }
        headers_.write(_out);
    }
    
    private int numObjects_;
    private zserio.runtime.array.Array references_;
    private zserio.runtime.array.Array headers_;
    
    /**
     * Reads one reference per call while the array is filled; the index argument is not used.
     */
    private static final class ZserioElementFactory_references implements zserio.runtime.array.ElementFactory<SmartLayerObjectReference>
    {        
        @Override
        public SmartLayerObjectReference create(zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new SmartLayerObjectReference(_in);
        }
    };
    
    private static final class ZserioElementFactory_headers implements zserio.runtime.array.ElementFactory<SmartLayerHeader>
    {        
        @Override
        public SmartLayerHeader create(zserio.runtime.io.BitStreamReader _in, int _index) throws java.io.IOException
        {
            return new SmartLayerHeader(_in);
        }
    };
}
