/*
 * Widget model grouping child widget models under an optional title and section header; a plain
 * class, so it compares by identity.
 */
package ch.blick.news.widgets.domain.entity

class ElreVanModel(
	override val block: Block?,
	override val isSubscriptionRequired: Boolean?,
	val items: List<WidgetModel>,
	val itemsTitle: String?,
	val sectionHeaderModel: SectionHeaderModel?,
) : WidgetModel()
