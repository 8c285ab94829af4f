/*
 * Checks that SmartLayerObjectTopics, running over InProcessPubsub, delivers published object
 * references to the subscriber together with their topic. It also checks that delivery stops after
 * unsubscribe. Because callbacks run in the publishing thread, both lists are complete as soon as
 * each publish returns.
 */
package nds.smart.services;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nds.smart.object.SmartLayerObjectReference;

public class SmartLayerObjectTopicsTest
{
    @Test
    public void publishedReferencesReachTheSubscriberUntilUnsubscribe()
    {
        final InProcessPubsub pubsub = new InProcessPubsub();
        final SmartLayerObjectTopics topics = new SmartLayerObjectTopics(pubsub);
        final List<String> receivedTopics = new ArrayList<String>();
        final List<SmartLayerObjectReference> received = new ArrayList<SmartLayerObjectReference>();
        final int id = topics.subscribeObjectReference((topic, reference) -> {
            receivedTopics.add(topic);
            received.add(reference);
        });

        final SmartLayerObjectReference small = new SmartLayerObjectReference(BigInteger.valueOf(100));
        // 1L << 40 does not fit in an int, so this reference checks that large ids survive
        // encoding and decoding.
        final SmartLayerObjectReference large = new SmartLayerObjectReference(BigInteger.valueOf(1L << 40));
        topics.publishObjectReference(small);
        topics.publishObjectReference(large);
        topics.unsubscribe(id);
        // This third publish must not reach the callback, so received holds only the first two
        // references.
        topics.publishObjectReference(small);

        assertEquals(List.of(small, large), received);
        assertEquals(List.of("nds/smart/object/update", "nds/smart/object/update"), receivedTopics);
    }
}
