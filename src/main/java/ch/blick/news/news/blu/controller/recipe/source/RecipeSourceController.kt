/*
 * Turns link clicks from recipe source widget events into navigation, attaching page metadata read
 * at the moment of each click. start subscribes, stop disposes, and reset clears and resubscribes;
 * all subscriptions live in one composite.
 */
package ch.blick.news.news.blu.controller.recipe.source

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.recipe.source.event.RecipeSourceEvent
import ch.blick.news.widgets.widgets.recipe.source.event.RecipeSourceLinkClickEvent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

class RecipeSourceController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * Holds the single link-click subscription so stop and reset can end it.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToEvents() {
        // A second subscription would navigate twice per click, so a repeated call only logs.
        if (disposables.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        // Narrows to recipe source events here; subscribeToLinkClicks narrows further to link
        // clicks.
        events.ofType(RecipeSourceEvent::class.java).let { events ->
            subscribeToLinkClicks(events = events)
        }.addTo(disposables = disposables)
    }

    /**
     * Errors are logged, and in RxJava an error ends the stream, so later clicks are ignored until
     * reset.
     */
    @VisibleForTesting
    fun subscribeToLinkClicks(events: Observable<RecipeSourceEvent>): Disposable = events.ofType(RecipeSourceLinkClickEvent::class.java)
        .map(RecipeSourceLinkClickEvent::link)
        .subscribe(::goToLink, Timber.Forest::e)

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    /**
     * Read per click, so navigation sees current metadata, possibly null.
     */
    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    override fun reset() {
        // clear, unlike dispose, keeps the composite usable and empties it, letting the size guard
        // allow resubscribing.
        disposables.clear()
        subscribeToEvents()
    }
}
