/*
 * Encodes a single tile's delta info as a 32-bit signed tile id followed by a nested
 * SourceLayerInfo. read, write, bitSizeOf and initializeOffsets all handle the id first and then
 * delegate the rest to the nested object, starting at the position where the id ends. The nested
 * object must be set before sizing, offset setup or writing.
 */
package nds.smart.tile;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Single-tile form of DeltaTileListInfo: a 32-bit signed tile id, then the source layer info the
 * delta is taken against.
 */
public class DeltaTileInfo implements Writer, SizeOf
{
    /**
     * Leaves header_ null, so set it before any method that encodes or sizes.
     */
    public DeltaTileInfo()
    {
    }

    public DeltaTileInfo(
            final BitStreamReader in
    ) throws IOException
    {
        read(in);
    }

    public DeltaTileInfo(
            int tileId,
            SourceLayerInfo header
    )
    {
        setTileId(tileId);
        setHeader(header);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        endBitPosition += 32;
        // The header is sized from 32 bits past the start, which is where it sits in the stream.
        endBitPosition += header_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public int getTileId()
    {
        return tileId_;
    }

    public void setTileId(
            int tileId
    )
    {
        tileId_ = tileId;
    }

    public SourceLayerInfo getHeader()
    {
        return header_;
    }

    public void setHeader(
            SourceLayerInfo header
    )
    {
        header_ = header;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof DeltaTileInfo)
        {
            final DeltaTileInfo that = (DeltaTileInfo)obj;
            // The tile id is compared by value and the header by equals, with null matching null.
            return tileId_ == that.tileId_ &&
                    ((header_ == null) ? that.header_ == null : header_.equals(that.header_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        // Mixes in the id and then the header, in the order equals compares them.
        result = HashCodeUtil.calcHashCode(result, tileId_);
        result = HashCodeUtil.calcHashCode(result, header_);

        return result;
    }

    public void read(
            final BitStreamReader in
    ) throws IOException
    {
        tileId_ = in.readInt();
        // The nested constructor reads from the position after the id, so the id must be read
        // first.
        header_ = new SourceLayerInfo(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(
            long bitPosition
    )
    {
        long endBitPosition = bitPosition;

        endBitPosition += 32;
        // The header returns its own end position, which replaces the running value instead of
        // being added to it.
        endBitPosition = header_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(
            final BitStreamWriter out
    ) throws IOException
    {
        out.writeInt(tileId_);
        // Uses the same order as read: the id first, then the header.
        header_.write(out);
    }

    private int tileId_;
    private SourceLayerInfo header_;
}
