/*
 * Teaser list item event that wraps a view model; equality and hashing depend on that view model
 * alone.
 */
package ch.blick.news.widgets.widgets.teaser.listitem.event

import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel

class TeaserListItemClickEvent(val viewModel: TeaserListItemViewModel) : TeaserListItemEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserListItemClickEvent) return false

        if (viewModel != other.viewModel) return false

        return true
    }

    /**
     * Uses the same value as equals, so equal view models give equal event hashes.
     */
    override fun hashCode(): Int {
        return viewModel.hashCode()
    }

    override fun toString(): String {
        return "TeaserListItemClickEvent(viewModel=$viewModel)"
    }
}
