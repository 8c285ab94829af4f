/*
 * Holds a 32-bit tile number, a SmartLayerHeader and that tile's data layers, and moves them to
 * and from a bit stream. There is no count field of its own. The layer count comes from the
 * header's getNumDataLayers, both when reading the array and when checking it before a write, so
 * the header must be read or set before the layers. read, write, bitSizeOf and initializeOffsets
 * all use the same order: the int, then the header, then the array.
 */
package nds.smart.tile;

import java.io.IOException;

import nds.smart.types.DataLayer;
import nds.smart.types.SmartLayerHeader;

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

public class SmartLayerTile implements Writer, SizeOf {
	public SmartLayerTile() {
	}

	public SmartLayerTile(BitStreamReader in) throws IOException {
		read(in);
	}

	public SmartLayerTile(int tileId_, SmartLayerHeader header_, DataLayer[] layers_) {
		setTileId(tileId_);
		setHeader(header_);
		setLayers(layers_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;

		// tileId_ is a fixed 32-bit integer, so it always adds 32 bits whatever the start
		// position.
		endBitPosition += 32;

		endBitPosition += header_.bitSizeOf(endBitPosition);

		endBitPosition += layers_.bitSizeOf(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public int getTileId() {
		return tileId_;
	}

	public void setTileId(int tileId) {
		tileId_ = tileId;
	}

	public SmartLayerHeader getHeader() {
		return header_;
	}

	public void setHeader(SmartLayerHeader header) {
		header_ = header;
	}

	public DataLayer[] getLayers() {
		return (layers_ == null) ? null : (DataLayer[])layers_.getRawArray();
	}

	public void setLayers(DataLayer[] layers) {
		// Replacing the layers does not update the header's count; the caller must keep the
		// header's count equal to the array length.
		layers_ = new Array(new RawArray.ObjectRawArray(DataLayer.class, layers), new ArrayTraits.WriteObjectArrayTraits(new DataLayerElementFactory()), ArrayType.NORMAL);
	}

	public boolean equals(Object obj) {
		if (obj instanceof SmartLayerTile) {
			final SmartLayerTile other = (SmartLayerTile)obj;
			// The primitive tile number is compared directly; the header and the layers are
			// compared null-safely.
			return
				(tileId_ == other.tileId_) &&
				((header_ == null) ? other.header_ == null : header_.equals(other.header_)) &&
				((layers_ == null) ? other.layers_ == null : layers_.equals(other.layers_))
			;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 23;
		// Starts from 23 and folds in the fields in declaration order, so instances that are equal
		// by equals give the same hash.
		result = HashCodeUtil.calcHashCode(result, tileId_);
		result = HashCodeUtil.calcHashCode(result, header_);
		result = HashCodeUtil.calcHashCode(result, layers_);
		return result;
	}

	public void read(BitStreamReader in) throws IOException {
		tileId_ = in.readInt();
		header_ = new SmartLayerHeader(in);
		layers_ = new Array(new RawArray.ObjectRawArray(DataLayer.class), new ArrayTraits.WriteObjectArrayTraits(new DataLayerElementFactory()), ArrayType.NORMAL);
		// Depends on header_ having been assigned on the line above, since its count fixes how
		// many layers to read.
		layers_.read(in, getHeader().getNumDataLayers());
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;

		endBitPosition += 32;

		endBitPosition = header_.initializeOffsets(endBitPosition);

		// Starting at 0, the layers begin at the header's end position, which is at least 32
		// because the header starts after the tile number.
		endBitPosition = layers_.initializeOffsets(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		out.writeInt(tileId_);
		header_.write(out);
		// For example, if the header says 2 layers but the array holds 3, this throws after the
		// tile number and the header have already been written.
		if (layers_.size() != getHeader().getNumDataLayers())
			throw new ZserioError("Write: Wrong array length for field SmartLayerTile.layers: " + layers_.size() + " != " + (int)getHeader().getNumDataLayers() + "!");
		layers_.write(out);
	}

	private int tileId_;
	private SmartLayerHeader header_;
	private Array layers_; // itemType: DataLayer

	private static final class DataLayerElementFactory implements ElementFactory<DataLayer> {
		@Override
		public DataLayer create(BitStreamReader in, int index) throws IOException {
			// The index is ignored; each DataLayer reads itself from the current stream position.
			return new DataLayer(in);
		}
	}
}
