/*
 * Defines both ends of a remote Smart Layer object service with fifteen named operations, each
 * taking one serialized zserio request type and answering with one serialized response type. On
 * the server side, SmartLayerObjectServiceService fills a name-to-handler map in its constructor.
 * Its callMethod looks a name up, and the matching private wrapper parses the request bytes with a
 * ByteArrayBitStreamReader, calls the subclass's abstract Impl method and wraps the result in
 * ObjectServiceData. On the client side, SmartLayerObjectServiceClient wraps the request object in
 * ObjectServiceData, passes it with the operation name to a ServiceClientInterface and parses the
 * returned bytes into the response type. Both ends, methodNames and the outer constants key the
 * operations by the same literal strings, so a renamed operation must change consistently in all
 * of them.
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
 * SmartLayer Object Service is the service to access Smart Layer objects.
 */
public final class SmartLayerObjectService
{
    /**
     * SmartLayer Object Service is the service to access Smart Layer objects.
     */
    public static abstract class SmartLayerObjectServiceService implements ServiceInterface
    {
        /**
         * Fills methodMap with one anonymous Method per operation, so the table is complete before
         * any caller can reach callMethod. The methodMap field initializer runs before this body,
         * which is why the puts find a ready HashMap even though the field is declared at the end
         * of the class. Subclasses inherit this table unchanged and only supply the Impl methods.
         */
        public SmartLayerObjectServiceService()
        {
            // The key is the exact operation name a client sends. Every operation follows this
            // pattern of a key plus an anonymous Method that calls one private wrapper. If the
            // same key were put twice, HashMap.put would keep only the later handler.
            methodMap.put("getServiceModuleDefinition", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    // The anonymous class only adapts the wrapper's typed
                    // ObjectServiceData<ModuleDefinition> result to the ServiceData<? extends
                    // Writer> that the Method interface returns; requestData and context are
                    // forwarded untouched.
                    return getServiceModuleDefinitionMethod(requestData, context);
                }
            });
            // Routes getObjectServiceDefinition to a wrapper that decodes an Empty request and
            // answers with a SmartLayerObjectDefinition, so clients still send a serialized Empty
            // here.
            methodMap.put("getObjectServiceDefinition", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getObjectServiceDefinitionMethod(requestData, context);
                }
            });
            // Like the two entries above, getServiceNodeSystemReference expects a serialized Empty
            // request; its reply type is NdsSystemToken.
            methodMap.put("getServiceNodeSystemReference", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getServiceNodeSystemReferenceMethod(requestData, context);
                }
            });
            // getServiceNodeLegalInfo also expects a serialized Empty and answers with
            // NdsNodeLegalInfo.
            methodMap.put("getServiceNodeLegalInfo", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getServiceNodeLegalInfoMethod(requestData, context);
                }
            });
            // getObjectServiceCapabilities takes an Empty request and answers with
            // ObjectServiceCapabilitiesResponse.
            methodMap.put("getObjectServiceCapabilities", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getObjectServiceCapabilitiesMethod(requestData, context);
                }
            });
            // getSpatialExtent takes an Empty request and answers with SpatialExtent.
            methodMap.put("getSpatialExtent", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getSpatialExtentMethod(requestData, context);
                }
            });
            // getRegistryMetadata is the last of the seven Empty-request operations; it answers
            // with SmartLayerRegistryMetadata.
            methodMap.put("getRegistryMetadata", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getRegistryMetadataMethod(requestData, context);
                }
            });
            // From here on the requests carry data. getObjectByReference decodes a
            // SmartLayerObjectReference and answers with a SmartLayerObject.
            methodMap.put("getObjectByReference", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getObjectByReferenceMethod(requestData, context);
                }
            });
            // getReferencesInTile decodes a TileId and answers with a
            // SmartLayerObjectReferenceList, giving references rather than whole objects.
            methodMap.put("getReferencesInTile", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getReferencesInTileMethod(requestData, context);
                }
            });
            // getLocationPathForObjectReference decodes the same SmartLayerObjectReference
            // encoding as getObjectByReference but answers with a RoadLocationPath.
            methodMap.put("getLocationPathForObjectReference", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getLocationPathForObjectReferenceMethod(requestData, context);
                }
            });
            // getLocationIdForObjectReference also takes a SmartLayerObjectReference, and answers
            // with a RoadLocationId.
            methodMap.put("getLocationIdForObjectReference", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getLocationIdForObjectReferenceMethod(requestData, context);
                }
            });
            // getObjectsInTile takes a TileId, like getReferencesInTile, but answers with full
            // objects in a SmartLayerObjectList.
            methodMap.put("getObjectsInTile", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getObjectsInTileMethod(requestData, context);
                }
            });
            // getHeaderOnlyByObjectReference takes a SmartLayerObjectReference and answers with
            // only a SmartLayerHeader instead of the full object.
            methodMap.put("getHeaderOnlyByObjectReference", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getHeaderOnlyByObjectReferenceMethod(requestData, context);
                }
            });
            // getHeaderOnlyListInTile takes a TileId and answers with a
            // SmartLayerObjectHeaderList.
            methodMap.put("getHeaderOnlyListInTile", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getHeaderOnlyListInTileMethod(requestData, context);
                }
            });
            // getSingleDataLayerByObjectReference is the one operation whose request is a
            // DataLayerObjectVersionRequest; it answers with a DataLayer. After this put the map
            // holds fifteen entries, the same names methodNames lists.
            methodMap.put("getSingleDataLayerByObjectReference", new Method() {
                @Override
                public ServiceData<? extends Writer> invoke(byte[] requestData, Object context)
                        throws ZserioError
                {
                    return getSingleDataLayerByObjectReferenceMethod(requestData, context);
                }
            });
        }

        /**
         * Dispatches by exact, case-sensitive string match on methodName. Adding an operation
         * therefore needs a new put in the constructor, a private wrapper and an abstract Impl
         * method, since this lookup is the only routing.
         */
        @Override
        public ServiceData<? extends Writer> callMethod(String methodName, byte[] requestData,
                Object context) throws ZserioError
        {
            // A null methodName is accepted by HashMap.get and simply finds no handler, because no
            // null key is ever put; it then fails below like any unknown name.
            Method method = methodMap.get(methodName);
            // Unknown names fail here with a ServiceException that quotes the requested name,
            // before any request bytes are read. For example, "getspatialextent" in the wrong case
            // fails with the message ending "Method 'getspatialextent' does not exist!".
            if (method == null)
                throw new ServiceException("nds.smart.services.SmartLayerObjectService: Method '" + methodName + "' does not exist!");

            // requestData and context pass straight through. The chosen wrapper decides how to
            // parse the bytes, and the Impl method receives the context as given.
            return method.invoke(requestData, context);
        }

        /**
         * Returns the fully qualified service name as a literal. It equals the prefix built into
         * callMethod's error message, so changing one of the two strings alone makes them
         * disagree.
         */
        public static String serviceFullName()
        {
            return "nds.smart.services.SmartLayerObjectService";
        }

        /**
         * Builds a fresh array on each call, so a caller that edits the result cannot affect later
         * calls or methodMap. The fifteen names and their order match the registration order in
         * the constructor, but callMethod never consults this list.
         */
        public static String[] methodNames()
        {
            return new String[] {
                "getServiceModuleDefinition",
                "getObjectServiceDefinition",
                "getServiceNodeSystemReference",
                "getServiceNodeLegalInfo",
                "getObjectServiceCapabilities",
                "getSpatialExtent",
                "getRegistryMetadata",
                "getObjectByReference",
                "getReferencesInTile",
                "getLocationPathForObjectReference",
                "getLocationIdForObjectReference",
                "getObjectsInTile",
                "getHeaderOnlyByObjectReference",
                "getHeaderOnlyListInTile",
                "getSingleDataLayerByObjectReference"
            };
        }

        /**
         * getServiceModuleDefinition(); is used to receive the module definition of the service
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.system.types.ModuleDefinition
         */
        protected abstract ModuleDefinition getServiceModuleDefinitionImpl(Empty request, Object context);

        /**
         * getObjectServiceDefinition(); is used to retrieve the object service definition
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectDefinition
         */
        protected abstract SmartLayerObjectDefinition getObjectServiceDefinitionImpl(Empty request, Object context);

        /**
         * getServiceNodeSystemReference(); is used to get the system token of the service node
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.system.types.NdsSystemToken
         */
        protected abstract NdsSystemToken getServiceNodeSystemReferenceImpl(Empty request, Object context);

        /**
         * getServiceNodeLegalInfo(); is used to get legal information from the service node
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.system.types.NdsNodeLegalInfo
         */
        protected abstract NdsNodeLegalInfo getServiceNodeLegalInfoImpl(Empty request, Object context);

        /**
         * getObjectServiceCapabilities(); is used to query the capabilities of the specific service
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.smart.metadata.ObjectServiceCapabilitiesResponse
         */
        protected abstract ObjectServiceCapabilitiesResponse getObjectServiceCapabilitiesImpl(Empty request, Object context);

        /**
         * getSpatialExtent(); is used to get the spatial extent of the service
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.core.geometry.SpatialExtent
         */
        protected abstract SpatialExtent getSpatialExtentImpl(Empty request, Object context);

        /**
         * getRegistryMetadata(); is used to get SmartLayer registry metadata
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.smart.metadata.SmartLayerRegistryMetadata
         */
        protected abstract SmartLayerRegistryMetadata getRegistryMetadataImpl(Empty request, Object context);

        /**
         * getObjectByReference(); is used to get the object corresponding to the SmartLayerObjectReference request
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObject
         */
        protected abstract SmartLayerObject getObjectByReferenceImpl(SmartLayerObjectReference request, Object context);

        /**
         * getReferencesInTile(); is used to get list of SmartLayerObjectReferences in the given tile
         * 
         * @param request nds.core.types.TileId
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectReferenceList
         */
        protected abstract SmartLayerObjectReferenceList getReferencesInTileImpl(TileId request, Object context);

        /**
         * getLocationPathForObjectReference(); is used to get Location Path for given Object reference.
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.core.location.RoadLocationPath
         */
        protected abstract RoadLocationPath getLocationPathForObjectReferenceImpl(SmartLayerObjectReference request, Object context);

        /**
         * getLocationIdForObjectReference(); is used to get Location Id for given Object reference.
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.core.location.RoadLocationId
         */
        protected abstract RoadLocationId getLocationIdForObjectReferenceImpl(SmartLayerObjectReference request, Object context);

        /**
         * getObjectsInTile(); is used to get list of SmartLayerObjects in the given tile.
         * 
         * @param request nds.core.types.TileId
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectList
         */
        protected abstract SmartLayerObjectList getObjectsInTileImpl(TileId request, Object context);

        /**
         * getHeaderOnlyByObjectReference(); is used to get the SmartLayerHeader corresponding to the SmartLayerObjectReference request
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.smart.types.SmartLayerHeader
         */
        protected abstract SmartLayerHeader getHeaderOnlyByObjectReferenceImpl(SmartLayerObjectReference request, Object context);

        /**
         * getHeaderOnlyListInTile(); is used to get list of SmartLayerObjectHeaders in the given tile
         * 
         * @param request nds.core.types.TileId
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectHeaderList
         */
        protected abstract SmartLayerObjectHeaderList getHeaderOnlyListInTileImpl(TileId request, Object context);

        /**
         * getSingleDataLayerByObjectReference(); is used to get SmartLayer data layer corresponding to the DataLayerObjectVersionRequest
         * 
         * @param request nds.smart.object.DataLayerObjectVersionRequest
         * @param context The call context.
         * 
         * @return nds.smart.types.DataLayer
         */
        protected abstract DataLayer getSingleDataLayerByObjectReferenceImpl(DataLayerObjectVersionRequest request, Object context);

        /**
         * Runs the fixed parse, call, wrap sequence for getServiceModuleDefinition. The Impl
         * method is called only after the Empty request has been read successfully, so a payload
         * that fails to parse never reaches subclass code.
         */
        private ObjectServiceData<ModuleDefinition> getServiceModuleDefinitionMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                // The reader starts at the first bit of requestData. The request type's reading
                // constructor decides how many bits it consumes.
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                // An Empty is decoded from the payload like any other request type, which is why
                // the client side sends an ObjectServiceData<Empty> for this operation.
                Empty request = new Empty(reader);
                ModuleDefinition response = getServiceModuleDefinitionImpl(request, context);

                // Wrapping the response as ObjectServiceData gives callMethod the ServiceData<?
                // extends Writer> it must return.
                return new ObjectServiceData<ModuleDefinition>(response);
            }
            catch (IOException exception)
            {
                // Only an IOException from building the reader or reading the request can land
                // here, because the Impl methods declare no checked exceptions. It is rethrown as
                // ZserioError with the service prefix, and the original is kept as the cause.
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Same order of steps as getServiceModuleDefinitionMethod, here returning the
         * SmartLayerObjectDefinition produced by the subclass for an Empty request. Unchecked
         * exceptions thrown by getObjectServiceDefinitionImpl are not caught by this try block and
         * propagate unchanged.
         */
        private ObjectServiceData<SmartLayerObjectDefinition> getObjectServiceDefinitionMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);
                SmartLayerObjectDefinition response = getObjectServiceDefinitionImpl(request, context);

                return new ObjectServiceData<SmartLayerObjectDefinition>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Answers getServiceNodeSystemReference with the subclass's NdsSystemToken. The context
         * argument given to callMethod reaches getServiceNodeSystemReferenceImpl unchanged, so any
         * per-call state the host passes in is visible to the subclass.
         */
        private ObjectServiceData<NdsSystemToken> getServiceNodeSystemReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                // The Empty is read only to consume and check the payload; the request object
                // carries no data for the Impl method.
                Empty request = new Empty(reader);
                NdsSystemToken response = getServiceNodeSystemReferenceImpl(request, context);

                return new ObjectServiceData<NdsSystemToken>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * If the request bytes cannot be read as an Empty, getServiceNodeLegalInfoImpl is never
         * invoked, and the caller receives a ZserioError instead of any NdsNodeLegalInfo.
         */
        private ObjectServiceData<NdsNodeLegalInfo> getServiceNodeLegalInfoMethod(byte[] requestData,
                Object context) throws ZserioError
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
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Whatever getObjectServiceCapabilitiesImpl returns is wrapped as is, with no check on the
         * value. The subclass alone decides which ObjectServiceCapabilitiesResponse a client sees.
         */
        private ObjectServiceData<ObjectServiceCapabilitiesResponse> getObjectServiceCapabilitiesMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                Empty request = new Empty(reader);
                ObjectServiceCapabilitiesResponse response = getObjectServiceCapabilitiesImpl(request, context);

                return new ObjectServiceData<ObjectServiceCapabilitiesResponse>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Each call builds its own ByteArrayBitStreamReader over requestData, so no reader
         * position is shared between calls or with other operations.
         */
        private ObjectServiceData<SpatialExtent> getSpatialExtentMethod(byte[] requestData,
                Object context) throws ZserioError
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
                // The message is the prefix plus the exception's toString. For example, an
                // EOFException with message "end of stream" gives "SmartLayerObjectService:
                // java.io.EOFException: end of stream".
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Returns the SmartLayerRegistryMetadata chosen by getRegistryMetadataImpl for an Empty
         * request, following the same decode, delegate and wrap steps as the other Empty-request
         * wrappers above.
         */
        private ObjectServiceData<SmartLayerRegistryMetadata> getRegistryMetadataMethod(byte[] requestData,
                Object context) throws ZserioError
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
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * requestData must hold a serialized SmartLayerObjectReference. It is read from the first
         * bit and handed to getObjectByReferenceImpl, which picks the SmartLayerObject to return.
         */
        private ObjectServiceData<SmartLayerObject> getObjectByReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                // Any IOException raised while decoding the reference is turned into a ZserioError
                // by the catch below, before getObjectByReferenceImpl runs.
                SmartLayerObjectReference request = new SmartLayerObjectReference(reader);
                SmartLayerObject response = getObjectByReferenceImpl(request, context);

                return new ObjectServiceData<SmartLayerObject>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Decodes a TileId and asks getReferencesInTileImpl for the SmartLayerObjectReferenceList
         * of that tile. getObjectsInTile and getHeaderOnlyListInTile use the same TileId request
         * encoding and differ only in their response type.
         */
        private ObjectServiceData<SmartLayerObjectReferenceList> getReferencesInTileMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                // The TileId is decoded from the same bytes the client wrote through
                // ObjectServiceData<TileId>, so both sides must agree on the TileId type.
                TileId request = new TileId(reader);
                SmartLayerObjectReferenceList response = getReferencesInTileImpl(request, context);

                return new ObjectServiceData<SmartLayerObjectReferenceList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Shares its SmartLayerObjectReference request type with getObjectByReference,
         * getLocationIdForObjectReference and getHeaderOnlyByObjectReference. The operation name
         * alone selects that a RoadLocationPath is returned.
         */
        private ObjectServiceData<RoadLocationPath> getLocationPathForObjectReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                SmartLayerObjectReference request = new SmartLayerObjectReference(reader);
                RoadLocationPath response = getLocationPathForObjectReferenceImpl(request, context);

                return new ObjectServiceData<RoadLocationPath>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Takes the same request encoding as getLocationPathForObjectReferenceMethod but answers
         * with a RoadLocationId. Nothing in the request bytes names the operation, so only the
         * name passed to callMethod decides which of the two replies is built.
         */
        private ObjectServiceData<RoadLocationId> getLocationIdForObjectReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                SmartLayerObjectReference request = new SmartLayerObjectReference(reader);
                RoadLocationId response = getLocationIdForObjectReferenceImpl(request, context);

                return new ObjectServiceData<RoadLocationId>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Returns whole SmartLayerObjects for one tile in a single SmartLayerObjectList, built
         * entirely by getObjectsInTileImpl. getHeaderOnlyListInTileMethod answers the same TileId
         * request with headers only.
         */
        private ObjectServiceData<SmartLayerObjectList> getObjectsInTileMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileId request = new TileId(reader);
                // The tile's contents come from the subclass; this wrapper adds no filtering,
                // paging or size limit to the list it returns.
                SmartLayerObjectList response = getObjectsInTileImpl(request, context);

                return new ObjectServiceData<SmartLayerObjectList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Returns only the SmartLayerHeader for a reference, parsed from the same
         * SmartLayerObjectReference encoding as getObjectByReferenceMethod.
         */
        private ObjectServiceData<SmartLayerHeader> getHeaderOnlyByObjectReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                // A reference that fails to decode stops here, and
                // getHeaderOnlyByObjectReferenceImpl is not called.
                SmartLayerObjectReference request = new SmartLayerObjectReference(reader);
                SmartLayerHeader response = getHeaderOnlyByObjectReferenceImpl(request, context);

                return new ObjectServiceData<SmartLayerHeader>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Answers a TileId request with a SmartLayerObjectHeaderList from
         * getHeaderOnlyListInTileImpl.
         */
        private ObjectServiceData<SmartLayerObjectHeaderList> getHeaderOnlyListInTileMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                TileId request = new TileId(reader);
                SmartLayerObjectHeaderList response = getHeaderOnlyListInTileImpl(request, context);

                return new ObjectServiceData<SmartLayerObjectHeaderList>(response);
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * The one wrapper whose request is a DataLayerObjectVersionRequest. Its bytes are decoded
         * by that type's reading constructor and passed to
         * getSingleDataLayerByObjectReferenceImpl, which supplies the DataLayer.
         */
        private ObjectServiceData<DataLayer> getSingleDataLayerByObjectReferenceMethod(byte[] requestData,
                Object context) throws ZserioError
        {
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(requestData);
                DataLayerObjectVersionRequest request = new DataLayerObjectVersionRequest(reader);
                DataLayer response = getSingleDataLayerByObjectReferenceImpl(request, context);

                return new ObjectServiceData<DataLayer>(response);
            }
            catch (IOException exception)
            {
                // As in every wrapper, the service name prefix is the same for all operations, so
                // the message does not say which operation failed; the cause's stack trace does.
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * Common shape of every entry in methodMap: raw request bytes and caller context in,
         * ServiceData out. It lets callMethod invoke any operation without knowing its request or
         * response types.
         */
        private interface Method
        {
            ServiceData<? extends Writer> invoke(byte[] requestData, Object context) throws ZserioError;
        }

        private static final String SERVICE_FULL_NAME = "nds.smart.services.SmartLayerObjectService";
        /**
         * Maps operation names to handlers. The constructor fills it once, and afterwards only
         * callMethod reads it, since no other code in this class writes to this private field.
         */
        private final Map<String, Method> methodMap = new HashMap<String, Method>();
    }

    /**
     * Client-side counterpart of SmartLayerObjectServiceService. Each two-argument method hands
     * the request, wrapped in ObjectServiceData, to serviceClient together with the operation
     * name, then decodes the returned bytes into the response type that the matching server
     * wrapper returns.
     */
    public static final class SmartLayerObjectServiceClient
    {
        /**
         * Stores the given transport for all later calls. No null check is made here, so a null
         * serviceClient fails only on the first call, with a NullPointerException.
         */
        public SmartLayerObjectServiceClient(ServiceClientInterface serviceClient)
        {
            this.serviceClient = serviceClient;
        }

        /**
         * getServiceModuleDefinition(); is used to receive the module definition of the service
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.system.types.ModuleDefinition
         */
        public ModuleDefinition getServiceModuleDefinitionMethod(Empty request, Object context) throws ZserioError
        {
            // The name must equal the key registered in SmartLayerObjectServiceService's
            // constructor. The request goes out wrapped as ObjectServiceData<Empty>, matching the
            // Empty the server-side wrapper reads back.
            byte[] responseData = serviceClient.callMethod("getServiceModuleDefinition",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                // Decoding starts at the first bit of whatever byte array serviceClient returned.
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // ModuleDefinition's reading constructor consumes the reply. It must be the same
                // type the server-side Impl returns, or the bits are read with the wrong layout.
                ModuleDefinition response = new ModuleDefinition(reader);
                return response;
            }
            catch (IOException exception)
            {
                // A reply that cannot be decoded becomes a ZserioError with the same prefix the
                // server side uses, so the message alone does not tell which side failed.
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getServiceModuleDefinition(); is used to receive the module definition of the service
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.system.types.ModuleDefinition
         */
        public ModuleDefinition getServiceModuleDefinitionMethod(Empty request) throws ZserioError
        {
            // Overload for callers without context: it forwards with a null context, so the
            // transport receives null as the context.
            return getServiceModuleDefinitionMethod(request, null);
        }

        /**
         * getObjectServiceDefinition(); is used to retrieve the object service definition
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectDefinition
         */
        public SmartLayerObjectDefinition getObjectServiceDefinitionMethod(Empty request, Object context) throws ZserioError
        {
            // Sends an Empty under "getObjectServiceDefinition"; any ZserioError raised by
            // serviceClient.callMethod leaves this method before the try block is reached.
            byte[] responseData = serviceClient.callMethod("getObjectServiceDefinition",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Parses the reply as SmartLayerObjectDefinition, the type
                // getObjectServiceDefinitionImpl returns on the server.
                SmartLayerObjectDefinition response = new SmartLayerObjectDefinition(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getObjectServiceDefinition(); is used to retrieve the object service definition
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.smart.object.SmartLayerObjectDefinition
         */
        public SmartLayerObjectDefinition getObjectServiceDefinitionMethod(Empty request) throws ZserioError
        {
            // Forwards with a null context, the same as every single-argument overload in this
            // class.
            return getObjectServiceDefinitionMethod(request, null);
        }

        /**
         * getServiceNodeSystemReference(); is used to get the system token of the service node
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.system.types.NdsSystemToken
         */
        public NdsSystemToken getServiceNodeSystemReferenceMethod(Empty request, Object context) throws ZserioError
        {
            // Operation name and Empty request must match the server's
            // getServiceNodeSystemReference entry, which reads an Empty and replies with
            // NdsSystemToken.
            byte[] responseData = serviceClient.callMethod("getServiceNodeSystemReference",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // The token is rebuilt from the reply bytes, so the returned object is a new
                // instance decoded on the client, not the server's object.
                NdsSystemToken response = new NdsSystemToken(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getServiceNodeSystemReference(); is used to get the system token of the service node
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.system.types.NdsSystemToken
         */
        public NdsSystemToken getServiceNodeSystemReferenceMethod(Empty request) throws ZserioError
        {
            return getServiceNodeSystemReferenceMethod(request, null);
        }

        /**
         * getServiceNodeLegalInfo(); is used to get legal information from the service node
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.system.types.NdsNodeLegalInfo
         */
        public NdsNodeLegalInfo getServiceNodeLegalInfoMethod(Empty request, Object context) throws ZserioError
        {
            // Requests legal information with an Empty request. The reply is decoded below only
            // after callMethod returns, so a failing transport produces no partial
            // NdsNodeLegalInfo.
            byte[] responseData = serviceClient.callMethod("getServiceNodeLegalInfo",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // NdsNodeLegalInfo reads exactly the layout written for the server's response
                // type; a mismatch shows up as an IOException that is rethrown as ZserioError.
                NdsNodeLegalInfo response = new NdsNodeLegalInfo(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getServiceNodeLegalInfo(); is used to get legal information from the service node
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.system.types.NdsNodeLegalInfo
         */
        public NdsNodeLegalInfo getServiceNodeLegalInfoMethod(Empty request) throws ZserioError
        {
            return getServiceNodeLegalInfoMethod(request, null);
        }

        /**
         * getObjectServiceCapabilities(); is used to query the capabilities of the specific service
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.smart.metadata.ObjectServiceCapabilitiesResponse
         */
        public ObjectServiceCapabilitiesResponse getObjectServiceCapabilitiesMethod(Empty request, Object context) throws ZserioError
        {
            // Queries capabilities with an Empty request under the name registered for
            // getObjectServiceCapabilitiesMethod on the server.
            byte[] responseData = serviceClient.callMethod("getObjectServiceCapabilities",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // The reply is decoded as ObjectServiceCapabilitiesResponse, the same type the
                // server wraps in ObjectServiceData.
                ObjectServiceCapabilitiesResponse response = new ObjectServiceCapabilitiesResponse(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getObjectServiceCapabilities(); is used to query the capabilities of the specific service
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.smart.metadata.ObjectServiceCapabilitiesResponse
         */
        public ObjectServiceCapabilitiesResponse getObjectServiceCapabilitiesMethod(Empty request) throws ZserioError
        {
            return getObjectServiceCapabilitiesMethod(request, null);
        }

        /**
         * getSpatialExtent(); is used to get the spatial extent of the service
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.core.geometry.SpatialExtent
         */
        public SpatialExtent getSpatialExtentMethod(Empty request, Object context) throws ZserioError
        {
            // Sends an Empty request under "getSpatialExtent"; the context is passed to the
            // transport as given.
            byte[] responseData = serviceClient.callMethod("getSpatialExtent",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // SpatialExtent is decoded from the start of the reply; each call uses its own
                // reader, so concurrent calls share no reader position.
                SpatialExtent response = new SpatialExtent(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getSpatialExtent(); is used to get the spatial extent of the service
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.core.geometry.SpatialExtent
         */
        public SpatialExtent getSpatialExtentMethod(Empty request) throws ZserioError
        {
            return getSpatialExtentMethod(request, null);
        }

        /**
         * getRegistryMetadata(); is used to get SmartLayer registry metadata
         * 
         * @param request nds.core.types.Empty
         * @param context The call context.
         * 
         * @return nds.smart.metadata.SmartLayerRegistryMetadata
         */
        public SmartLayerRegistryMetadata getRegistryMetadataMethod(Empty request, Object context) throws ZserioError
        {
            // Asks for registry metadata with an Empty request, the last of the seven operations
            // that carry no input data.
            byte[] responseData = serviceClient.callMethod("getRegistryMetadata",
                    new ObjectServiceData<Empty>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes SmartLayerRegistryMetadata from the reply bytes returned by
                // serviceClient.
                SmartLayerRegistryMetadata response = new SmartLayerRegistryMetadata(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getRegistryMetadata(); is used to get SmartLayer registry metadata
         * 
         * @param request nds.core.types.Empty
         * 
         * @return nds.smart.metadata.SmartLayerRegistryMetadata
         */
        public SmartLayerRegistryMetadata getRegistryMetadataMethod(Empty request) throws ZserioError
        {
            return getRegistryMetadataMethod(request, null);
        }

        /**
         * getObjectByReference(); is used to get the object corresponding to the SmartLayerObjectReference request
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObject
         */
        public SmartLayerObject getObjectByReferenceMethod(SmartLayerObjectReference request, Object context) throws ZserioError
        {
            // The SmartLayerObjectReference is wrapped, not copied into bytes here; how and when
            // it is written depends on the ServiceClientInterface implementation.
            byte[] responseData = serviceClient.callMethod("getObjectByReference",
                    new ObjectServiceData<SmartLayerObjectReference>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // The reply is decoded as a full SmartLayerObject, matching
                // getObjectByReferenceMethod on the server.
                SmartLayerObject response = new SmartLayerObject(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getObjectByReference(); is used to get the object corresponding to the SmartLayerObjectReference request
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * 
         * @return nds.smart.object.SmartLayerObject
         */
        public SmartLayerObject getObjectByReferenceMethod(SmartLayerObjectReference request) throws ZserioError
        {
            // Single-argument form of getObjectByReferenceMethod: it passes a null context.
            return getObjectByReferenceMethod(request, null);
        }

        /**
         * getReferencesInTile(); is used to get list of SmartLayerObjectReferences in the given tile
         * 
         * @param request nds.core.types.TileId
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectReferenceList
         */
        public SmartLayerObjectReferenceList getReferencesInTileMethod(TileId request, Object context) throws ZserioError
        {
            // Sends a TileId under "getReferencesInTile"; the server decodes it with TileId's
            // reading constructor.
            byte[] responseData = serviceClient.callMethod("getReferencesInTile",
                    new ObjectServiceData<TileId>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes the references of the tile into a SmartLayerObjectReferenceList.
                SmartLayerObjectReferenceList response = new SmartLayerObjectReferenceList(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getReferencesInTile(); is used to get list of SmartLayerObjectReferences in the given tile
         * 
         * @param request nds.core.types.TileId
         * 
         * @return nds.smart.object.SmartLayerObjectReferenceList
         */
        public SmartLayerObjectReferenceList getReferencesInTileMethod(TileId request) throws ZserioError
        {
            return getReferencesInTileMethod(request, null);
        }

        /**
         * getLocationPathForObjectReference(); is used to get Location Path for given Object reference.
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.core.location.RoadLocationPath
         */
        public RoadLocationPath getLocationPathForObjectReferenceMethod(SmartLayerObjectReference request, Object context) throws ZserioError
        {
            // Sends the object reference under "getLocationPathForObjectReference". Sending it
            // under "getLocationIdForObjectReference" would make the server reply with a
            // RoadLocationId, which this method would then misread as a path.
            byte[] responseData = serviceClient.callMethod("getLocationPathForObjectReference",
                    new ObjectServiceData<SmartLayerObjectReference>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes the reply as a RoadLocationPath, the type
                // getLocationPathForObjectReferenceImpl returns.
                RoadLocationPath response = new RoadLocationPath(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getLocationPathForObjectReference(); is used to get Location Path for given Object reference.
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * 
         * @return nds.core.location.RoadLocationPath
         */
        public RoadLocationPath getLocationPathForObjectReferenceMethod(SmartLayerObjectReference request) throws ZserioError
        {
            return getLocationPathForObjectReferenceMethod(request, null);
        }

        /**
         * getLocationIdForObjectReference(); is used to get Location Id for given Object reference.
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.core.location.RoadLocationId
         */
        public RoadLocationId getLocationIdForObjectReferenceMethod(SmartLayerObjectReference request, Object context) throws ZserioError
        {
            // Same request encoding as the location-path call, but under
            // "getLocationIdForObjectReference", so the server answers with a RoadLocationId.
            byte[] responseData = serviceClient.callMethod("getLocationIdForObjectReference",
                    new ObjectServiceData<SmartLayerObjectReference>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // The RoadLocationId reading constructor consumes the reply; IOException from it
                // is rethrown below as ZserioError.
                RoadLocationId response = new RoadLocationId(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getLocationIdForObjectReference(); is used to get Location Id for given Object reference.
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * 
         * @return nds.core.location.RoadLocationId
         */
        public RoadLocationId getLocationIdForObjectReferenceMethod(SmartLayerObjectReference request) throws ZserioError
        {
            return getLocationIdForObjectReferenceMethod(request, null);
        }

        /**
         * getObjectsInTile(); is used to get list of SmartLayerObjects in the given tile.
         * 
         * @param request nds.core.types.TileId
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectList
         */
        public SmartLayerObjectList getObjectsInTileMethod(TileId request, Object context) throws ZserioError
        {
            // Requests full objects for a TileId. The response can be larger than the header-only
            // or reference-only tile calls, since it carries whole SmartLayerObjects.
            byte[] responseData = serviceClient.callMethod("getObjectsInTile",
                    new ObjectServiceData<TileId>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes the reply as a SmartLayerObjectList.
                SmartLayerObjectList response = new SmartLayerObjectList(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getObjectsInTile(); is used to get list of SmartLayerObjects in the given tile.
         * 
         * @param request nds.core.types.TileId
         * 
         * @return nds.smart.object.SmartLayerObjectList
         */
        public SmartLayerObjectList getObjectsInTileMethod(TileId request) throws ZserioError
        {
            return getObjectsInTileMethod(request, null);
        }

        /**
         * getHeaderOnlyByObjectReference(); is used to get the SmartLayerHeader corresponding to the SmartLayerObjectReference request
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * @param context The call context.
         * 
         * @return nds.smart.types.SmartLayerHeader
         */
        public SmartLayerHeader getHeaderOnlyByObjectReferenceMethod(SmartLayerObjectReference request, Object context) throws ZserioError
        {
            // Requests only the header for a SmartLayerObjectReference, under the name the server
            // maps to getHeaderOnlyByObjectReferenceMethod.
            byte[] responseData = serviceClient.callMethod("getHeaderOnlyByObjectReference",
                    new ObjectServiceData<SmartLayerObjectReference>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes a single SmartLayerHeader from the reply bytes.
                SmartLayerHeader response = new SmartLayerHeader(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getHeaderOnlyByObjectReference(); is used to get the SmartLayerHeader corresponding to the SmartLayerObjectReference request
         * 
         * @param request nds.smart.object.SmartLayerObjectReference
         * 
         * @return nds.smart.types.SmartLayerHeader
         */
        public SmartLayerHeader getHeaderOnlyByObjectReferenceMethod(SmartLayerObjectReference request) throws ZserioError
        {
            return getHeaderOnlyByObjectReferenceMethod(request, null);
        }

        /**
         * getHeaderOnlyListInTile(); is used to get list of SmartLayerObjectHeaders in the given tile
         * 
         * @param request nds.core.types.TileId
         * @param context The call context.
         * 
         * @return nds.smart.object.SmartLayerObjectHeaderList
         */
        public SmartLayerObjectHeaderList getHeaderOnlyListInTileMethod(TileId request, Object context) throws ZserioError
        {
            // Sends a TileId under "getHeaderOnlyListInTile", the header-only counterpart of
            // getObjectsInTile.
            byte[] responseData = serviceClient.callMethod("getHeaderOnlyListInTile",
                    new ObjectServiceData<TileId>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes the reply into a SmartLayerObjectHeaderList.
                SmartLayerObjectHeaderList response = new SmartLayerObjectHeaderList(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getHeaderOnlyListInTile(); is used to get list of SmartLayerObjectHeaders in the given tile
         * 
         * @param request nds.core.types.TileId
         * 
         * @return nds.smart.object.SmartLayerObjectHeaderList
         */
        public SmartLayerObjectHeaderList getHeaderOnlyListInTileMethod(TileId request) throws ZserioError
        {
            return getHeaderOnlyListInTileMethod(request, null);
        }

        /**
         * getSingleDataLayerByObjectReference(); is used to get SmartLayer data layer corresponding to the DataLayerObjectVersionRequest
         * 
         * @param request nds.smart.object.DataLayerObjectVersionRequest
         * @param context The call context.
         * 
         * @return nds.smart.types.DataLayer
         */
        public DataLayer getSingleDataLayerByObjectReferenceMethod(DataLayerObjectVersionRequest request, Object context) throws ZserioError
        {
            // The one client call whose request type is DataLayerObjectVersionRequest; it must
            // match the server wrapper that reads the same type.
            byte[] responseData = serviceClient.callMethod("getSingleDataLayerByObjectReference",
                    new ObjectServiceData<DataLayerObjectVersionRequest>(request), context);
            try
            {
                ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(responseData);
                // Decodes the reply as a DataLayer.
                DataLayer response = new DataLayer(reader);
                return response;
            }
            catch (IOException exception)
            {
                throw new ZserioError("SmartLayerObjectService: " + exception, exception);
            }
        }

        /**
         * getSingleDataLayerByObjectReference(); is used to get SmartLayer data layer corresponding to the DataLayerObjectVersionRequest
         * 
         * @param request nds.smart.object.DataLayerObjectVersionRequest
         * 
         * @return nds.smart.types.DataLayer
         */
        public DataLayer getSingleDataLayerByObjectReferenceMethod(DataLayerObjectVersionRequest request) throws ZserioError
        {
            // Forwards with a null context, like the other single-argument overloads.
            return getSingleDataLayerByObjectReferenceMethod(request, null);
        }

        /**
         * Final, so a client is bound to one transport for its lifetime; every two-argument method
         * calls it once per request.
         */
        private final ServiceClientInterface serviceClient;
    }

    /**
     * Public copies of the operation names for code that refers to operations by name. Each value
     * equals the key used in methodMap, the entry in methodNames and the literal passed by the
     * client, so renaming an operation means changing all four.
     */
    public static final String getServiceModuleDefinition_METHOD_NAME = "getServiceModuleDefinition";
    public static final String getObjectServiceDefinition_METHOD_NAME = "getObjectServiceDefinition";
    public static final String getServiceNodeSystemReference_METHOD_NAME = "getServiceNodeSystemReference";
    public static final String getServiceNodeLegalInfo_METHOD_NAME = "getServiceNodeLegalInfo";
    public static final String getObjectServiceCapabilities_METHOD_NAME = "getObjectServiceCapabilities";
    public static final String getSpatialExtent_METHOD_NAME = "getSpatialExtent";
    public static final String getRegistryMetadata_METHOD_NAME = "getRegistryMetadata";
    public static final String getObjectByReference_METHOD_NAME = "getObjectByReference";
    public static final String getReferencesInTile_METHOD_NAME = "getReferencesInTile";
    public static final String getLocationPathForObjectReference_METHOD_NAME = "getLocationPathForObjectReference";
    public static final String getLocationIdForObjectReference_METHOD_NAME = "getLocationIdForObjectReference";
    public static final String getObjectsInTile_METHOD_NAME = "getObjectsInTile";
    public static final String getHeaderOnlyByObjectReference_METHOD_NAME = "getHeaderOnlyByObjectReference";
    public static final String getHeaderOnlyListInTile_METHOD_NAME = "getHeaderOnlyListInTile";
    public static final String getSingleDataLayerByObjectReference_METHOD_NAME = "getSingleDataLayerByObjectReference";
}
