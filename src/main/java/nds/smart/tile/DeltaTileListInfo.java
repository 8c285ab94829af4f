/*
 * Carries a tile count followed by two arrays that must both be that long: 32-bit signed tile ids
 * and SourceLayerInfo headers. read decodes the count first and then uses it as the length of each
 * array; write emits the count and throws ZserioError if either array's length differs from it.
 * Each array is held as a zserio Array that wraps a raw Java array together with traits saying how
 * one element is encoded, and the getters hand back that raw array. The arrays are of NORMAL type,
 * so neither carries its own length in the stream; the single count is what ties them to it.
 */
package nds.smart.tile;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DeltaTileListInfo implements Writer, SizeOf
{
    public DeltaTileListInfo()
    {
    }

    public DeltaTileListInfo(
            final BitStreamReader in
    ) throws IOException
    {
        read(in);
    }

    /**
     * Nothing here checks that numTiles matches the two array lengths; a mismatch surfaces only
     * when write is called.
     */
    public DeltaTileListInfo(
            int numTiles,
            int[] tileIds,
            SourceLayerInfo[] headers
    )
    {
        setNumTiles(numTiles);
        setTileIds(tileIds);
        setHeaders(headers);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        // The count is a varsize whose bit width grows with its value, so a larger count can take
        // more bits.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);
        // Each tile id is a fixed 32-bit field, so three tiles take 96 bits; headers follow with
        // whatever size each SourceLayerInfo reports.
        endBitPosition += tileIds_.bitSizeOf(endBitPosition);
        endBitPosition += headers_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getNumTiles()
    {
        return numTiles_;
    }

    public void setNumTiles(
            int numTiles
    )
    {
        numTiles_ = numTiles;
    }

    /**
     * Returns null when the ids were never set or read; otherwise whatever raw int array the
     * wrapper holds.
     */
    public int[] getTileIds()
    {
        return ( tileIds_ == null) ? null : (int[])(tileIds_.getRawArray());
    }

    public void setTileIds(
            int[] tileIds
    )
    {
        // The traits fix every element at a 32-bit signed bit field, matching what read uses.
        tileIds_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.IntRawArray(tileIds), 
                new zserio.runtime.array.ArrayTraits.SignedBitFieldIntArrayTraits(32), zserio.runtime.array.ArrayType.NORMAL);
    }

    public SourceLayerInfo[] getHeaders()
    {
        return ( headers_ == null) ? null : (SourceLayerInfo[])(headers_.getRawArray());
    }

    public void setHeaders(
            SourceLayerInfo[] headers
    )
    {
        // The element factory is only used when reading, to build each SourceLayerInfo from the
        // stream.
        headers_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(SourceLayerInfo.class,headers), 
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_headers()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof DeltaTileListInfo)
        {
            final DeltaTileListInfo that = (DeltaTileListInfo)obj;
            // The count is compared by value and both arrays through Array.equals, with a null
            // array equal only to another null one.
            return numTiles_ == that.numTiles_ &&
                    ((tileIds_ == null) ? that.tileIds_ == null : tileIds_.equals(that.tileIds_)) &&
                    ((headers_ == null) ? that.headers_ == null : headers_.equals(that.headers_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numTiles_);
        result = HashCodeUtil.calcHashCode(result, tileIds_);
        result = HashCodeUtil.calcHashCode(result, headers_);

        return result;
    }

    public void read(
            final BitStreamReader in
    ) throws IOException
    {
        // The count must be read before either array because it is their length; with a count of 2
        // the stream holds two ints and then two headers.
        numTiles_ = in.readVarSize();
        tileIds_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.IntRawArray(), new zserio.runtime.array.ArrayTraits.SignedBitFieldIntArrayTraits(32), zserio.runtime.array.ArrayType.NORMAL);
        tileIds_.read(in, getNumTiles());
        headers_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(SourceLayerInfo.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_headers()), zserio.runtime.array.ArrayType.NORMAL);
        // Headers are read with the same count, so all ids come before all headers rather than
        // interleaved.
        headers_.read(in, getNumTiles());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
            long bitPosition
    )
    {
        // Returns the end position: the count's size is added, then each array's initializeOffsets
        // returns a new end position that replaces the running one.
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);
        endBitPosition = tileIds_.initializeOffsets(endBitPosition);
        endBitPosition = headers_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(
            final BitStreamWriter out
    ) throws IOException
    {
        // The count goes out before the length checks, so a mismatch throws after it has already
        // been written to out.
        out.writeVarSize(numTiles_);

        // For example, numTiles_ 3 with only 2 ids gives the message ending "2 != 3!".
        if (tileIds_.size() != getNumTiles())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field " +"DeltaTileListInfo" + "." + "tileIds" + ": " + tileIds_.size() + " != " + getNumTiles() + "!");
        }
        tileIds_.write(out);

        if (headers_.size() != getNumTiles())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field " +"DeltaTileListInfo" + "." + "headers" + ": " + headers_.size() + " != " + getNumTiles() + "!");
        }
        headers_.write(out);
    }

    private int numTiles_;
    private zserio.runtime.array.Array tileIds_;
    private zserio.runtime.array.Array headers_;
    /**
     * Builds one SourceLayerInfo per element straight from the reader; the index is not used.
     */
    private static final class ZserioElementFactory_headers implements zserio.runtime.array.ElementFactory<SourceLayerInfo>
    {
        @Override
        public SourceLayerInfo create(
            final BitStreamReader in,
            int index
        ) throws IOException
        {
            return new SourceLayerInfo(in);
        }
    }
}
