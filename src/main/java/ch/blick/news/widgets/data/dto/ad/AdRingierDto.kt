/*
 * Holds an ad widget's placement, native slot code, and disable and subscription flags.
 */
package ch.blick.news.widgets.data.dto.ad

import ch.blick.news.widgets.data.dto.WidgetDto

data class AdRingierDto(
    val isAdDisabled: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val placement: String?,
    val slotCodeNative: String?
) : WidgetDto
