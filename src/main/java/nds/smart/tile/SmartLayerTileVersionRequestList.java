/*
 * Holds a counted list of tile version requests and moves it to and from a zserio bit stream. The
 * count numTiles_ comes first as a varsize. After it, each request is encoded in turn by its own
 * read, write, size and offset methods, so nested requests keep their own layer counts and arrays.
 * numTiles_ and the array are set independently; nothing ties them together until write compares
 * them and throws if they differ.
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

public class SmartLayerTileVersionRequestList implements Writer, SizeOf
{
    public SmartLayerTileVersionRequestList()
    {}

    /**
     * Parses the whole list, including every nested request, by delegating to read.
     */
    public SmartLayerTileVersionRequestList(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Count and array are stored as given; a mismatch goes unnoticed until write.
     */
    public SmartLayerTileVersionRequestList(int numTiles_, SmartLayerTileVersionRequest[] tileVersionRequests_)
    {
        setNumTiles(numTiles_);
        setTileVersionRequests(tileVersionRequests_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * The size is the count's varsize length plus the array's size at the position after it. For
     * example, two requests give 8 bits for the count plus each request's own bitSizeOf.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);

        endBitPosition += tileVersionRequests_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getNumTiles()
    {
        return numTiles_;
    }

    public void setNumTiles(int numTiles_)
    {
        this.numTiles_ = numTiles_;
    }

    public SmartLayerTileVersionRequest[] getTileVersionRequests()
    {
        // Returns the Java array behind the wrapper, or null if the field was never set or read.
        return (tileVersionRequests_ == null) ? null : (SmartLayerTileVersionRequest[])tileVersionRequests_.getRawArray();
    }

    public void setTileVersionRequests(SmartLayerTileVersionRequest[] tileVersionRequests_)
    {
        // The factory passed here lets the array construct each request straight from the stream
        // when it is read.
        this.tileVersionRequests_ = new Array(new RawArray.ObjectRawArray<SmartLayerTileVersionRequest>(SmartLayerTileVersionRequest.class, tileVersionRequests_), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileVersionRequests()), ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerTileVersionRequestList)
        {
            final SmartLayerTileVersionRequestList other = (SmartLayerTileVersionRequestList)obj;

            // Compares the count and then, null-safely, the wrapped array through its own equals.
            return numTiles_ == other.numTiles_ &&
                    ((tileVersionRequests_ == null) ? other.tileVersionRequests_ == null : tileVersionRequests_.equals(other.tileVersionRequests_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, so equal lists produce equal hash codes.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numTiles_);
        result = HashCodeUtil.calcHashCode(result, tileVersionRequests_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The varsize count is read first because it determines how many requests the array then
        // parses.
        numTiles_ = in.readVarSize();
        tileVersionRequests_ = new Array(new RawArray.ObjectRawArray<SmartLayerTileVersionRequest>(SmartLayerTileVersionRequest.class), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileVersionRequests()), ArrayType.NORMAL);
        tileVersionRequests_.read(in, getNumTiles());
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * The count's size is added because it has no offsets, while the array returns its absolute
     * end position, which becomes the result.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);
        endBitPosition = tileVersionRequests_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarSize(numTiles_);
        // numTiles_ is already written when this check fails, so the stream then holds a count
        // with no elements after it.
        if (tileVersionRequests_.size() != getNumTiles())
            throw new ZserioError("Write: Wrong array length for field SmartLayerTileVersionRequestList.tileVersionRequests: " + tileVersionRequests_.size() + " != " + getNumTiles() + "!");
        tileVersionRequests_.write(out);
    }

    private int numTiles_;
    private Array tileVersionRequests_;

    /**
     * Ignores the index and reads one complete request, including its nested arrays, from the
     * stream's current position.
     */
    private static final class ZserioElementFactory_tileVersionRequests implements ElementFactory<SmartLayerTileVersionRequest>
    {
        @Override
        public SmartLayerTileVersionRequest create(BitStreamReader in, int index) throws IOException
        {
            return new SmartLayerTileVersionRequest(in);
        }
    }
}
