/*
 * Delivers published bytes synchronously, in the publishing thread, to every subscription whose
 * topic string equals the published topic. Delivery follows ascending subscription id. subscribe
 * stores the topic and callback under a new id, publish scans all stored entries, and unsubscribe
 * drops one. The context argument is ignored everywhere.
 */
package nds.smart.services;

import java.util.Map;
import java.util.TreeMap;

import zserio.runtime.pubsub.PubsubInterface;

/** The caller's part of a topic in tests: delivers each message in the same thread to the subscribers of its topic. */
public final class InProcessPubsub implements PubsubInterface
{
    @Override
    public void publish(String topic, byte[] data, Object context)
    {
        // A topic containing "+" is matched as literal text, not as a wildcard.
        for (Subscription subscription : subscriptions.values())
        {
            if (subscription.topic.equals(topic))
                subscription.callback.invoke(topic, data);
        }
    }

    @Override
    public int subscribe(String topic, Callback callback, Object context)
    {
        // Ids start at 0 and grow by one with each call, so subscriptions made earlier are
        // delivered to first.
        subscriptions.put(nextId, new Subscription(topic, callback));
        return nextId++;
    }

    @Override
    public void unsubscribe(int subscriptionId)
    {
        // Removing an id that is not present changes nothing.
        subscriptions.remove(subscriptionId);
    }

    private static final class Subscription
    {
        Subscription(String topic, Callback callback)
        {
            this.topic = topic;
            this.callback = callback;
        }

        final String topic;
        final Callback callback;
    }

    private final Map<Integer, Subscription> subscriptions = new TreeMap<Integer, Subscription>();
    private int nextId = 0;
}
