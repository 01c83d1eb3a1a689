/*
 * Wraps a GalviLinViewModel as a commenting list item that is identified by its ad label.
 */
package ch.blick.news.news.commenting.ui.ad

import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinViewModel

class CommentingGalviLinViewModel(
    val galviLinViewModel: GalviLinViewModel
) : CommentingItemViewModel {
    override fun isSameItem(another: CommentingItemViewModel): Boolean {
        // Two items match only when both are ad items with equal labels.
        return another is CommentingGalviLinViewModel && galviLinViewModel.label == another.galviLinViewModel.label
    }

    override fun hasSameContent(another: CommentingItemViewModel): Boolean {
        // Content always counts as unchanged, so a matched ad item never reports a content
        // difference.
        return true
    }
}
