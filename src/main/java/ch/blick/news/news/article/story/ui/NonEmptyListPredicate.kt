/*
 * Yields true for any widget list holding at least one element.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.widgets.interfaces.WidgetViewModel

object NonEmptyListPredicate : (List<WidgetViewModel>) -> Boolean by { it.isNotEmpty() }
