/*
 * Exposes nine remote operations under one service name, with a server side and a client side that
 * share the method-name constants declared at the end of the outer class. On the server,
 * callMethod looks the name up in a map that the constructor fills. Each map entry decodes the
 * request bytes into the request type, calls the matching abstract Impl method that a subclass
 * supplies, and wraps the result for the transport. On the client, each call wraps the request and
 * hands it, with the name, to the injected ServiceClientInterface. It then decodes the returned
 * bytes into the response type.
 */
package nds.smart.services;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.Writer;
import zserio.runtime.service.ObjectServiceData;
import zserio.runtime.service.ServiceClientInterface;
import zserio.runtime.service.ServiceData;
import zserio.runtime.service.ServiceException;
import zserio.runtime.service.ServiceInterface;

/**
 * Has no instance state of its own; it ties the server base class and the client to the same
 * method-name strings.
 */
public final class SmartLayerMeshService
{
    /**
     * Subclasses supply the nine Impl methods, and this class does the rest: name lookup, request
     * decoding and response wrapping. An Impl method is handed decoded objects and never works
     * with raw bytes.
     */
    public static abstract class SmartLayerMeshServiceService implements ServiceInterface
    {
        /**
         * Full name returned by serviceFullName and used in the unknown-method error; the shorter
         * SERVICE_PREFFIX is what prefixes decoding errors.
         */
        private static final String SERVICE_FULL_NAME =
                "nds.smart.services.SmartLayerMeshService";

        /**
         * Entry point for the transport. It dispatches on an exact, case-sensitive match of
         * methodName against the registered constants: "getMeshById" reaches getMeshByIdMethod,
         * while "getmeshbyid" misses the map.
         */
        public ServiceData<? extends Writer> callMethod(String methodName, byte[] requestData,
                Object context)
                throws ZserioError
        {
            final Method method = methodMap.get(methodName);
            // A null or unknown name finds no entry, because the map holds no null key, and is
            // reported as ServiceException naming the service.
            if (method == null)
                throw new ServiceException(SERVICE_FULL_NAME + ": Method '" + methodName +
                        "' does not exist!");

            // Anything the handler throws, including runtime exceptions from the subclass Impl
            // method, goes straight to the caller; the handlers rewrap only IOExceptions from
            // decoding the request.
            return method.invoke(requestData, context);
        }

        /**
         * Static, so a transport can learn the name to register under before any instance exists.
         */
        public static String serviceFullName()
        {
            return SERVICE_FULL_NAME;
        }

        /**
         * Builds a fresh array on every call, so callers may change it without affecting the
         * service. It lists the same nine names, in the same order, that the constructor
         * registers.
         */
        public static String[] methodNames()
        {
            return new String[]
            {
                getServiceModuleDefinition_METHOD_NAME,
                getServiceDefinition_METHOD_NAME,
                getServiceNodeSystemReference_METHOD_NAME,
                getServiceNodeLegalInfo_METHOD_NAME,
                getMeshServiceCapabilities_METHOD_NAME,
                getSpatialExtent_METHOD_NAME,
                getRegistryMetadata_METHOD_NAME,
                getMeshIndexByTileId_METHOD_NAME,
                getMeshById_METHOD_NAME
            };
        }

        /**
         * Each Impl receives the already decoded request and the caller's context untouched, and
         * its return value is wrapped as is. Even for the Empty-request operations the request is
         * decoded first, so a decoding failure stops the call before the Impl is reached.
         */
        protected abstract nds.system.types.ModuleDefinition getServiceModuleDefinitionImpl(
                nds.core.types.Empty request, Object context);

        protected abstract nds.smart.metadata.SmartLayerDefinition getServiceDefinitionImpl(
                nds.core.types.Empty request, Object context);

        protected abstract nds.system.types.NdsSystemToken
                getServiceNodeSystemReferenceImpl(nds.core.types.Empty request, Object context);

        protected abstract nds.system.types.NdsNodeLegalInfo getServiceNodeLegalInfoImpl(
                nds.core.types.Empty request, Object context);

        protected abstract nds.smart.metadata.MeshServiceCapabilitiesResponse
                getMeshServiceCapabilitiesImpl(nds.core.types.Empty request, Object context);

        protected abstract nds.core.geometry.SpatialExtent getSpatialExtentImpl(
                nds.core.types.Empty request, Object context);

        protected abstract nds.smart.metadata.SmartLayerRegistryMetadata getRegistryMetadataImpl(
                nds.core.types.Empty request, Object context);

        /**
         * One of only two operations with a real argument: it receives a TileId decoded from the
         * request bytes, and getMeshByIdImpl below receives a UUID.
         */
        protected abstract nds.smart.mesh.SmartMeshIndex getMeshIndexByTileIdImpl(
                nds.core.types.TileId request, Object context);

        protected abstract nds.smart.mesh.SmartLayerMesh getMeshByIdImpl(
                nds.system.types.UUID request, Object context);

        /**
         * Fills methodMap with one adapter per operation. The map field's initializer runs before
         * this body even though it is declared later, so the map is already non-null here. A new
         * operation needs a name constant, an Impl, a handler, an entry here and an entry in
         * methodNames, or callMethod will reject the name.
         */
        public SmartLayerMeshServiceService()
        {
            // Each anonymous Method only forwards to its typed handler, binding the string
            // constant to that handler for callMethod.
            methodMap.put(getServiceModuleDefinition_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getServiceModuleDefinitionMethod(requestData, context);
                }
            });

            methodMap.put(getServiceDefinition_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getServiceDefinitionMethod(requestData, context);
                }
            });

            methodMap.put(getServiceNodeSystemReference_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getServiceNodeSystemReferenceMethod(requestData, context);
                }
            });

            methodMap.put(getServiceNodeLegalInfo_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getServiceNodeLegalInfoMethod(requestData, context);
                }
            });

            methodMap.put(getMeshServiceCapabilities_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getMeshServiceCapabilitiesMethod(requestData, context);
                }
            });

            methodMap.put(getSpatialExtent_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getSpatialExtentMethod(requestData, context);
                }
            });

            methodMap.put(getRegistryMetadata_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getRegistryMetadataMethod(requestData, context);
                }
            });

            methodMap.put(getMeshIndexByTileId_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getMeshIndexByTileIdMethod(requestData, context);
                }
            });

            // Registering the same name twice would make the later put replace the earlier handler
            // silently, since a HashMap keeps one value per key.
            methodMap.put(getMeshById_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getMeshByIdMethod(requestData, context);
                }
            });
        }

        /**
         * Pattern shared by all nine handlers: decode the request type from requestData, call the
         * Impl, wrap the response.
         */
        private ObjectServiceData<nds.system.types.ModuleDefinition> getServiceModuleDefinitionMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                // Reads the request from the start of the byte array; any bytes left after the
                // request's own fields are not checked here.
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                // The context object is passed through unchanged from callMethod, so its meaning
                // is agreed between the transport and the subclass.
                final nds.system.types.ModuleDefinition response =
                        getServiceModuleDefinitionImpl(request, context);

                // ObjectServiceData holds the response object itself, and the transport obtains
                // the data through the ServiceData interface it returns.
                return new ObjectServiceData<nds.system.types.ModuleDefinition>(response);
            }
            catch (IOException exception)
            {
                // A checked IOException here comes from decoding the request. It is rethrown as
                // ZserioError with the short prefix prepended to the exception text, and the
                // original is kept as the cause.
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, producing a SmartLayerDefinition.
         */
        private ObjectServiceData<nds.smart.metadata.SmartLayerDefinition> getServiceDefinitionMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                final nds.smart.metadata.SmartLayerDefinition response =
                        getServiceDefinitionImpl(request, context);

                return new ObjectServiceData<nds.smart.metadata.SmartLayerDefinition>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, producing an NdsSystemToken.
         */
        private ObjectServiceData<nds.system.types.NdsSystemToken> getServiceNodeSystemReferenceMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                final nds.system.types.NdsSystemToken response =
                        getServiceNodeSystemReferenceImpl(request, context);

                return new ObjectServiceData<nds.system.types.NdsSystemToken>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, producing an NdsNodeLegalInfo.
         */
        private ObjectServiceData<nds.system.types.NdsNodeLegalInfo> getServiceNodeLegalInfoMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                final nds.system.types.NdsNodeLegalInfo response =
                        getServiceNodeLegalInfoImpl(request, context);

                return new ObjectServiceData<nds.system.types.NdsNodeLegalInfo>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, producing a
         * MeshServiceCapabilitiesResponse.
         */
        private ObjectServiceData<nds.smart.metadata.MeshServiceCapabilitiesResponse> getMeshServiceCapabilitiesMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                final nds.smart.metadata.MeshServiceCapabilitiesResponse response =
                        getMeshServiceCapabilitiesImpl(request, context);

                return new ObjectServiceData<nds.smart.metadata.MeshServiceCapabilitiesResponse>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, producing a SpatialExtent.
         */
        private ObjectServiceData<nds.core.geometry.SpatialExtent> getSpatialExtentMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                final nds.core.geometry.SpatialExtent response =
                        getSpatialExtentImpl(request, context);

                return new ObjectServiceData<nds.core.geometry.SpatialExtent>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, producing a SmartLayerRegistryMetadata.
         */
        private ObjectServiceData<nds.smart.metadata.SmartLayerRegistryMetadata> getRegistryMetadataMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.core.types.Empty request = new nds.core.types.Empty(in);

                final nds.smart.metadata.SmartLayerRegistryMetadata response =
                        getRegistryMetadataImpl(request, context);

                return new ObjectServiceData<nds.smart.metadata.SmartLayerRegistryMetadata>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps, except that the request bytes must decode as a TileId, which is then passed
         * to getMeshIndexByTileIdImpl.
         */
        private ObjectServiceData<nds.smart.mesh.SmartMeshIndex> getMeshIndexByTileIdMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                // The reading constructor decides how many bytes form the TileId; too few bytes
                // surface as IOException and are wrapped below.
                final nds.core.types.TileId request = new nds.core.types.TileId(in);

                final nds.smart.mesh.SmartMeshIndex response =
                        getMeshIndexByTileIdImpl(request, context);

                return new ObjectServiceData<nds.smart.mesh.SmartMeshIndex>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Same steps, except that the request bytes must decode as a UUID, which selects the mesh
         * passed back by getMeshByIdImpl.
         */
        private ObjectServiceData<nds.smart.mesh.SmartLayerMesh> getMeshByIdMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(requestData);
                final nds.system.types.UUID request = new nds.system.types.UUID(in);

                final nds.smart.mesh.SmartLayerMesh response =
                        getMeshByIdImpl(request, context);

                return new ObjectServiceData<nds.smart.mesh.SmartLayerMesh>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Uniform signature that lets handlers with different types share one map, with the return
         * widened to ServiceData of any Writer.
         */
        private interface Method
        {
            ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError;
        }

        /**
         * Written only by the constructor and read only by callMethod; its keys are the
         * method-name constants.
         */
        private final Map<String, Method> methodMap = new HashMap<>();

        /**
         * Short prefix placed before the exception text in decoding errors, so messages read
         * "SmartLayerMeshService: " followed by the IOException's toString.
         */
        private static final String SERVICE_PREFFIX = "SmartLayerMeshService: ";
    }

    /**
     * Typed proxy over a ServiceClientInterface. Each operation has one overload that takes a
     * context and passes it through to the transport, and one that passes null.
     */
    public static final class SmartLayerMeshServiceClient
    {
        /**
         * Stores the transport as given; every call goes through it, so a null here only fails at
         * the first call.
         */
        public SmartLayerMeshServiceClient(ServiceClientInterface serviceClient)
        {
            this.serviceClient = serviceClient;
        }

        /**
         * Pattern shared by all nine client calls. The request is handed to the transport wrapped
         * in ObjectServiceData, under the same name constant that the server's callMethod looks
         * up, and the returned bytes are decoded into the response type.
         */
        public nds.system.types.ModuleDefinition getServiceModuleDefinitionMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            // Exceptions from the transport call are thrown outside the try and reach the caller
            // unchanged.
            final byte[] responseData = serviceClient.callMethod(getServiceModuleDefinition_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                // Must decode the same type that the server's Impl returns for this name; the two
                // sides are paired only through the shared constant.
                final nds.system.types.ModuleDefinition response = new nds.system.types.ModuleDefinition(in);
                return response;
            }
            catch (IOException exception)
            {
                // Wraps failures in decoding the response with the client's prefix, keeping the
                // cause.
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        /**
         * Convenience overload making the same call with a null context.
         */
        public nds.system.types.ModuleDefinition getServiceModuleDefinitionMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getServiceModuleDefinitionMethod(request, null);
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, yielding a SmartLayerDefinition.
         */
        public nds.smart.metadata.SmartLayerDefinition getServiceDefinitionMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getServiceDefinition_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.smart.metadata.SmartLayerDefinition response = new nds.smart.metadata.SmartLayerDefinition(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.smart.metadata.SmartLayerDefinition getServiceDefinitionMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getServiceDefinitionMethod(request, null);
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, yielding an NdsSystemToken.
         */
        public nds.system.types.NdsSystemToken getServiceNodeSystemReferenceMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getServiceNodeSystemReference_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.system.types.NdsSystemToken response = new nds.system.types.NdsSystemToken(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.system.types.NdsSystemToken getServiceNodeSystemReferenceMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getServiceNodeSystemReferenceMethod(request, null);
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, yielding an NdsNodeLegalInfo.
         */
        public nds.system.types.NdsNodeLegalInfo getServiceNodeLegalInfoMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getServiceNodeLegalInfo_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.system.types.NdsNodeLegalInfo response = new nds.system.types.NdsNodeLegalInfo(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.system.types.NdsNodeLegalInfo getServiceNodeLegalInfoMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getServiceNodeLegalInfoMethod(request, null);
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, yielding a
         * MeshServiceCapabilitiesResponse.
         */
        public nds.smart.metadata.MeshServiceCapabilitiesResponse getMeshServiceCapabilitiesMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getMeshServiceCapabilities_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.smart.metadata.MeshServiceCapabilitiesResponse response = new nds.smart.metadata.MeshServiceCapabilitiesResponse(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.smart.metadata.MeshServiceCapabilitiesResponse getMeshServiceCapabilitiesMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getMeshServiceCapabilitiesMethod(request, null);
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, yielding a SpatialExtent.
         */
        public nds.core.geometry.SpatialExtent getSpatialExtentMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getSpatialExtent_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.core.geometry.SpatialExtent response = new nds.core.geometry.SpatialExtent(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.core.geometry.SpatialExtent getSpatialExtentMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getSpatialExtentMethod(request, null);
        }

        /**
         * Same steps as getServiceModuleDefinitionMethod, yielding a SmartLayerRegistryMetadata.
         */
        public nds.smart.metadata.SmartLayerRegistryMetadata getRegistryMetadataMethod(
                nds.core.types.Empty request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getRegistryMetadata_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.Empty>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.smart.metadata.SmartLayerRegistryMetadata response = new nds.smart.metadata.SmartLayerRegistryMetadata(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.smart.metadata.SmartLayerRegistryMetadata getRegistryMetadataMethod(
                nds.core.types.Empty request) throws ZserioError
        {
            return getRegistryMetadataMethod(request, null);
        }

        /**
         * Sends a TileId instead of Empty; the rest matches the other calls and yields a
         * SmartMeshIndex.
         */
        public nds.smart.mesh.SmartMeshIndex getMeshIndexByTileIdMethod(
                nds.core.types.TileId request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getMeshIndexByTileId_METHOD_NAME,
                    new ObjectServiceData<nds.core.types.TileId>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.smart.mesh.SmartMeshIndex response = new nds.smart.mesh.SmartMeshIndex(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.smart.mesh.SmartMeshIndex getMeshIndexByTileIdMethod(
                nds.core.types.TileId request) throws ZserioError
        {
            return getMeshIndexByTileIdMethod(request, null);
        }

        /**
         * Sends a UUID instead of Empty and yields the SmartLayerMesh the server returns for it.
         */
        public nds.smart.mesh.SmartLayerMesh getMeshByIdMethod(
                nds.system.types.UUID request, Object context) throws ZserioError
        {
            final byte[] responseData = serviceClient.callMethod(getMeshById_METHOD_NAME,
                    new ObjectServiceData<nds.system.types.UUID>(request), context);
            try
            {
                final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(responseData);
                final nds.smart.mesh.SmartLayerMesh response = new nds.smart.mesh.SmartLayerMesh(in);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError(SERVICE_PREFFIX + exception, exception);
            }
        }

        public nds.smart.mesh.SmartLayerMesh getMeshByIdMethod(
                nds.system.types.UUID request) throws ZserioError
        {
            return getMeshByIdMethod(request, null);
        }

        /**
         * Final and set once in the constructor, so a client instance always talks through the
         * same transport.
         */
        private final ServiceClientInterface serviceClient;

        /**
         * Same text as the server's prefix, so error messages from both sides start alike.
         */
        private static final String SERVICE_PREFFIX = "SmartLayerMeshService: ";
    }

    /**
     * Names matched by callMethod on the server and sent by the client. The string value, not the
     * Java identifier, is what must agree between the two sides.
     */
    public static final String getServiceModuleDefinition_METHOD_NAME =
            "getServiceModuleDefinition";
    public static final String getServiceDefinition_METHOD_NAME =
            "getServiceDefinition";
    public static final String getServiceNodeSystemReference_METHOD_NAME =
            "getServiceNodeSystemReference";
    public static final String getServiceNodeLegalInfo_METHOD_NAME =
            "getServiceNodeLegalInfo";
    public static final String getMeshServiceCapabilities_METHOD_NAME =
            "getMeshServiceCapabilities";
    public static final String getSpatialExtent_METHOD_NAME =
            "getSpatialExtent";
    public static final String getRegistryMetadata_METHOD_NAME =
            "getRegistryMetadata";
    public static final String getMeshIndexByTileId_METHOD_NAME =
            "getMeshIndexByTileId";
    public static final String getMeshById_METHOD_NAME =
            "getMeshById";
}
