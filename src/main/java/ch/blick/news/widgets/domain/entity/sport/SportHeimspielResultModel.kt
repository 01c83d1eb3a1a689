/*
 * Widget model pairing the nullable block and subscription flag with a required, non-null match
 * identifier string.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielResultModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
