/*
 * Emits a whole set of TeaserToiViewModels as one item on the shared Subject; subscribers receive
 * the set itself, not its elements.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel
import io.reactivex.subjects.Subject

internal class ItemSetPublisher(private val publisher: Subject<Any>) : (Set<TeaserToiViewModel>) -> Unit {

    override fun invoke(it: Set<TeaserToiViewModel>) {
        publisher.onNext(it)
    }
}
