/*
 * Search view-model action carrying the footer state to apply to the widget list.
 */
package ch.blick.news.news.search.ui

import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter

data class UpdateWidgetRecyclerViewFooterStateAction(val state: WidgetFooterAdapter.State) : SearchViewModelAction
