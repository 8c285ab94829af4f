/*
 * Holds a counted list of complete SmartLayerTile objects, each carrying its own header and
 * layers, and reads or writes them as one bit stream. The count is a variable-length size written
 * before the tiles. read uses that count as the number of tiles to build with the nested factory,
 * and write throws if the array length differs from it. Sizes and offsets are summed tile by tile
 * from the running bit position in that same order.
 */
package nds.smart.tile;

import java.io.IOException;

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

public class SmartLayerTileList implements Writer, SizeOf {
	public SmartLayerTileList() {
	}

	public SmartLayerTileList(BitStreamReader in) throws IOException {
		read(in);
	}

	public SmartLayerTileList(int numTiles_, SmartLayerTile[] tileList_) {
		setNumTiles(numTiles_);
		setTileList(tileList_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;

		// A variable-length size, e.g. 8 bits for a count of 2.
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);

		// Each tile's size varies with its header and its number of layers, so the array is
		// measured from the current position.
		endBitPosition += tileList_.bitSizeOf(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public int getNumTiles() {
		return numTiles_;
	}

	public void setNumTiles(int numTiles) {
		numTiles_ = numTiles;
	}

	public SmartLayerTile[] getTileList() {
		return (tileList_ == null) ? null : (SmartLayerTile[])tileList_.getRawArray();
	}

	public void setTileList(SmartLayerTile[] tileList) {
		// Replacing the list leaves numTiles_ unchanged; the caller must update both.
		tileList_ = new Array(new RawArray.ObjectRawArray(SmartLayerTile.class, tileList), new ArrayTraits.WriteObjectArrayTraits(new SmartLayerTileElementFactory()), ArrayType.NORMAL);
	}

	public boolean equals(Object obj) {
		if (obj instanceof SmartLayerTileList) {
			final SmartLayerTileList other = (SmartLayerTileList)obj;
			// Two lists are equal when the counts match and the arrays compare equal, with null
			// handled on both sides.
			return
				(numTiles_ == other.numTiles_) &&
				((tileList_ == null) ? other.tileList_ == null : tileList_.equals(other.tileList_))
			;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.calcHashCode(result, numTiles_);
		result = HashCodeUtil.calcHashCode(result, tileList_);
		return result;
	}

	public void read(BitStreamReader in) throws IOException {
		numTiles_ = in.readVarSize();
		tileList_ = new Array(new RawArray.ObjectRawArray(SmartLayerTile.class), new ArrayTraits.WriteObjectArrayTraits(new SmartLayerTileElementFactory()), ArrayType.NORMAL);
		// Each element's construction reads its tile number, header and layers in turn, so the
		// stream advances through whole tiles one after another.
		tileList_.read(in, getNumTiles());
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;

		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numTiles_);

		// The array returns its end position after laying out every tile, so that value is
		// assigned rather than added.
		endBitPosition = tileList_.initializeOffsets(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		out.writeVarSize(numTiles_);
		// The count is already written when this check fails, leaving a partial object in the
		// stream.
		if (tileList_.size() != getNumTiles())
			throw new ZserioError("Write: Wrong array length for field SmartLayerTileList.tileList: " + tileList_.size() + " != " + getNumTiles() + "!");
		tileList_.write(out);
	}

	private int numTiles_;
	private Array tileList_; // itemType: SmartLayerTile

	private static final class SmartLayerTileElementFactory implements ElementFactory<SmartLayerTile> {
		@Override
		public SmartLayerTile create(BitStreamReader in, int index) throws IOException {
			// The index is ignored; each tile reads itself from the current stream position.
			return new SmartLayerTile(in);
		}
	}
}
