/*
 * Holds one video id plus the shared block and subscription flag, and uses WidgetModel's
 * no-argument constructor.
 */
package ch.blick.news.widgets.domain.entity.video

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class VideoYoutubeModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val videoId: String
) : WidgetModel()
