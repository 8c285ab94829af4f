package nds.smart.services;

import java.io.IOException;

import nds.smart.path.SmartLayerPath;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;
import zserio.runtime.io.Writer;
import zserio.runtime.pubsub.PubsubCallback;
import zserio.runtime.pubsub.PubsubInterface;

/**
 * Zserio pub/sub topic addon for SmartLayerPath messages.
 */
public final class SmartLayerPathTopics
{
    public SmartLayerPathTopics(PubsubInterface pubsub)
    {
        // There is no null check, so every later call relies on this being non-null.
        this.pubsub = pubsub;
    }

    /**
     * Pubsub wrapper to publish SmartLayerPath messages to a well-known topic without a context.
     * 
     * @param message
     *   SmartLayerPath message instance to be serialized and published
     */
    public void publishCurrentPath(final SmartLayerPath message)
    {
        // The context is null here, so the PubsubInterface implementation must accept a null
        // context.
        publishCurrentPath(message, null);
    }

    /**
     * Pubsub wrapper to publish SmartLayerPath messages to a well-known topic. The given context will be just passed to the publish method of the PubsubInterface implementation.
     * 
     * @param message
     *   SmartLayerPath message instance to be serialized and published
     * @param context
     *   Arbitrary context (typically plain Java object) passed to PubsubInterface.publish.
     */
    public void publishCurrentPath(final SmartLayerPath message, final Object context)
    {
        // Publish and subscribe share this topic literal, so changing one means changing the
        // other.
        publish("nds/smart/path/current", message, context);
    }

    /*
     * Pubsub wrapper to subscribe to SmartLayerPath messages to a well-known topic.
     * 
     * @param callback
     *   Typed subscriber callback for the subscription.
     * 
     * @return
     *   ID of the subscription to be used for unsubscribe call.
     */
    public int subscribeCurrentPath(final PubsubCallback<SmartLayerPath> callback)
    {
        return subscribeCurrentPath(callback, null);
    }

    /*
     * Pubsub wrapper to subscribe to SmartLayerPath messages to a well-known topic.
     * 
     * @param callback
     *   Typed subscriber callback for the subscription.
     * @param context
     *   Arbitrary context (typically plain Java object) passed to PubsubInterface.subscribe.
     * 
     * @return
     *   ID of the subscription to be used for unsubscribe call.
     */
    public int subscribeCurrentPath(final PubsubCallback<SmartLayerPath> callback, final Object context)
    {
        final PubsubInterface.Callback onRaw = new PubsubInterface.Callback() {
            @Override
            public void invoke(String topic, byte[] data)
            {
                // Each delivery decodes the raw bytes into a new SmartLayerPath before the typed
                // callback sees it.
                onRawCurrentPath(callback, topic, data);
            };
        };
        // This topic string must match the one used by publishCurrentPath, or subscribers never
        // receive published paths.
        return pubsub.subscribe("nds/smart/path/current", onRaw, context);
    }

    /*
     * Pubsub wrapper to unsubscribe from a previous call of the subscribe method.
     * 
     * @param subscriptionId
     *   ID returned by a previous call of the subscribe method.
     */
    public void unsubscribe(final int subscriptionId)
    {
        pubsub.unsubscribe(subscriptionId);
    }


    private void onRawCurrentPath(final PubsubCallback<SmartLayerPath> callback, String topic, byte[] data)
    {
        try
        {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(data);
            SmartLayerPath message = new SmartLayerPath(reader);
            callback.invoke(topic, message);
        }
        catch (IOException exception)
        {
            // Decoding failures become an unchecked ZserioError, and it is thrown inside the raw
            // callback, so it reaches whatever in the PubsubInterface implementation delivered the
            // message.
            throw new ZserioError("SmartLayerPathTopics: " + exception, exception);
        }
    }

    private <ZSERIO_MESSAGE extends Writer> void publish(String topic, ZSERIO_MESSAGE message, Object context)
    {
        try
        {
            ByteArrayBitStreamWriter writer = new ByteArrayBitStreamWriter();
            // The whole message is written before any bytes are taken, so a write failure leaves
            // nothing published.
            message.write(writer);
            byte[] data = writer.toByteArray();
            pubsub.publish(topic, data, context);
        }
        catch (IOException exception)
        {
            // IOException is wrapped unchecked, so publish callers do not declare it.
            throw new ZserioError("SmartLayerPathTopics: " + exception, exception);
        }
    }

    private final PubsubInterface pubsub;
}
