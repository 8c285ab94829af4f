/*
 * Pairs an age, stored as a variable-length unsigned 32-bit integer, with a PoseRaw, and moves the
 * pair to and from a zserio bit stream. The age is always read, sized and written before the pose,
 * and each method passes the running bit position from the age on to the pose.
 */
package nds.core.vehicle;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class TimedRawPose implements Writer, SizeOf
{
    public TimedRawPose()
    {
    }

    public TimedRawPose(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public TimedRawPose(int age, PoseRaw pose)
    {
        setAge(age);
        setPose(pose);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Adds the age's encoded size and then the pose's size measured from the bit where the age
     * ends; e.g. starting at bit 100 with an 8-bit age and a 64-bit pose ends at 172 and returns
     * 72. Throws NullPointerException if no pose was set.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(age_);

        endBitPosition += pose_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getAge()
    {
        return age_;
    }

    public void setAge(int age)
    {
        age_ = age;
    }

    public PoseRaw getPose()
    {
        return pose_;
    }

    public void setPose(PoseRaw pose)
    {
        pose_ = pose;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TimedRawPose)
        {
            final TimedRawPose other = (TimedRawPose)obj;
            // Ages compare by value and poses compare with equals, with two null poses counting as
            // equal.
            return age_ == other.age_ &&
                    (pose_ == null ? other.pose_ == null : pose_.equals(other.pose_));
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
        result = HashCodeUtil.calcHashCode(result, age_);
        result = HashCodeUtil.calcHashCode(result, pose_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        age_ = in.readVarUInt32();
        pose_ = new PoseRaw(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Returns the absolute end position rather than a size, so a caller chaining several fields
     * can pass it straight on.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(age_);

        endBitPosition = pose_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(age_);

        pose_.write(out);
    }

    private int age_;
    private PoseRaw pose_;
}
