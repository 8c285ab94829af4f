/*
 * Holds a phonetic prefix made of a usage type and a text string, and reads, writes and sizes it
 * in a zserio bit stream with the usage type first and the string second. The plain methods handle
 * both fields directly. The PackingContext overloads route only the usage type through the
 * DeltaContext kept in the nested ZserioPackingContext, while the string is always written and
 * sized unpacked. A read must follow the same field order, and make the same packed or plain
 * choice, as the write that produced the data.
 */
package nds.core.speech;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * A phonetic prefix which may change depending on the type of usage.
 */
public class PhoneticPrefix implements PackableWriter, PackableSizeOf
{
    /**
     * Holds per-field packing state for a sequence of prefixes; only the usage type has an entry,
     * since it is the only field packed.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getUsageType()
        {
            return usageType_;
        }
    
        private DeltaContext usageType_ = new DeltaContext();
    }

    /**
     * Leaves both fields null; set the usage type before any sizing, offset or write method, since
     * they dereference usageType_ and would throw NullPointerException.
     */
    public PhoneticPrefix()
    {
    }
    
    public PhoneticPrefix(BitStreamReader in) throws IOException
    {
        read(in);
    }
    
    public PhoneticPrefix(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }
    
    public PhoneticPrefix(
            PhoneticPrefixUsageType usageType_,
            String prefixString_)
    {
        setUsageType(usageType_);
        setPrefixString(prefixString_);
    }
    
    @Override
    public void initPackingContext(PackingContext context)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Only the usage type feeds the context; the string has no packing state.
        usageType_.initPackingContext(zserioContext.getUsageType());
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
    
        endBitPosition += usageType_.bitSizeOf(endBitPosition);
        
        // The string size is added after the usage type size, so a start of 0 ends at the usage
        // type's size plus the string's size.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(prefixString_);
        
        // Subtracting the start turns the end position back into a length, narrowed from long to
        // int.
        return (int)(endBitPosition - bitPosition);
    }
    
    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        
        long endBitPosition = bitPosition;
    
        endBitPosition += usageType_.bitSizeOf(zserioContext.getUsageType(), endBitPosition);
        
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(prefixString_);
        
        return (int)(endBitPosition - bitPosition);
    }
    
    /**
     * Gets the phonetic prefix usage type.
     *
     * @return usage type
     */
    public PhoneticPrefixUsageType getUsageType()
    {
        return usageType_;
    }
    
    /**
     * Sets the phonetic prefix usage type.
     *
     * Allowed parameter range: @see PhoneticPrefixUsageType
     *
     * @param usageType_ Parameter of type PhoneticPrefixUsageType to set.
     */
    public void setUsageType(PhoneticPrefixUsageType usageType_)
    {
        this.usageType_ = usageType_;
    }
    
    /**
     * Gets the phonetic prefix as text string.
     *
     * @return Phonetic prefix as text string.
     */
    public String getPrefixString()
    {
        return prefixString_;
    }
    
    /**
     * Sets the phonetic prefix as text string.
     *
     * @param prefixString_ Phonetic prefix as text string.
     */
    public void setPrefixString(String prefixString_)
    {
        this.prefixString_ = prefixString_;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PhoneticPrefix)
        {
            PhoneticPrefix that = (PhoneticPrefix)obj;
            // Usage types are compared by their numeric values and strings by equals; a null field
            // equals only a null field in the other object.
            return    ((usageType_ == null) ? 
                      that.usageType_ == null : that.usageType_ != null && usageType_.getValue() == that.usageType_.getValue())    &&
                      ((prefixString_ == null) ? that.prefixString_ == null : prefixString_.equals(that.prefixString_));
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public int hashCode()
    {
        // Combines the same two fields that equals compares, in the same order, starting from seed
        // 23.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, usageType_);
        result = HashCodeUtil.calcHashCode(result, prefixString_);
        return result;
    }
    
    public void read(BitStreamReader in) throws IOException
    {
        usageType_ = PhoneticPrefixUsageType.readEnum(in);
        prefixString_ = in.readString();
    }
    
    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Reads the usage type through the same context entry that initPackingContext and write
        // use, then reads the string plainly, mirroring write(context, out).
        usageType_ = PhoneticPrefixUsageType.readEnum(zserioContext.getUsageType(), in);
        prefixString_ = in.readString();
    }
    
    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }
    
    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
    
        endBitPosition += usageType_.bitSizeOf(endBitPosition);
        
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(prefixString_);
        
        return endBitPosition;
    }
    
    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        
        long endBitPosition = bitPosition;
    
        // Unlike the plain overload this assigns rather than adds, because initializeOffsets
        // already returns the absolute end position.
        endBitPosition = usageType_.initializeOffsets(zserioContext.getUsageType(), endBitPosition);
        
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(prefixString_);
        
        return endBitPosition;
    }
    
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        usageType_.write(out);
        // Written in the order read consumes it: usage type, then string.
        out.writeString(prefixString_);
    }
    
    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        
        usageType_.write(zserioContext.getUsageType(), out);
        out.writeString(prefixString_);
    }
    
    /**
     * Null until set by a constructor, the setter or a read; every sizing, offset and write method
     * needs it set.
     */
    private PhoneticPrefixUsageType usageType_;
    private String prefixString_;
}
