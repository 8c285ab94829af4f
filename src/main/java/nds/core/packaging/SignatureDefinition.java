/*
 * Describes a digital signature with six fields: an id, a signature type, a size, a hash type, a
 * name and a key URI. The three short fields are encoded as varuint16 and the size as varuint32.
 * The two strings are encoded as zserio strings. read, write, bitSizeOf and initializeOffsets all
 * walk the fields in the same fixed order. A stream written by write is therefore consumed exactly
 * by read. equals and hashCode cover all six fields.
 */
package nds.core.packaging;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SignatureDefinition implements Writer, SizeOf {
	public SignatureDefinition() {}

	public SignatureDefinition(BitStreamReader in) throws IOException {
		read(in);
	}

	public SignatureDefinition(short id_, short type_, int size_, short hashType_, String name_, String keyUri_) {
		setId(id_);
		setType(type_);
		setSize(size_);
		setHashType(hashType_);
		setName(name_);
		setKeyUri(keyUri_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	/**
	 * Sums the encoded size of each field. Because every field is variable-length, the total
	 * depends on the values, and smaller numbers and shorter strings take fewer bits. Each
	 * string's size includes its length prefix as well as its bytes.
	 */
	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(id_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(type_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(size_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(hashType_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfString(name_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfString(keyUri_);

		return (int)(endBitPosition - bitPosition);
	}

	public short getId() {
		return id_;
	}

	public void setId(short id_) {
		this.id_ = id_;
	}

	public short getType() {
		return type_;
	}

	public void setType(short type_) {
		this.type_ = type_;
	}

	public int getSize() {
		return size_;
	}

	public void setSize(int size_) {
		this.size_ = size_;
	}

	public short getHashType() {
		return hashType_;
	}

	public void setHashType(short hashType_) {
		this.hashType_ = hashType_;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name_) {
		this.name_ = name_;
	}

	public String getKeyUri() {
		return keyUri_;
	}

	public void setKeyUri(String keyUri_) {
		this.keyUri_ = keyUri_;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SignatureDefinition) {
			SignatureDefinition other = (SignatureDefinition)obj;

			// Numeric fields are compared by value. The two strings use a null-safe comparison, so
			// two null names are equal.
			return
				id_ == other.id_ &&
				type_ == other.type_ &&
				size_ == other.size_ &&
				hashType_ == other.hashType_ &&
				(name_ == null ? other.name_ == null : name_.equals(other.name_)) &&
				(keyUri_ == null ? other.keyUri_ == null : keyUri_.equals(other.keyUri_));
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Folds in the same six fields that equals compares, in declaration order, keeping
		// hashCode consistent with equals.
		int result = 23;
		result = HashCodeUtil.calcHashCode(result, id_);
		result = HashCodeUtil.calcHashCode(result, type_);
		result = HashCodeUtil.calcHashCode(result, size_);
		result = HashCodeUtil.calcHashCode(result, hashType_);
		result = HashCodeUtil.calcHashCode(result, name_);
		result = HashCodeUtil.calcHashCode(result, keyUri_);

		return result;
	}

	/**
	 * The order must match write exactly. Reordering either method would misalign every following
	 * field in the stream.
	 */
	public void read(BitStreamReader in) throws IOException {
		id_ = in.readVarUInt16();
		type_ = in.readVarUInt16();
		size_ = in.readVarUInt32();
		hashType_ = in.readVarUInt16();
		name_ = in.readString();
		keyUri_ = in.readString();
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	/**
	 * Performs the same walk as bitSizeOf but returns the absolute end position. The struct has no
	 * offset fields to set.
	 */
	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(id_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(type_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(size_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(hashType_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfString(name_);
		endBitPosition += BitSizeOfCalculator.getBitSizeOfString(keyUri_);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		// The order id, type, size, hashType, name, keyUri is mirrored by read.
		out.writeVarUInt16(id_);
		out.writeVarUInt16(type_);
		out.writeVarUInt32(size_);
		out.writeVarUInt16(hashType_);
		out.writeString(name_);
		out.writeString(keyUri_);
	}

	private short id_;
	private short type_;
	private int size_;
	private short hashType_;
	private String name_;
	private String keyUri_;
}
