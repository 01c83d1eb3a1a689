/*
 * Turns image credit link clicks on the headline lead hero into navigation. Events of the hero
 * type are taken from the shared event stream, and clicks whose view model has no image link are
 * dropped. The remaining link is opened together with the current page metadata. start subscribes
 * once, reset swaps in a fresh subscription, and stop disposes it.
 */
package ch.blick.news.news.blu.controller.headLineLeadHero

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.Optional
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroEvent
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroImageCreditLinkClick
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class HeadLineLeadHeroController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) : WidgetController {

    /**
     * Holds at most one click subscription; its size is what subscribeToEvents checks so that a
     * second start does not subscribe twice.
     */
    private val disposables = CompositeDisposable()

    /**
     * An error anywhere in the chain is logged and ends the subscription, so later clicks are
     * ignored until reset subscribes again.
     */
    @VisibleForTesting
    fun subscribeToClicks(events: Observable<HeadLineLeadHeroEvent>): Disposable = events
        .ofType(HeadLineLeadHeroImageCreditLinkClick::class.java)
        .map { it.extractCreditLink() }
        .filter { it.isLinkPresent() }
        .map { it.unwrapLink() }
        .subscribe(this::goToLink, Timber::e)

    private fun subscribeToEvents() {
        // Any active subscription means start already ran; subscribing again would open each link
        // twice per click.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToClicks(events.ofType(HeadLineLeadHeroEvent::class.java))
            .addTo(disposables)
    }

    private fun HeadLineLeadHeroImageCreditLinkClick.extractCreditLink() =
        Optional(viewModel.getImageLink())

    private fun Optional<Link>.isLinkPresent() = value != null

    /**
     * Only reached after isLinkPresent let the value through, so the non-null assertion holds
     * here.
     */
    private fun Optional<Link>.unwrapLink() = value!!

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    // Only the link and the metadata are passed; the other arguments keep their defaults.
    private fun goToLink(link: Link) =
        navigationController.goToLink(
            link = link,
            metadata = getMetadata(),
        )

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        // Clearing first empties the composite, so the size guard in subscribeToEvents lets the
        // new subscription through.
        disposables.clear()
        subscribeToEvents()
    }
}
