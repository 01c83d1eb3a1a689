package ch.blick.news.news.section.ui

import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter

/**
 * Instructs to update the widget recycler footer text with the footer state {@param state}.
 * See [WidgetFooterAdapter] for possible states.
 *
 * @param state The state which is used for the footer text.
 */
data class UpdateWidgetRecyclerViewFooterStateAction(val state: WidgetFooterAdapter.State) : SectionViewModelAction
