/*
 * Holds a range between two positions along a line, with optional 3D offsets at the start, the end
 * or both, and reads it from or writes it to a zserio bit stream. The two shift values are fixed
 * at construction and handed down to every PositionOffset3D this object reads. The offset type
 * decides which offsets take part in reading, writing, sizing, equality and hashing. Every pass
 * uses one field order: type, two 5-bit widths, two var-size positions, then the used offsets with
 * start before end. bitSizeOf, initializeOffsets, read and write must keep that order in step.
 */
package nds.core.geometry;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class LineRangeOffset3D implements Writer, SizeOf
{
    public LineRangeOffset3D(
            byte shiftXY,
            byte shiftZ)
    {
        shiftXY_ = shiftXY;
        shiftZ_ = shiftZ;
    }

    /**
     * The shifts are assigned before read runs because read passes them into each nested
     * PositionOffset3D it builds.
     */
    public LineRangeOffset3D(
            BitStreamReader in,
            byte shiftXY,
            byte shiftZ) throws IOException
    {
        shiftXY_ = shiftXY;
        shiftZ_ = shiftZ;
        read(in);
    }

    public LineRangeOffset3D(
            byte shiftXY,
            byte shiftZ,
            RangeOffsetType offsetType,
            byte numBitsXY,
            byte numBitsZ,
            int startPosition,
            int endPosition,
            PositionOffset3D startOffset,
            PositionOffset3D endOffset)
    {
        // Chaining stores the final shifts first. The setters do no checks, so widths or shifts
        // that disagree with the given offsets only show up later, as a ZserioError in write.
        this(shiftXY, shiftZ);
        setOffsetType(offsetType);
        setNumBitsXY(numBitsXY);
        setNumBitsZ(numBitsZ);
        setStartPosition(startPosition);
        setEndPosition(endPosition);
        setStartOffset(startOffset);
        setEndOffset(endOffset);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Sizes are added to a running absolute position so that nested fields can depend on where
        // they start; the result is the distance travelled. For example, with offset type END only
        // endOffset_ is added, and startOffset_ is skipped even when it is set.
        long endBitPosition = bitPosition;

        endBitPosition += offsetType_.bitSizeOf(endBitPosition);

        // The numBitsXY_ and numBitsZ_ fields each take exactly 5 bits on the stream, matching
        // readBits(5) and writeBits(..., 5).
        endBitPosition += 5;

        endBitPosition += 5;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(startPosition_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(endPosition_);

        // The start offset must be non-null whenever the offset type selects it; a null field here
        // throws NullPointerException.
        if (isStartOffsetUsed())
        {
            endBitPosition += startOffset_.bitSizeOf(endBitPosition);
        }

        if (isEndOffsetUsed())
        {
            endBitPosition += endOffset_.bitSizeOf(endBitPosition);
        }

        return (int)(endBitPosition - bitPosition);
    }

    public byte getShiftXY()
    {
        return shiftXY_;
    }

    public byte getShiftZ()
    {
        return shiftZ_;
    }

    public RangeOffsetType getOffsetType()
    {
        return offsetType_;
    }

    public void setOffsetType(RangeOffsetType offsetType)
    {
        this.offsetType_ = offsetType;
    }

    public byte getNumBitsXY()
    {
        return numBitsXY_;
    }

    public void setNumBitsXY(byte numBitsXY)
    {
        this.numBitsXY_ = numBitsXY;
    }

    public byte getNumBitsZ()
    {
        return numBitsZ_;
    }

    public void setNumBitsZ(byte numBitsZ)
    {
        this.numBitsZ_ = numBitsZ;
    }

    public int getStartPosition()
    {
        return startPosition_;
    }

    public void setStartPosition(int startPosition)
    {
        this.startPosition_ = startPosition;
    }

    public int getEndPosition()
    {
        return endPosition_;
    }

    public void setEndPosition(int endPosition)
    {
        this.endPosition_ = endPosition;
    }

    public PositionOffset3D getStartOffset()
    {
        return startOffset_;
    }

    public void setStartOffset(PositionOffset3D startOffset)
    {
        this.startOffset_ = startOffset;
    }

    /**
     * Depends only on the offset type, unlike isStartOffsetSet, which only checks that the field
     * is non-null.
     */
    public boolean isStartOffsetUsed()
    {
        return getOffsetType() == RangeOffsetType.START ||
                getOffsetType() == RangeOffsetType.START_AND_END;
    }

    public boolean isStartOffsetSet()
    {
        return startOffset_ != null;
    }

    /**
     * Clears only the field; the offset type is unchanged, so if it still selects the start
     * offset, bitSizeOf and write will dereference null.
     */
    public void resetStartOffset()
    {
        this.startOffset_ = null;
    }

    public PositionOffset3D getEndOffset()
    {
        return endOffset_;
    }

    public void setEndOffset(PositionOffset3D endOffset)
    {
        this.endOffset_ = endOffset;
    }

    public boolean isEndOffsetUsed()
    {
        // True for END and START_AND_END, mirroring the start-offset test.
        return getOffsetType() == RangeOffsetType.END ||
                getOffsetType() == RangeOffsetType.START_AND_END;
    }

    public boolean isEndOffsetSet()
    {
        return endOffset_ != null;
    }

    public void resetEndOffset()
    {
        this.endOffset_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LineRangeOffset3D)
        {
            final LineRangeOffset3D that = (LineRangeOffset3D)obj;
            // Offset types are compared by their numeric value. An offset is compared only when
            // this object uses it, so values left in unused offset fields never affect equality.
            return ((this.shiftXY_ == that.shiftXY_) &&
                    (this.shiftZ_ == that.shiftZ_) &&
                    ((this.offsetType_ == null) ? (that.offsetType_ == null) : (that.offsetType_ != null && this.offsetType_.getValue() == that.offsetType_.getValue())) &&
                    (this.numBitsXY_ == that.numBitsXY_) &&
                    (this.numBitsZ_ == that.numBitsZ_) &&
                    (this.startPosition_ == that.startPosition_) &&
                    (this.endPosition_ == that.endPosition_) &&
                    ((!isStartOffsetUsed()) ? (!that.isStartOffsetUsed()) : (startOffset_ == null) ? (that.startOffset_ == null) : startOffset_.equals(that.startOffset_)) &&
                    ((!isEndOffsetUsed()) ? (!that.isEndOffsetUsed()) : (endOffset_ == null) ? (that.endOffset_ == null) : endOffset_.equals(that.endOffset_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Unused offsets are skipped just as in equals, so objects that are equal also hash alike.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getShiftXY());
        result = HashCodeUtil.calcHashCode(result, getShiftZ());
        result = HashCodeUtil.calcHashCode(result, offsetType_);
        result = HashCodeUtil.calcHashCode(result, numBitsXY_);
        result = HashCodeUtil.calcHashCode(result, numBitsZ_);
        result = HashCodeUtil.calcHashCode(result, startPosition_);
        result = HashCodeUtil.calcHashCode(result, endPosition_);
        if (isStartOffsetUsed())
        {
            result = HashCodeUtil.calcHashCode(result, startOffset_);
        }
        if (isEndOffsetUsed())
        {
            result = HashCodeUtil.calcHashCode(result, endOffset_);
        }
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Fields are read in the same order that write emits them; each later read depends on the
        // stream position the earlier reads leave.
        offsetType_ = RangeOffsetType.readEnum(in);

        numBitsXY_ = (byte)in.readBits(5);

        numBitsZ_ = (byte)in.readBits(5);

        startPosition_ = in.readVarSize();

        endPosition_ = in.readVarSize();

        // When the type does not select an offset, the existing field keeps its old value, so
        // reusing an object for a second read can leave an unused offset behind.
        if (getOffsetType() == RangeOffsetType.START ||
                getOffsetType() == RangeOffsetType.START_AND_END)
        {
            // Built from the widths just read plus the shifts given at construction, which is why
            // both widths must be read before either offset.
            startOffset_ = new PositionOffset3D(in, getNumBitsXY(), getNumBitsZ(), getShiftXY(), getShiftZ());
        }

        if (getOffsetType() == RangeOffsetType.END ||
                getOffsetType() == RangeOffsetType.START_AND_END)
        {
            endOffset_ = new PositionOffset3D(in, getNumBitsXY(), getNumBitsZ(), getShiftXY(), getShiftZ());
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns an end position, not a size. Nested offsets replace the running position rather than
     * add to it, because their initializeOffsets also returns an absolute end.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += offsetType_.bitSizeOf(endBitPosition);

        endBitPosition += 5;

        endBitPosition += 5;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(startPosition_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(endPosition_);

        if (isStartOffsetUsed())
        {
            // Same null rule as in bitSizeOf: a selected offset must be present.
            endBitPosition = startOffset_.initializeOffsets(endBitPosition);
        }

        if (isEndOffsetUsed())
        {
            endBitPosition = endOffset_.initializeOffsets(endBitPosition);
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Output order must match read exactly, or a later read would misinterpret the bits.
        offsetType_.write(out);

        out.writeBits(numBitsXY_, 5);

        out.writeBits(numBitsZ_, 5);

        out.writeVarSize(startPosition_);

        out.writeVarSize(endPosition_);

        // Each used offset must carry the same widths and shifts as this object, since read
        // rebuilds it from these values. A mismatch throws ZserioError after the leading fields
        // have already gone to out.
        if (isStartOffsetUsed())
        {
            if (startOffset_.getNumBitsXY() != getNumBitsXY())
                throw new ZserioError("Write: Wrong parameter numBitsXY for field LineRangeOffset3D.startOffset: " + startOffset_.getNumBitsXY() + " != " + getNumBitsXY() + "!");
            if (startOffset_.getNumBitsZ() != getNumBitsZ())
                throw new ZserioError("Write: Wrong parameter numBitsZ for field LineRangeOffset3D.startOffset: " + startOffset_.getNumBitsZ() + " != " + getNumBitsZ() + "!");
            if (startOffset_.getShiftXY() != getShiftXY())
                throw new ZserioError("Write: Wrong parameter shiftXY for field LineRangeOffset3D.startOffset: " + startOffset_.getShiftXY() + " != " + getShiftXY() + "!");
            if (startOffset_.getShiftZ() != getShiftZ())
                throw new ZserioError("Write: Wrong parameter shiftZ for field LineRangeOffset3D.startOffset: " + startOffset_.getShiftZ() + " != " + getShiftZ() + "!");
            startOffset_.write(out);
        }

        // Same four checks as for the start offset, applied after the start offset has been
        // written.
        if (isEndOffsetUsed())
        {
            if (endOffset_.getNumBitsXY() != getNumBitsXY())
                throw new ZserioError("Write: Wrong parameter numBitsXY for field LineRangeOffset3D.endOffset: " + endOffset_.getNumBitsXY() + " != " + getNumBitsXY() + "!");
            if (endOffset_.getNumBitsZ() != getNumBitsZ())
                throw new ZserioError("Write: Wrong parameter numBitsZ for field LineRangeOffset3D.endOffset: " + endOffset_.getNumBitsZ() + " != " + getNumBitsZ() + "!");
            if (endOffset_.getShiftXY() != getShiftXY())
                throw new ZserioError("Write: Wrong parameter shiftXY for field LineRangeOffset3D.endOffset: " + endOffset_.getShiftXY() + " != " + getShiftXY() + "!");
            if (endOffset_.getShiftZ() != getShiftZ())
                throw new ZserioError("Write: Wrong parameter shiftZ for field LineRangeOffset3D.endOffset: " + endOffset_.getShiftZ() + " != " + getShiftZ() + "!");
            endOffset_.write(out);
        }
    }

    /**
     * Both shifts are final and never come from the stream; they are supplied by whoever
     * constructs or reads this object.
     */
    private final byte shiftXY_;
    private final byte shiftZ_;
    /**
     * Set by the setter or by read; a null type makes bitSizeOf, initializeOffsets and write throw
     * NullPointerException.
     */
    private RangeOffsetType offsetType_;
    private byte numBitsXY_;
    private byte numBitsZ_;
    private int startPosition_;
    private int endPosition_;
    private PositionOffset3D startOffset_;
    private PositionOffset3D endOffset_;
}
