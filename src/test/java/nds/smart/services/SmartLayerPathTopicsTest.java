/*
 * Checks that SmartLayerPathTopics, running over InProcessPubsub, delivers a published path to the
 * subscriber, decoded and with its topic. It also checks that nothing arrives after unsubscribe.
 * Since the in-process pubsub calls back synchronously, both lists can be checked right after the
 * last publish.
 */
package nds.smart.services;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nds.core.packaging.PackagingDetails;
import nds.smart.path.SmartLayerPath;
import nds.smart.path.SmartLayerPathSegment;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.SmartLayerHeader;

public class SmartLayerPathTopicsTest
{
    @Test
    public void publishedPathReachesTheSubscriberDecoded()
    {
        final InProcessPubsub pubsub = new InProcessPubsub();
        final SmartLayerPathTopics topics = new SmartLayerPathTopics(pubsub);
        final List<String> receivedTopics = new ArrayList<String>();
        final List<SmartLayerPath> received = new ArrayList<SmartLayerPath>();
        final int id = topics.subscribeCurrentPath((topic, path) -> {
            receivedTopics.add(topic);
            received.add(path);
        });

        final SmartLayerHeader header = new SmartLayerHeader((short)0, new short[0], new DataLayerLifetime[0],
                new PackagingDetails[0], "(c) path");
        // The 1 matches the single segment in the array, and the same header object is reused
        // inside that segment.
        final SmartLayerPath path = new SmartLayerPath(header, 1, true, null,
                new SmartLayerPathSegment[] {new SmartLayerPathSegment(header, -77, new DataLayer[0])});
        topics.publishCurrentPath(path);
        topics.unsubscribe(id);
        topics.publishCurrentPath(path);

        // The decoded path is compared with the original by equality. One entry therefore proves
        // that the first publish arrived intact and that the second, sent after unsubscribe, did
        // not arrive.
        assertEquals(List.of(path), received);
        assertEquals(List.of("nds/smart/path/current"), receivedTopics);
    }
}
