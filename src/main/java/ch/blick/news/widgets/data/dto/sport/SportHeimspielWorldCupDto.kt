/*
 * Nullable match id and subscription-required flag, carried as widget data.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportHeimspielWorldCupDto(
    val isSubscriptionRequired: Boolean?,
    val matchId: String?,
) : WidgetDto
