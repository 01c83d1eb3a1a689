/*
 * Marker type shared by every widget data class; it declares no members.
 */
package ch.blick.news.widgets.data.dto

interface WidgetDto
