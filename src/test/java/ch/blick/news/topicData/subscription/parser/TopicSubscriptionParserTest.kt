package ch.blick.news.topicData.subscription.parser

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.topicData.service.NemosyneService
import ch.blick.news.topicDomain.entity.TopicSubscription
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TopicSubscriptionParserTest {

    private val parser = TopicSubscriptionParser()

    @Test
    fun followsAnEntityAndReadsTheFollowBack() {
        val service = backendRetrofit("subscriptions").create(NemosyneService::class.java)
        service.setTopicSubscription("blick", NemosyneService.Payload.SetTopicSubscription(
            "push_notifications,live_notifications", "fcz", "competitor", null, 2)).blockingAwait()

        val follow = parser.parse(service.getTopicSubscriptions("competitor", "blick").blockingGet().single().asJsonObject)

        assertEquals(TopicSubscription(setOf("push_notifications", "live_notifications"), "fcz", 2), follow)
        assertEquals(setOf(TopicSubscription.Channel.NEWS, TopicSubscription.Channel.LIVE_NOTIFICATIONS), follow.toChannelSet())
        service.deleteTopicSubscription("fcz", "competitor", "blick").blockingAwait()
    }

    @Test
    fun defaultsChannelsAndOrderButRequiresTheEntityId() {
        assertEquals(TopicSubscription(emptySet(), "fcz", 999), parser.parse(JsonParser.parseString("{\"entityId\":\"fcz\",\"channel\":\" \"}").asJsonObject))
        assertThrows(MissingJsonParameterException::class.java) { parser.parse(JsonObject().apply { addProperty("channel", "push_notifications") }) }
    }
}
