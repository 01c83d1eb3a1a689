/*
 * Configures a related-matches widget: title, accent color and SportType are required, while
 * competitorId and seasonId are nullable, so any combination of those two may be absent.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.base.ui.Color
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * As a data class, equality compares all seven properties, including accentColor.
 */
data class SportEntityRelatedMatchesModel(val accentColor: Color,
                                          override val block: Block?,
                                          val competitorId: String?,
                                          override val isSubscriptionRequired: Boolean?,
                                          val seasonId: String?,
                                          val sportType: SportType,
                                          val title: String): WidgetModel()
