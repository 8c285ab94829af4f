/*
 * Tests the path service through InProcessServiceClient and PathServer. The server puts the
 * request values into each reply's legal information text, so the assertions can tell that the
 * replies came from these requests. It also checks that a method name the server does not dispatch
 * ends in ServiceException.
 */
package nds.smart.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import nds.core.geometry.SpatialExtent;
import nds.core.location.RoadLocationId;
import nds.core.location.RoadLocationPath;
import nds.core.packaging.PackagingDetails;
import nds.core.types.Empty;
import nds.core.types.TileId;
import nds.core.types.TileIdList;
import nds.smart.metadata.PathServiceCapabilitiesResponse;
import nds.smart.metadata.SmartLayerDefinition;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.smart.path.SmartLayerLocationIdPath;
import nds.smart.path.SmartLayerLocationIdPathSegment;
import nds.smart.path.SmartLayerPath;
import nds.smart.path.SmartLayerPathList;
import nds.smart.tile.SmartLayerTileHeaderList;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;
import zserio.runtime.service.ServiceException;

public class SmartLayerPathServiceTest
{
    @Test
    public void clientGetsTheHeadersAndLocationIdPathTheServiceBuildsForTheRequest()
    {
        final SmartLayerPathService.SmartLayerPathServiceClient client =
                new SmartLayerPathService.SmartLayerPathServiceClient(new InProcessServiceClient(new PathServer()));

        // The server builds exactly one tile id and one header from the request, so tile 99 gives
        // the id list {99} and the text "path 99".
        final SmartLayerTileHeaderList headers = client.getHeaderOnlyListInTileMethod(new TileId(99));
        assertArrayEquals(new int[] {99}, headers.getTileIds());
        assertEquals("path 99", headers.getHeaders()[0].getLegalInformation());

        // The server reads the 3 back with getBranchId and puts it in the header text, giving
        // "path 3". The sixteen zero entries are not checked.
        final SmartLayerLocationIdPath path = client.getDataAlongLocationIdMethod(new RoadLocationId(new short[16], (short)3));
        assertEquals("path 3", path.getHeader().getLegalInformation());
        // The server always returns zero segments with an empty segment array, and this must
        // survive decoding.
        assertEquals(0, path.getNumSegments());
    }

    @Test
    public void unknownMethodNameEndsInServiceException()
    {
        // "getDataAlongPaths" is not a name the server dispatches, so the test passes only if a
        // ServiceException is thrown.
        assertThrows(ServiceException.class, () -> new PathServer().callMethod("getDataAlongPaths", new byte[0], null));
    }

    private static SmartLayerHeader header(int id)
    {
        // Used by both server methods; only the legal information text varies, and it is "path "
        // followed by the given number.
        return new SmartLayerHeader((short)0, new short[0], new DataLayerLifetime[0], new PackagingDetails[0], "path " + id);
    }

    private static final class PathServer extends SmartLayerPathService.SmartLayerPathServiceService
    {
        @Override
        protected SmartLayerTileHeaderList getHeaderOnlyListInTileImpl(TileId request, Object context)
        {
            // The first argument is the number of entries, always one here, matching the
            // one-element id and header arrays.
            return new SmartLayerTileHeaderList(1, new int[] {request.getId()}, new SmartLayerHeader[] {header(request.getId())});
        }

        @Override
        protected SmartLayerLocationIdPath getDataAlongLocationIdImpl(RoadLocationId request, Object context)
        {
            // The segment count 0 is kept in step with the empty segment array.
            return new SmartLayerLocationIdPath(header(request.getBranchId()), 0, new SmartLayerLocationIdPathSegment[0]);
        }

        /**
         * The remaining methods must be overridden for the class to compile, but these tests never
         * call them, so they return null.
         */
        @Override protected ModuleDefinition getServiceModuleDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerDefinition getServiceDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected NdsSystemToken getServiceNodeSystemReferenceImpl(Empty request, Object context) { return null; }
        @Override protected NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty request, Object context) { return null; }
        @Override protected PathServiceCapabilitiesResponse getPathServiceCapabilitiesImpl(Empty request, Object context) { return null; }
        @Override protected SpatialExtent getSpatialExtentImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerPath getDataAlongPathImpl(RoadLocationPath request, Object context) { return null; }
        @Override protected SmartLayerPathList getPathsInTileImpl(TileIdList request, Object context) { return null; }
        @Override protected SmartLayerHeader getHeaderOnlyByPathImpl(RoadLocationPath request, Object context) { return null; }
    }
}
