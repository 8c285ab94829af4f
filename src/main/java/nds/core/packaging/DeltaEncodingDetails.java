/*
 * Serializes the delta encoding of a layer. It writes a one-byte delta encoding type and, only for
 * types other than NO_DELTA (0) and LAYER_DELETED (4), a variable-length unsigned source version.
 * The same condition, isSourceVersionUsed, drives every method here: read, write, bitSizeOf,
 * initializeOffsets, equals and hashCode. That keeps the encoded size, the stream layout and
 * equality in step.
 */
package nds.core.packaging;

import java.io.IOException;
import java.math.BigInteger;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class DeltaEncodingDetails implements Writer, SizeOf {
	public DeltaEncodingDetails() {}

	public DeltaEncodingDetails(BitStreamReader in) throws IOException {
		read(in);
	}

	public DeltaEncodingDetails(short deltaEncodingType_, BigInteger sourceVersion_) {
		setDeltaEncodingType(deltaEncodingType_);
		setSourceVersion(sourceVersion_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	/**
	 * Counts 8 bits for the type, plus the varuint size of sourceVersion_ only when it is used.
	 * For type NO_DELTA the result is 8. Subtracting bitPosition makes the result a length rather
	 * than an end position.
	 */
	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;
		endBitPosition += 8;
		if (isSourceVersionUsed())
			endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(sourceVersion_);

		return (int)(endBitPosition - bitPosition);
	}

	public short getDeltaEncodingType() {
		return deltaEncodingType_;
	}

	public void setDeltaEncodingType(short deltaEncodingType_) {
		this.deltaEncodingType_ = deltaEncodingType_;
	}

	public BigInteger getSourceVersion() {
		return sourceVersion_;
	}

	public void setSourceVersion(BigInteger sourceVersion_) {
		this.sourceVersion_ = sourceVersion_;
	}

	/**
	 * Any type value other than 0 and 4, for example 1, means a source version is carried.
	 */
	public boolean isSourceVersionUsed() {
		return getDeltaEncodingType() != NO_DELTA.NO_DELTA && getDeltaEncodingType() != LAYER_DELETED.LAYER_DELETED;
	}

	public boolean isSourceVersionSet() {
		return sourceVersion_ != null;
	}

	public void resetSourceVersion() {
		sourceVersion_ = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DeltaEncodingDetails) {
			DeltaEncodingDetails other = (DeltaEncodingDetails)obj;

			// When the source version is unused, its stored value is ignored, so a leftover
			// sourceVersion_ does not break equality. When it is used, nulls are compared safely.
			return
				deltaEncodingType_ == other.deltaEncodingType_ &&
				(!isSourceVersionUsed() ? !other.isSourceVersionUsed() :
						sourceVersion_ == null ? other.sourceVersion_ == null : sourceVersion_.equals(other.sourceVersion_));
		}

		return false;
	}

	@Override
	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.calcHashCode(result, deltaEncodingType_);
		// Mirrors equals, so equal objects hash alike.
		if (isSourceVersionUsed())
			result = HashCodeUtil.calcHashCode(result, sourceVersion_);

		return result;
	}

	public void read(BitStreamReader in) throws IOException {
		// The type must be read first, because it decides whether a version follows in the stream.
		deltaEncodingType_ = in.readUnsignedByte();
		if (getDeltaEncodingType() != NO_DELTA.NO_DELTA && getDeltaEncodingType() != LAYER_DELETED.LAYER_DELETED)
			sourceVersion_ = in.readVarUInt();
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	/**
	 * Returns the absolute end position rather than a length, using the same arithmetic as
	 * bitSizeOf. There are no offsets to fix up.
	 */
	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;
		endBitPosition += 8;
		if (isSourceVersionUsed())
			endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(sourceVersion_);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		out.writeUnsignedByte(deltaEncodingType_);
		// Written under the same condition read uses, so a written stream reads back field for
		// field.
		if (isSourceVersionUsed())
			out.writeVarUInt(sourceVersion_);
	}

	private short deltaEncodingType_;
	private BigInteger sourceVersion_;
}
