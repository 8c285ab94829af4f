/*
 * Holds a lane group path layer kept as a bit stream: a varuint16 segment count, that many
 * MatchedLaneGroupSegment entries, then a one-bit end flag. read fills the fields in that order
 * and checks the count constraint. write checks the constraint, confirms the array length equals
 * the count, then writes the same sequence. bitSizeOf and initializeOffsets walk the same field
 * order from a given bit position, and the segment array is a zserio Array whose element factory
 * builds each segment from the reader.
 */
package nds.lane.layer;

import java.io.IOException;

import nds.lane.lanegroups.MatchedLaneGroupSegment;
import nds.system.types.LayerType;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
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

public class MatchedLaneGroupPathLayer implements Writer, SizeOf
{
    public MatchedLaneGroupPathLayer()
    {
    }

    public MatchedLaneGroupPathLayer(BitStreamReader in) throws IOException
    {
        // Because read ends with checkConstraints, building from a stream whose count is zero
        // throws ConstraintError.
        read(in);
    }

    public MatchedLaneGroupPathLayer(
            short numSegments_,
            MatchedLaneGroupSegment[] segments_,
            boolean pathEnds_)
    {
        // No constraint or length check runs here; a mismatch between count and array surfaces
        // only at write.
        setNumSegments(numSegments_);
        setSegments(segments_);
        setPathEnds(pathEnds_);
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

        // The varuint16 width depends on the count's value, so the size is computed from it rather
        // than fixed.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numSegments_);

        // Sizing the array from the running end position lets any position-dependent layout inside
        // the segments see its true start.
        endBitPosition += segments_.bitSizeOf(endBitPosition);

        // One bit for pathEnds; for example, from bit 0 with an 8-bit count field and 100 bits of
        // segments, the result is 109.
        endBitPosition += 1;

        return (int)(endBitPosition - bitPosition);
    }

    public short getNumSegments()
    {
        return numSegments_;
    }

    public void setNumSegments(short numSegments_)
    {
        this.numSegments_ = numSegments_;
    }

    public MatchedLaneGroupSegment[] getSegments()
    {
        // Returns null after the default constructor, since no array exists until setSegments or
        // read.
        return segments_ == null ? null : (MatchedLaneGroupSegment[])segments_.getRawArray();
    }

    public void setSegments(MatchedLaneGroupSegment[] segments_)
    {
        // numSegments is not updated here, so the caller must keep it equal to the array length or
        // write throws ZserioError.
        this.segments_ = new Array(new RawArray.ObjectRawArray(MatchedLaneGroupSegment.class, segments_),
                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_segments()), ArrayType.NORMAL);
    }

    public boolean getPathEnds()
    {
        return pathEnds_;
    }

    public void setPathEnds(boolean pathEnds_)
    {
        this.pathEnds_ = pathEnds_;
    }

    public LayerType funcGetLayerType()
    {
        return LayerType.FEATURE;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MatchedLaneGroupPathLayer)
        {
            MatchedLaneGroupPathLayer that = (MatchedLaneGroupPathLayer)obj;
            return numSegments_ == that.numSegments_ && (segments_ == null ? that.segments_ == null : segments_.equals(that.segments_)) &&
                    pathEnds_ == that.pathEnds_;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numSegments_);
        result = HashCodeUtil.calcHashCode(result, segments_);
        result = HashCodeUtil.calcHashCode(result, pathEnds_);
        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        numSegments_ = in.readVarUInt16();

        // A fresh empty array is built on each read and then filled with exactly getNumSegments()
        // elements through the factory.
        segments_ = new Array(new RawArray.ObjectRawArray(MatchedLaneGroupSegment.class), new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_segments()), ArrayType.NORMAL);
        segments_.read(in, getNumSegments());

        pathEnds_ = in.readBool();

        // The check runs only after every field is consumed, so a bad count still advances the
        // reader past the whole layer.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numSegments_);

        // Unlike bitSizeOf, the array returns an absolute end position, so it is assigned rather
        // than added.
        endBitPosition = segments_.initializeOffsets(endBitPosition);

        endBitPosition += 1;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        checkConstraints();

        out.writeVarUInt16(numSegments_);

        if (segments_.size() != getNumSegments())
            throw new ZserioError("Write: Wrong array length for field MatchedLaneGroupPathLayer.segments: " + segments_.size() + " != " + getNumSegments() + "!");
        segments_.write(out);

        out.writeBool(pathEnds_);
    }

    private void checkConstraints()
    {
        if (!(getNumSegments() > 0))
            throw new ConstraintError("Constraint violated at MatchedLaneGroupPathLayer.numSegments!");
    }

    private short numSegments_;
    private Array segments_;
    private boolean pathEnds_;

    private static final class ZserioElementFactory_segments implements ElementFactory<MatchedLaneGroupSegment>
    {
        @Override
        public MatchedLaneGroupSegment create(BitStreamReader _in, int _index) throws IOException
        {
            // The element index is ignored; each segment is read purely from the current stream
            // position.
            return new MatchedLaneGroupSegment(_in);
        }
    }
}
