/*
 * Block carrying only a schedule id; data class equality compares that id.
 */
package ch.blick.news.widgets.domain.entity

data class SportEntityScheduleBlock(val scheduleId: String) : Block
