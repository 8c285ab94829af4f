/*
 * Encodes a module identity as two strings, name and then version, written back to back with no
 * alignment and no presence flags. The bitSizeOf, initializeOffsets, read and write methods all
 * use this field order. Because nothing here depends on bit position, the size is the same from
 * any start position.
 */
package nds.system.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class ModuleDefinition implements Writer, SizeOf
{
    public ModuleDefinition()
    {
    }

    public ModuleDefinition(
            BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public ModuleDefinition(
            String name,
            String version)
    {
        this.name_ = name;
        this.version_ = version;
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

        // The size is just the sum of the two string sizes, so bitSizeOf(p) returns the same value
        // for every p.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(name_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(version_);

        return (int)(endBitPosition - _bitPosition);
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        this.name_ = name;
    }

    public String getVersion()
    {
        return version_;
    }

    public void setVersion(String version)
    {
        this.version_ = version;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ModuleDefinition)
        {
            ModuleDefinition other = (ModuleDefinition)obj;
            // Each string is compared with a null-safe check, so two default-constructed objects
            // are equal.
            return
                    (name_ == null ? other.name_ == null : name_.equals(other.name_)) &&
                    (version_ == null ? other.version_ == null : version_.equals(other.version_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from seed 23 and folds in name and then version, following the order used by
        // equals.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, name_);
        result = HashCodeUtil.calcHashCode(result, version_);
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        // The name must be read first, because write emits the name before the version.
        name_ = _in.readString();

        version_ = _in.readString();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition)
    {
        // Returns the absolute end position: the start position plus both string sizes.
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(name_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(version_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        // The order must match read: name first, then version.
        _out.writeString(name_);

        _out.writeString(version_);
    }

    private String name_;
    private String version_;
}
