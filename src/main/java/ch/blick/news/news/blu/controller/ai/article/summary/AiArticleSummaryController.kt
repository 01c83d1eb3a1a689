/*
 * Drives an AI article summary widget. While started, it turns summary expand, collapse and
 * more-info events into tracking calls and navigation, and counts a summary as seen once it has
 * stayed attached for 400 ms. It also shows or hides a blocker on every summary view model, based
 * on the page's premium metadata and the user's subscription status. All streams share one
 * CompositeDisposable: start subscribes once, reset clears and resubscribes, and stop disposes it,
 * after which anything added to it is disposed at once.
 */
package ch.blick.news.news.blu.controller.ai.article.summary

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isPremium
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.AiArticleSummaryTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryCollapseEvent
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryEvent
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryExpandEvent
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryMoreInfoClickEvent
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryViewModel
import androidx.annotation.VisibleForTesting
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent
import timber.log.Timber

public class AiArticleSummaryController public constructor(
  private val computationScheduler: Scheduler,
  private val configuration: NewsConfiguration,
  private val events: Observable<Event>,
  private val metadataProvider: MetadataProvider,
  private val navigationController: NavigationController,
  private val screenViewModelsObservable: Observable<ScreenViewModels>
) : WidgetController {

  /**
   * Resolved lazily from Koin on first access, not at construction.
   */
  private val tracker: AiArticleSummaryTracker by
      KoinJavaComponent.inject(AiArticleSummaryTracker::class.java)

  private val subscriptions: CompositeDisposable = CompositeDisposable()

  private val subscriptionRepository: SubscriptionRepository by
      KoinJavaComponent.inject(SubscriptionRepository::class.java)

  /**
   * Re-read from the provider on every access, so tracking and navigation use the metadata current
   * at that moment.
   */
  private val metadata: Metadata?
  private get() = metadataProvider.getMetadata()

  private fun subscribeToEvents() {
    // size() counts the live disposables. If it is non-zero the streams are already running, so a
    // second start does not double every tracking call.
    if (subscriptions.size() <= 0) {
      val aiArticleSummaryEvents = events.ofType(AiArticleSummaryEvent::class.java)
      subscribeSummaryEvents(aiArticleSummaryEvents).addTo(subscriptions)
      // Blocker updates from subscription changes run on the computation scheduler.
      val hasUserSubscription = subscriptionRepository.observeSubscriptionStatus()
          .observeOn(computationScheduler)
      subscribeToSubscription(hasUserSubscription, screenViewModelsObservable)
          .addTo(subscriptions)
      val viewEvents = events.ofType(RecyclerViewEvent::class.java)
      subscribeToRecyclerViewEvents(viewEvents).addTo(subscriptions)
    } else {
      Timber.w(
        "Unable to subscribe to the events because it has already active subscriptions."
      )
    }
  }

  override fun start() {
    subscribeToEvents()
  }

  override fun stop() {
    subscriptions.dispose()
  }

  override fun reset() {
    // clear() disposes the current streams but keeps the composite usable, unlike dispose(), so
    // the following resubscribe takes effect.
    subscriptions.clear()
    subscribeToEvents()
  }

  /**
   * Grouping by view model gives each summary its own debounce, so only its last attach state
   * after 400 ms of quiet passes. For example, attach at 0 ms and detach at 200 ms emits only the
   * detach at 600 ms, which the isAttached filter drops. distinct by label then tracks each label
   * at most once for this subscription.
   */
  @VisibleForTesting
  fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable =
      events
          // a summary counts as visible once it stayed attached for at least 400 ms
          .filter { it is AttachStateChangedEvent<*> && it.item is AiArticleSummaryViewModel }
          .map { it as AttachStateChangedEvent<AiArticleSummaryViewModel> }
          .groupBy { it.item }
          .flatMap { groupedObservable ->
            groupedObservable.debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                .filter { it.isAttached }
                .map { it.item }
          }
          .distinct { it.label }
          .subscribe({ trackVisible() }, Timber::e)

  @VisibleForTesting
  fun subscribeSummaryEvents(events: Observable<AiArticleSummaryEvent>): Disposable {
    // The three streams are bundled so the caller can dispose them through a single handle.
    val disposables = CompositeDisposable()

    // distinct by label means repeated collapses of the same summary are tracked only once while
    // this subscription lives; expand works the same way.
    events.ofType(AiArticleSummaryCollapseEvent::class.java)
        .distinct { it.viewModel.label }
        .subscribe({ trackCollapse() }, Timber::e).addTo(disposables)

    events.ofType(AiArticleSummaryExpandEvent::class.java)
        .distinct { it.viewModel.label }
        .subscribe({ trackExpand() }, Timber::e).addTo(disposables)

    // Clicks are not deduplicated: each one is tracked and then opens the configured link. A null
    // button label is tracked as an empty string.
    events.ofType(AiArticleSummaryMoreInfoClickEvent::class.java)
        .doOnNext {
          trackMoreInfoClick(it.buttonLabel.orEmpty(), configuration.ai.link)
        }
        .map { configuration.ai.link }
        .subscribe(::goToLink, Timber::e).addTo(disposables)

    return disposables
  }

  @VisibleForTesting
  fun subscribeToSubscription(
    hasUserSubscriptionObservable: Observable<Boolean>,
    screenViewModelsObservable: Observable<ScreenViewModels>
  ): Disposable {
    // combineLatest waits until both sources have emitted once. After that, each new status or new
    // summary list reapplies the blocker to every summary; for example, premium metadata with
    // false shows it.
    return Observable.combineLatest(
      hasUserSubscriptionObservable,
      transformViewModels(screenViewModelsObservable),
      BiFunction { hasUserSubscription: Boolean,
          aiArticleSummaryViewModels: List<AiArticleSummaryViewModel> ->
        // premium articles show the blocker to users without a subscription
        if (isPremiumMetadata() && !hasUserSubscription) {
          aiArticleSummaryViewModels.forEach { it.showBlocker() }
        } else {
          aiArticleSummaryViewModels.forEach { it.hideBlocker() }
        }
      })
      .subscribe({ Timber.d("AiArticleSummary blocker is updated") }, Timber::e)
  }

  @VisibleForTesting
  fun transformViewModels(
    screenViewModelsObservable: Observable<ScreenViewModels>
  ): Observable<List<AiArticleSummaryViewModel>> {
    // Screens without summaries produce empty lists, which are filtered out. distinctUntilChanged
    // compares lists with equals, so an equal list does not reapply the blocker.
    return screenViewModelsObservable
        .map { it.widgetViewModels.filterIsInstance<AiArticleSummaryViewModel>() }
        .filter { it.isNotEmpty() }
        .distinctUntilChanged()
  }

  /**
   * Missing metadata counts as not premium, so the blocker stays hidden.
   */
  private fun isPremiumMetadata(): Boolean =
      metadata?.isPremium() == true

  private fun goToLink(link: Link) {
    navigationController.goToLink(link = link, metadata = metadata)
  }

  private fun trackVisible(): Unit =
      tracker.trackImpression(metadata)

  private fun trackExpand(): Unit =
      tracker.trackExpand(metadata)

  private fun trackCollapse(): Unit =
      tracker.trackCollapse(metadata)

  private fun trackMoreInfoClick(buttonLabel: String, link: Link): Unit =
      tracker.trackButtonClick(buttonLabel, link, metadata)
}
