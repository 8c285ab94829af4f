/*
 * Exposes one string constant holding a dotted, fully qualified service type name.
 */
package nds.smart._module;

public final class SMART_RASTER_TILE_SERVICE
{
    public final static String SMART_RASTER_TILE_SERVICE = "smart.services.SmartRasterTileService";
}
