/*
 * Serializes a list of Condition elements, preceded by an unsigned 8-bit element count. The array
 * is NORMAL, so the stream stores no length of its own. Read uses numConditions_ to know how many
 * elements to unpack, and write throws when the array length disagrees with the count. Elements
 * are read and written packed, and each uses a Condition.ZserioPackingContext made by the nested
 * factory.
 */
package nds.core.attributemap;

public class ConditionList implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{

	public ConditionList()
	{
	}
	public ConditionList(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
		read(in);
	}

	/**
	 * The count and the array are stored independently. The caller must make numConditions equal
	 * conditionList.length, or write will throw.
	 */
	public ConditionList(
		short numConditions,
		nds.core.attributemap.Condition[] conditionList
	)
	{
		this.numConditions_ = numConditions;
		this.conditionList_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.attributemap.Condition.class, conditionList), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_conditionList()), zserio.runtime.array.ArrayType.NORMAL);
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

		// Adds eight bits for the count that comes before the packed array. For example, with a
		// start at 0, the array is measured by bitSizeOfPacked from bit 8.
		endBitPosition += 8;

		endBitPosition += conditionList_.bitSizeOfPacked(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public short getNumConditions()
	{
		return numConditions_;
	}

	/**
	 * Changing the count does not resize the array, so the two must be kept equal before writing.
	 */
	public void setNumConditions(short numConditions)
	{
		numConditions_ = numConditions;
	}

	/**
	 * Returns null until an array has been supplied by a constructor, setConditionList or read.
	 */
	public nds.core.attributemap.Condition[] getConditionList()
	{
		return conditionList_ == null ? null : (nds.core.attributemap.Condition[])conditionList_.getRawArray();
	}

	/**
	 * Builds a new wrapper on every call and leaves numConditions_ unchanged.
	 */
	public void setConditionList(nds.core.attributemap.Condition[] conditionList)
	{
		conditionList_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.attributemap.Condition.class, conditionList), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_conditionList()), zserio.runtime.array.ArrayType.NORMAL);
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{
		if (obj instanceof nds.core.attributemap.ConditionList)
		{
			final nds.core.attributemap.ConditionList that = (nds.core.attributemap.ConditionList)obj;
			return numConditions_ == that.numConditions_ &&
					(conditionList_ == null ?
					that.conditionList_ == null : conditionList_.equals(that.conditionList_));
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		int result = 23;
		result = zserio.runtime.HashCodeUtil.calcHashCode(result, numConditions_);
		result = zserio.runtime.HashCodeUtil.calcHashCode(result, conditionList_);
		return result;
	}

	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
		// The byte is read unsigned into a short, so counts run from 0 to 255. That count then
		// tells readPacked how many elements to build.
		numConditions_ = in.readUnsignedByte();
		conditionList_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(nds.core.attributemap.Condition.class), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_conditionList()), zserio.runtime.array.ArrayType.NORMAL);
		conditionList_.readPacked(in, getNumConditions());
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

		endBitPosition += 8;

		endBitPosition = conditionList_.initializeOffsetsPacked(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
		out.writeUnsignedByte(numConditions_);
		// The count byte is already in the stream when this check fails. For example,
		// numConditions 3 with two elements throws the message ending "2 != 3!".
		if (conditionList_.size() != getNumConditions())
			throw new zserio.runtime.ZserioError("Write: Wrong array length for field ConditionList.conditionList: " + conditionList_.size() + " != " + (int)getNumConditions() + "!");
		conditionList_.writePacked(out);
	}

	/**
	 * Builds each element during array reads. The plain create reads a Condition directly, and the
	 * context form reads it packed, using the node that createPackingContext supplied.
	 */
	private static final class ZserioElementFactory_conditionList implements zserio.runtime.array.PackableElementFactory<nds.core.attributemap.Condition>
	{
		@Override
		public nds.core.attributemap.Condition create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
		{
			return new nds.core.attributemap.Condition(in);
		}

		@Override
		public zserio.runtime.array.PackingContext createPackingContext()
		{
			return new nds.core.attributemap.Condition.ZserioPackingContext();
		}

		@Override
		public nds.core.attributemap.Condition create(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
		{
			return new nds.core.attributemap.Condition(context, in);
		}
	}

	/**
	 * Holds the unsigned 8-bit count in a short, so values above 127 stay positive.
	 */
	private short numConditions_;
	private zserio.runtime.array.Array conditionList_;
}
