/*
 * Serializes an array of condition type codes as one packed AUTO array and has no other members.
 * Because the array type is AUTO, the array stores its own element count, so read needs no
 * external size and write has no length check. Each element is packed with a DeltaContext supplied
 * by the nested factory. readPacked relies on that factory to rebuild each code with readEnum.
 */
package nds.core.attributemap;

public class ConditionTypeCodeCollection implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{

	public ConditionTypeCodeCollection()
	{
	}
	public ConditionTypeCodeCollection(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
		read(in);
	}

	/**
	 * Wraps the codes in an EnumRawArray with packable traits. setConditionTypeCode repeats the
	 * same wrapping, and read repeats it without elements.
	 */
	public ConditionTypeCodeCollection(
		nds.core.conditions.ConditionTypeCode[] conditionTypeCode
	)
	{
		this.conditionTypeCode_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.EnumRawArray(nds.core.conditions.ConditionTypeCode.class, conditionTypeCode), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_conditionTypeCode()), zserio.runtime.array.ArrayType.AUTO);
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

		// The whole size, including the array's own stored length, comes from bitSizeOfPacked,
		// measured from bitPosition.
		endBitPosition += conditionTypeCode_.bitSizeOfPacked(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public nds.core.conditions.ConditionTypeCode[] getConditionTypeCode()
	{
		// Returns null only for an instance built with the no-arg constructor that has not been
		// set or read.
		return conditionTypeCode_ == null ? null : (nds.core.conditions.ConditionTypeCode[])conditionTypeCode_.getRawArray();
	}

	public void setConditionTypeCode(nds.core.conditions.ConditionTypeCode[] conditionTypeCode)
	{
		conditionTypeCode_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.EnumRawArray(nds.core.conditions.ConditionTypeCode.class, conditionTypeCode), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_conditionTypeCode()), zserio.runtime.array.ArrayType.AUTO);
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{
		if (obj instanceof nds.core.attributemap.ConditionTypeCodeCollection)
		{
			final nds.core.attributemap.ConditionTypeCodeCollection that = (nds.core.attributemap.ConditionTypeCodeCollection)obj;
			// Equality and the hash code depend only on the wrapped array.
			return (conditionTypeCode_ == null ?
					that.conditionTypeCode_ == null : conditionTypeCode_.equals(that.conditionTypeCode_));
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		int result = 23;
		result = zserio.runtime.HashCodeUtil.calcHashCode(result, conditionTypeCode_);
		return result;
	}

	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
		// Creates a new empty wrapper for readPacked to fill. No size is passed, because the AUTO
		// array reads its own length.
		conditionTypeCode_ = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.EnumRawArray(nds.core.conditions.ConditionTypeCode.class), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_conditionTypeCode()), zserio.runtime.array.ArrayType.AUTO);
		conditionTypeCode_.readPacked(in);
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

		// initializeOffsetsPacked returns an absolute end position, so the result is assigned, not
		// added.
		endBitPosition = conditionTypeCode_.initializeOffsetsPacked(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
		// Nothing else is written; the array writes its length and its packed elements itself.
		conditionTypeCode_.writePacked(out);
	}

	/**
	 * createPackingContext returns a DeltaContext, the same kind of node that Condition uses for
	 * its own type code.
	 */
	private static final class ZserioElementFactory_conditionTypeCode implements zserio.runtime.array.PackableElementFactory<nds.core.conditions.ConditionTypeCode>
	{
		@Override
		public nds.core.conditions.ConditionTypeCode create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
		{
			return nds.core.conditions.ConditionTypeCode.readEnum(in);
		}

		@Override
		public zserio.runtime.array.PackingContext createPackingContext()
		{
			return new zserio.runtime.array.DeltaContext();
		}

		@Override
		public nds.core.conditions.ConditionTypeCode create(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
		{
			return nds.core.conditions.ConditionTypeCode.readEnum(context, in);
		}
	}

	/**
	 * Null until a constructor with codes, setConditionTypeCode or read sets it. bitSizeOf,
	 * initializeOffsets and write all dereference it.
	 */
	private zserio.runtime.array.Array conditionTypeCode_;
}
