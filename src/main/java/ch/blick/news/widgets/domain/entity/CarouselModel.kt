/*
 * Widget model whose items are themselves widget models, with optional personalization and section
 * header.
 */
package ch.blick.news.widgets.domain.entity

data class CarouselModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<WidgetModel>,
    val personalization: Personalization?,
    val sectionHeader: SectionHeaderModel?,
) : WidgetModel()
