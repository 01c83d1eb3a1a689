/*
 * Widget model holding the inherited nullable block and subscription flag, plus an optional path
 * query parameter string.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielLiveCenterModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val pathQueryParam: String?,
) : WidgetModel()
