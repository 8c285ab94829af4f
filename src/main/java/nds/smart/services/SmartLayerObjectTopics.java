/*
 * Publishes and subscribes on one fixed topic carrying SmartLayerObjectReference messages over an
 * injected PubsubInterface, converting between the typed message and raw bytes in each direction.
 * Subscribing returns the transport's id, and unsubscribe takes that id back.
 */
package nds.smart.services;

import java.io.IOException;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;
import zserio.runtime.io.Writer;
import zserio.runtime.pubsub.PubsubCallback;
import zserio.runtime.pubsub.PubsubInterface;

public final class SmartLayerObjectTopics
{
    public SmartLayerObjectTopics(PubsubInterface pubsub)
    {
        this.pubsub = pubsub;
    }

    /**
     * Convenience overload publishing with a null context.
     */
    public void publishObjectReference(nds.smart.object.SmartLayerObjectReference message)
    {
        publishObjectReference(message, null);
    }

    public void publishObjectReference(nds.smart.object.SmartLayerObjectReference message, Object context)
    {
        publish(TOPIC_OBJECTREFERENCE, message, context);
    }

    public int subscribeObjectReference(PubsubCallback<nds.smart.object.SmartLayerObjectReference> callback)
    {
        return subscribeObjectReference(callback, null);
    }

    /**
     * The context goes only to the transport at subscription time; the typed callback receives
     * just the topic and the decoded message.
     */
    public int subscribeObjectReference(
            PubsubCallback<nds.smart.object.SmartLayerObjectReference> callback, Object context)
    {
        final PubsubInterface.Callback onRaw = new PubsubInterface.Callback()
        {
            public void invoke(String topic, byte[] message)
            {
                onRawObjectReference(callback, topic, message);
            }
        };

        return pubsub.subscribe(TOPIC_OBJECTREFERENCE, onRaw, context);
    }

    public void unsubscribe(int subscriptionId)
    {
        pubsub.unsubscribe(subscriptionId);
    }

    /**
     * Runs on each raw delivery. A decoding failure throws ZserioError into the transport's
     * delivery call, and the callback is not invoked.
     */
    private void onRawObjectReference(PubsubCallback<nds.smart.object.SmartLayerObjectReference> callback,
            String topic, byte[] message)
    {
        try
        {
            final ByteArrayBitStreamReader in = new ByteArrayBitStreamReader(message);
            final nds.smart.object.SmartLayerObjectReference data =
                    new nds.smart.object.SmartLayerObjectReference(in);

            callback.invoke(topic, data);
        }
        catch (IOException exception)
        {
            throw new ZserioError(SERVICE_PREFFIX + exception, exception);
        }
    }

    /**
     * Writes the whole message to an in-memory buffer first, so a write failure means nothing is
     * published.
     */
    private <ZSERIO_MESSAGE extends Writer> void publish(String topic, ZSERIO_MESSAGE message,
            Object context)
    {
        try
        {
            final ByteArrayBitStreamWriter out = new ByteArrayBitStreamWriter();
            message.write(out);
            final byte[] rawMessage = out.toByteArray();
            pubsub.publish(topic, rawMessage, context);
        }
        catch (IOException exception)
        {
            throw new ZserioError(SERVICE_PREFFIX + exception, exception);
        }
    }

    private final PubsubInterface pubsub;

    private static final String SERVICE_PREFFIX = "SmartLayerObjectTopics: ";

    /**
     * Topic string shared by publish and subscribe.
     */
    private static final String TOPIC_OBJECTREFERENCE = "nds/smart/object/update";
}
