/*
 * Serializes one length-prefixed array of Var4ByteId values to and from a bit stream, and supports
 * size calculation, offset initialization, equality and hashing. The array lives in a zserio Array
 * wrapper whose element factory builds each id from the stream, either plainly or through a
 * packing context. Either read, the reading constructor or the setter must run before bitSizeOf,
 * initializeOffsets or write, because those use the array field without a null check.
 */
package nds.lane.lanegroups;

import java.io.IOException;

import nds.core.types.Var4ByteId;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * The Class holds a list of matched Lane Group IDs.
 */
public class MatchedLaneGroupSegment implements Writer, SizeOf
{
    public MatchedLaneGroupSegment()
    {
    }

    public MatchedLaneGroupSegment(
            BitStreamReader in) throws IOException
    {
        read(in);
    }

    public MatchedLaneGroupSegment(
            Var4ByteId [] matchedLaneGroups)
    {
        setMatchedLaneGroups(matchedLaneGroups);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Size is measured from the given start position: the array's bitSizeOf receives that
     * position, and the result is the end position minus the start.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += matchedLaneGroups.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public Var4ByteId [] getMatchedLaneGroups()
    {
        // Unwraps the backing Java array from the wrapper. The result is null only when the array
        // was never set or read.
        return matchedLaneGroups == null ? null : (Var4ByteId [])matchedLaneGroups.getRawArray();
    }

    public void setMatchedLaneGroups(Var4ByteId [] matchedLaneGroups)
    {
        // ArrayType.AUTO makes the array carry its own length in the stream. read builds the same
        // traits and factory, so writing and reading stay symmetric.
        this.matchedLaneGroups = new Array(new RawArray.ObjectRawArray(Var4ByteId.class, matchedLaneGroups),
                new ArrayTraits.WritePackableObjectArrayTraits(new MatchedLaneGroupElementFactory()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MatchedLaneGroupSegment)
        {
            final MatchedLaneGroupSegment that = (MatchedLaneGroupSegment)obj;

            // Two instances are equal when both fields are null or when the wrappers compare
            // equal.
            return (matchedLaneGroups == null) ? (that.matchedLaneGroups == null) : matchedLaneGroups.equals(that.matchedLaneGroups);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        // Seed 23 is combined with the array's hash, matching equals, which also looks only at
        // this field.
        result = HashCodeUtil.calcHashCode(result, matchedLaneGroups);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // A fresh empty wrapper replaces any earlier contents before the array reads its length
        // and elements.
        matchedLaneGroups = new Array(new RawArray.ObjectRawArray(Var4ByteId.class), new ArrayTraits.WritePackableObjectArrayTraits(new MatchedLaneGroupElementFactory()), ArrayType.AUTO);
        matchedLaneGroups.read(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;
        // Returns an absolute end position rather than a size: a start of 8 and a 40-bit array
        // give 48.
        endBitPosition = matchedLaneGroups.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        matchedLaneGroups.write(out);
    }

    /**
     * The context-taking create is used when the array is read in packed form, with a context from
     * createPackingContext. The plain create reads each id on its own.
     */
    private static final class MatchedLaneGroupElementFactory implements PackableElementFactory<Var4ByteId>
    {
        @Override
        public Var4ByteId create(BitStreamReader in, int index) throws IOException
        {
            return new Var4ByteId(in);
        }

        public PackingContext createPackingContext()
        {
            return new Var4ByteId.ZserioPackingContext();
        }

        @Override
        public Var4ByteId create(PackingContext context, BitStreamReader in, int index) throws IOException
        {
            return new Var4ByteId(context, in);
        }
    }

    private Array matchedLaneGroups;
}
