/*
 * Reacts to two kinds of UI event for scheduled sport matches. When a batch of inserted widgets
 * first includes a scheduled-match widget, it waits half a second, takes the latest screen widget
 * list, finds the widget just before the first unfinished match and publishes a smooth-scroll
 * action for it. When a match that has a link is clicked, it navigates to that link with the
 * current page metadata. Both subscriptions live in one CompositeDisposable, which start fills,
 * reset clears and refills, and stop disposes.
 */
package ch.blick.news.news.blu.controller.sport.scheduledMatch

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchEvent
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class SportScheduledMatchController(
        private val computationScheduler: Scheduler,
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController,
        private val screenViewModelsObservable: Observable<ScreenViewModels>,
        private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    /**
     * Holds both event subscriptions; its size is the guard subscribeToEvents uses against
     * subscribing twice.
     */
    private val disposables = CompositeDisposable()

    override fun start() = subscribeToEvents()

    override fun stop() = disposables.dispose()

    override fun reset() {
        // Clearing empties the composite, so the guard in subscribeToEvents passes again and the
        // one-shot scroll can fire once more.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // A non-empty composite means the subscriptions already exist, so a repeated call only
        // logs a warning instead of duplicating the scroll and navigation handling.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToWidgetsInserted(events.ofType(RecyclerViewEvent::class.java), screenViewModelsObservable)
                .addTo(disposables)

        subscribeToMatchClicks(events.ofType(SportScheduledMatchEvent::class.java))
                .addTo(disposables)
    }

    @VisibleForTesting
    internal fun subscribeToWidgetsInserted(
            events: Observable<RecyclerViewEvent>,
            screenViewModelsObservable: Observable<ScreenViewModels>
    ): Disposable {
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
                .filter { event -> event.insertedWidgetViewModels.any { it is SportScheduledMatchViewModel } }
                .withLatestFrom(screenViewModelsObservable) { _: WidgetRecyclerView.WidgetsInsertedEvent, screenViewModels: ScreenViewModels ->
                    screenViewModels.widgetViewModels
                }
                .delay(500, TimeUnit.MILLISECONDS, computationScheduler)
                .firstElement()
                .subscribe({ visibleWidgetViewModels ->
                    val sportLivestickerWidget = visibleWidgetViewModels.findPrecedingWidget() ?: return@subscribe

                    // A widget without a label cannot be targeted, so no scroll action is sent.
                    sportLivestickerWidget.label?.let {
                        smoothScrollToWidget(it)
                    }
                }, Timber::e)
    }

    @VisibleForTesting
    internal fun subscribeToMatchClicks(events: Observable<SportScheduledMatchEvent>): Disposable =
            events.ofType(SportScheduledMatchEvent.MatchClick::class.java)
                    .filter { it.clickedMatch.link != null }
                    .map { it.clickedMatch.link!! }
                    .subscribe(::goToLink, Timber::e)

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun smoothScrollToWidget(widgetId: String) {
        val action = SportScheduledMatchControllerAction.SmoothScrollToWidget(
                millisecondsPerInch = 50f,
                widgetId = widgetId
        )
        // The controller does not scroll anything itself; it only publishes the action on the
        // shared subject.
        widgetControllerActionSubject.onNext(action)
    }

    companion object {
        /**
         * Returns the widget right before the first scheduled match that is not finished yet,
         * or that match itself when it is the first widget.
         */
        @VisibleForTesting
        fun List<WidgetViewModel>.findPrecedingWidget(): WidgetViewModel? {
            // Other widget types and finished matches both test false, so the index is -1 when no
            // match is still running or upcoming.
            val indexOfFirstNonFinishedSportScheduledMatch = indexOfFirst {
                if (it is SportScheduledMatchViewModel) {
                    val matchState = it.model.matchWithEvent.event
                    !matchState.isFinished
                } else false
            }

            return if (indexOfFirstNonFinishedSportScheduledMatch >= 0) {
                // For example, a first unfinished match at index 3 returns the widget at index 2,
                // while a match at index 0 gives max(0, -1) = 0, the match itself.
                val precedingViewModelIndex = max(
                        0, indexOfFirstNonFinishedSportScheduledMatch - 1
                )
                get(precedingViewModelIndex)
            } else null
        }
    }
}
