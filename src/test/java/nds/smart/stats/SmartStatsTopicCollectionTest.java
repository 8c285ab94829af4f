/*
 * Checks that SmartStatsTopicCollection, running over InProcessPubsub, delivers server and client
 * stats each to their own subscriber. Both callbacks append the topic and then the stats to one
 * shared list. It also checks that unsubscribing the server subscription stops server delivery
 * while the client subscription stays active.
 */
package nds.smart.stats;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nds.smart.services.InProcessPubsub;

public class SmartStatsTopicCollectionTest
{
    @Test
    public void serverAndClientStatsReachTheirSubscribersDecoded()
    {
        final SmartStatsTopicCollection topics = new SmartStatsTopicCollection(new InProcessPubsub());
        final List<Object> received = new ArrayList<Object>();
        final int serverId = topics.subscribeServerStats((topic, stats) -> received.addAll(List.of(topic, stats)));
        topics.subscribeClientStats((topic, stats) -> received.addAll(List.of(topic, stats)));

        final ServerStatsTopic server = new ServerStatsTopic(BigInteger.valueOf(300), null, 1.5f, null,
                BigInteger.valueOf(1L << 40), null);
        final ClientStatsTopic client = new ClientStatsTopic(null, BigInteger.TEN, 2.25f, null, null, 0.5f);
        topics.publishServerStats(server);
        topics.publishClientStats(client);
        topics.unsubscribe(serverId);
        topics.publishServerStats(server);

        // Exactly four entries, server first and then client, show that the final publish after
        // unsubscribe reached nobody. The "+" in each topic arrives literally because
        // InProcessPubsub matches topics by exact equality.
        assertEquals(List.of("nds/service/server/+/stats", server, "nds/service/client/+/stats", client),
                received);
    }
}
