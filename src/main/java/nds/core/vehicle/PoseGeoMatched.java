/*
 * Pairs a raw pose with a match probability and serializes them back to back, pose first. Reading
 * builds both parts from the stream. Sizing, offset setup and writing each delegate to the two
 * parts in that same order, so both fields must be non-null before those calls.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * A vehicle pose matched to the map: the matched pose followed by the probability of the match.
 */
public class PoseGeoMatched implements Writer, SizeOf
{
    public PoseGeoMatched()
    {
    }

    public PoseGeoMatched(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public PoseGeoMatched(PoseRaw pose, MatchProbability probability)
    {
        setPose(pose);
        setProbability(probability);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Measures the pose first because the probability begins where the pose ends.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += pose_.bitSizeOf(endBitPosition);

        endBitPosition += probability_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public PoseRaw getPose()
    {
        return pose_;
    }

    public void setPose(PoseRaw pose)
    {
        pose_ = pose;
    }

    public MatchProbability getProbability()
    {
        return probability_;
    }

    public void setProbability(MatchProbability probability)
    {
        probability_ = probability;
    }

    /**
     * Null-safe comparison of both fields, consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof PoseGeoMatched)
        {
            final PoseGeoMatched other = (PoseGeoMatched)obj;
            return (pose_ == null ? other.pose_ == null : pose_.equals(other.pose_)) &&
                    (probability_ == null ? other.probability_ == null : probability_.equals(other.probability_));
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
        result = HashCodeUtil.calcHashCode(result, pose_);
        result = HashCodeUtil.calcHashCode(result, probability_);

        return result;
    }

    /**
     * Order must match write: pose, then probability.
     */
    public void read(BitStreamReader in) throws IOException
    {
        pose_ = new PoseRaw(in);
        probability_ = new MatchProbability(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Unlike bitSizeOf, this calls each part's initializeOffsets so that any nested offsets get
     * set. Each call returns the position just after its part.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = pose_.initializeOffsets(endBitPosition);

        endBitPosition = probability_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        pose_.write(out);

        probability_.write(out);
    }

    private PoseRaw pose_;
    private MatchProbability probability_;
}
