package nds.smart.services;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import nds.core.geometry.SpatialExtent;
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
 * SMART Layer tile service.
 * 
 * Provides access to SMART layer tiles, tile headers, delta tiles and data layers.
 */
public final class SmartLayerTileService
{
    // Getter method names.
    public static final String getServiceModuleDefinition_METHOD_NAME = "getServiceModuleDefinition";
    /**
     * These strings are the keys that tie the two sides together. The server looks a method up by
     * this name in methodMap, and the client sends the same constant to
     * ServiceClientInterface.callMethod. Renaming one breaks calls between peers that still use
     * the old name, even though both sides compile.
     */
    public static final String getServiceDefinition_METHOD_NAME = "getServiceDefinition";
    public static final String getServiceNodeSystemReference_METHOD_NAME = "getServiceNodeSystemReference";
    public static final String getServiceNodeLegalInfo_METHOD_NAME = "getServiceNodeLegalInfo";
    public static final String getTileServiceCapabilities_METHOD_NAME = "getTileServiceCapabilities";
    public static final String getSpatialExtent_METHOD_NAME = "getSpatialExtent";
    public static final String getRegistryMetadata_METHOD_NAME = "getRegistryMetadata";
    public static final String getLayerByTileId_METHOD_NAME = "getLayerByTileId";
    public static final String getLayerByTileIdList_METHOD_NAME = "getLayerByTileIdList";
    public static final String getHeaderOnlyByTileId_METHOD_NAME = "getHeaderOnlyByTileId";
    public static final String getHeaderOnlyByTileIdList_METHOD_NAME = "getHeaderOnlyByTileIdList";
    public static final String getHeaderOnlyListInTile_METHOD_NAME = "getHeaderOnlyListInTile";
    public static final String getDeltaLayerByTileId_METHOD_NAME = "getDeltaLayerByTileId";
    public static final String getDeltaLayerByTileIdList_METHOD_NAME = "getDeltaLayerByTileIdList";
    public static final String getLayerByTileVersion_METHOD_NAME = "getLayerByTileVersion";
    public static final String getLayerByTileVersionList_METHOD_NAME = "getLayerByTileVersionList";
    public static final String getSingleDataLayerByTileId_METHOD_NAME = "getSingleDataLayerByTileId";
    public static final String getDataLayerListByTileIdList_METHOD_NAME = "getDataLayerListByTileIdList";

    /**
     * Service server side implementation.
     * <p>
     * This class maps getter method names to delegated methods.<br>
     * Delegated methods are pure virtual methods which are expected to be implemented by the user.
     */
    public static abstract class SmartLayerTileServiceService implements ServiceInterface
    {

        /**
         * Gets a full name of this service.
         * 
         * @return Full name of this service.
         */
        public static String serviceFullName()
        {
            // The value matches this class's package-qualified name. The error text in callMethod
            // spells the same name as a separate literal, so changing one does not change the
            // other.
            return SERVICE_FULL_NAME;
        }

        /**
         * Gets names of all methods which are provided by this service.
         * 
         * @return List of method names.
         */
        public static String[] methodNames()
        {
            // This array must list exactly the names registered in the constructor. A name added
            // to methodMap but left out here is still dispatched by callMethod, yet does not
            // appear in this list.
            return new String[] {
                    getServiceModuleDefinition_METHOD_NAME, getServiceDefinition_METHOD_NAME,
                    getServiceNodeSystemReference_METHOD_NAME, getServiceNodeLegalInfo_METHOD_NAME,
                    getTileServiceCapabilities_METHOD_NAME, getSpatialExtent_METHOD_NAME,
                    getRegistryMetadata_METHOD_NAME, getLayerByTileId_METHOD_NAME,
                    getLayerByTileIdList_METHOD_NAME, getHeaderOnlyByTileId_METHOD_NAME,
                    getHeaderOnlyByTileIdList_METHOD_NAME, getHeaderOnlyListInTile_METHOD_NAME,
                    getDeltaLayerByTileId_METHOD_NAME, getDeltaLayerByTileIdList_METHOD_NAME,
                    getLayerByTileVersion_METHOD_NAME, getLayerByTileVersionList_METHOD_NAME,
                    getSingleDataLayerByTileId_METHOD_NAME, getDataLayerListByTileIdList_METHOD_NAME};
        }

        /**
         * Constructor.
         */
        public SmartLayerTileServiceService()
        {
            // The constructor only registers adapters. No abstract *Impl method runs here, so
            // subclass fields that are not yet initialised are never read during construction.
            // Each adapter reaches its Impl only later, through callMethod.
            methodMap = new HashMap<String, Method>();

            methodMap.put(getServiceModuleDefinition_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getServiceModuleDefinitionMethod(requestData, context);
                }
            });

            methodMap.put(getServiceDefinition_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getServiceDefinitionMethod(requestData, context);
                }
            });

            methodMap.put(getServiceNodeSystemReference_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getServiceNodeSystemReferenceMethod(requestData, context);
                }
            });

            methodMap.put(getServiceNodeLegalInfo_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getServiceNodeLegalInfoMethod(requestData, context);
                }
            });

            methodMap.put(getTileServiceCapabilities_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getTileServiceCapabilitiesMethod(requestData, context);
                }
            });

            methodMap.put(getSpatialExtent_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getSpatialExtentMethod(requestData, context);
                }
            });

            methodMap.put(getRegistryMetadata_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getRegistryMetadataMethod(requestData, context);
                }
            });

            methodMap.put(getLayerByTileId_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getLayerByTileIdMethod(requestData, context);
                }
            });

            methodMap.put(getLayerByTileIdList_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getLayerByTileIdListMethod(requestData, context);
                }
            });

            methodMap.put(getHeaderOnlyByTileId_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getHeaderOnlyByTileIdMethod(requestData, context);
                }
            });

            methodMap.put(getHeaderOnlyByTileIdList_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getHeaderOnlyByTileIdListMethod(requestData, context);
                }
            });

            methodMap.put(getHeaderOnlyListInTile_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getHeaderOnlyListInTileMethod(requestData, context);
                }
            });

            methodMap.put(getDeltaLayerByTileId_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getDeltaLayerByTileIdMethod(requestData, context);
                }
            });

            methodMap.put(getDeltaLayerByTileIdList_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getDeltaLayerByTileIdListMethod(requestData, context);
                }
            });

            methodMap.put(getLayerByTileVersion_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getLayerByTileVersionMethod(requestData, context);
                }
            });

            methodMap.put(getLayerByTileVersionList_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getLayerByTileVersionListMethod(requestData, context);
                }
            });

            methodMap.put(getSingleDataLayerByTileId_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getSingleDataLayerByTileIdMethod(requestData, context);
                }
            });

            methodMap.put(getDataLayerListByTileIdList_METHOD_NAME, new Method()
            {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError
                {
                    return getDataLayerListByTileIdListMethod(requestData, context);
                }
            });
        }

        @Override
        public ServiceData<? extends Writer> callMethod(String methodName, byte[] requestData, Object context)
                throws ZserioError
        {
            // HashMap.get returns null both for an unknown name and for a null methodName, because
            // no null key is ever put. Either case ends in the ServiceException below, not in a
            // NullPointerException.
            Method method = methodMap.get(methodName);
            // An unknown name is reported as a ServiceException. Decoding failures inside a method
            // surface as ZserioError instead, so callers can tell a missing method from a bad
            // payload.
            if (method == null)
                throw new ServiceException("nds.smart.services.SmartLayerTileService: Method '" + methodName + "' does not exist!");

            // The same requestData and context reach the private *Method unchanged. Exceptions
            // from decoding or from the Impl are not caught at this level.
            return method.invoke(requestData, context);
        }

        /**
         * This is a single-method adapter, so the map can hold one entry per name. Each anonymous
         * instance forwards to the matching private decode-call-wrap method of this service
         * instance.
         */
        private interface Method
        {
            public ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError;
        }

        /**
         * Subclasses implement these. Each one receives a request already decoded from the raw
         * bytes, plus the context object that was passed to callMethod. The context is passed
         * through without inspection. Because these methods declare no checked exceptions, only
         * unchecked exceptions can escape them, and those pass through callMethod unchanged.
         */
        protected abstract ModuleDefinition getServiceModuleDefinitionImpl(
                Empty request, Object context);

        protected abstract SmartLayerDefinition getServiceDefinitionImpl(
                Empty request, Object context);

        protected abstract NdsSystemToken getServiceNodeSystemReferenceImpl(
                Empty request, Object context);

        protected abstract NdsNodeLegalInfo getServiceNodeLegalInfoImpl(
                Empty request, Object context);

        protected abstract TileServiceCapabilitiesResponse getTileServiceCapabilitiesImpl(
                Empty request, Object context);

        protected abstract SpatialExtent getSpatialExtentImpl(
                Empty request, Object context);

        protected abstract SmartLayerRegistryMetadata getRegistryMetadataImpl(
                Empty request, Object context);

        protected abstract SmartLayerTile getLayerByTileIdImpl(
                TileId request, Object context);

        protected abstract SmartLayerTileList getLayerByTileIdListImpl(
                TileIdList request, Object context);

        protected abstract SmartLayerHeader getHeaderOnlyByTileIdImpl(
                TileId request, Object context);

        protected abstract SmartLayerTileHeaderList getHeaderOnlyByTileIdListImpl(
                TileIdList request, Object context);

        /**
         * This method takes a single TileId but returns a header list, unlike
         * getHeaderOnlyByTileIdImpl, which returns one SmartLayerHeader for one TileId.
         */
        protected abstract SmartLayerTileHeaderList getHeaderOnlyListInTileImpl(
                TileId request, Object context);

        /**
         * This returns the same SmartLayerTile type as getLayerByTileIdImpl. Only the request
         * type, DeltaTileInfo, differs, so the client decodes both replies with the same class.
         */
        protected abstract SmartLayerTile getDeltaLayerByTileIdImpl(
                DeltaTileInfo request, Object context);

        protected abstract SmartLayerTileList getDeltaLayerByTileIdListImpl(
                DeltaTileListInfo request, Object context);

        protected abstract SmartLayerTile getLayerByTileVersionImpl(
                SmartLayerTileVersionRequest request, Object context);

        protected abstract SmartLayerTileList getLayerByTileVersionListImpl(
                SmartLayerTileVersionRequestList request, Object context);

        /**
         * This is the only Impl that returns a single DataLayer rather than a tile or tile list.
         */
        protected abstract DataLayer getSingleDataLayerByTileIdImpl(
                DataLayerTileVersionRequest request, Object context);

        /**
         * The request and response types are paired one to one. The client decodes this method's
         * reply as MultiDataLayerMultiTileResponse and nothing else.
         */
        protected abstract MultiDataLayerMultiTileResponse getDataLayerListByTileIdListImpl(
                MultiDataLayerMultiTileRequest request, Object context);

        /**
         * Every server-side method below follows the same three steps. It decodes requestData into
         * the request type fixed for this method name, calls the Impl, and wraps the result.
         * Changing the request type here without changing the client's ObjectServiceData type for
         * the same name makes the two sides disagree on the wire format.
         */
        private ObjectServiceData<ModuleDefinition> getServiceModuleDefinitionMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                // The reader works over the whole byte array passed in. Requests with no
                // parameters are still run through the Empty decoder, so they take the same path
                // as every other method.
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                // The Impl sits inside the try, but only IOException is caught. Unchecked
                // exceptions thrown by the Impl leave this method unchanged and are not wrapped.
                ModuleDefinition response = getServiceModuleDefinitionImpl(request, context);
                // The response object is wrapped as returned. Serialising it into bytes is left to
                // whoever consumes the ServiceData.
                return new ObjectServiceData<ModuleDefinition>(response);
            }
            catch (IOException exception)
            {
                // A truncated or malformed request makes the decoder throw IOException. It is
                // turned into a ZserioError, and the original exception is kept as the cause.
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        private ObjectServiceData<SmartLayerDefinition> getServiceDefinitionMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                SmartLayerDefinition response = getServiceDefinitionImpl(request, context);
                return new ObjectServiceData<SmartLayerDefinition>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        private ObjectServiceData<NdsSystemToken> getServiceNodeSystemReferenceMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                NdsSystemToken response = getServiceNodeSystemReferenceImpl(request, context);
                return new ObjectServiceData<NdsSystemToken>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        private ObjectServiceData<NdsNodeLegalInfo> getServiceNodeLegalInfoMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                NdsNodeLegalInfo response = getServiceNodeLegalInfoImpl(request, context);
                return new ObjectServiceData<NdsNodeLegalInfo>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        private ObjectServiceData<TileServiceCapabilitiesResponse> getTileServiceCapabilitiesMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                TileServiceCapabilitiesResponse response = getTileServiceCapabilitiesImpl(request, context);
                return new ObjectServiceData<TileServiceCapabilitiesResponse>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        private ObjectServiceData<SpatialExtent> getSpatialExtentMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                SpatialExtent response = getSpatialExtentImpl(request, context);
                return new ObjectServiceData<SpatialExtent>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        private ObjectServiceData<SmartLayerRegistryMetadata> getRegistryMetadataMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);

                SmartLayerRegistryMetadata response = getRegistryMetadataImpl(request, context);
                return new ObjectServiceData<SmartLayerRegistryMetadata>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * This decodes a single TileId and returns one full SmartLayerTile.
         */
        private ObjectServiceData<SmartLayerTile> getLayerByTileIdMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileId request = new TileId(reader);

                SmartLayerTile response = getLayerByTileIdImpl(request, context);
                return new ObjectServiceData<SmartLayerTile>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * A TileIdList request maps to a SmartLayerTileList response.
         */
        private ObjectServiceData<SmartLayerTileList> getLayerByTileIdListMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileIdList request = new TileIdList(reader);

                SmartLayerTileList response = getLayerByTileIdListImpl(request, context);
                return new ObjectServiceData<SmartLayerTileList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * This returns only the header for one tile, not the tile body.
         */
        private ObjectServiceData<SmartLayerHeader> getHeaderOnlyByTileIdMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileId request = new TileId(reader);

                SmartLayerHeader response = getHeaderOnlyByTileIdImpl(request, context);
                return new ObjectServiceData<SmartLayerHeader>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * A list of tile ids maps to a list of headers.
         */
        private ObjectServiceData<SmartLayerTileHeaderList> getHeaderOnlyByTileIdListMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileIdList request = new TileIdList(reader);

                SmartLayerTileHeaderList response = getHeaderOnlyByTileIdListImpl(request, context);
                return new ObjectServiceData<SmartLayerTileHeaderList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * One TileId is decoded here, but the reply is a header list.
         */
        private ObjectServiceData<SmartLayerTileHeaderList> getHeaderOnlyListInTileMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileId request = new TileId(reader);

                SmartLayerTileHeaderList response = getHeaderOnlyListInTileImpl(request, context);
                return new ObjectServiceData<SmartLayerTileHeaderList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * The delta request type is DeltaTileInfo, and the response is an ordinary SmartLayerTile.
         */
        private ObjectServiceData<SmartLayerTile> getDeltaLayerByTileIdMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                DeltaTileInfo request = new DeltaTileInfo(reader);

                SmartLayerTile response = getDeltaLayerByTileIdImpl(request, context);
                return new ObjectServiceData<SmartLayerTile>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * This is the list form of the delta request, answered with SmartLayerTileList.
         */
        private ObjectServiceData<SmartLayerTileList> getDeltaLayerByTileIdListMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                DeltaTileListInfo request = new DeltaTileListInfo(reader);

                SmartLayerTileList response = getDeltaLayerByTileIdListImpl(request, context);
                return new ObjectServiceData<SmartLayerTileList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * The request carries a version, and the response is one SmartLayerTile.
         */
        private ObjectServiceData<SmartLayerTile> getLayerByTileVersionMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                SmartLayerTileVersionRequest request = new SmartLayerTileVersionRequest(reader);

                SmartLayerTile response = getLayerByTileVersionImpl(request, context);
                return new ObjectServiceData<SmartLayerTile>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * This is the list form of the versioned request.
         */
        private ObjectServiceData<SmartLayerTileList> getLayerByTileVersionListMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                SmartLayerTileVersionRequestList request = new SmartLayerTileVersionRequestList(reader);

                SmartLayerTileList response = getLayerByTileVersionListImpl(request, context);
                return new ObjectServiceData<SmartLayerTileList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * This decodes DataLayerTileVersionRequest and returns a single DataLayer.
         */
        private ObjectServiceData<DataLayer> getSingleDataLayerByTileIdMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                DataLayerTileVersionRequest request = new DataLayerTileVersionRequest(reader);

                DataLayer response = getSingleDataLayerByTileIdImpl(request, context);
                return new ObjectServiceData<DataLayer>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * This is the multi-layer, multi-tile form. Request and response are each one object
         * holding the lists.
         */
        private ObjectServiceData<MultiDataLayerMultiTileResponse> getDataLayerListByTileIdListMethod(
                byte[] requestData, Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                MultiDataLayerMultiTileRequest request = new MultiDataLayerMultiTileRequest(reader);

                MultiDataLayerMultiTileResponse response = getDataLayerListByTileIdListImpl(request, context);
                return new ObjectServiceData<MultiDataLayerMultiTileResponse>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * The name is kept private and exposed only through serviceFullName, so callers cannot
         * reassign it.
         */
        private static final String SERVICE_FULL_NAME = "nds.smart.services.SmartLayerTileService";

        /**
         * The map is final and filled only in the constructor. Nothing shown adds or removes
         * entries afterwards, so the set of callable names is fixed for each instance.
         */
        private final Map<String, Method> methodMap;
    }

    /**
     * Service client side implementation.
     * <p>
     * This class provides methods which can be used on the client side.
     */
    public final static class SmartLayerTileServiceClient
    {

        /**
         * Constructor.
         * 
         * @param serviceClient Service client interface with underlying requester.
         */
        public SmartLayerTileServiceClient(ServiceClientInterface serviceClient)
        {
            // The client is stored without a null check. A null serviceClient fails only at the
            // first method call, with a NullPointerException.
            this.serviceClient = serviceClient;
        }

        /**
         * Calls getServiceModuleDefinition service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public ModuleDefinition getServiceModuleDefinitionMethod(
                Empty request, Object context) throws ZserioError
        {
            // The transport call sits outside the try. Errors raised by
            // ServiceClientInterface.callMethod propagate as they are, while only failures in
            // decoding the returned bytes are wrapped below.
            byte[] responseData = serviceClient.callMethod(getServiceModuleDefinition_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                // The reply bytes must have been written as the type the server's Impl returns for
                // this method name. Decoding them as another type either throws IOException or
                // yields a wrong object.
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                ModuleDefinition response = new ModuleDefinition(reader);

                return response;
            }
            catch (IOException exception)
            {
                // A decoding failure becomes ZserioError with the IOException as its cause,
                // matching the server side.
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getServiceModuleDefinition service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public ModuleDefinition getServiceModuleDefinitionMethod(
                Empty request) throws ZserioError
        {
            // This overload only fills in a null context. Every convenience overload below follows
            // the same pattern, so the context-taking form is the one to change.
            return getServiceModuleDefinitionMethod(request, null);
        }

        /**
         * Calls getServiceDefinition service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerDefinition getServiceDefinitionMethod(
                Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceDefinition_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerDefinition response = new SmartLayerDefinition(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getServiceDefinition service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerDefinition getServiceDefinitionMethod(
                Empty request) throws ZserioError
        {
            return getServiceDefinitionMethod(request, null);
        }

        /**
         * Calls getServiceNodeSystemReference service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public NdsSystemToken getServiceNodeSystemReferenceMethod(
                Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceNodeSystemReference_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                NdsSystemToken response = new NdsSystemToken(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getServiceNodeSystemReference service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public NdsSystemToken getServiceNodeSystemReferenceMethod(
                Empty request) throws ZserioError
        {
            return getServiceNodeSystemReferenceMethod(request, null);
        }

        /**
         * Calls getServiceNodeLegalInfo service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public NdsNodeLegalInfo getServiceNodeLegalInfoMethod(
                Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getServiceNodeLegalInfo_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                NdsNodeLegalInfo response = new NdsNodeLegalInfo(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getServiceNodeLegalInfo service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public NdsNodeLegalInfo getServiceNodeLegalInfoMethod(
                Empty request) throws ZserioError
        {
            return getServiceNodeLegalInfoMethod(request, null);
        }

        /**
         * Calls getTileServiceCapabilities service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public TileServiceCapabilitiesResponse getTileServiceCapabilitiesMethod(
                Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getTileServiceCapabilities_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                TileServiceCapabilitiesResponse response = new TileServiceCapabilitiesResponse(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getTileServiceCapabilities service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public TileServiceCapabilitiesResponse getTileServiceCapabilitiesMethod(
                Empty request) throws ZserioError
        {
            return getTileServiceCapabilitiesMethod(request, null);
        }

        /**
         * Calls getSpatialExtent service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SpatialExtent getSpatialExtentMethod(
                Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getSpatialExtent_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SpatialExtent response = new SpatialExtent(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getSpatialExtent service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SpatialExtent getSpatialExtentMethod(
                Empty request) throws ZserioError
        {
            return getSpatialExtentMethod(request, null);
        }

        /**
         * Calls getRegistryMetadata service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerRegistryMetadata getRegistryMetadataMethod(
                Empty request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getRegistryMetadata_METHOD_NAME,
                    new ObjectServiceData<Empty>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerRegistryMetadata response = new SmartLayerRegistryMetadata(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getRegistryMetadata service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerRegistryMetadata getRegistryMetadataMethod(
                Empty request) throws ZserioError
        {
            return getRegistryMetadataMethod(request, null);
        }

        /**
         * Calls getLayerByTileId service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTile getLayerByTileIdMethod(
                TileId request, Object context) throws ZserioError
        {
            // The reply is decoded as SmartLayerTile, the same type the delta and versioned calls
            // use.
            byte[] responseData = serviceClient.callMethod(getLayerByTileId_METHOD_NAME,
                    new ObjectServiceData<TileId>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTile response = new SmartLayerTile(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getLayerByTileId service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTile getLayerByTileIdMethod(
                TileId request) throws ZserioError
        {
            return getLayerByTileIdMethod(request, null);
        }

        /**
         * Calls getLayerByTileIdList service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTileList getLayerByTileIdListMethod(
                TileIdList request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getLayerByTileIdList_METHOD_NAME,
                    new ObjectServiceData<TileIdList>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTileList response = new SmartLayerTileList(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getLayerByTileIdList service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTileList getLayerByTileIdListMethod(
                TileIdList request) throws ZserioError
        {
            return getLayerByTileIdListMethod(request, null);
        }

        /**
         * Calls getHeaderOnlyByTileId service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerHeader getHeaderOnlyByTileIdMethod(
                TileId request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getHeaderOnlyByTileId_METHOD_NAME,
                    new ObjectServiceData<TileId>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerHeader response = new SmartLayerHeader(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getHeaderOnlyByTileId service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerHeader getHeaderOnlyByTileIdMethod(
                TileId request) throws ZserioError
        {
            return getHeaderOnlyByTileIdMethod(request, null);
        }

        /**
         * Calls getHeaderOnlyByTileIdList service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTileHeaderList getHeaderOnlyByTileIdListMethod(
                TileIdList request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getHeaderOnlyByTileIdList_METHOD_NAME,
                    new ObjectServiceData<TileIdList>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTileHeaderList response = new SmartLayerTileHeaderList(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getHeaderOnlyByTileIdList service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTileHeaderList getHeaderOnlyByTileIdListMethod(
                TileIdList request) throws ZserioError
        {
            return getHeaderOnlyByTileIdListMethod(request, null);
        }

        /**
         * Calls getHeaderOnlyListInTile service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTileHeaderList getHeaderOnlyListInTileMethod(
                TileId request, Object context) throws ZserioError
        {
            // A single TileId is sent, but the reply is decoded as SmartLayerTileHeaderList.
            byte[] responseData = serviceClient.callMethod(getHeaderOnlyListInTile_METHOD_NAME,
                    new ObjectServiceData<TileId>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTileHeaderList response = new SmartLayerTileHeaderList(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getHeaderOnlyListInTile service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTileHeaderList getHeaderOnlyListInTileMethod(
                TileId request) throws ZserioError
        {
            return getHeaderOnlyListInTileMethod(request, null);
        }

        /**
         * Calls getDeltaLayerByTileId service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTile getDeltaLayerByTileIdMethod(
                DeltaTileInfo request, Object context) throws ZserioError
        {
            // The reply type is SmartLayerTile, identical to getLayerByTileIdMethod. Only the
            // request type tells the server to answer with delta data.
            byte[] responseData = serviceClient.callMethod(getDeltaLayerByTileId_METHOD_NAME,
                    new ObjectServiceData<DeltaTileInfo>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTile response = new SmartLayerTile(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getDeltaLayerByTileId service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTile getDeltaLayerByTileIdMethod(
                DeltaTileInfo request) throws ZserioError
        {
            return getDeltaLayerByTileIdMethod(request, null);
        }

        /**
         * Calls getDeltaLayerByTileIdList service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTileList getDeltaLayerByTileIdListMethod(
                DeltaTileListInfo request, Object context) throws ZserioError
        {
            // The request is DeltaTileListInfo, and the reply is decoded as an ordinary
            // SmartLayerTileList.
            byte[] responseData = serviceClient.callMethod(getDeltaLayerByTileIdList_METHOD_NAME,
                    new ObjectServiceData<DeltaTileListInfo>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTileList response = new SmartLayerTileList(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getDeltaLayerByTileIdList service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTileList getDeltaLayerByTileIdListMethod(
                DeltaTileListInfo request) throws ZserioError
        {
            return getDeltaLayerByTileIdListMethod(request, null);
        }

        /**
         * Calls getLayerByTileVersion service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTile getLayerByTileVersionMethod(
                SmartLayerTileVersionRequest request, Object context) throws ZserioError
        {
            // The versioned request is sent and the reply is decoded as one SmartLayerTile.
            byte[] responseData = serviceClient.callMethod(getLayerByTileVersion_METHOD_NAME,
                    new ObjectServiceData<SmartLayerTileVersionRequest>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTile response = new SmartLayerTile(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getLayerByTileVersion service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTile getLayerByTileVersionMethod(
                SmartLayerTileVersionRequest request) throws ZserioError
        {
            return getLayerByTileVersionMethod(request, null);
        }

        /**
         * Calls getLayerByTileVersionList service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public SmartLayerTileList getLayerByTileVersionListMethod(
                SmartLayerTileVersionRequestList request, Object context) throws ZserioError
        {
            byte[] responseData = serviceClient.callMethod(getLayerByTileVersionList_METHOD_NAME,
                    new ObjectServiceData<SmartLayerTileVersionRequestList>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                SmartLayerTileList response = new SmartLayerTileList(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getLayerByTileVersionList service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public SmartLayerTileList getLayerByTileVersionListMethod(
                SmartLayerTileVersionRequestList request) throws ZserioError
        {
            return getLayerByTileVersionListMethod(request, null);
        }

        /**
         * Calls getSingleDataLayerByTileId service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public DataLayer getSingleDataLayerByTileIdMethod(
                DataLayerTileVersionRequest request, Object context) throws ZserioError
        {
            // This is the only client call whose reply is decoded directly as a DataLayer.
            byte[] responseData = serviceClient.callMethod(getSingleDataLayerByTileId_METHOD_NAME,
                    new ObjectServiceData<DataLayerTileVersionRequest>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                DataLayer response = new DataLayer(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getSingleDataLayerByTileId service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public DataLayer getSingleDataLayerByTileIdMethod(
                DataLayerTileVersionRequest request) throws ZserioError
        {
            return getSingleDataLayerByTileIdMethod(request, null);
        }

        /**
         * Calls getDataLayerListByTileIdList service method.
         * 
         * @param request Method request parameter.
         * @param context Context which can be null.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any error.
         */
        public MultiDataLayerMultiTileResponse getDataLayerListByTileIdListMethod(
                MultiDataLayerMultiTileRequest request, Object context) throws ZserioError
        {
            // Request and reply are each a single object holding the lists. They are not sent as a
            // list of separate requests.
            byte[] responseData = serviceClient.callMethod(getDataLayerListByTileIdList_METHOD_NAME,
                    new ObjectServiceData<MultiDataLayerMultiTileRequest>(request), context);

            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                MultiDataLayerMultiTileResponse response = new MultiDataLayerMultiTileResponse(reader);

                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerTileService: " + exception, exception);
            }
        }

        /**
         * Calls getDataLayerListByTileIdList service method.
         * <p>
         * The context is set to null.
         * 
         * @param request Method request parameter.
         * 
         * @return Method response.
         * 
         * @throws ZserioError In case of any  error.
         */
        public MultiDataLayerMultiTileResponse getDataLayerListByTileIdListMethod(
                MultiDataLayerMultiTileRequest request) throws ZserioError
        {
            return getDataLayerListByTileIdListMethod(request, null);
        }

        /**
         * This field is set once in the constructor and used by every call. The client keeps no
         * other state between calls.
         */
        private final ServiceClientInterface serviceClient;
    }
}
