/*
 * Pairs a nullable path query parameter with a nullable subscription flag as a WidgetDto.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportHeimspielLiveCenterDto(
    val isSubscriptionRequired: Boolean?,
    val pathQueryParam: String?
):WidgetDto
