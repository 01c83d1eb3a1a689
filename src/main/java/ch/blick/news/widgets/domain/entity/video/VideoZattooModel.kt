/*
 * Widget model for a video block with a channel string and an optional subscription flag.
 */
package ch.blick.news.widgets.domain.entity.video

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class VideoZattooModel(
    override val block: Block?,
    val channel: String,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
