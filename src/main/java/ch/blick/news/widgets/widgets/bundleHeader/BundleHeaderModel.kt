/*
 * Data for a bundle header widget: an optional hex border colour, optional call-to-action text and
 * link, and a required title.
 */
package ch.blick.news.widgets.widgets.bundleHeader

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class BundleHeaderModel(
    override val block: Block?,
    val borderColorHex: String?,
    val ctaText: String?,
    override val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val title: String,
) : WidgetModel()
