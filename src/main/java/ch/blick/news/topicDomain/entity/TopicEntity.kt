/*
 * Describes one topic, either a competition or a competitor, with display data, an optional
 * SportRadar id and the ids of related entities; Type carries each kind's string value.
 */
package ch.blick.news.topicDomain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel

data class TopicEntity(val abbreviation: String?, val backgroundImage: ImageModel?, val id: String, val image: ImageModel?, val isFollowingEnabled: Boolean, val link: Link?, val relatedEntityIds: List<String>, val sportRadarId: String?, val subtitle: String?, val title: String, val type: Type) {
    enum class Type(val value: kotlin.String) {
        COMPETITION("competition"),
        COMPETITOR("competitor");
    }
}
