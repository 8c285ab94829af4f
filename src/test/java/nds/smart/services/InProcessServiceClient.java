/*
 * Connects a service client to a service object in the same thread. The request is turned into
 * bytes and handed to the service's callMethod together with the context, and the reply's bytes
 * are returned. Encoding and decoding are both exercised without any transport.
 */
package nds.smart.services;

import zserio.runtime.io.Writer;
import zserio.runtime.service.ServiceClientInterface;
import zserio.runtime.service.ServiceData;
import zserio.runtime.service.ServiceInterface;

/** The caller's part of a service in tests: hands the request bytes to the service in the same thread and returns its reply bytes. */
final class InProcessServiceClient implements ServiceClientInterface
{
    InProcessServiceClient(ServiceInterface service)
    {
        this.service = service;
    }

    @Override
    public byte[] callMethod(String methodName, ServiceData<? extends Writer> request, Object context)
    {
        return service.callMethod(methodName, request.getByteArray(), context).getByteArray();
    }

    private final ServiceInterface service;
}
