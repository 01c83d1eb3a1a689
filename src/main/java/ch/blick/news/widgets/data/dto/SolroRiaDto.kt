/*
 * Pairs a list of BiteDto items with a section header and subscription flag.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.cydevo.data.dto.BiteDto

data class SolroRiaDto(
    val biteDtos: List<BiteDto>?,
    val isSubscriptionRequired: Boolean?,
    val sectionHeaderDto: SectionHeaderDto?,
) : WidgetDto
