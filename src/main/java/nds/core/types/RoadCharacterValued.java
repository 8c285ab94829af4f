/*
 * Pairs a RoadCharacter with a boolean flag and serializes them in that order: the character's 8
 * bits, or its packed form, then one bit for the flag. This gives a plain size of 9 bits. In the
 * packed variants only the character goes through the nested ZserioPackingContext's DeltaContext,
 * and the flag is always written raw. character_ must be set by the value constructor, a setter or
 * a read before any size, offset or write call, because those dereference it.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

//// A road character together with a boolean value.
public class RoadCharacterValued implements PackableWriter, PackableSizeOf
{
    /**
     * Leaves character_ null, so size, offset and write calls throw NullPointerException until a
     * character is set.
     */
    public RoadCharacterValued()
    {
    }

    public RoadCharacterValued(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * The context must be this class's ZserioPackingContext, because read casts it before
     * decoding.
     */
    public RoadCharacterValued(PackingContext context, BitStreamReader in) throws IOException
    {
        read(context, in);
    }

    public RoadCharacterValued(RoadCharacter character, boolean value)
    {
        this.character_ = character;
        this.value_ = value;
    }

    @Override
    public void initPackingContext(PackingContext context)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Only the character takes part in packing, because a single boolean bit has nothing to
        // delta-encode.
        character_.initPackingContext(zserioContext.getCharacter());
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

        endBitPosition += character_.bitSizeOf(endBitPosition);

        // Adds one bit for the flag; for example, starting at 0 the character ends at 8 and the
        // flag at 9, so the size is 9.
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    @Override
    public int bitSizeOf(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        endBitPosition += character_.bitSizeOf(zserioContext.getCharacter(), endBitPosition);

        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public RoadCharacter getCharacter()
    {
        return character_;
    }

    public void setCharacter(RoadCharacter character_)
    {
        this.character_ = character_;
    }

    public boolean getValue()
    {
        return value_;
    }

    public void setValue(boolean value_)
    {
        this.value_ = value_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof RoadCharacterValued)
        {
            RoadCharacterValued that = (RoadCharacterValued)obj;
            // Characters are compared by their codes, and two null characters count as equal; the
            // flags must match as well.
            return ((this.character_ == null) ? (that.character_ == null) :
                (that.character_ != null && this.character_.getValue() == that.character_.getValue())) &&
                (this.value_ == that.value_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Starts from seed 23 and folds in the character and then the flag, the same two fields
        // that equals compares.
        result = HashCodeUtil.calcHashCode(result, this.character_);
        result = HashCodeUtil.calcHashCode(result, this.value_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // The read order must mirror write: the character byte first, then the one flag bit.
        character_ = RoadCharacter.readEnum(in);
        value_ = in.readBool();
    }

    public void read(PackingContext context, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        character_ = RoadCharacter.readEnum(zserioContext.getCharacter(), in);
        value_ = in.readBool();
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

        // Plain offsets ignore packing, so the end is always start plus 9.
        endBitPosition += character_.bitSizeOf(endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public long initializeOffsets(PackingContext context, long bitPosition)
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        long endBitPosition = bitPosition;

        // Uses the enum's packed initializeOffsets, so the result agrees with bitSizeOf called
        // with the same context.
        endBitPosition = character_.initializeOffsets(zserioContext.getCharacter(), endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        character_.write(out);
        out.writeBool(value_);
    }

    @Override
    public void write(PackingContext context, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext zserioContext = (ZserioPackingContext)context.cast();
        // Writes the packed character through the nested DeltaContext, then the flag as a single
        // raw bit, matching the order in read.
        character_.write(zserioContext.getCharacter(), out);
        out.writeBool(value_);
    }

    private RoadCharacter character_;
    private boolean value_;

    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getCharacter()
        {
            return character_;
        }

        /**
         * Created together with the context, so getCharacter never returns null.
         */
        private DeltaContext character_ = new DeltaContext();
    }
}
