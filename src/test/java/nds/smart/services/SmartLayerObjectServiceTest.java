/*
 * Tests the object service: a client talks through InProcessServiceClient to ObjectServer, which
 * builds objects and reference lists from the request values. Every field can therefore be
 * predicted and checked after the round trip. A second test calls the server with a method name it
 * does not dispatch and expects ServiceException.
 */
package nds.smart.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;

import org.junit.Test;

import nds.core.geometry.SpatialExtent;
import nds.core.location.RoadLocationId;
import nds.core.location.RoadLocationPath;
import nds.core.packaging.PackagingDetails;
import nds.core.types.Empty;
import nds.core.types.TileId;
import nds.smart.metadata.ObjectServiceCapabilitiesResponse;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.smart.object.DataLayerObjectVersionRequest;
import nds.smart.object.SmartLayerObject;
import nds.smart.object.SmartLayerObjectDefinition;
import nds.smart.object.SmartLayerObjectHeaderList;
import nds.smart.object.SmartLayerObjectList;
import nds.smart.object.SmartLayerObjectReference;
import nds.smart.object.SmartLayerObjectReferenceList;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;
import zserio.runtime.service.ServiceException;

public class SmartLayerObjectServiceTest
{
    @Test
    public void clientGetsTheObjectsAndReferencesTheServiceBuildsForTheRequest()
    {
        final SmartLayerObjectService.SmartLayerObjectServiceClient client =
                new SmartLayerObjectService.SmartLayerObjectServiceClient(new InProcessServiceClient(new ObjectServer()));

        // 1L << 40 is 1099511627776, which is outside the int range, so this id checks that large
        // BigInteger references keep their value through encoding and decoding.
        final SmartLayerObject object = client.getObjectByReferenceMethod(new SmartLayerObjectReference(BigInteger.valueOf(1L << 40)));
        assertEquals(BigInteger.valueOf(1L << 40), object.getId());
        // The server writes "object " followed by the decimal id into the header's legal
        // information, which gives the text asserted here.
        assertEquals("object 1099511627776", object.getHeader().getLegalInformation());

        final SmartLayerObjectReference[] references = client.getReferencesInTileMethod(new TileId(12)).getList();
        assertEquals(2, references.length);
        // For tile 12 the server returns ids 120 and 121, so index 1 holds 121.
        assertEquals(BigInteger.valueOf(121), references[1].getId());
    }

    @Test
    public void unknownMethodNameEndsInServiceException()
    {
        // The name is one letter away from the single-object lookup the client uses. The test
        // passes only if the server rejects it with a ServiceException.
        assertThrows(ServiceException.class, () -> new ObjectServer().callMethod("getObjectsByReference", new byte[0], null));
    }

    private static final class ObjectServer extends SmartLayerObjectService.SmartLayerObjectServiceService
    {
        @Override
        protected SmartLayerObject getObjectByReferenceImpl(SmartLayerObjectReference request, Object context)
        {
            // Only the legal information depends on the request; every other header field is zero
            // or empty.
            final SmartLayerHeader header = new SmartLayerHeader((short)0, new short[0], new DataLayerLifetime[0],
                    new PackagingDetails[0], "object " + request.getId());
            return new SmartLayerObject(request.getId(), header, new DataLayer[0]);
        }

        @Override
        protected SmartLayerObjectReferenceList getReferencesInTileImpl(TileId request, Object context)
        {
            // Multiplying by 10L makes this a long multiplication, so tile ids above about 214
            // million cannot overflow int before the BigInteger is built.
            final BigInteger first = BigInteger.valueOf(request.getId() * 10L);
            // Always exactly two consecutive references, whatever the tile id.
            return new SmartLayerObjectReferenceList(new SmartLayerObjectReference[] {
                    new SmartLayerObjectReference(first), new SmartLayerObjectReference(first.add(BigInteger.ONE))});
        }

        /**
         * The remaining methods must be overridden for the class to compile, but these tests never
         * call them, so they return null.
         */
        @Override protected ModuleDefinition getServiceModuleDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerObjectDefinition getObjectServiceDefinitionImpl(Empty request, Object context) { return null; }
        @Override protected NdsSystemToken getServiceNodeSystemReferenceImpl(Empty request, Object context) { return null; }
        @Override protected NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty request, Object context) { return null; }
        @Override protected ObjectServiceCapabilitiesResponse getObjectServiceCapabilitiesImpl(Empty request, Object context) { return null; }
        @Override protected SpatialExtent getSpatialExtentImpl(Empty request, Object context) { return null; }
        @Override protected SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty request, Object context) { return null; }
        @Override protected RoadLocationPath getLocationPathForObjectReferenceImpl(SmartLayerObjectReference request, Object context) { return null; }
        @Override protected RoadLocationId getLocationIdForObjectReferenceImpl(SmartLayerObjectReference request, Object context) { return null; }
        @Override protected SmartLayerObjectList getObjectsInTileImpl(TileId request, Object context) { return null; }
        @Override protected SmartLayerHeader getHeaderOnlyByObjectReferenceImpl(SmartLayerObjectReference request, Object context) { return null; }
        @Override protected SmartLayerObjectHeaderList getHeaderOnlyListInTileImpl(TileId request, Object context) { return null; }
        @Override protected DataLayer getSingleDataLayerByObjectReferenceImpl(DataLayerObjectVersionRequest request, Object context) { return null; }
    }
}
