/*
 * Encodes a batch of tile version requests as a variable-size count followed by exactly that many
 * SmartLayerTileVersionRequest objects, with no length stored per element. The count is kept
 * separately from the array: read relies on it to know how many elements to decode, and write
 * refuses to emit an array whose length disagrees with it. Sizing and offset setup walk the same
 * count-then-array layout.
 */
package nds.smart.tile;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Requests several data layers of several tiles, written as a variable-size count followed by that
 * many per-tile requests. Answered by MultiDataLayerMultiTileResponse.
 */
public class MultiDataLayerMultiTileRequest implements Writer, SizeOf
{
    /**
     * Leaves the array null, so setTileVersionRequests or read must run before sizing, offset
     * setup or writing.
     */
    public MultiDataLayerMultiTileRequest()
    {}

    public MultiDataLayerMultiTileRequest(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * numTiles_ must equal the array length. Write rejects a mismatch.
     */
    public MultiDataLayerMultiTileRequest(int numTiles_, SmartLayerTileVersionRequest[] tileVersionRequests_)
    {
        setNumTiles(numTiles_);
        setTileVersionRequests(tileVersionRequests_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The count's encoded width depends on its value, so changing numTiles_ moves where the
        // array starts.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);

        endBitPosition += tileVersionRequests_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getNumTiles()
    {
        return numTiles_;
    }

    /**
     * Stored as given, and nothing here keeps it in step with the array.
     */
    public void setNumTiles(int numTiles_)
    {
        this.numTiles_ = numTiles_;
    }

    public SmartLayerTileVersionRequest[] getTileVersionRequests()
    {
        // Null until the array has been set or read; otherwise it returns the raw element array.
        return (tileVersionRequests_ == null) ? null : (SmartLayerTileVersionRequest[])tileVersionRequests_.getRawArray();
    }

    public void setTileVersionRequests(SmartLayerTileVersionRequest[] tileVersionRequests_)
    {
        // Wraps the elements with the same traits and factory that read uses.
        this.tileVersionRequests_ = new Array(new RawArray.ObjectRawArray<SmartLayerTileVersionRequest>(SmartLayerTileVersionRequest.class, tileVersionRequests_), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileVersionRequests()), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MultiDataLayerMultiTileRequest)
        {
            final MultiDataLayerMultiTileRequest other = (MultiDataLayerMultiTileRequest)obj;

            // Both the count and the array take part, so two requests with the same elements but
            // different counts are unequal.
            return numTiles_ == other.numTiles_ &&
                    ((tileVersionRequests_ == null) ? other.tileVersionRequests_ == null : tileVersionRequests_.equals(other.tileVersionRequests_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numTiles_);
        result = HashCodeUtil.calcHashCode(result, tileVersionRequests_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        numTiles_ = in.readVarSize();
        tileVersionRequests_ = new Array(new RawArray.ObjectRawArray<SmartLayerTileVersionRequest>(SmartLayerTileVersionRequest.class), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileVersionRequests()), ArrayType.NORMAL);
        // Reads exactly numTiles_ elements: with a count of 2, two requests are decoded straight
        // after the count.
        tileVersionRequests_.read(in, getNumTiles());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);
        // The array returns its own end position, which replaces the running value.
        endBitPosition = tileVersionRequests_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarSize(numTiles_);
        // The count has already been written when this throws; with numTiles_ 3 and two elements,
        // write fails after emitting the count.
        if (tileVersionRequests_.size() != getNumTiles())
            throw new ZserioError("Write: Wrong array length for field MultiDataLayerMultiTileRequest.tileVersionRequests: " + tileVersionRequests_.size() + " != " + getNumTiles() + "!");
        tileVersionRequests_.write(out);
    }

    private int numTiles_;
    private Array tileVersionRequests_;

    private static final class ZserioElementFactory_tileVersionRequests implements ElementFactory<SmartLayerTileVersionRequest>
    {
        @Override
        public SmartLayerTileVersionRequest create(BitStreamReader in, int index) throws IOException
        {
            // The index is ignored, and each element is decoded from the stream with no
            // parameters.
            return new SmartLayerTileVersionRequest(in);
        }
    }
}
