/*
 * Turns clicks on a section header widget into navigation. start subscribes to the shared event
 * stream narrowed to SectionHeaderEvent, and bindEvents splits it into streams for the
 * call-to-action text, the partner logo and the title. Each stream passes its link, with the
 * current page metadata, to the navigation controller.
 */
package ch.blick.news.news.blu.controller.sectionHeader

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderCtaButtonTextClickEvent
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderEvent
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderPartnerLogoClickEvent
import ch.blick.news.widgets.widgets.sectionheader.ui.SectionHeaderTitleClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SectionHeaderController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables = CompositeDisposable()

    private fun subscribeToEvents() {
        // bindEvents adds one composite, so after a first start the size is 1, and a repeated
        // start only logs instead of handling each click twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events
            .ofType(SectionHeaderEvent::class.java)
            .let(::bindEvents)
            .addTo(disposables)
    }

    /**
     * Read on each access, so navigation gets the metadata current at click time.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadata,
        )
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // In RxJava, dispose (unlike clear) leaves the composite unusable, and anything added to
        // it later is disposed at once.
        disposables.dispose()
    }

    override fun reset() {
        // clear ends the old subscriptions but keeps the composite usable and empty, so the size
        // check passes.
        disposables.clear()
        subscribeToEvents()
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<SectionHeaderEvent>): Disposable {
        val disposable = CompositeDisposable()
        // Clicks with a null link are dropped; an error goes to Timber::e and ends only this
        // stream.
        events
            .ofType(SectionHeaderCtaButtonTextClickEvent::class.java)
            .filter { it.viewModel.link != null }
            .map { it.viewModel.link!! }
            .subscribe({ link ->
                goToLink(link)
            }, Timber::e)
            .addTo(disposable)
        // Reads partnerLogoLink, not link.
        events
            .ofType(SectionHeaderPartnerLogoClickEvent::class.java)
            .filter { it.viewModel.partnerLogoLink != null }
            .map { it.viewModel.partnerLogoLink!! }
            .subscribe({ link ->
                goToLink(link)
            }, Timber::e)
            .addTo(disposable)
        events
            .ofType(SectionHeaderTitleClickEvent::class.java)
            .filter { it.viewModel.link != null }
            .map { it.viewModel.link!! }
            .subscribe({ link ->
                goToLink(link)
            }, Timber::e)
            .addTo(disposable)
        return disposable
    }
}
