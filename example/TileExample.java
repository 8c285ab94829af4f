/*
 * Builds a SmartLayerTile with tile() and runs it through two round trips. First it writes one
 * tile row to the table of a fresh temporary file through SmartLayerTileStore, reads the table
 * back and prints whether the stored tile equals the one written. Then it connects the TileService
 * subclass to a SmartLayerTileServiceClient through a lambda transport. That transport passes
 * serialized request bytes straight into the service's callMethod and returns the response bytes,
 * so a client call runs in-process with no network. The two halves share nothing but tile(): the
 * service builds a fresh tile and never reads the file.
 */
import java.io.File;
import java.util.List;

import nds.core.packaging.DeltaEncodingDetails;
import nds.core.packaging.NO_DELTA;
import nds.core.packaging.NO_ENCRYPTION;
import nds.core.packaging.PackagingDetails;
import nds.core.packaging.ZLIB;
import nds.core.types.Empty;
import nds.core.types.TileId;
import nds.core.types.TileIdList;
import nds.smart.filestore.SmartLayerTileStore;
import nds.smart.filestore.SmartLayerTileTableRow;
import nds.smart.services.SmartLayerTileService;
import nds.smart.tile.*;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.DataLayerLifetimeInfo;
import nds.smart.types.DataLayerLifetimeType;
import nds.smart.types.SmartLayerHeader;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.service.ServiceClientInterface;

/**
 * Stores a tile in a tile store file and reads it back, then fetches a tile through the tile service client.
 * The tile service and the in-process transport below stand in for the caller's own.
 */
public class TileExample
{
    /**
     * Builds a tile with the given id, a header whose arrays each hold a single entry, and one
     * data layer of three bytes. A BitBuffer over a byte array counts 8 bits per byte, so the
     * layer is 24 bits, which is what main prints after the fetch.
     */
    static SmartLayerTile tile(int tileId)
    {
        final SmartLayerHeader header = new SmartLayerHeader((short)1, new short[] {1},
                new DataLayerLifetime[] {new DataLayerLifetime(DataLayerLifetimeType.LIVE,
                        new DataLayerLifetimeInfo(DataLayerLifetimeType.LIVE))},
                new PackagingDetails[] {new PackagingDetails(ZLIB.ZLIB, NO_ENCRYPTION.NO_ENCRYPTION,
                        new DeltaEncodingDetails(NO_DELTA.NO_DELTA, null))}, "example");
        // The id passed in becomes the tile's own id, so both the stored row and the fetched tile
        // report the id they were built with.
        return new SmartLayerTile(tileId, header,
                new DataLayer[] {new DataLayer(new BitBuffer(new byte[] {1, 2, 3}))});
    }

    /** A tile service that builds the asked tile; it offers no other method. */
    static class TileService extends SmartLayerTileService.SmartLayerTileServiceService
    {
        /**
         * The only method that answers: it builds a tile from the id in the request, so any id
         * yields a tile and nothing is looked up. The context argument is ignored.
         */
        protected SmartLayerTile getLayerByTileIdImpl(TileId request, Object context) { return tile(request.getId()); }
        /**
         * From here down every override throws UnsupportedOperationException, so a client call to
         * any method other than getLayerByTileId fails. Serving another method means filling in
         * its Impl method.
         */
        protected nds.system.types.ModuleDefinition getServiceModuleDefinitionImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected nds.smart.metadata.SmartLayerDefinition getServiceDefinitionImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected nds.system.types.NdsSystemToken getServiceNodeSystemReferenceImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected nds.system.types.NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected nds.smart.metadata.TileServiceCapabilitiesResponse getTileServiceCapabilitiesImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected nds.core.geometry.SpatialExtent getSpatialExtentImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected nds.smart.metadata.SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTileList getLayerByTileIdListImpl(TileIdList r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerHeader getHeaderOnlyByTileIdImpl(TileId r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTileHeaderList getHeaderOnlyByTileIdListImpl(TileIdList r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTileHeaderList getHeaderOnlyListInTileImpl(TileId r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTile getDeltaLayerByTileIdImpl(DeltaTileInfo r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTileList getDeltaLayerByTileIdListImpl(DeltaTileListInfo r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTile getLayerByTileVersionImpl(SmartLayerTileVersionRequest r, Object c) { throw new UnsupportedOperationException(); }
        protected SmartLayerTileList getLayerByTileVersionListImpl(SmartLayerTileVersionRequestList r, Object c) { throw new UnsupportedOperationException(); }
        protected DataLayer getSingleDataLayerByTileIdImpl(DataLayerTileVersionRequest r, Object c) { throw new UnsupportedOperationException(); }
        protected MultiDataLayerMultiTileResponse getDataLayerListByTileIdListImpl(MultiDataLayerMultiTileRequest r, Object c) { throw new UnsupportedOperationException(); }
    }

    public static void main(String[] args) throws Exception
    {
        // createTempFile leaves an empty file on disk. The store is opened on its path, and the
        // schema is created before anything is written.
        final File file = File.createTempFile("tiles", ".sqlite");
        // Try-with-resources closes the store before the finally block runs, so the file is
        // deleted only after the store has been closed.
        try (SmartLayerTileStore store = new SmartLayerTileStore(file.getPath()))
        {
            store.createSchema();
            final SmartLayerTileTableRow row = new SmartLayerTileTableRow();
            // The row key and the tile's own id are the same value. When the row is read back,
            // getTileId returns this key.
            row.setTileId(545259520);
            row.setSmartLayer(tile(545259520));
            // The row carries the header separately from the tile. It is copied from the tile here
            // so the two cannot disagree.
            row.setHeader(row.getSmartLayer().getHeader());
            store.getTileTable().write(List.of(row));
            // read returns every row in the table. The file is fresh and only one row was written,
            // so index 0 is that row; an empty result would throw here.
            final SmartLayerTileTableRow stored = store.getTileTable().read().get(0);
            // True means the tile read back from the file compares equal to the one that was
            // written.
            System.out.println("stored tile " + stored.getTileId() + ", read back equal: "
                    + stored.getSmartLayer().equals(row.getSmartLayer()));
        }
        finally
        {
            // Runs whether or not the store work threw. The boolean result of delete is not
            // checked.
            file.delete();
        }

        final TileService service = new TileService();
        // The transport hands the request's serialized bytes to callMethod, which picks the
        // service method by its name. It then returns the response bytes for the client to decode.
        final ServiceClientInterface transport = (methodName, request, context) ->
                service.callMethod(methodName, request.getByteArray(), context).getByteArray();
        final SmartLayerTileService.SmartLayerTileServiceClient client =
                new SmartLayerTileService.SmartLayerTileServiceClient(transport);
        // The requested id is one more than the stored id. A tile still comes back because the
        // service builds one for any id instead of reading the store.
        final SmartLayerTile fetched = client.getLayerByTileIdMethod(new TileId(545259521));
        // tile() always gives exactly one data layer of three bytes, so this prints 1 data layer
        // of 24 bits.
        System.out.println("fetched tile " + fetched.getTileId() + " with " + fetched.getLayers().length
                + " data layer of " + fetched.getLayers()[0].getData().getBitSize() + " bits");
    }
}
