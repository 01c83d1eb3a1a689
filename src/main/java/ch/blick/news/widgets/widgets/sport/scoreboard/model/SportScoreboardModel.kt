/*
 * Data model for a sport scoreboard widget: it names the match by id and sport type, with optional
 * link, subscription and live-stream details.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.model

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportScoreboardModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val isVideoPlayerLiveStream: Boolean?,
    val link: Link?,
    val linkTitle: String?,
    val matchId: String,
    val sportType: SportType,
    val streaming: Streaming?,
) : WidgetModel() {

    /**
     * Not a data class, so the enclosing model's equality compares this by reference.
     */
    class Streaming(
        val imageModel: ImageModel,
        val link: Link,
        val text: String,
    )
}
