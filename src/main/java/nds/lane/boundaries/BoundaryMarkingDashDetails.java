/*
 * Encodes dash marking details as two VarUInt32 values, dash length and then dash spacing,
 * followed by two one-bit flags that appear in the stream only when the spacing is nonzero. Every
 * method that reads, writes, sizes, compares or hashes checks that same spacing condition, so
 * flags held while the spacing is zero are ignored throughout. There is no packed form.
 */
package nds.lane.boundaries;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class BoundaryMarkingDashDetails implements Writer , SizeOf
{

    public BoundaryMarkingDashDetails() {
    }

    public BoundaryMarkingDashDetails(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Flags are stored as given even when the spacing is 0; they then play no part in size, write,
     * equals or hashCode.
     */
    public BoundaryMarkingDashDetails(
            int dashLength_,
            int dashSpacing_,
            Boolean spaceAtStart_,
            Boolean spaceAtEnd_)
    {
        setDashLength(dashLength_);
        setDashSpacing(dashSpacing_);
        setSpaceAtStart(spaceAtStart_);
        setSpaceAtEnd(spaceAtEnd_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // A VarUInt32 takes one to four bytes; a length of 300 needs 9 bits of payload and so
        // takes 16 bits.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(dashLength_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(dashSpacing_);

        // Each present flag adds exactly one bit: a spacing of 0 adds no flag bits, and any other
        // spacing adds two.
        if (isSpaceAtStartUsed())
            ++endBitPosition;

        if (isSpaceAtEndUsed())
            ++endBitPosition;

        return (int)(endBitPosition - bitPosition);
    }

    public int getDashLength()
    {
        return dashLength_;
    }

    public void setDashLength(int dashLength_)
    {
        this.dashLength_ = dashLength_;
    }

    public int getDashSpacing()
    {
        return dashSpacing_;
    }

    public void setDashSpacing(int dashSpacing_)
    {
        this.dashSpacing_ = dashSpacing_;
    }

    public Boolean getSpaceAtStart()
    {
        return spaceAtStart_;
    }

    public void setSpaceAtStart(Boolean spaceAtStart_)
    {
        this.spaceAtStart_ = spaceAtStart_;
    }

    public boolean isSpaceAtStartUsed()
    {
        return (getDashSpacing() != 0);
    }

    /**
     * "Set" reports whether a value is held, which can differ from "Used": a flag can be held
     * while unused, or be used while still null.
     */
    public boolean isSpaceAtStartSet()
    {
        return (spaceAtStart_ != null);
    }

    public void resetSpaceAtStart()
    {
        spaceAtStart_ = null;
    }

    public Boolean getSpaceAtEnd()
    {
        return spaceAtEnd_;
    }

    public void setSpaceAtEnd(Boolean spaceAtEnd_)
    {
        this.spaceAtEnd_ = spaceAtEnd_;
    }

    public boolean isSpaceAtEndUsed()
    {
        return (getDashSpacing() != 0);
    }

    public boolean isSpaceAtEndSet()
    {
        return (spaceAtEnd_ != null);
    }

    public void resetSpaceAtEnd()
    {
        spaceAtEnd_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundaryMarkingDashDetails)
        {
            BoundaryMarkingDashDetails that = (BoundaryMarkingDashDetails)obj;
            // Spacing is compared first, so past that point both sides agree on whether the flags
            // are used, and unused flags never affect the result.
            return ((dashLength_ == that.dashLength_) &&
                    (dashSpacing_ == that.dashSpacing_) &&
                    ((!isSpaceAtStartUsed()) ? (!that.isSpaceAtStartUsed()) : (spaceAtStart_ == null) ? (that.spaceAtStart_ == null) : spaceAtStart_.equals(that.spaceAtStart_)) &&
                    ((!isSpaceAtEndUsed()) ? (!that.isSpaceAtEndUsed()) : (spaceAtEnd_ == null) ? (that.spaceAtEnd_ == null) : spaceAtEnd_.equals(that.spaceAtEnd_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, dashLength_);
        result = HashCodeUtil.calcHashCode(result, dashSpacing_);
        // Unused flags are left out of the hash to stay consistent with equals.
        if (isSpaceAtStartUsed()) {
            result = HashCodeUtil.calcHashCode(result, spaceAtStart_);
        }
        if (isSpaceAtEndUsed()) {
            result = HashCodeUtil.calcHashCode(result, spaceAtEnd_);
        }

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        dashLength_ = in.readVarUInt32();
        dashSpacing_ = in.readVarUInt32();
        // When the spacing is 0 the flags are not read, and any values they held before this call
        // are kept.
        if (getDashSpacing() != 0)
            spaceAtStart_ = in.readBool();
        if (getDashSpacing() != 0)
            spaceAtEnd_ = in.readBool();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(dashLength_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(dashSpacing_);

        if (isSpaceAtStartUsed())
            ++endBitPosition;

        if (isSpaceAtEndUsed())
            ++endBitPosition;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        out.writeVarUInt32(dashLength_);
        out.writeVarUInt32(dashSpacing_);
        // When the spacing is nonzero each flag must be non-null, since writeBool takes a
        // primitive and unboxing null throws NullPointerException.
        if (isSpaceAtStartUsed())
            out.writeBool(spaceAtStart_);
        if (isSpaceAtEndUsed())
            out.writeBool(spaceAtEnd_);
    }

    private int dashLength_;
    private int dashSpacing_;
    /**
     * null marks a flag as not set.
     */
    private Boolean spaceAtStart_;
    private Boolean spaceAtEnd_;
}
