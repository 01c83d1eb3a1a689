/*
 * Widget model carrying a non-null text plus the optional block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity

data class ExpandableTextModel(
	override val block: Block?,
	override val isSubscriptionRequired: Boolean?,
	val text: String,
) : WidgetModel()
