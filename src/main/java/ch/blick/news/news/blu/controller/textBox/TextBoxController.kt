/*
 * Routes text box widget clicks from a shared event stream to navigation and, for some links, to
 * tracking. start subscribes, reset clears and subscribes again, and stop disposes; all
 * subscriptions are held in one CompositeDisposable. bindEvents builds three pipelines: body links
 * always navigate and only path links are tracked, while button and image credit clicks navigate
 * only when a link is present. Each navigation or tracking call reads the metadata afresh from the
 * provider.
 */
package ch.blick.news.news.blu.controller.textBox

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.TextBoxTracker
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxBodyLinkClickEvent
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxButtonClickEvent
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxEvent
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxImageCreditClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class TextBoxController(
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController
) : WidgetController {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val tracker: TextBoxTracker by inject(TextBoxTracker::class.java)
    /**
     * No backing field: every read asks the provider again, so the value may differ between calls
     * and may be null.
     */
    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // A disposed CompositeDisposable disposes anything added to it later, so events are no
        // longer handled after this call.
        this.disposables.dispose()
    }

    override fun reset() {
        // clear empties the container but keeps it usable; without it the size guard below would
        // block the new subscription.
        this.disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // After one successful bind the size is 1, so a second start without reset only logs and
        // returns.
        if (this.disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        val textBoxEvent = this.events.ofType(TextBoxEvent::class.java)
        // Adds a single entry that owns all three click pipelines.
        bindEvents(textBoxEvent).addTo(this.disposables)
    }

    private fun goToLink(link: Link) {
        this.navigationController.goToLink(
                link = link,
                metadata = metadata
        )
    }

    private fun trackTextBoxLinkClickEvent(link: Link.Path) {
        this.tracker.trackInlineClick(link = link, metadata = metadata)
    }

    // region Binding events
    @VisibleForTesting
    fun bindEvents(events: Observable<TextBoxEvent>): Disposable {
        // A local container lets callers and tests dispose all three pipelines through one
        // returned handle.
        val disposables = CompositeDisposable()

        // Body link clicks: navigate to every link, track only path links
        events.ofType(TextBoxBodyLinkClickEvent::class.java)
                .map ( t@ {
                    event ->
                    return@t event.link
                })
                .doOnNext( {link -> this.goToLink(link)} )
                .filter( f@ {
                    link ->
                    return@f link is Link.Path
                })
                .map ( r@ {
                    link ->
                    return@r (link as Link.Path)
                })
                .subscribe(
                        {link -> this.trackTextBoxLinkClickEvent(link)},
                        { error -> Timber.e(error)}
                )
                .addTo(disposables)

        // Button clicks
        events.ofType(TextBoxButtonClickEvent::class.java)
                .map { event -> Optional(event.viewModel.link) }
                .filter ( m1@ {
                    // Links that are null are dropped here, so the !! in the next map cannot
                    // throw.
                    link ->
                    return@m1 link.value != null
                })
                .map( m2@ {
                    link ->
                    return@m2 link.value!!
                })
                .subscribe(
                        { link -> this.goToLink(link) },
                        { error -> Timber.e(error) }
                )
                .addTo(disposables)

        // Image credit clicks
        events.ofType(TextBoxImageCreditClickEvent::class.java)
                .map { event -> Optional(event.viewModel.getCreditLink()) }
                .filter ( f1@ {
                    // Same null check as for buttons: a missing credit link leads to no
                    // navigation.
                    link ->
                    return@f1 link.value != null
                })
                .map  ( f@ {
                    link ->
                    return@f link.value!!
                })
                .subscribe(
                        { link -> this.goToLink(link) },
                        { error -> Timber.e(error) }
                )
                .addTo(disposables)

        // If an error reaches a subscribe handler, it is logged and that pipeline ends, while the
        // other two keep running.
        return disposables
    }
    // endregion
}
