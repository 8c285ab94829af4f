/*
 * Stores per-tile headers without their layers: one count followed by two parallel arrays. The
 * first array holds the tile numbers as signed 32-bit fields, and the second holds one
 * SmartLayerHeader per tile. The single numTiles_ sets the length of both arrays on read, and
 * write checks each array against it, so entry i of the ids belongs to entry i of the headers.
 * read, write, bitSizeOf and initializeOffsets all follow the order count, ids, headers.
 */
package nds.smart.tile;

import java.io.IOException;

import nds.smart.types.SmartLayerHeader;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SmartLayerTileHeaderList implements Writer, SizeOf {
	public SmartLayerTileHeaderList() {
	}

	public SmartLayerTileHeaderList(BitStreamReader in) throws IOException {
		read(in);
	}

	public SmartLayerTileHeaderList(int numTiles_, int[] tileIds_, SmartLayerHeader[] headers_) {
		setNumTiles(numTiles_);
		setTileIds(tileIds_);
		setHeaders(headers_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;

		// The count is a variable-length size, so a small count such as 2 takes 8 bits and larger
		// counts take more bytes.
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);

		// Each id is a fixed 32-bit element, so 2 ids add 64 bits. A list of 2 tiles is therefore
		// 8 + 64 bits plus the size of the headers.
		endBitPosition += tileIds_.bitSizeOf(endBitPosition);

		endBitPosition += headers_.bitSizeOf(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public int getNumTiles() {
		return numTiles_;
	}

	public void setNumTiles(int numTiles) {
		numTiles_ = numTiles;
	}

	public int[] getTileIds() {
		return (tileIds_ == null) ? null : (int[])tileIds_.getRawArray();
	}

	public void setTileIds(int[] tileIds) {
		// The 32-bit signed element traits here must match the 32 bits per element that the stream
		// format assumes on read.
		tileIds_ = new Array(new RawArray.IntRawArray(tileIds), new ArrayTraits.SignedBitFieldIntArrayTraits(32), ArrayType.NORMAL);
	}

	public SmartLayerHeader[] getHeaders() {
		return (headers_ == null) ? null : (SmartLayerHeader[])headers_.getRawArray();
	}

	public void setHeaders(SmartLayerHeader[] headers) {
		// Neither this setter nor setTileIds changes numTiles_, so all three must be set
		// consistently before writing.
		headers_ = new Array(new RawArray.ObjectRawArray(SmartLayerHeader.class, headers), new ArrayTraits.WriteObjectArrayTraits(new SmartLayerHeaderElementFactory()), ArrayType.NORMAL);
	}

	public boolean equals(Object obj) {
		if (obj instanceof SmartLayerTileHeaderList) {
			final SmartLayerTileHeaderList other = (SmartLayerTileHeaderList)obj;
			return
				(numTiles_ == other.numTiles_) &&
				((tileIds_ == null) ? other.tileIds_ == null : tileIds_.equals(other.tileIds_)) &&
				((headers_ == null) ? other.headers_ == null : headers_.equals(other.headers_))
			;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.calcHashCode(result, numTiles_);
		result = HashCodeUtil.calcHashCode(result, tileIds_);
		result = HashCodeUtil.calcHashCode(result, headers_);
		return result;
	}

	public void read(BitStreamReader in) throws IOException {
		numTiles_ = in.readVarSize();
		tileIds_ = new Array(new RawArray.IntRawArray(), new ArrayTraits.SignedBitFieldIntArrayTraits(32), ArrayType.NORMAL);
		// Both arrays are read with the same count, read once at the start; the headers follow
		// directly after the last id.
		tileIds_.read(in, getNumTiles());
		headers_ = new Array(new RawArray.ObjectRawArray(SmartLayerHeader.class), new ArrayTraits.WriteObjectArrayTraits(new SmartLayerHeaderElementFactory()), ArrayType.NORMAL);
		headers_.read(in, getNumTiles());
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;

		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);

		// Nested arrays return their end position, hence assignment here and addition for the
		// count.
		endBitPosition = tileIds_.initializeOffsets(endBitPosition);

		endBitPosition = headers_.initializeOffsets(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		out.writeVarSize(numTiles_);
		// The ids are checked and written before the headers are checked. A wrong header count
		// therefore throws with the count and the ids already in the stream.
		if (tileIds_.size() != getNumTiles())
			throw new ZserioError("Write: Wrong array length for field SmartLayerTileHeaderList.tileIds: " + tileIds_.size() + " != " + getNumTiles() + "!");
		tileIds_.write(out);
		if (headers_.size() != getNumTiles())
			throw new ZserioError("Write: Wrong array length for field SmartLayerTileHeaderList.headers: " + headers_.size() + " != " + getNumTiles() + "!");
		headers_.write(out);
	}

	private int numTiles_;
	private Array tileIds_; // items: signed 32-bit bit fields
	private Array headers_; // itemType: SmartLayerHeader

	private static final class SmartLayerHeaderElementFactory implements ElementFactory<SmartLayerHeader> {
		@Override
		public SmartLayerHeader create(BitStreamReader in, int index) throws IOException {
			// The index is unused; each header reads itself from the current stream position.
			return new SmartLayerHeader(in);
		}
	}
}
