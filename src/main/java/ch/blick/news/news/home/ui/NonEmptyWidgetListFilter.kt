/*
 * Predicate that passes a widget list only when it holds at least one element.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.widgets.interfaces.WidgetViewModel

object NonEmptyWidgetListFilter : (List<WidgetViewModel>) -> Boolean {
	override fun invoke(it: List<WidgetViewModel>): Boolean = it.isNotEmpty()
}
