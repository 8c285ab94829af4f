/*
 * Serializes a pair made of a condition type code and a condition value whose encoding depends on
 * that code. The code is always read and written before the value, because the value is
 * constructed with the code as its parameter. Each operation has a plain form and a packed form,
 * and the packed form passes a Condition.ZserioPackingContext through both members. Size and
 * offset methods add up each member's bits, starting from the bit position the caller gives.
 */
package nds.core.attributemap;

public class Condition implements zserio.runtime.io.PackableWriter, zserio.runtime.PackableSizeOf
{

	public Condition()
	{
	}
	/**
	 * Reads a packed instance. The context must be a Condition.ZserioPackingContext, because read
	 * casts it to that type.
	 */
	public Condition(
		zserio.runtime.array.PackingContext context,
		zserio.runtime.io.BitStreamReader in
	)
			throws java.io.IOException
	{
		read(context, in);
	}
	public Condition(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
		read(in);
	}

	/**
	 * Does not check that conditionValue was built for conditionTypeCode. The plain write compares
	 * the two and throws on a mismatch.
	 */
	public Condition(
		nds.core.conditions.ConditionTypeCode conditionTypeCode,
		nds.core.conditions.ConditionValue conditionValue
	)
	{
		this.conditionTypeCode_ = conditionTypeCode;
		this.conditionValue_ = conditionValue;
	}

	/**
	 * Hands each member its own child node of the context, so the packing state for the type code
	 * and for the value stays separate.
	 */
	@Override
	public void initPackingContext(
		zserio.runtime.array.PackingContext context
	)
	{
		final nds.core.attributemap.Condition.ZserioPackingContext zserioContext = context.cast();
		conditionTypeCode_.initPackingContext(zserioContext.getConditionTypeCode());
		conditionValue_.initPackingContext(zserioContext.getConditionValue());
	}

	@Override
	public int bitSizeOf()
	{

		return bitSizeOf(0);
	}

	/**
	 * Returns the number of bits from bitPosition to the end of the value. For example, if the
	 * code took 8 bits and the value 24, a start at 5 gives an end of 37 and a result of 32.
	 */
	@Override
	public int bitSizeOf(
		long bitPosition
	)
	{
		long endBitPosition = bitPosition;

		endBitPosition += conditionTypeCode_.bitSizeOf(endBitPosition);

		endBitPosition += conditionValue_.bitSizeOf(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	/**
	 * Packed size: each member is measured through its context node, so the result can differ from
	 * the unpacked bitSizeOf.
	 */
	@Override
	public int bitSizeOf(
		zserio.runtime.array.PackingContext context, 
		long bitPosition
	)
	{
		final nds.core.attributemap.Condition.ZserioPackingContext zserioContext = context.cast();
		long endBitPosition = bitPosition;

		endBitPosition += conditionTypeCode_.bitSizeOf(zserioContext.getConditionTypeCode(), endBitPosition);

		endBitPosition += conditionValue_.bitSizeOf(zserioContext.getConditionValue(), endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public nds.core.conditions.ConditionTypeCode getConditionTypeCode()
	{
		return conditionTypeCode_;
	}

	public void setConditionTypeCode(nds.core.conditions.ConditionTypeCode conditionTypeCode)
	{
		conditionTypeCode_ = conditionTypeCode;
	}

	public nds.core.conditions.ConditionValue getConditionValue()
	{
		return conditionValue_;
	}

	public void setConditionValue(nds.core.conditions.ConditionValue conditionValue)
	{
		conditionValue_ = conditionValue;
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{
		if (obj instanceof nds.core.attributemap.Condition)
		{
			final nds.core.attributemap.Condition that = (nds.core.attributemap.Condition)obj;
			// Type codes are compared by their numeric getValue, not by reference. A null field
			// equals only another null field.
			return (conditionTypeCode_ == null ?
					that.conditionTypeCode_ == null : that.conditionTypeCode_ != null && conditionTypeCode_.getValue() == that.conditionTypeCode_.getValue()) &&
					(conditionValue_ == null ?
					that.conditionValue_ == null : conditionValue_.equals(that.conditionValue_));
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		int result = 23;
		result = zserio.runtime.HashCodeUtil.calcHashCode(result, conditionTypeCode_);
		result = zserio.runtime.HashCodeUtil.calcHashCode(result, conditionValue_);
		return result;
	}

	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
		// The code must be read first, because the value constructor takes it as its parameter.
		conditionTypeCode_ = nds.core.conditions.ConditionTypeCode.readEnum(in);
		conditionValue_ = new nds.core.conditions.ConditionValue(in, getConditionTypeCode());
	}

	public void read(
		zserio.runtime.array.PackingContext context,
		zserio.runtime.io.BitStreamReader in
	)
			throws java.io.IOException
	{
		final nds.core.attributemap.Condition.ZserioPackingContext zserioContext = context.cast();
		conditionTypeCode_ = nds.core.conditions.ConditionTypeCode.readEnum(zserioContext.getConditionTypeCode(), in);
		conditionValue_ = new nds.core.conditions.ConditionValue(zserioContext.getConditionValue(), in, getConditionTypeCode());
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

		// Only the type code's size is added here. The value's initializeOffsets returns an
		// absolute end position, which replaces endBitPosition instead of being added to it.
		endBitPosition += conditionTypeCode_.bitSizeOf(endBitPosition);

		endBitPosition = conditionValue_.initializeOffsets(endBitPosition);

		return endBitPosition;
	}

	@Override
	public long initializeOffsets(
		zserio.runtime.array.PackingContext context, 
		long bitPosition
	)
	{
		final nds.core.attributemap.Condition.ZserioPackingContext zserioContext = context.cast();
		long endBitPosition = bitPosition;

		// In the packed variant, both members go through initializeOffsets with their context
		// nodes, and each returns an absolute end position.
		endBitPosition = conditionTypeCode_.initializeOffsets(zserioContext.getConditionTypeCode(), endBitPosition);

		endBitPosition = conditionValue_.initializeOffsets(zserioContext.getConditionValue(), endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
		conditionTypeCode_.write(out);
		// The value keeps the code it was built with. If that code differs from
		// conditionTypeCode_, a ZserioError is thrown, and by then the type code has already been
		// written to out.
		if (conditionValue_.getCode() != getConditionTypeCode())
			throw new zserio.runtime.ZserioError("Write: Inconsistent parameter code for field Condition.conditionValue!");
		conditionValue_.write(out);
	}

	@Override
	public void write(
		zserio.runtime.array.PackingContext context, 
		zserio.runtime.io.BitStreamWriter out
	)
			throws java.io.IOException
	{
		final nds.core.attributemap.Condition.ZserioPackingContext zserioContext = context.cast();
		// Writes through the context nodes, in the same member order as the packed read.
		conditionTypeCode_.write(zserioContext.getConditionTypeCode(), out);
		conditionValue_.write(zserioContext.getConditionValue(), out);
	}

	/**
	 * Packing context node for data of type Condition.
	 */
	public static final class ZserioPackingContext extends zserio.runtime.array.PackingContext
	{
		/**
		 * The type code gets a DeltaContext, so consecutive codes in a packed array can be stored
		 * as differences. The value gets its own nested context.
		 */
		public ZserioPackingContext()
		{
			conditionTypeCode_ = new zserio.runtime.array.DeltaContext();
			conditionValue_ = new nds.core.conditions.ConditionValue.ZserioPackingContext();
		}

		/**
		 * Gets packing context node for member conditionTypeCode.
		 *
		 * @return Packing context node for member conditionTypeCode.
		 */
		public zserio.runtime.array.DeltaContext getConditionTypeCode()
		{
			return conditionTypeCode_;
		}

		/**
		 * Gets packing context node for member conditionValue.
		 *
		 * @return Packing context node for member conditionValue.
		 */
		public nds.core.conditions.ConditionValue.ZserioPackingContext getConditionValue()
		{
			return conditionValue_;
		}

		private zserio.runtime.array.DeltaContext conditionTypeCode_;
		private nds.core.conditions.ConditionValue.ZserioPackingContext conditionValue_;
	}

	/**
	 * Both fields are null after the no-arg constructor. bitSizeOf, initializeOffsets and write
	 * dereference them, so both must be set before those calls.
	 */
	private nds.core.conditions.ConditionTypeCode conditionTypeCode_;
	private nds.core.conditions.ConditionValue conditionValue_;
}
