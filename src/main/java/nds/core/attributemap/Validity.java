/*
 * Represents a value parameterized by a byte shift that occupies no bits in the stream. Its size
 * is zero, read and write do nothing, and initializeOffsets returns the position it receives. The
 * shift is fixed at construction and is the only thing equals and hashCode compare.
 */
package nds.core.attributemap;

public class Validity implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{

	/**
	 * There is no no-arg constructor, so every instance, including one being read, must receive
	 * its shift.
	 */
	public Validity(
		byte shift)
	{
		shift_ = shift;
	}

	public Validity(
		zserio.runtime.io.BitStreamReader in,
		byte shift) throws java.io.IOException
	{
		shift_ = shift;
		read(in);
	}

	@Override
	public int bitSizeOf()
	{

		return bitSizeOf(0);
	}

	@Override
	public int bitSizeOf(
		long bitPosition
	)
	{
		long endBitPosition = bitPosition;

		// No bits are added between start and end, so the result is always 0.
		return (int)(endBitPosition - bitPosition);
	}

	public byte getShift()
	{
		return shift_;
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{
		if (obj instanceof nds.core.attributemap.Validity)
		{
			final nds.core.attributemap.Validity that = (nds.core.attributemap.Validity)obj;
			return shift_ == that.shift_;
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		int result = 23;
		result = zserio.runtime.HashCodeUtil.calcHashCode(result, getShift());
		return result;
	}

	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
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

		return endBitPosition;
	}

	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
	}

	private final byte shift_;
}
