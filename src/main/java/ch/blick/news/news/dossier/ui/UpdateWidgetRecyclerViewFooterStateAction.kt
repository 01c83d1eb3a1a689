/*
 * An action that carries a WidgetFooterAdapter.State and is compared, hashed and printed by that
 * state alone.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter

class UpdateWidgetRecyclerViewFooterStateAction(val state: WidgetFooterAdapter.State) : DossierViewModelAction {
    override fun equals(other: Any?) =
        when {
            this === other        -> true
            other !is UpdateWidgetRecyclerViewFooterStateAction -> false
            // Whether two states match here depends on the equals that the state type itself
            // defines.
            state != other.state  -> false
            else -> true
        }

    override fun hashCode() = state.hashCode()

    override fun toString() = "UpdateWidgetRecyclerViewFooterStateAction(state=$state)"
}
