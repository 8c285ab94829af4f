/*
 * Publishes and subscribes server and client statistics messages over a supplied PubsubInterface,
 * with one fixed topic string per message type. Publishing serializes a message to bytes with a
 * bit stream writer and hands the bytes to the pub-sub layer. Subscribing registers a raw byte
 * callback that decodes each payload into the typed message before calling the caller's callback.
 * Subscription ids returned by the pub-sub layer are passed back unchanged to unsubscribe.
 */
package nds.smart.stats;

import java.io.IOException;

import zserio.runtime.ZserioError;
import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.ByteArrayBitStreamWriter;
import zserio.runtime.io.Writer;
import zserio.runtime.pubsub.PubsubCallback;
import zserio.runtime.pubsub.PubsubInterface;

/**
 * Publish-Subscribe connection to ServerStatsTopic and ClientStatsTopic messages.
 */
public final class SmartStatsTopicCollection
{
    /**
     * Constructor.
     *
     * \param pubsub implementation to be used.
     */
    public SmartStatsTopicCollection(PubsubInterface pubsub)
    {
        // Every publish, subscribe and unsubscribe call goes through this one instance.
        this.pubsub = pubsub;
    }

    public void publishServerStats(ServerStatsTopic message)
    {
        // Publishes with a null context.
        publishServerStats(message, null);
    }

    public void publishServerStats(ServerStatsTopic message, Object context)
    {
        // subscribeServerStats uses the same literal topic string, so the two must be edited
        // together.
        publish("nds/service/server/+/stats", message, context);
    }

    public int subscribeServerStats(PubsubCallback<ServerStatsTopic> callback)
    {
        return subscribeServerStats(callback, null);
    }

    public int subscribeServerStats(PubsubCallback<ServerStatsTopic> callback, Object context)
    {
        // Adapts the pub-sub layer's raw callback of topic and bytes to the typed callback by
        // decoding on each delivery.
        final PubsubInterface.Callback onRaw = (topic, data) -> {
            onRawServerStats(callback, topic, data);
        };
        // Returns whatever id the pub-sub layer assigns; the caller keeps it to pass to
        // unsubscribe later.
        return pubsub.subscribe("nds/service/server/+/stats", onRaw, context);
    }

    public void publishClientStats(ClientStatsTopic message)
    {
        publishClientStats(message, null);
    }

    public void publishClientStats(ClientStatsTopic message, Object context)
    {
        publish("nds/service/client/+/stats", message, context);
    }

    public int subscribeClientStats(PubsubCallback<ClientStatsTopic> callback)
    {
        return subscribeClientStats(callback, null);
    }

    public int subscribeClientStats(PubsubCallback<ClientStatsTopic> callback, Object context)
    {
        final PubsubInterface.Callback onRaw = (topic, data) -> {
            onRawClientStats(callback, topic, data);
        };
        return pubsub.subscribe("nds/service/client/+/stats", onRaw, context);
    }

    public void unsubscribe(int subscriptionId)
    {
        pubsub.unsubscribe(subscriptionId);
    }

    private void onRawServerStats(PubsubCallback<ServerStatsTopic> callback, String topic, byte[] data)
    {
        try
        {
            // Decodes a whole message from the received bytes; an IOException raised while
            // decoding is caught below.
            final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(data);
            final ServerStatsTopic message = new ServerStatsTopic(reader);
            callback.invoke(topic, message);
        }
        catch (IOException exception)
        {
            // Rethrown as unchecked ZserioError, so a decoding failure propagates out of the raw
            // callback into the pub-sub layer, and the typed callback is not called.
            throw new ZserioError("SmartStatsTopicCollection: " + exception, exception);
        }
    }

    private void onRawClientStats(PubsubCallback<ClientStatsTopic> callback, String topic, byte[] data)
    {
        try
        {
            final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(data);
            final ClientStatsTopic message = new ClientStatsTopic(reader);
            callback.invoke(topic, message);
        }
        catch (IOException exception)
        {
            throw new ZserioError("SmartStatsTopicCollection: " + exception, exception);
        }
    }

    /**
     * Serializes any zserio Writer into a byte array and publishes it, passing context through
     * unchanged.
     */
    private <ZSERIO_MESSAGE extends Writer> void publish(String topic, ZSERIO_MESSAGE message, Object context)
    {
        try
        {
            final ByteArrayBitStreamWriter writer = new ByteArrayBitStreamWriter();
            message.write(writer);
            // Taken only after write has returned, so the array holds the complete encoding.
            final byte data[] = writer.toByteArray();
            pubsub.publish(topic, data, context);
        }
        catch (IOException exception)
        {
            // Serialization failures become an unchecked ZserioError, which is why the publish
            // methods declare no checked exception.
            throw new ZserioError("SmartStatsTopicCollection: " + exception, exception);
        }
    }

    private final PubsubInterface pubsub;
}
