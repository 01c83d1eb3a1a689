/*
 * Widget model for a list of horizontal standard teasers under an optional section header.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel

data class MoreAboutModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<TeaserStandardHorizontalModel>,
    val sectionHeader: SectionHeaderModel?,
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
