/*
 * Carries a count followed by that many MultiDataLayerTileResponse entries, and moves them to and
 * from a bit stream in that order. read takes the count first and uses it as the array length,
 * building each entry through a nested element factory. write emits the count and throws
 * ZserioError if the array's length differs from it. The array is held as a zserio Array of NORMAL
 * type wrapping a raw Java array, so it carries no length of its own in the stream and relies on
 * the count written before it.
 */
package nds.smart.tile;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class MultiDataLayerMultiTileResponse implements Writer, SizeOf
{
    public MultiDataLayerMultiTileResponse()
    {
    }

    public MultiDataLayerMultiTileResponse(
            final BitStreamReader in
    ) throws IOException
    {
        read(in);
    }

    /**
     * The count and the array length are not checked against each other here; only write enforces
     * that they match.
     */
    public MultiDataLayerMultiTileResponse(
            int numTiles,
            MultiDataLayerTileResponse[] tileVersionResponses
    )
    {
        setNumTiles(numTiles);
        setTileVersionResponses(tileVersionResponses);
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

        // The count is a varsize whose width grows with its value; each entry then adds whatever
        // size it reports from its own starting position.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);
        endBitPosition += tileVersionResponses_.bitSizeOf(endBitPosition);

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
     * Gives back the raw array inside the wrapper, or null if the responses were never set or
     * read.
     */
    public MultiDataLayerTileResponse[] getTileVersionResponses()
    {
        return ( tileVersionResponses_ == null) ? null : (MultiDataLayerTileResponse[])(tileVersionResponses_.getRawArray());
    }

    public void setTileVersionResponses(
            MultiDataLayerTileResponse[] tileVersionResponses
    )
    {
        // Write-object traits encode each entry through the entry's own write, and the factory
        // rebuilds entries when reading.
        tileVersionResponses_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(MultiDataLayerTileResponse.class,tileVersionResponses), 
                new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileVersionResponses()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof MultiDataLayerMultiTileResponse)
        {
            final MultiDataLayerMultiTileResponse that = (MultiDataLayerMultiTileResponse)obj;
            // The count is compared by value and the array through Array.equals; a null array
            // equals only another null one.
            return numTiles_ == that.numTiles_ &&
                    ((tileVersionResponses_ == null) ? that.tileVersionResponses_ == null : tileVersionResponses_.equals(that.tileVersionResponses_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Seeded with 23 and folded over the same two fields equals compares, so equal objects
        // hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numTiles_);
        result = HashCodeUtil.calcHashCode(result, tileVersionResponses_);

        return result;
    }

    public void read(
            final BitStreamReader in
    ) throws IOException
    {
        // The count has to come first because it decides how many entries the array read below
        // consumes; a count of 0 reads none.
        numTiles_ = in.readVarSize();
        tileVersionResponses_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(MultiDataLayerTileResponse.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileVersionResponses()), zserio.runtime.array.ArrayType.NORMAL);
        tileVersionResponses_.read(in, getNumTiles());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
            long bitPosition
    )
    {
        // Returns an absolute end position rather than a size: the count's bits are added, then
        // the array's initializeOffsets supplies the new end.
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);
        endBitPosition = tileVersionResponses_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(
            final BitStreamWriter out
    ) throws IOException
    {
        // The count is written before the check, so a length mismatch throws only after it has
        // reached out.
        out.writeVarSize(numTiles_);

        // For example, numTiles_ 4 with 3 entries throws with the message ending "3 != 4!".
        if (tileVersionResponses_.size() != getNumTiles())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong array length for field " +"MultiDataLayerMultiTileResponse" + "." + "tileVersionResponses" + ": " + tileVersionResponses_.size() + " != " + getNumTiles() + "!");
        }
        tileVersionResponses_.write(out);
    }

    private int numTiles_;
    private zserio.runtime.array.Array tileVersionResponses_;
    /**
     * Creates each entry straight from the reader at its current position; the index is ignored.
     */
    private static final class ZserioElementFactory_tileVersionResponses implements zserio.runtime.array.ElementFactory<MultiDataLayerTileResponse>
    {
        @Override
        public MultiDataLayerTileResponse create(
            final BitStreamReader in,
            int index
        ) throws IOException
        {
            return new MultiDataLayerTileResponse(in);
        }
    }
}
