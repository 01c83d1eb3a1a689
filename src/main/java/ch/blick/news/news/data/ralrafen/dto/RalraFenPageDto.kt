/*
 * Holds one page of feed data: nullable paging cursors, a Long refresh rate and two entry lists,
 * regular and sticky. Every field is nullable, so readers must handle any value being absent.
 */
package ch.blick.news.news.data.ralrafen.dto

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto

data class RalraFenPageDto(
	val afterCursor: String?,
	val entries: List<EntryDto>?,
	val newestCursor: String?,
	val oldestCursor: String?,
	val previousCursor: String?,
	val refreshRate: Long?,
	val sticky: List<EntryDto>?,
){
	/**
	 * Shared by both the entries and the sticky lists.
	 */
	data class EntryDto(
		val eTag: String?,
		val eventDto: EventDto?,
		val eventId: Int?,
		val iconDto: IconDto?,
		val id: Int?,
		val publishedAt: Long?,
		val widgetDtos: List<WidgetDto>?,
	){
		data class EventDto(
			val action: String?,
			val kind: String?,
		)
		data class IconDto(
			val imageDarkDto: ImageDto?,
			val imageDto: ImageDto?,
			val label: String?,
		)
	}
}
