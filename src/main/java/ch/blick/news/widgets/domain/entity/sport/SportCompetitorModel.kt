/*
 * Describes one competitor as a widget: its display name, an optional logo path and a
 * sportRadarId, plus WidgetModel's block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportCompetitorModel(override val block: Block?,
                                override val isSubscriptionRequired: Boolean?,
                                val logoPath: String?,
                                val name: String,
                                val sportRadarId: String): WidgetModel()
