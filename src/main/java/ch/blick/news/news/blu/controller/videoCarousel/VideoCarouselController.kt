/*
 * Handles video carousel widget events on a news page: partner logo clicks open the logo link,
 * item clicks in personalized carousels send a deboost request, and newly inserted personalized
 * carousels are filled with recommended vertical videos. start subscribes both event streams,
 * reset clears and subscribes again, and stop disposes everything. Recommendation fetches and
 * deboosts pick a home or sport type from the current page metadata and are skipped on other
 * pages. The event subscriptions and every recommendation fetch share one CompositeDisposable.
 */
package ch.blick.news.news.blu.controller.videoCarousel

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isHome
import ch.blick.news.news.domain.extensions.isSportSection
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.entity.toTeaserStandardVerticalVideos
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselEvent
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.toObservable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class VideoCarouselController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val newsConfiguration: NewsConfiguration
): WidgetController {

    /**
     * Resolved lazily through Koin on first access, so the use case is looked up only when a
     * deboost actually runs.
     */
    private val deboostUseCase: DeboostRecommendedContentUseCase by KoinJavaComponent.inject(DeboostRecommendedContentUseCase::class.java)

    private val recommendationsUseCase: GetRecommendationsUseCase by KoinJavaComponent.inject(GetRecommendationsUseCase::class.java)

    /**
     * Holds the two event subscriptions plus one entry per recommendation fetch; its size also
     * serves as the guard in subscribeToEvents.
     */
    private val disposables = CompositeDisposable()

    // region lifecycle

    override fun start() {
        subscribeToEvents()
    }

    /**
     * dispose leaves the composite permanently disposed, so anything added afterwards, including
     * by a later start, is disposed at once.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * clear, unlike dispose, keeps the composite usable, which lets this method resubscribe; it
     * also cancels any recommendation fetch still in flight.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Any entry, including a pending recommendation fetch, makes the size nonzero and blocks
        // subscribing, which prevents duplicate event handlers.
        if(disposables.size() > 0) {
            return Timber.d("Unable to subscribe to the events because it has already active subscriptions.")
        }

        // Each subscribe method returns its own composite, so a successful call leaves exactly two
        // entries here.
        subscribeCarouselEvents(events.ofType<VideoCarouselEvent>()).addTo(disposables)
        subscribeRecyclerEvents(events.ofType<RecyclerViewEvent>()).addTo(disposables)
    }

    // endregion

    private fun getMetadata() = metadataProvider.getMetadata()

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    // region event processing

    private fun extractTeaserModels(recommendations: Recommendations) =
        recommendations.toTeaserStandardVerticalVideos() ?: emptyList()

    /**
     * Keeps only carousel view models and drops every other widget type and any null entry.
     */
    private fun filterViewModels(list: List<*>) = list.filterIsInstance<VideoCarouselViewModel>()

    /**
     * The label is the identity used by distinct in subscribeRecyclerEvents.
     */
    private fun getModelKey(viewModel: VideoCarouselViewModel) = viewModel.label

    private fun hasPartnerLogo(click: VideoCarouselEvent.SectionHeaderPartnerLogoClick): Boolean {
        return click.viewModel.partnerLogoLink != null
    }

    /**
     * Relies on hasPartnerLogo having filtered the stream first; called on a click without a link,
     * the !! throws.
     */
    private fun getPartnerLogoLink(click: VideoCarouselEvent.SectionHeaderPartnerLogoClick): Link {
        return click.viewModel.partnerLogoLink!!
    }

    private fun getClickTeaserModel(click: VideoCarouselEvent.ItemClick): TeaserStandardVerticalVideoViewModel {
        return click.clickedViewModel
    }

    private fun getInsertedWidgets(event: WidgetRecyclerView.WidgetsInsertedEvent) = event.insertedWidgetViewModels

    @VisibleForTesting
    fun deboost(viewModel: TeaserStandardVerticalVideoViewModel) {
        // The offer id comes from headline and the article id from kicker; if either is null or
        // blank, a warning is logged and the use case is not called.
        val aureusOfferId = viewModel.headline
        if(aureusOfferId.isNullOrBlank()) {
            return Timber.w("Unable to deboost because aureusOfferId is missing")
        }
        val articleId = viewModel.kicker
        if(articleId.isNullOrBlank()) {
            return Timber.w("Unable to deboost because articleId is missing")
        }
        // The type is taken from the current page, so clicks on pages other than home or sport are
        // logged and dropped.
        val recommendationsType = getRecommendationsType(getMetadata()) ?: return Timber.w("Unable to deboost because recommendationsType is missing")
        deboostUseCase.deboostContent(aureusOfferId, articleId, recommendationsType)
    }

    @VisibleForTesting
    fun getPersonalizationIds(metadata: Metadata?): Set<String> {
        // Null metadata or missing personalization yields an empty set, so no ids are excluded.
        return metadata?.personalization?.contentBlackList ?: emptySet()
    }

    @VisibleForTesting
    fun fetchRecommendations(recommendationsType: RecommendationsType): Single<Recommendations> {
        // Always requests the first page, offset 0, with at most 12 results.
        return recommendationsUseCase.getRecommendations(
            blackListedIds = getPersonalizationIds(getMetadata()),
            offset = 0,
            recommendationsType = recommendationsType,
            resultsLimit = 12
        )
    }

    @VisibleForTesting
    fun getRecommendationsType(metadata: Metadata?): RecommendationsType? {
        // Home is checked before sport, so metadata matching both gets VIRAL_VIDEOS_HOME.
        return when {
            metadata?.isHome() == true -> RecommendationsType.VIRAL_VIDEOS_HOME
            metadata?.isSportSection() == true -> RecommendationsType.VIRAL_VIDEOS_SPORT
            else -> null
        }
    }

    @VisibleForTesting
    fun injectRecommendations(viewModel: VideoCarouselViewModel) {
        val recommendationsType = getRecommendationsType(getMetadata()) ?: return Timber.d("This page does not support carousel recommendations path: ${getMetadata()?.path}")

        // A null conversion becomes an empty list, so the carousel still receives setWidgetModels;
        // errors are only logged, and the fetch is tracked in the shared composite so reset or
        // stop cancels it.
        fetchRecommendations(recommendationsType)
            .map { extractTeaserModels(it) }
            .subscribe({ viewModel.setWidgetModels(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    @VisibleForTesting
    fun isGermanLanguage(): Boolean {
        return newsConfiguration.language == Language.GERMAN
    }

    @VisibleForTesting
    fun isPersonalized(viewModel: VideoCarouselViewModel): Boolean {
        // Only a non-null query counts; an empty query string still marks the carousel as
        // personalized.
        return viewModel.personalization?.query != null
    }

    private fun isPersonalizedClick(click: VideoCarouselEvent.ItemClick): Boolean {
        return isGermanLanguage() && isPersonalized(click.viewModel)
    }

    @VisibleForTesting
    fun subscribeRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Language is read once here, so for non-German configurations insert events are never
        // observed and an empty composite is returned.
        if(!isGermanLanguage()) {
            return disposable
        }

        // Distinct keys persist for the subscription's lifetime: inserting carousels labelled A,
        // B, then A again triggers only two fetches, until reset resubscribes.
        events.ofType<WidgetRecyclerView.WidgetsInsertedEvent>()
            .map { getInsertedWidgets(it) }
            .map { filterViewModels(it) }
            .flatMap { it.toObservable() }
            .filter { isPersonalized(it) }
            .distinct { getModelKey(it) }
            .subscribe({ injectRecommendations(it) }, { Timber.e(it) })
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeCarouselEvents(events: Observable<VideoCarouselEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Clicks whose carousel has no partner logo link are dropped before navigation.
        events.ofType<VideoCarouselEvent.SectionHeaderPartnerLogoClick>()
            .filter { hasPartnerLogo(it) }
            .map { getPartnerLogoLink(it) }
            .subscribe({ goToLink(it) }, { Timber.e(it) })
            .addTo(disposable)

        // Deboost runs only for German configurations on personalized carousels, using the clicked
        // teaser rather than the carousel.
        events.ofType<VideoCarouselEvent.ItemClick>()
            .filter { isPersonalizedClick(it) }
            .map { getClickTeaserModel(it) }
            .subscribe({ deboost(it) }, { Timber.e(it) })
            .addTo(disposable)

        return disposable
    }

    // endregion

    companion object

}
