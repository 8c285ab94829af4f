/*
 * Tests the tile service by sending requests through InProcessServiceClient to TileServer, which
 * answers with tiles and headers built from the requested ids. This makes every reply predictable
 * and checkable after the round trip. An unknown method name, called on the server directly, must
 * end in ServiceException.
 */
package nds.smart.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import nds.core.geometry.SpatialExtent;
import nds.core.packaging.PackagingDetails;
import nds.core.types.Empty;
import nds.core.types.TileId;
import nds.core.types.TileIdList;
import nds.smart.metadata.SmartLayerDefinition;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.smart.metadata.TileServiceCapabilitiesResponse;
import nds.smart.tile.DataLayerTileVersionRequest;
import nds.smart.tile.DeltaTileInfo;
import nds.smart.tile.DeltaTileListInfo;
import nds.smart.tile.MultiDataLayerMultiTileRequest;
import nds.smart.tile.MultiDataLayerMultiTileResponse;
import nds.smart.tile.SmartLayerTile;
import nds.smart.tile.SmartLayerTileHeaderList;
import nds.smart.tile.SmartLayerTileList;
import nds.smart.tile.SmartLayerTileVersionRequest;
import nds.smart.tile.SmartLayerTileVersionRequestList;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;
import zserio.runtime.service.ServiceException;

public class SmartLayerTileServiceTest
{
    @Test
    public void clientGetsTheTilesAndHeadersTheServiceBuildsForTheRequestedIds()
    {
        final SmartLayerTileService.SmartLayerTileServiceClient client =
                new SmartLayerTileService.SmartLayerTileServiceClient(new InProcessServiceClient(new TileServer()));

        // A large positive id, which the server echoes both as the tile id and inside the text
        // "tile 545554437".
        final SmartLayerTile tile = client.getLayerByTileIdMethod(new TileId(545554437));
        assertEquals(545554437, tile.getTileId());
        assertEquals("tile 545554437", tile.getHeader().getLegalInformation());

        // The negative id checks that signed values survive. The server keeps the request order,
        // so index 1 holds the header for -8.
        final SmartLayerTileHeaderList headers = client.getHeaderOnlyByTileIdListMethod(new TileIdList(new int[] {7, -8}));
        assertArrayEquals(new int[] {7, -8}, headers.getTileIds());
        assertEquals("tile -8", headers.getHeaders()[1].getLegalInformation());
    }

    @Test
    public void unknownMethodNameEndsInServiceException()
    {
        // Method names are matched exactly, so this letter-case variant is not dispatched, and the
        // test passes only if a ServiceException is thrown.
        assertThrows(ServiceException.class, () -> new TileServer().callMethod("getLayerByTileID", new byte[0], null));
    }

    private static SmartLayerHeader header(int tileId)
    {
        // Used by both server methods; the text "tile " followed by the id lets each reply be
        // traced back to its request.
        return new SmartLayerHeader((short)0, new short[0], new DataLayerLifetime[0], new PackagingDetails[0], "tile " + tileId);
    }

    private static final class TileServer extends SmartLayerTileService.SmartLayerTileServiceService
    {
        @Override
        protected SmartLayerTile getLayerByTileIdImpl(TileId request, Object context)
        {
            // The requested id is used both as the tile id and in the header text, and the tile
            // carries no data layers.
            return new SmartLayerTile(request.getId(), header(request.getId()), new DataLayer[0]);
        }

        @Override
        protected SmartLayerTileHeaderList getHeaderOnlyByTileIdListImpl(TileIdList request, Object context)
        {
            // The reply reuses the request's id array as its own tile id list, so order and signs
            // are kept exactly.
            final int[] ids = request.getId();
            // One header is built per id, in the same order; an empty id list yields empty arrays
            // and a count of zero.
            final SmartLayerHeader[] headers = new SmartLayerHeader[ids.length];
            for (int i = 0; i < ids.length; i++)
                headers[i] = header(ids[i]);
            // The first argument is the entry count, kept equal to the length of both arrays; for
            // {7, -8} it is 2.
            return new SmartLayerTileHeaderList(ids.length, ids, headers);
        }

        /**
         * The remaining methods must be overridden for the class to compile, but these tests never
         * call them, so they return null.
         */
        @Override protected ModuleDefinition getServiceModuleDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerDefinition getServiceDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected NdsSystemToken getServiceNodeSystemReferenceImpl(Empty request, Object context) { return null; }
        @Override protected NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty request, Object context) { return null; }
        @Override protected TileServiceCapabilitiesResponse getTileServiceCapabilitiesImpl(Empty request, Object context) { return null; }
        @Override protected SpatialExtent getSpatialExtentImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerTileList getLayerByTileIdListImpl(TileIdList request, Object context) { return null; }
        @Override protected SmartLayerHeader getHeaderOnlyByTileIdImpl(TileId request, Object context) { return null; }
        @Override protected SmartLayerTileHeaderList getHeaderOnlyListInTileImpl(TileId request, Object context) { return null; }
        @Override protected SmartLayerTile getDeltaLayerByTileIdImpl(DeltaTileInfo request, Object context) { return null; }
        @Override protected SmartLayerTileList getDeltaLayerByTileIdListImpl(DeltaTileListInfo request, Object context) { return null; }
        @Override protected SmartLayerTile getLayerByTileVersionImpl(SmartLayerTileVersionRequest request, Object context) { return null; }
        @Override protected SmartLayerTileList getLayerByTileVersionListImpl(SmartLayerTileVersionRequestList request, Object context) { return null; }
        @Override protected DataLayer getSingleDataLayerByTileIdImpl(DataLayerTileVersionRequest request, Object context) { return null; }
        @Override protected MultiDataLayerMultiTileResponse getDataLayerListByTileIdListImpl(MultiDataLayerMultiTileRequest request, Object context) { return null; }
    }
}
