/*
 * Predicate that passes only widget lists holding at least one item and rejects empty ones.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.widgets.interfaces.WidgetViewModel

private object NonEmptyItemsFilter : (List<WidgetViewModel>) -> Boolean {
  override fun invoke(it: List<WidgetViewModel>): Boolean = !it.isEmpty()
}
