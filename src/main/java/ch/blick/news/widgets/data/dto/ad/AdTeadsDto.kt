/*
 * Holds an ad widget's native slot code with nullable disable and subscription flags.
 */
package ch.blick.news.widgets.data.dto.ad

import ch.blick.news.widgets.data.dto.WidgetDto

data class AdTeadsDto(
    val isAdDisabled: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val slotCodeNative: String?
) : WidgetDto
