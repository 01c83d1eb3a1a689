/*
 * Turns author-widget clicks from the shared event stream into navigation. Each click's author id
 * is looked up in the clicked view model's author list, and the matching author's link is passed
 * to the navigation controller together with the page metadata read at click time. Clicks with no
 * matching author, or whose author has no link, are dropped. The single subscription lives in one
 * composite: start subscribes, reset clears it and subscribes again, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.authors

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.domain.entity.author.AuthorItemModel
import ch.blick.news.widgets.widgets.author.event.AuthorsClickEvent
import ch.blick.news.widgets.widgets.author.event.AuthorsEvent
import ch.blick.news.widgets.widgets.author.ui.AuthorsViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AuthorsController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    /**
     * Holds the one click subscription; its size is what keeps subscribeToEvents from subscribing
     * twice.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * After an error is logged, the stream has terminated, so no further clicks are handled until
     * reset subscribes again.
     */
    @VisibleForTesting
    fun subscribeToClicks(events: Observable<AuthorsEvent>): Disposable =
        events
            .ofType(AuthorsClickEvent::class.java)
            .map { event: AuthorsClickEvent ->
                findLinkForClick(event)
            }
            .filter { optional: Optional<Link?> ->
                isPresent(optional)
            }
            .map { optional: Optional<Link?> ->
                toLink(optional)
            }
            .subscribe({ link: Link ->
                goToLink(link)
            }, { throwable: Throwable ->
                Timber.e(throwable)
            })

    /**
     * clear() keeps the composite usable, unlike dispose(), so the fresh subscription can be added
     * to it.
     */
    override fun reset() {
        disposables.clear()

        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        when {
            // A non-empty composite means a subscription is already active, so only a warning is
            // logged.
            disposables.size() > 0 ->
                Timber.w("Unable to subscribe to the events because it has already active subscriptions.")

            else ->
                events
                    .ofType(AuthorsEvent::class.java)
                    .let(this::subscribeToClicks)
                    .addTo(disposables)
        }
    }

    private fun goToLink(link: Link) {
        // Only the link and the metadata are passed; all other arguments keep their defaults
        navigationController.goToLink(link = link, metadata = currentMetadata())
    }

    private fun currentMetadata(): Metadata? = metadataProvider.getMetadata()

    companion object {

        private fun findLinkForClick(event: AuthorsClickEvent): Optional<Link?> =
            event.viewModel.findAuthorLink(event.clickedAuthorId).optionalOf()

        private fun isPresent(optional: Optional<Link?>): Boolean =
            optional.isPresent

        // Called only after the isPresent filter, so the non-null assertion holds here.
        private fun toLink(optional: Optional<Link?>): Link = optional.value!!

        // Returns the first author whose id equals authorId; for ids "a" and "b", asking for "c"
        // yields null.
        fun AuthorsViewModel.findAuthorLink(authorId: String): Link? =
            model.authors.find { author: AuthorItemModel ->
                author.id == authorId
            }?.link
    }

}
