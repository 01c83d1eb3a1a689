/*
 * Hero module button model holding a list of collapsible child widget models, plus the block and
 * the subscription flag.
 */
package ch.blick.news.widgets.widgets.button.domain

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class HeroModuleButtonCtaModel(
    override val block: Block?,
    val collapsibleWidgetModels: List<WidgetModel>,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
