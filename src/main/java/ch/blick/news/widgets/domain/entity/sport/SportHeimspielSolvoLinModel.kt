/*
 * Widget model holding the nullable block and subscription flag plus a non-null match ID; equality
 * covers all three values.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielSolvoLinModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel()
