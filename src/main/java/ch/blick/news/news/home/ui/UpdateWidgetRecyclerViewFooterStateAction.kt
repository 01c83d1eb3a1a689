/*
 * Action carrying one WidgetFooterAdapter.State value, which it passes on unchanged.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter

data class UpdateWidgetRecyclerViewFooterStateAction(val state: WidgetFooterAdapter.State) : HomeViewModelAction
