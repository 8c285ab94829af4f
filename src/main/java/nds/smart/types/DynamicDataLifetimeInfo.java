/*
 * Carries one BigInteger version id and encodes it as a variable-length unsigned integer with no
 * alignment. Because the encoding length follows the value, bitSizeOf and initializeOffsets ask
 * the library for the size of the current id, so they reflect the id only as it is when they are
 * called. read replaces the id, write emits it, and the reading constructor simply calls read.
 */
package nds.smart.types;

import java.io.IOException;
import java.math.BigInteger;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Lifetime info of a dynamic data layer: the version id of the data, as a varuint.
 */
public class DynamicDataLifetimeInfo implements Writer, SizeOf
{
    public DynamicDataLifetimeInfo()
    {
    }

    public DynamicDataLifetimeInfo(BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public DynamicDataLifetimeInfo(
            BigInteger versionId_)
    {
        setVersionId(versionId_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        // No padding is added, so the result is the same for every start position; only the id's
        // value changes it.
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(versionId_);

        return (int)(endBitPosition - _bitPosition);
    }

    public BigInteger getVersionId()
    {
        return versionId_;
    }

    public void setVersionId(BigInteger versionId_)
    {
        this.versionId_ = versionId_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DynamicDataLifetimeInfo)
        {
            DynamicDataLifetimeInfo that = (DynamicDataLifetimeInfo)obj;
            return (versionId_ == null ? that.versionId_ == null : versionId_.equals(that.versionId_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Seeds with HashCodeUtil.HASH_SEED, and equals compares only the id with null handled, so
        // equal objects hash alike.
        int result = HashCodeUtil.HASH_SEED;
        result = HashCodeUtil.calcHashCode(result, versionId_);

        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        versionId_ = _in.readVarUInt();
    }

    /**
     * Returns the end position, the start plus the id's encoded size, rather than the size itself.
     */
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(versionId_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.writeVarUInt(versionId_);
    }

    private BigInteger versionId_;
}
