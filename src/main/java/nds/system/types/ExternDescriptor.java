/*
 * Pairs a ModuleDefinition with a type name string and serializes them in that order: the module
 * first, then the name. read, write, bitSizeOf and initializeOffsets all walk the same two fields
 * in the same order, so changing one of them means changing all four. The module does its own
 * sizing and offset work and is handed the running bit position, while the string is sized by the
 * library.
 */
package nds.system.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Names the type of extern data: the module that defines it, then the type name within it.
 */
public class ExternDescriptor implements Writer, SizeOf
{
    /**
     * Leaves both fields null; since sizing, offsets and write call methods on module_, they throw
     * NullPointerException until setModule is called.
     */
    public ExternDescriptor()
    {
    }

    public ExternDescriptor(
            BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public ExternDescriptor(
            nds.system.types.ModuleDefinition module,
            String typeName)
    {
        this.module_ = module;
        this.typeName_ = typeName;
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

        // The module is sized from the current position rather than from 0, so any
        // position-dependent size inside it is computed where it really starts.
        endBitPosition += module_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(typeName_);

        return (int)(endBitPosition - _bitPosition);
    }

    public nds.system.types.ModuleDefinition getModule()
    {
        return module_;
    }

    public void setModule(nds.system.types.ModuleDefinition module)
    {
        this.module_ = module;
    }

    public String getTypeName()
    {
        return typeName_;
    }

    public void setTypeName(String typeName)
    {
        this.typeName_ = typeName;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ExternDescriptor)
        {
            ExternDescriptor other = (ExternDescriptor)obj;
            return
                    (module_ == null ? other.module_ == null : module_.equals(other.module_)) &&
                    (typeName_ == null ? other.typeName_ == null : typeName_.equals(other.typeName_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, module_);
        result = HashCodeUtil.calcHashCode(result, typeName_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        module_ = new nds.system.types.ModuleDefinition(_in);

        typeName_ = _in.readString();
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

        // The module's initializeOffsets returns its end position, so the result is assigned here,
        // while the string's size is added.
        endBitPosition = module_.initializeOffsets(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(typeName_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        module_.write(_out);

        _out.writeString(typeName_);
    }

    private nds.system.types.ModuleDefinition module_;
    private String typeName_;
}
