/*
 * Carries a layer count followed by two arrays of that length: varuint16 layer ids, and varuint
 * version values kept as BigInteger. BigInteger is used because a Java long cannot hold every
 * unsigned 64-bit value. Reading takes the count first and uses it to size both arrays. Writing
 * emits the count and then checks each array's length against it before writing that array. Sizing
 * and offset setup follow the same count, ids, versions order, which all four methods must keep in
 * step.
 */
package nds.smart.tile;

import java.io.IOException;
import java.math.BigInteger;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SourceLayerInfo implements Writer, SizeOf
{
    public SourceLayerInfo()
    {}

    /**
     * Delegates to read, so the stream must start at an encoded count.
     */
    public SourceLayerInfo(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Setters wrap the arrays without comparing their lengths to numDataLayers_; that check
     * happens only in write.
     */
    public SourceLayerInfo(short numDataLayers_, short[] availableLayers_, BigInteger[] versionId_)
    {
        setNumDataLayers(numDataLayers_);
        setAvailableLayers(availableLayers_);
        setVersionId(versionId_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Returns a size, not an end position. For example, a count of 2 takes 8 bits as a varuint16,
     * and then each array adds its own size starting from the position after the count.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);

        endBitPosition += availableLayers_.bitSizeOf(endBitPosition);

        endBitPosition += versionId_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public short getNumDataLayers()
    {
        return numDataLayers_;
    }

    public void setNumDataLayers(short numDataLayers_)
    {
        this.numDataLayers_ = numDataLayers_;
    }

    public short[] getAvailableLayers()
    {
        // Returns the Java array behind the wrapper, or null when nothing was set or read.
        return (availableLayers_ == null) ? null : (short[])availableLayers_.getRawArray();
    }

    public void setAvailableLayers(short[] availableLayers_)
    {
        this.availableLayers_ = new Array(new RawArray.ShortRawArray(availableLayers_), new ArrayTraits.VarUInt16ArrayTraits(), ArrayType.NORMAL);
    }

    public BigInteger[] getVersionId()
    {
        return (versionId_ == null) ? null : (BigInteger[])versionId_.getRawArray();
    }

    public void setVersionId(BigInteger[] versionId_)
    {
        // Varuint traits give each version a variable-length encoding whose width depends on its
        // value.
        this.versionId_ = new Array(new RawArray.BigIntegerRawArray(versionId_), new ArrayTraits.VarUIntArrayTraits(), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SourceLayerInfo)
        {
            final SourceLayerInfo other = (SourceLayerInfo)obj;

            // Compares the count directly and the two wrapped arrays null-safely through their own
            // equals.
            return numDataLayers_ == other.numDataLayers_ &&
                    ((availableLayers_ == null) ? other.availableLayers_ == null : availableLayers_.equals(other.availableLayers_)) &&
                    ((versionId_ == null) ? other.versionId_ == null : versionId_.equals(other.versionId_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same three fields that equals compares, keeping hashCode consistent with
        // equals.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numDataLayers_);
        result = HashCodeUtil.calcHashCode(result, availableLayers_);
        result = HashCodeUtil.calcHashCode(result, versionId_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The count is read first and then reused as the element count of both arrays, so index
        // positions in availableLayers_ and versionId_ run over the same range.
        numDataLayers_ = in.readVarUInt16();
        availableLayers_ = new Array(new RawArray.ShortRawArray(), new ArrayTraits.VarUInt16ArrayTraits(), ArrayType.NORMAL);
        availableLayers_.read(in, getNumDataLayers());
        versionId_ = new Array(new RawArray.BigIntegerRawArray(), new ArrayTraits.VarUIntArrayTraits(), ArrayType.NORMAL);
        versionId_.read(in, getNumDataLayers());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Only the count is added as a size; each array call returns an absolute end position, which
     * replaces the running value and finally becomes the result.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);
        endBitPosition = availableLayers_.initializeOffsets(endBitPosition);
        endBitPosition = versionId_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt16(numDataLayers_);
        // The count is already written when this check runs, and a mismatch in versionId_ is found
        // only after availableLayers_ has also been written.
        if (availableLayers_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SourceLayerInfo.availableLayers: " + availableLayers_.size() + " != " + getNumDataLayers() + "!");
        availableLayers_.write(out);
        if (versionId_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SourceLayerInfo.versionId: " + versionId_.size() + " != " + getNumDataLayers() + "!");
        versionId_.write(out);
    }

    private short numDataLayers_;
    private Array availableLayers_;
    private Array versionId_;
}
