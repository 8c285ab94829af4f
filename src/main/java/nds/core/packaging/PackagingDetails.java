/*
 * Describes how a layer is packaged and serializes it as two unsigned bytes followed by nested
 * delta encoding details. Sizing, offset setup, reading and writing all follow that field order.
 * Each hands the third field to DeltaEncodingDetails at the position right after the two bytes.
 */
package nds.core.packaging;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * How a layer is packaged: an 8-bit compression type, an 8-bit encryption type, then the delta
 * encoding details.
 */
public class PackagingDetails implements Writer, SizeOf {
	/**
	 * Leaves the delta encoding null, so it must be set or read before sizing, offset setup or
	 * writing, which all call into it.
	 */
	public PackagingDetails() {}

	public PackagingDetails(BitStreamReader in) throws IOException {
		read(in);
	}

	public PackagingDetails(short compressionType_, short encryptionType_, DeltaEncodingDetails deltaEncoding_) {
		setCompressionType(compressionType_);
		setEncryptionType(encryptionType_);
		setDeltaEncoding(deltaEncoding_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;
		endBitPosition += 8;
		endBitPosition += 8;
		// The nested part is sized at the position after the 16 bits of the two bytes, so a
		// segment starting at 0 sizes it from bit 16.
		endBitPosition += deltaEncoding_.bitSizeOf(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public short getCompressionType() {
		return compressionType_;
	}

	public void setCompressionType(short compressionType_) {
		this.compressionType_ = compressionType_;
	}

	public short getEncryptionType() {
		return encryptionType_;
	}

	public void setEncryptionType(short encryptionType_) {
		this.encryptionType_ = encryptionType_;
	}

	public DeltaEncodingDetails getDeltaEncoding() {
		return deltaEncoding_;
	}

	public void setDeltaEncoding(DeltaEncodingDetails deltaEncoding_) {
		this.deltaEncoding_ = deltaEncoding_;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PackagingDetails) {
			PackagingDetails other = (PackagingDetails)obj;

			// Delta encodings are compared with their own equals, and two null encodings count as
			// equal.
			return
				compressionType_ == other.compressionType_ &&
				encryptionType_ == other.encryptionType_ &&
				(deltaEncoding_ == null ? other.deltaEncoding_ == null : deltaEncoding_.equals(other.deltaEncoding_));
		}

		return false;
	}

	@Override
	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.calcHashCode(result, compressionType_);
		result = HashCodeUtil.calcHashCode(result, encryptionType_);
		result = HashCodeUtil.calcHashCode(result, deltaEncoding_);

		return result;
	}

	public void read(BitStreamReader in) throws IOException {
		// Each type is read as one unsigned byte, 0 to 255, held in a short so the whole range
		// fits without a sign.
		compressionType_ = in.readUnsignedByte();
		encryptionType_ = in.readUnsignedByte();
		deltaEncoding_ = new DeltaEncodingDetails(in);
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;
		endBitPosition += 8;
		endBitPosition += 8;
		// Unlike the two bytes above, the nested part returns its own end position, which replaces
		// the running total instead of adding to it.
		endBitPosition = deltaEncoding_.initializeOffsets(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		out.writeUnsignedByte(compressionType_);
		out.writeUnsignedByte(encryptionType_);
		deltaEncoding_.write(out);
	}

	/**
	 * Kept as shorts so that byte values from 128 to 255 stay positive.
	 */
	private short compressionType_;
	private short encryptionType_;
	private DeltaEncodingDetails deltaEncoding_;
}
