/*
 * Holds a non-null title alongside the block and subscription flag overridden from WidgetModel.
 */
package ch.blick.news.widgets.domain.entity.ai

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class AiArticleQuestionsModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val title: String,
) : WidgetModel()
