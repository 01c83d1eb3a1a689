/*
 * Turns author-headline social media clicks from a shared event stream into navigation. A MAIL
 * entry opens an email composer with the entry's src as the address. Every other type turns src
 * into a link that is opened with the current page metadata. start subscribes, and reset clears
 * and then subscribes again. Active subscriptions live in one CompositeDisposable, and no new
 * subscription is made while it holds any.
 */
package ch.blick.news.news.blu.controller.authorHeadLine

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.util.optionalOf
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMedia
import ch.blick.news.widgets.domain.entity.author.AuthorSocialMediaModel
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineEvent
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineSocialMediaClickEvent
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AuthorHeadLineController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        // Returns the first model whose type matches, or null if none matches. With duplicate
        // types, later entries are ignored.
        fun AuthorHeadLineViewModel.findSocialMedia(type: AuthorSocialMedia): AuthorSocialMediaModel? {
            return model.authorSocialMediaModels.firstOrNull { it.type == type }
        }
    }

    private fun composeEmail(receiverEmailAddress: String) {
        navigationController.sendEmail(receiverEmailAddress)
    }

    private fun subscribeEvents() {
        // Keeps a repeated start from stacking duplicate subscriptions, which would navigate once
        // per subscription on each click. reset clears first so that it gets past this check.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToEvents(
            events
                .ofType(AuthorHeadLineEvent::class.java)
        )
            .addTo(disposables)
    }

    private fun currentMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = currentMetadata()
        )
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<AuthorHeadLineEvent>): Disposable {
        // Both branch subscriptions are collected here so the caller can dispose them together.
        val disposable = CompositeDisposable()

        // The chain runs once for each subscriber, so the lookup runs separately for each of the
        // two branches below.
        val socialMedia = events
            .ofType(AuthorHeadLineSocialMediaClickEvent::class.java)
            // -- note: clicks without a matching social media model are dropped
            .map{ event -> event.viewModel.findSocialMedia(event.clickedType).optionalOf() }
            .filter{ it.isPresent }
            .map{ it.value!! }

        socialMedia
            .filter{ it.type == AuthorSocialMedia.MAIL }
            .map{ it.src }
            .subscribe(
                this::composeEmail,
                Timber.Forest::e
            )
            .addTo(disposable)

        // An error is logged and ends only this branch. The MAIL branch stays active.
        socialMedia
            .filter{ it.type != AuthorSocialMedia.MAIL }
            .map{ it.src.toLink() }
            .subscribe(
                this::goToLink,
                Timber.Forest::e
            )
            .addTo(disposable)

        return disposable
    }

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        // clear disposes the subscriptions but keeps the composite usable, so subscribeEvents can
        // add new ones. dispose in stop does not allow that.
        disposables.clear()
        subscribeEvents()
    }
}
