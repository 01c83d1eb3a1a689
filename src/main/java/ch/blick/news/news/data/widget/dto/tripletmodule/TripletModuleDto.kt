/*
 * Raw fields of a triplet module widget, all nullable, with items held as nested widget DTOs.
 */
package ch.blick.news.news.data.widget.dto.tripletmodule

import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class TripletModuleDto(
    val accentColor: String?,
    val itemDtos: List<WidgetDto>?,
    val linkDto: LinkDto?,
    val title: String?,
) : WidgetDto
