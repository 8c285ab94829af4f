/*
 * Provides both ends of a remote call protocol for a path layer service, built on the zserio
 * service runtime. On the serving side, an abstract class keeps a map from method name strings to
 * handlers. Each handler decodes the raw request bytes into a typed request object, passes it to
 * an abstract implementation method, and wraps the result so the runtime can serialize it. On the
 * calling side, a client class wraps a typed request, sends it under the same name string through
 * a ServiceClientInterface, and decodes the returned bytes into the typed response. The shared
 * name constants are the only link between the two sides, so each string must be identical on
 * client and server.
 */
package nds.smart.services;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import nds.core.geometry.SpatialExtent;
import nds.core.location.RoadLocationId;
import nds.core.location.RoadLocationPath;
import nds.core.types.Empty;
import nds.core.types.TileId;
import nds.core.types.TileIdList;
import nds.smart.metadata.PathServiceCapabilitiesResponse;
import nds.smart.metadata.SmartLayerDefinition;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.smart.path.SmartLayerLocationIdPath;
import nds.smart.path.SmartLayerPath;
import nds.smart.path.SmartLayerPathList;
import nds.smart.tile.SmartLayerTileHeaderList;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.Writer;
import zserio.runtime.service.ObjectServiceData;
import zserio.runtime.service.ServiceClientInterface;
import zserio.runtime.service.ServiceData;
import zserio.runtime.service.ServiceException;
import zserio.runtime.service.ServiceInterface;

/**
 * Path service for Smart Layer.
 * 
 * A Smart Layer path service is used in order to retrieve feature information
 * along paths.
 */
public  final class SmartLayerPathService
{
    /**
     * These four names have no doc comment but work like the documented ones below: each is the
     * map key on the server and the wire method name on the client. Changing any string breaks
     * calls between peers that still use the old value.
     */
    public static final String getServiceModuleDefinition_METHOD_NAME = "getServiceModuleDefinition";
    public static final String getServiceDefinition_METHOD_NAME = "getServiceDefinition";
    public static final String getServiceNodeSystemReference_METHOD_NAME = "getServiceNodeSystemReference";
    public static final String getServiceNodeLegalInfo_METHOD_NAME = "getServiceNodeLegalInfo";

    /**
     * Requests service capabilities.
     */
    public static final String getPathServiceCapabilities_METHOD_NAME = "getPathServiceCapabilities";

    /**
     * Requests the spatial extent of the layer data present in the service.
     */
    public static final String getSpatialExtent_METHOD_NAME = "getSpatialExtent";

    /**
     * Requests the registry metadata.
     */
    public static final String getRegistryMetadata_METHOD_NAME = "getRegistryMetadata";

    /**
     * Requests feature information stored in the layer along a road location path.
     */
    public static final String getDataAlongPath_METHOD_NAME = "getDataAlongPath";

    /**
     * Requests feature information stored in the layer along a path identified
     * by a road location id.
     */
    public static final String getDataAlongLocationId_METHOD_NAME = "getDataAlongLocationId";

    /**
     * Requests smart layer paths for the given tiles.
     */
    public static final String getPathsInTile_METHOD_NAME = "getPathsInTile";

    /**
     * Requests the smart layer header for the requested path.
     */
    public static final String getHeaderOnlyByPath_METHOD_NAME = "getHeaderOnlyByPath";

    /**
     * Requests smart layer headers for the given tile.
     */
    public static final String getHeaderOnlyListInTile_METHOD_NAME = "getHeaderOnlyListInTile";

    /**
     * Subclasses supply the twelve abstract Impl methods, and the runtime then calls callMethod
     * with a name and encoded request bytes. The class holds no state besides the dispatch map, so
     * any concurrency rules come from the subclass and the transport.
     */
    public static  abstract class SmartLayerPathServiceService implements ServiceInterface
    {
        /**
         * Gives every handler one signature, raw bytes in and serializable data out, so handlers
         * with different request and response types can sit in a single map.
         */
        private interface Method
        {
            ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError;
        }

        /**
         * Registers one adapter per method name, twelve in all, the same set that methodNames
         * returns. To add an operation, add a name constant, a map entry, a methodNames entry, an
         * abstract Impl method, a private decoding method and a client method. If the map entry is
         * left out, callMethod rejects the name even though the rest exists.
         */
        public SmartLayerPathServiceService()
        {
            methodMap = new HashMap<String, Method>();
            methodMap.put(getServiceModuleDefinition_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    // The qualified this refers to the enclosing service instance, not the
                    // anonymous Method, so the call reaches the private decoding method of the
                    // outer class. Every adapter below follows this pattern.
                    return SmartLayerPathServiceService.this.getServiceModuleDefinitionMethod(requestData, context);
                }
            });
            methodMap.put(getServiceDefinition_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getServiceDefinitionMethod(requestData, context);
                }
            });
            methodMap.put(getServiceNodeSystemReference_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getServiceNodeSystemReferenceMethod(requestData, context);
                }
            });
            methodMap.put(getServiceNodeLegalInfo_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getServiceNodeLegalInfoMethod(requestData, context);
                }
            });
            methodMap.put(getPathServiceCapabilities_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getPathServiceCapabilitiesMethod(requestData, context);
                }
            });
            methodMap.put(getSpatialExtent_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getSpatialExtentMethod(requestData, context);
                }
            });
            methodMap.put(getRegistryMetadata_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getRegistryMetadataMethod(requestData, context);
                }
            });
            methodMap.put(getDataAlongPath_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getDataAlongPathMethod(requestData, context);
                }
            });
            methodMap.put(getDataAlongLocationId_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getDataAlongLocationIdMethod(requestData, context);
                }
            });
            methodMap.put(getPathsInTile_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getPathsInTileMethod(requestData, context);
                }
            });
            methodMap.put(getHeaderOnlyByPath_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getHeaderOnlyByPathMethod(requestData, context);
                }
            });
            methodMap.put(getHeaderOnlyListInTile_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return SmartLayerPathServiceService.this.getHeaderOnlyListInTileMethod(requestData, context);
                }
            });
        }

        /**
         * Dispatches by exact, case-sensitive string lookup in the HashMap. No key is null, so an
         * unknown name and a null name both give null here and end in a ServiceException, not a
         * NullPointerException.
         */
        @Override
        public ServiceData<? extends Writer> callMethod(String methodName, byte[] requestData, Object context)
                throws ZserioError
        {
            Method method = methodMap.get(methodName);
            if (method == null)
            {
                // The message begins with the same qualified service name that serviceFullName
                // returns, so logs show which service rejected the call.
                throw new ServiceException("nds.smart.services.SmartLayerPathService: Method '" +
                         methodName + "' does not exist!");
            }

            // Errors raised while decoding the request or inside the Impl method pass straight
            // through to the runtime caller. Only IOException is converted, inside each decoding
            // method.
            return method.invoke(requestData, context);
        }

        /**
         * Returns the package-qualified service name, which is identical to the prefix used in the
         * ServiceException message above.
         */
        public static String serviceFullName()
        {
            return SERVICE_FULL_NAME;
        }

        /**
         * Builds a new array on every call, so a caller may change it without affecting dispatch.
         * The order matches the constructor's registration order, but dispatch does not depend on
         * it because the map is unordered.
         */
        public static String[] methodNames()
        {
            return new String[] {
                getServiceModuleDefinition_METHOD_NAME,
                getServiceDefinition_METHOD_NAME,
                getServiceNodeSystemReference_METHOD_NAME,
                getServiceNodeLegalInfo_METHOD_NAME,
                getPathServiceCapabilities_METHOD_NAME,
                getSpatialExtent_METHOD_NAME,
                getRegistryMetadata_METHOD_NAME,
                getDataAlongPath_METHOD_NAME,
                getDataAlongLocationId_METHOD_NAME,
                getPathsInTile_METHOD_NAME,
                getHeaderOnlyByPath_METHOD_NAME,
                getHeaderOnlyListInTile_METHOD_NAME
            };
        }

        /**
         * Each Impl method receives the decoded request and the context object exactly as it was
         * passed to callMethod. Whatever it returns is wrapped unchanged. None of these methods
         * declares IOException, so the catch blocks in the decoding methods cover only request
         * parsing.
         */
        protected abstract ModuleDefinition getServiceModuleDefinitionImpl(Empty request, Object context);
        protected abstract SmartLayerDefinition getServiceDefinitionImpl(Empty request, Object context);
        protected abstract NdsSystemToken getServiceNodeSystemReferenceImpl(Empty request, Object context);
        protected abstract NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty request, Object context);
        /**
         * The five methods that take Empty carry no query data. The decoding step still reads the
         * request bytes, so callers must send an encoded Empty, not arbitrary bytes.
         */
        protected abstract PathServiceCapabilitiesResponse getPathServiceCapabilitiesImpl(Empty request,
                Object context);
        protected abstract SpatialExtent getSpatialExtentImpl(Empty request, Object context);
        protected abstract SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty request, Object context);
        /**
         * getDataAlongPathImpl and getHeaderOnlyByPathImpl below both take a RoadLocationPath.
         * They differ only in whether full path data or only a header comes back.
         */
        protected abstract SmartLayerPath getDataAlongPathImpl(RoadLocationPath request, Object context);
        protected abstract SmartLayerLocationIdPath getDataAlongLocationIdImpl(RoadLocationId request, Object context);
        /**
         * This takes a list of tiles, while getHeaderOnlyListInTileImpl takes a single TileId. The
         * request shapes are not interchangeable even though both are tile based.
         */
        protected abstract SmartLayerPathList getPathsInTileImpl(TileIdList request, Object context);
        protected abstract SmartLayerHeader getHeaderOnlyByPathImpl(RoadLocationPath request, Object context);
        protected abstract SmartLayerTileHeaderList getHeaderOnlyListInTileImpl(TileId request, Object context);

        /**
         * Follows the same three steps as every decoding method below: read the request bytes with
         * a bit stream reader, build the typed request from the reader, then call the Impl method
         * and wrap its result. Only the request and response types change from one method to the
         * next.
         */
        private ObjectServiceData<ModuleDefinition> getServiceModuleDefinitionMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            // The try covers both the reader and the request constructor. If decoding fails, for
            // example on truncated bytes, the Impl method is never called.
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                ModuleDefinition response = getServiceModuleDefinitionImpl(request, context);
                return new ObjectServiceData<ModuleDefinition>(response);
            }
            catch (IOException exception)
            {
                // Converts the checked IOException into the runtime's ZserioError. The original is
                // kept as the cause, and its toString is added to the message after the service
                // prefix.
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes an Empty request and returns the layer definition supplied by the subclass.
         */
        private ObjectServiceData<SmartLayerDefinition> getServiceDefinitionMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                SmartLayerDefinition response = getServiceDefinitionImpl(request, context);
                return new ObjectServiceData<SmartLayerDefinition>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes an Empty request and returns the system token from
         * getServiceNodeSystemReferenceImpl.
         */
        private ObjectServiceData<NdsSystemToken> getServiceNodeSystemReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                NdsSystemToken response = getServiceNodeSystemReferenceImpl(request, context);
                return new ObjectServiceData<NdsSystemToken>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes an Empty request and returns the node legal information from the subclass.
         */
        private ObjectServiceData<NdsNodeLegalInfo> getServiceNodeLegalInfoMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                NdsNodeLegalInfo response = getServiceNodeLegalInfoImpl(request, context);
                return new ObjectServiceData<NdsNodeLegalInfo>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes an Empty request and returns the capabilities response. A client may query this
         * before it uses the path-based methods.
         */
        private ObjectServiceData<PathServiceCapabilitiesResponse> getPathServiceCapabilitiesMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                PathServiceCapabilitiesResponse response = getPathServiceCapabilitiesImpl(request, context);
                return new ObjectServiceData<PathServiceCapabilitiesResponse>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes an Empty request and returns the spatial extent reported by the subclass.
         */
        private ObjectServiceData<SpatialExtent> getSpatialExtentMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                SpatialExtent response = getSpatialExtentImpl(request, context);
                return new ObjectServiceData<SpatialExtent>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes an Empty request and returns the registry metadata from getRegistryMetadataImpl.
         */
        private ObjectServiceData<SmartLayerRegistryMetadata> getRegistryMetadataMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final Empty request = new Empty(reader);
                SmartLayerRegistryMetadata response = getRegistryMetadataImpl(request, context);
                return new ObjectServiceData<SmartLayerRegistryMetadata>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * The first of the methods whose request carries data: the bytes are decoded as a
         * RoadLocationPath, and the result is a SmartLayerPath.
         */
        private ObjectServiceData<SmartLayerPath> getDataAlongPathMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final RoadLocationPath request = new RoadLocationPath(reader);
                SmartLayerPath response = getDataAlongPathImpl(request, context);
                return new ObjectServiceData<SmartLayerPath>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes the bytes as a RoadLocationId and returns a SmartLayerLocationIdPath. If a
         * client sends a RoadLocationPath under this name, its bytes are read as a RoadLocationId,
         * because the name alone decides the decoding type.
         */
        private ObjectServiceData<SmartLayerLocationIdPath> getDataAlongLocationIdMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final RoadLocationId request = new RoadLocationId(reader);
                SmartLayerLocationIdPath response = getDataAlongLocationIdImpl(request, context);
                return new ObjectServiceData<SmartLayerLocationIdPath>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes a TileIdList, so one request can cover several tiles, and returns a single
         * SmartLayerPathList for all of them.
         */
        private ObjectServiceData<SmartLayerPathList> getPathsInTileMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final TileIdList request = new TileIdList(reader);
                SmartLayerPathList response = getPathsInTileImpl(request, context);
                return new ObjectServiceData<SmartLayerPathList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Uses the same request type as getDataAlongPathMethod, but the Impl returns only a
         * SmartLayerHeader.
         */
        private ObjectServiceData<SmartLayerHeader> getHeaderOnlyByPathMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final RoadLocationPath request = new RoadLocationPath(reader);
                SmartLayerHeader response = getHeaderOnlyByPathImpl(request, context);
                return new ObjectServiceData<SmartLayerHeader>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Decodes a single TileId, unlike getPathsInTileMethod, and returns the header list for
         * that tile.
         */
        private ObjectServiceData<SmartLayerTileHeaderList> getHeaderOnlyListInTileMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                final TileId request = new TileId(reader);
                SmartLayerTileHeaderList response = getHeaderOnlyListInTileImpl(request, context);
                return new ObjectServiceData<SmartLayerTileHeaderList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Filled once in the constructor and only read afterwards, in callMethod.
         */
        private Map<String, Method> methodMap;
        /**
         * Holds the same string as the package-qualified outer class name. The runtime can use it
         * to route calls to this service.
         */
        private final static String SERVICE_FULL_NAME = "nds.smart.services.SmartLayerPathService";
    }

    /**
     * Gives typed access to the remote service. It keeps only the transport, and each call returns
     * a newly decoded response object.
     */
    public static final class SmartLayerPathServiceClient
    {
        /**
         * Stores the transport as given without any check, so it must be usable before the first
         * call method runs.
         */
        public SmartLayerPathServiceClient(ServiceClientInterface serviceClient)
        {
            this.serviceClient = serviceClient;
        }

        /**
         * Wraps the request in ObjectServiceData so the transport can serialize it, and sends it
         * under the shared name constant. The returned bytes are then decoded as a
         * ModuleDefinition. Errors thrown by the transport pass through unchanged; only decoding
         * IOExceptions are wrapped.
         */
        public ModuleDefinition getServiceModuleDefinitionMethod(Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceModuleDefinition_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                // If the server encoded a different type than this method expects, the constructor
                // either fails with an IOException or produces a wrongly read object. So the
                // method name and the response type must match the server's registration.
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                ModuleDefinition response = new ModuleDefinition(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Convenience overload that sends a null context. The same pattern repeats for every
         * operation below.
         */
        public ModuleDefinition getServiceModuleDefinitionMethod(Empty request) throws ZserioError
        {
            return getServiceModuleDefinitionMethod(request, null);
        }

        /**
         * Sends an Empty request and decodes the reply as a SmartLayerDefinition.
         */
        public SmartLayerDefinition getServiceDefinitionMethod(Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceDefinition_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerDefinition response = new SmartLayerDefinition(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SmartLayerDefinition getServiceDefinitionMethod(Empty request) throws ZserioError
        {
            return getServiceDefinitionMethod(request, null);
        }

        /**
         * Sends an Empty request and decodes the reply as an NdsSystemToken.
         */
        public NdsSystemToken getServiceNodeSystemReferenceMethod(Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceNodeSystemReference_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                NdsSystemToken response = new NdsSystemToken(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public NdsSystemToken getServiceNodeSystemReferenceMethod(Empty request) throws ZserioError
        {
            return getServiceNodeSystemReferenceMethod(request, null);
        }

        /**
         * Sends an Empty request and decodes the reply as NdsNodeLegalInfo.
         */
        public NdsNodeLegalInfo getServiceNodeLegalInfoMethod(Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceNodeLegalInfo_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                NdsNodeLegalInfo response = new NdsNodeLegalInfo(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public NdsNodeLegalInfo getServiceNodeLegalInfoMethod(Empty request) throws ZserioError
        {
            return getServiceNodeLegalInfoMethod(request, null);
        }

        /**
         * Sends an Empty request and decodes the reply as a PathServiceCapabilitiesResponse.
         */
        public PathServiceCapabilitiesResponse getPathServiceCapabilitiesMethod(Empty request,
                Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getPathServiceCapabilities_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                PathServiceCapabilitiesResponse response = new PathServiceCapabilitiesResponse(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public PathServiceCapabilitiesResponse getPathServiceCapabilitiesMethod(Empty request) throws ZserioError
        {
            return getPathServiceCapabilitiesMethod(request, null);
        }

        /**
         * Sends an Empty request and decodes the reply as a SpatialExtent.
         */
        public SpatialExtent getSpatialExtentMethod(Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getSpatialExtent_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SpatialExtent response = new SpatialExtent(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SpatialExtent getSpatialExtentMethod(Empty request) throws ZserioError
        {
            return getSpatialExtentMethod(request, null);
        }

        /**
         * Sends an Empty request and decodes the reply as SmartLayerRegistryMetadata.
         */
        public SmartLayerRegistryMetadata getRegistryMetadataMethod(Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getRegistryMetadata_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerRegistryMetadata response = new SmartLayerRegistryMetadata(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SmartLayerRegistryMetadata getRegistryMetadataMethod(Empty request) throws ZserioError
        {
            return getRegistryMetadataMethod(request, null);
        }

        /**
         * Sends a RoadLocationPath and decodes the reply as a full SmartLayerPath. For the header
         * alone, getHeaderOnlyByPathMethod takes the same request.
         */
        public SmartLayerPath getDataAlongPathMethod(RoadLocationPath request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getDataAlongPath_METHOD_NAME,
                    new ObjectServiceData<RoadLocationPath>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerPath response = new SmartLayerPath(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SmartLayerPath getDataAlongPathMethod(RoadLocationPath request) throws ZserioError
        {
            return getDataAlongPathMethod(request, null);
        }

        /**
         * Sends a RoadLocationId and decodes the reply as a SmartLayerLocationIdPath. The context,
         * if any, is handed to the transport and may reach the server's Impl method.
         */
        public SmartLayerLocationIdPath getDataAlongLocationIdMethod(RoadLocationId request,
                Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getDataAlongLocationId_METHOD_NAME,
                    new ObjectServiceData<RoadLocationId>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerLocationIdPath response = new SmartLayerLocationIdPath(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SmartLayerLocationIdPath getDataAlongLocationIdMethod(RoadLocationId request) throws ZserioError
        {
            return getDataAlongLocationIdMethod(request, null);
        }

        /**
         * Sends a TileIdList and decodes one SmartLayerPathList covering all the listed tiles.
         */
        public SmartLayerPathList getPathsInTileMethod(TileIdList request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getPathsInTile_METHOD_NAME,
                    new ObjectServiceData<TileIdList>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerPathList response = new SmartLayerPathList(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SmartLayerPathList getPathsInTileMethod(TileIdList request) throws ZserioError
        {
            return getPathsInTileMethod(request, null);
        }

        /**
         * Sends a RoadLocationPath under the header-only name, so the server decodes it the same
         * way as for getDataAlongPath but answers with a SmartLayerHeader.
         */
        public SmartLayerHeader getHeaderOnlyByPathMethod(RoadLocationPath request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getHeaderOnlyByPath_METHOD_NAME,
                    new ObjectServiceData<RoadLocationPath>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerHeader response = new SmartLayerHeader(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        public SmartLayerHeader getHeaderOnlyByPathMethod(RoadLocationPath request) throws ZserioError
        {
            return getHeaderOnlyByPathMethod(request, null);
        }

        /**
         * Sends a single TileId and decodes the reply as a SmartLayerTileHeaderList.
         */
        public SmartLayerTileHeaderList getHeaderOnlyListInTileMethod(TileId request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getHeaderOnlyListInTile_METHOD_NAME,
                    new ObjectServiceData<TileId>(request), context);

            try
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTileHeaderList response = new SmartLayerTileHeaderList(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerPathService: " + exception, exception);
            }
        }

        /**
         * Null-context overload, like the others in this class.
         */
        public SmartLayerTileHeaderList getHeaderOnlyListInTileMethod(TileId request) throws ZserioError
        {
            return getHeaderOnlyListInTileMethod(request, null);
        }

        /**
         * The only state of the client, set once in the constructor and shared by every call
         * method.
         */
        private final ServiceClientInterface serviceClient;
    }
}
