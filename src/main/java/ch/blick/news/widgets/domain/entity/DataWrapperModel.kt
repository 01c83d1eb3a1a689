/*
 * Widget model pairing an id and name with the optional block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity

data class DataWrapperModel(
	override val block: Block?,
	val id: String,
	override val isSubscriptionRequired: Boolean?,
	val name: String,
) : WidgetModel()
