/*
 * Tests the mesh service by sending client calls through InProcessServiceClient to MeshServer,
 * whose answers are derived from the request. Because of that, each assertion shows that both the
 * request and the reply survived encoding. A second test checks that a method name the service
 * does not dispatch ends in ServiceException.
 */
package nds.smart.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

import nds.core.geometry.SpatialExtent;
import nds.core.packaging.PackagingDetails;
import nds.core.types.Empty;
import nds.core.types.TileId;
import nds.smart.mesh.SmartLayerMesh;
import nds.smart.mesh.SmartMeshIndex;
import nds.smart.metadata.MeshServiceCapabilitiesResponse;
import nds.smart.metadata.SmartLayerDefinition;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.smart.tile.SmartLayerTile;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;
import nds.system.types.UUID;
import zserio.runtime.service.ServiceException;

public class SmartLayerMeshServiceTest
{
    @Test
    public void clientGetsTheMeshIndexAndMeshTheServiceBuildsForTheRequest()
    {
        final SmartLayerMeshService.SmartLayerMeshServiceClient client =
                new SmartLayerMeshService.SmartLayerMeshServiceClient(new InProcessServiceClient(new MeshServer()));

        // The server echoes the tile id into the index and derives the mesh id from it. Since -77
        // & 0xFF is 179, the expected UUID is sixteen entries of 179, while the tile id itself
        // stays -77.
        final SmartMeshIndex index = client.getMeshIndexByTileIdMethod(new TileId(-77));
        assertArrayEquals(new int[] {-77}, index.getTileIds());
        assertArrayEquals(meshId(-77).getUuid(), index.getMeshIds()[0].getUuid());

        final SmartLayerMesh mesh = client.getMeshByIdMethod(meshId(200));
        assertArrayEquals(meshId(200).getUuid(), mesh.getMeshId().getUuid());
        // getMeshByIdImpl takes the tile id from the first UUID entry, so meshId(200) comes back
        // as tile 200.
        assertEquals(200, mesh.getTileList()[0].getTileId());
    }

    @Test
    public void unknownMethodNameEndsInServiceException()
    {
        // The server is called directly with empty request bytes, using a name that differs from
        // the real lookup only in letter case. The test passes only if a ServiceException is
        // thrown, which shows names must match exactly.
        assertThrows(ServiceException.class, () -> new MeshServer().callMethod("getMeshByID", new byte[0], null));
    }

    private static UUID meshId(int value)
    {
        final short[] uuid = new short[16];
        // Only the low 8 bits of value are kept, so every entry lies in 0..255, and values that
        // differ by a multiple of 256 give the same UUID.
        Arrays.fill(uuid, (short)(value & 0xFF));
        return new UUID(uuid);
    }

    private static final class MeshServer extends SmartLayerMeshService.SmartLayerMeshServiceService
    {
        @Override
        protected SmartMeshIndex getMeshIndexByTileIdImpl(TileId request, Object context)
        {
            return new SmartMeshIndex(false, false, 1, new int[] {request.getId()},
                    new UUID[] {meshId(request.getId())}, null, null);
        }

        @Override
        protected SmartLayerMesh getMeshByIdImpl(UUID request, Object context)
        {
            final SmartLayerHeader header = new SmartLayerHeader((short)0, new short[0], new DataLayerLifetime[0],
                    new PackagingDetails[0], null);
            // The short is widened to int, so for UUIDs built by meshId the tile id lies in
            // 0..255.
            final int tileId = request.getUuid()[0];
            return new SmartLayerMesh(request, 1, new SmartLayerTile[] {new SmartLayerTile(tileId, header, new DataLayer[0])});
        }

        /**
         * The remaining methods must be overridden for the class to compile, but these tests never
         * call them, so they return null.
         */
        @Override protected ModuleDefinition getServiceModuleDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerDefinition getServiceDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected NdsSystemToken getServiceNodeSystemReferenceImpl(Empty request, Object context) { return null; }
        @Override protected NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty request, Object context) { return null; }
        @Override protected MeshServiceCapabilitiesResponse getMeshServiceCapabilitiesImpl(Empty request, Object context) { return null; }
        @Override protected SpatialExtent getSpatialExtentImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty request, Object context) { return null; }
    }
}
