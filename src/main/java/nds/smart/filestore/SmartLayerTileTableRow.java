/*
 * Holds one row of the tile table: an int tileId and two object columns, each of which can be
 * NULL. The int column tracks NULL with a separate flag, because a primitive cannot hold null,
 * while the object columns use a null reference for NULL. The row is a mutable holder with no
 * validation, and callers fill it and read it only through these accessors.
 */
package nds.smart.filestore;

import nds.smart.tile.SmartLayerTile;
import nds.smart.types.SmartLayerHeader;

/**
 * Row object of tileTable.
 */
@SuppressWarnings({"all"})
public final class SmartLayerTileTableRow
{
    /**
     * Gets column tileId.
     *
     * @return Column value.
     */
    public int getTileId()
    {
        // Returns 0 while the column is NULL, so call isNullTileId first to tell NULL apart from a
        // real tileId of 0.
        return tileId_;
    }

    /**
     * Sets column tileId.
     *
     * @param tileId_ Column value.
     */
    public void setTileId(int tileId_)
    {
        // Clearing the flag is what makes a stored 0 count as a real value rather than NULL.
        isTileIdNull = false;
        this.tileId_ = tileId_;
    }

    /**
     * Sets column tileId to NULL.
     */
    public void setNullTileId()
    {
        isTileIdNull = true;
        // Resetting the value to 0 means getTileId returns the same thing whether the row is new
        // or was set to NULL explicitly.
        this.tileId_ = 0;
    }

    /**
     * Checks if column tileId is NULL.
     *
     * @return True if column tileId is NULL; false otherwise.
     */
    public boolean isNullTileId()
    {
        return isTileIdNull;
    }

    /**
     * Gets column smartLayer.
     *
     * @return Column value.
     */
    public SmartLayerTile getSmartLayer()
    {
        return smartLayer_;
    }

    /**
     * Sets column smartLayer.
     *
     * @param smartLayer_ Column value.
     */
    public void setSmartLayer(SmartLayerTile smartLayer_)
    {
        // Passing null here has the same effect as setNullSmartLayer.
        this.smartLayer_ = smartLayer_;
    }

    /**
     * Sets column smartLayer to NULL.
     */
    public void setNullSmartLayer()
    {
        this.smartLayer_ = null;
    }

    /**
     * Checks if column smartLayer is NULL.
     *
     * @return True if column smartLayer is NULL; false otherwise.
     */
    public boolean isNullSmartLayer()
    {
        // The NULL state comes from the reference itself, so no flag has to be kept in step.
        return smartLayer_ == null;
    }

    /**
     * Gets column header.
     *
     * @return Column value.
     */
    public SmartLayerHeader getHeader()
    {
        return header_;
    }

    /**
     * Sets column header.
     *
     * @param header_ Column value.
     */
    public void setHeader(SmartLayerHeader header_)
    {
        // Passing null here has the same effect as setNullHeader.
        this.header_ = header_;
    }

    /**
     * Sets column header to NULL.
     */
    public void setNullHeader()
    {
        this.header_ = null;
    }

    /**
     * Checks if column header is NULL.
     *
     * @return True if column header is NULL; false otherwise.
     */
    public boolean isNullHeader()
    {
        return header_ == null;
    }

    // Starts true, so a new row reports tileId as NULL until it is set.
    private boolean isTileIdNull = true;
    // Only meaningful while isTileIdNull is false.
    private int tileId_;
    // A null reference means the column is NULL.
    private SmartLayerTile smartLayer_;
    private SmartLayerHeader header_;
}
