/*
 * Refers a SportHeimspielLineupsModel widget to a single match by its required matchId, with
 * WidgetModel's block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportHeimspielLineupsModel(override val block: Block?,
                                      override val isSubscriptionRequired: Boolean?,
                                      val matchId: String): WidgetModel()
