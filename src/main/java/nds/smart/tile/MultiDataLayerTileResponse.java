/*
 * Holds a tile identifier plus a counted list of data layers, and moves them to and from a bit
 * stream through the zserio runtime. read fills the id, then a variable-length unsigned 16-bit
 * count, then exactly that many DataLayer elements built by the nested factory. write emits the
 * same three fields in the same order. The count and the array are separate state, so a caller
 * that sets the layers must also set a matching count, or write throws. bitSizeOf and
 * initializeOffsets follow the same field order, adding each field's size at the running bit
 * position.
 */
package nds.smart.tile;

import java.io.IOException;

import nds.core.types.TileId;
import nds.smart.types.DataLayer;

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

public class MultiDataLayerTileResponse implements Writer, SizeOf {
	public MultiDataLayerTileResponse() {
	}

	public MultiDataLayerTileResponse(BitStreamReader in) throws IOException {
		read(in);
	}

	public MultiDataLayerTileResponse(TileId id_, short numDataLayers_, DataLayer[] layers_) {
		setId(id_);
		setNumDataLayers(numDataLayers_);
		setLayers(layers_);
	}

	public int bitSizeOf() {
		return bitSizeOf(0);
	}

	/**
	 * Each field is measured at the running end position because a nested field's size can depend
	 * on where it starts. The result is the end minus the start, cast to int.
	 */
	public int bitSizeOf(long bitPosition) {
		long endBitPosition = bitPosition;

		endBitPosition += id_.bitSizeOf(endBitPosition);

		// The count is variable-length, so its width depends on its value. For example, a count of
		// 3 fits in one byte and adds 8 bits.
		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);

		endBitPosition += layers_.bitSizeOf(endBitPosition);

		return (int)(endBitPosition - bitPosition);
	}

	public TileId getId() {
		return id_;
	}

	public void setId(TileId id) {
		id_ = id;
	}

	public short getNumDataLayers() {
		return numDataLayers_;
	}

	public void setNumDataLayers(short numDataLayers) {
		numDataLayers_ = numDataLayers;
	}

	public DataLayer[] getLayers() {
		// Returns the array held by the wrapper, or null if the layers were never read or set.
		return (layers_ == null) ? null : (DataLayer[])layers_.getRawArray();
	}

	public void setLayers(DataLayer[] layers) {
		// Each call replaces the wrapper and leaves numDataLayers_ unchanged, so the two can drift
		// apart.
		layers_ = new Array(new RawArray.ObjectRawArray(DataLayer.class, layers), new ArrayTraits.WriteObjectArrayTraits(new DataLayerElementFactory()), ArrayType.NORMAL);
	}

	public boolean equals(Object obj) {
		if (obj instanceof MultiDataLayerTileResponse) {
			final MultiDataLayerTileResponse other = (MultiDataLayerTileResponse)obj;
			// Compares all three fields null-safely, so two freshly constructed empty instances
			// are equal.
			return
				((id_ == null) ? other.id_ == null : id_.equals(other.id_)) &&
				(numDataLayers_ == other.numDataLayers_) &&
				((layers_ == null) ? other.layers_ == null : layers_.equals(other.layers_))
			;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.calcHashCode(result, id_);
		result = HashCodeUtil.calcHashCode(result, numDataLayers_);
		result = HashCodeUtil.calcHashCode(result, layers_);
		return result;
	}

	public void read(BitStreamReader in) throws IOException {
		id_ = new TileId(in);
		numDataLayers_ = in.readVarUInt16();
		layers_ = new Array(new RawArray.ObjectRawArray(DataLayer.class), new ArrayTraits.WriteObjectArrayTraits(new DataLayerElementFactory()), ArrayType.NORMAL);
		// The element count comes from the field read just before it, so the id and the count must
		// come ahead of the array in the stream.
		layers_.read(in, getNumDataLayers());
	}

	public long initializeOffsets() {
		return initializeOffsets(0);
	}

	public long initializeOffsets(long bitPosition) {
		long endBitPosition = bitPosition;

		// Nested objects return their end position rather than a size, hence assignment here and
		// addition for the count.
		endBitPosition = id_.initializeOffsets(endBitPosition);

		endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);

		endBitPosition = layers_.initializeOffsets(endBitPosition);

		return endBitPosition;
	}

	@Override
	public void write(BitStreamWriter out) throws IOException {
		id_.write(out);
		out.writeVarUInt16(numDataLayers_);
		// The length check runs only after the id and the count have already been written, so a
		// mismatch throws with part of the object in the stream.
		if (layers_.size() != getNumDataLayers())
			throw new ZserioError("Write: Wrong array length for field MultiDataLayerTileResponse.layers: " + layers_.size() + " != " + (int)getNumDataLayers() + "!");
		layers_.write(out);
	}

	private TileId id_;
	private short numDataLayers_;
	private Array layers_; // itemType: DataLayer

	private static final class DataLayerElementFactory implements ElementFactory<DataLayer> {
		@Override
		public DataLayer create(BitStreamReader in, int index) throws IOException {
			// The index is not used; each element reads itself from the current stream position.
			return new DataLayer(in);
		}
	}
}
