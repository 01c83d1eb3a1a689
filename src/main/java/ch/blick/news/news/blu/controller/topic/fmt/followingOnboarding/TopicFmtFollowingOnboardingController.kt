/*
 * Handles the events of the follow-onboarding widget. start() filters the shared event stream to
 * TopicFmtFollowingOnboardingEvent and subscribes two handlers grouped under one disposable. The
 * first close click sets a preference flag and removes the widget's view model, and every
 * more-info click navigates to a fixed link with the current page metadata. reset() clears the
 * subscriptions and subscribes again, which also re-arms the close handler.
 */
package ch.blick.news.news.blu.controller.topic.fmt.followingOnboarding

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.preference.Preference
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.topic.fmt.followingOnboarding.ui.TopicFmtFollowingOnboardingEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TopicFmtFollowingOnboardingController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) :
    WidgetController {

    private val subscriptions = CompositeDisposable()
    /**
     * Resolved lazily through Koin on first access, which happens when a close click is handled.
     */
    private val preference: Preference by KoinJavaComponent.inject(Preference::class.java)

    private val metadata: Metadata?
        get() = metadataProvider.getMetadata()

    /**
     * May be null; in that case clearViewModel only refreshes the view model and removes nothing.
     */
    private val repository: WidgetViewModelRepository?
        get() = widgetViewModelRepositoryProvider.getRepository()

    private fun subscribeToEvents() {
        // Skips subscribing when subscriptions already exist, so repeated start() calls don't run
        // each handler twice.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToClickEvents(events.ofType(TopicFmtFollowingOnboardingEvent::class.java))
            .addTo(subscriptions)
    }

    private fun navigateToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun clearViewModel(widgetViewModel: WidgetViewModel) {
        widgetViewModel.refresh()
        repository?.removeWidgetViewModel(widgetViewModel)
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
    }

    @VisibleForTesting
    fun subscribeToClickEvents(events: Observable<TopicFmtFollowingOnboardingEvent>): Disposable {
        // Both handlers go into this one container, so the caller tracks them as a single
        // Disposable, and disposing it cancels both.
        val disposable = CompositeDisposable()

        // Only the first close click is handled
        events.ofType(TopicFmtFollowingOnboardingEvent.CloseClick::class.java)
            .firstElement()
            .doOnSuccess {
                // Runs before the subscriber's success callback, so the flag is set before the
                // view model is cleared.
                preference.flagOne = true
            }
            .subscribe(
                { clearViewModel(it.viewModel) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        // Unlike the close handler, this subscription is not limited to the first event, so each
        // more-info click navigates again.
        events.ofType(TopicFmtFollowingOnboardingEvent.MoreInfoClick::class.java)
            .subscribe(
                { navigateToLink("20932493".toLink()) },
                { Timber.e(it) }
            ).addTo(disposable)

        return disposable
    }

    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }
}
