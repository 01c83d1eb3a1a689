/*
 * Connects carousel widget events to navigation, deboosting and outgoing controller events, and
 * fills personalized carousels with recommendations. start() subscribes to two streams taken from
 * the shared events observable: carousel events and recycler view events. Both subscriptions and
 * every recommendation fetch are kept in the single disposables container. Page metadata from
 * MetadataProvider picks the recommendation type for loading and for deboosting, so only home and
 * sport section pages get recommendations.
 */
package ch.blick.news.news.blu.controller.carousel

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isHome
import ch.blick.news.news.domain.extensions.isSportSection
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.entity.toTeaserStandardVerticals
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.widgets.carousel.ui.CarouselEvent
import ch.blick.news.widgets.widgets.carousel.ui.CarouselItemAttachStateChangedEvent
import ch.blick.news.widgets.widgets.carousel.ui.CarouselItemClickEvent
import ch.blick.news.widgets.widgets.carousel.ui.CarouselSectionHeaderPartnerLogoClickEvent
import ch.blick.news.widgets.widgets.carousel.ui.CarouselTitleClickEvent
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel
import ch.blick.news.widgets.widgets.carousel.ui.CarouselWidgetsInsertedEvent
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Block Controller handling start and stop of widget events/subscriptions.
 */
class CarouselController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>
) : WidgetController {
    /**
     * Holds both event subscriptions and each recommendation fetch started by
     * injectRecommendations. Its size is the guard that stops subscribeToEvents from subscribing
     * twice.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin, so the use case is only looked up the first time a recommendation
     * fetch runs.
     */
    private val recommendationsUseCase: GetRecommendationsUseCase by inject(GetRecommendationsUseCase::class.java)
    private val deboostUseCase: DeboostRecommendedContentUseCase by inject(DeboostRecommendedContentUseCase::class.java)

    override fun start() {
        subscribeToEvents()
    }

    /**
     * After dispose() the CompositeDisposable disposes anything added to it later.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable. This empties it,
     * so the size check in subscribeToEvents passes and subscribing again works.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Any entry at all blocks subscribing, including a pending recommendation fetch that was
        // added to the same container.
        if (disposables.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToCarouselEvents(events.ofType(CarouselEvent::class.java))
            .addTo(disposables)

        subscribeToRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToCarouselEvents(events: Observable<CarouselEvent>): Disposable {
        // Five independent branches share one source and are bundled here, so the caller adds a
        // single disposable. An error in one branch is logged and ends only that branch.
        val compositeDisposable = CompositeDisposable()
        val disposable = events
            .ofType(CarouselItemAttachStateChangedEvent::class.java)
            .map { mapToCarouselControllerItemAttachStateChangedEvent(it) }
            .subscribe({ widgetControllerEventSubject.onNext(it) }, { Timber.e(it) })
        disposable.addTo(compositeDisposable)

        // The filter drops partner logo clicks that have no header link, so requireNotNull in
        // getPartnerLogoLink is only reached with a non-null link.
        val sportCarouselSubscriptionDisposable = events
            .ofType(CarouselSectionHeaderPartnerLogoClickEvent::class.java)
            .filter { it.hasPartnerLogoLink() }
            .map { it.getPartnerLogoLink() }
            .subscribe({ goToLink(it) }, { Timber.e(it) })
        sportCarouselSubscriptionDisposable.addTo(compositeDisposable)

        // Only clicks inside personalized carousels lead to a deboost. Clicks in other carousels
        // are ignored.
        val itemClickDisposable = events
            .ofType(CarouselItemClickEvent::class.java)
            .filter { it.isPersonalized() }
            .map { it.getClickedTeaserViewModel() }
            .subscribe({ deboost(it) }, { Timber.e(it) })
        itemClickDisposable.addTo(compositeDisposable)

        val titleClickDisposable = events
            .ofType(CarouselTitleClickEvent::class.java)
            .filter { it.hasTitleLink() }
            .map { it.getTitleLinkValue() }
            .subscribe({ goToLink(it) }, { Timber.e(it) })
        titleClickDisposable.addTo(compositeDisposable)

        val widgetsInsertedDisposable = events
            .ofType(CarouselWidgetsInsertedEvent::class.java)
            .map { mapToCarouselControllerItemsInsertedEvent(it) }
            .subscribe({ widgetControllerEventSubject.onNext(it) }, { Timber.e(it) })
        widgetsInsertedDisposable.addTo(compositeDisposable)

        return compositeDisposable
    }

    // Loads recommendations once for every personalized carousel that gets inserted
    @VisibleForTesting
    fun subscribeToRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable = events
        .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
        .map { it.getInsertedWidgets() }
        .map { it.filterCarouselViewModels() }
        .flatMapIterable { it }
        .filter { isPersonalized(it) }
        .distinct { it.label }
        .subscribe({ injectRecommendations(it) }, { Timber.e(it) })

    /**
     * Metadata is read when each carousel arrives, not when the controller subscribes. The fetch
     * subscription goes into disposables, so reset() or stop() cancels a fetch that is still
     * running.
     */
    @VisibleForTesting
    fun injectRecommendations(viewModel: CarouselViewModel) {
        val recommendationsType = getRecommendationsType(metadataProvider.getMetadata())
        if (recommendationsType == null) {
            // The path is read again from fresh metadata. When the metadata is null, the message
            // shows null.
            Timber.Forest.e("This page does not support carousel recommendations path: ${metadataProvider.getMetadata()?.path}")
            return
        }

        fetchRecommendations(recommendationsType)
            .map { it.extractTeasers() }
            .subscribe({ viewModel.setWidgetModels(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * A null conversion result becomes an empty list, so setWidgetModels always gets a list.
     */
    private fun Recommendations.extractTeasers(): List<TeaserStandardVerticalModel> =
        toTeaserStandardVerticals() ?: emptyList()

    /**
     * Home is checked first, so metadata that is both home and a sport section gives
     * PLUS_CAROUSEL_HOME. Null metadata, or any other page, gives null.
     */
    @VisibleForTesting
    fun getRecommendationsType(metadata: Metadata?) = when {
        metadata?.isHome() == true -> RecommendationsType.PLUS_CAROUSEL_HOME
        metadata?.isSportSection() == true -> RecommendationsType.PLUS_CAROUSEL_SPORT
        else -> null
    }

    /**
     * Always asks for the first page: no excluded ids, offset 0 and at most 3 results.
     */
    @VisibleForTesting
    fun fetchRecommendations(recommendationsType: RecommendationsType): Single<Recommendations> =
        recommendationsUseCase.getRecommendations(
            blackListedIds = emptySet(),
            offset = 0,
            recommendationsType = recommendationsType,
            resultsLimit = 3
        )

    /**
     * The incoming event is turned into a CarouselControllerEvent, which subscribeToCarouselEvents
     * publishes on widgetControllerEventSubject.
     */
    private fun mapToCarouselControllerItemAttachStateChangedEvent(event: CarouselItemAttachStateChangedEvent) =
        CarouselControllerEvent.ItemAttachStateChanged(itemViewModel = event.itemViewModel, isAttached = event.isAttached)

    private fun mapToCarouselControllerItemsInsertedEvent(event: CarouselWidgetsInsertedEvent) =
        CarouselControllerEvent.ItemsInserted(insertedWidgetViewModels = event.insertedWidgetViewModels)

    private fun CarouselSectionHeaderPartnerLogoClickEvent.hasPartnerLogoLink(): Boolean =
        viewModel.headerLink != null

    private fun CarouselSectionHeaderPartnerLogoClickEvent.getPartnerLogoLink(): Link =
        requireNotNull(viewModel.headerLink)

    private fun CarouselItemClickEvent.isPersonalized(): Boolean =
        isPersonalized(viewModel)

    /**
     * A carousel counts as personalized only when its personalization exists and has a non-null
     * query. This rule decides both which clicks deboost and which inserted carousels get
     * recommendations.
     */
    @VisibleForTesting
    fun isPersonalized(viewModel: CarouselViewModel): Boolean =
        viewModel.personalization?.query != null

    private fun CarouselItemClickEvent.getClickedTeaserViewModel(): TeaserStandardVerticalViewModel =
        clickedViewModel

    @VisibleForTesting
    fun deboost(viewModel: TeaserStandardVerticalViewModel) {
        // Three preconditions are checked in order, and each one that fails logs at debug level
        // and returns. For example, an offer id of " " stops here before articleId is read.
        val contentId = viewModel.aureusOfferId
        if (contentId.isNullOrBlank()) {
            Timber.Forest.d("Unable to deboost because aureusOfferId is missing")
            return
        }

        val articleId = viewModel.articleId
        if (articleId.isNullOrBlank()) {
            Timber.Forest.d("Unable to deboost because articleId is missing")
            return
        }

        // Uses the same page rule as loading, so clicks on pages other than home or sport section
        // never reach the deboost use case.
        val recommendationsType = getRecommendationsType(metadataProvider.getMetadata())
        if (recommendationsType == null) {
            Timber.Forest.d("Unable to deboost because recommendationsType is missing")
            return
        }

        deboostUseCase.deboostContent(contentId, articleId, recommendationsType)
    }

    /**
     * The link comes from the carousel model's section header. A missing header counts as no link.
     */
    private fun CarouselTitleClickEvent.hasTitleLink(): Boolean =
        viewModel.model.sectionHeader?.link != null

    /**
     * Only reached after hasTitleLink passed, so requireNotNull receives the same non-null link.
     */
    private fun CarouselTitleClickEvent.getTitleLinkValue(): Link =
        requireNotNull(viewModel.model.sectionHeader?.link)

    /**
     * The current page metadata is passed along with every link, for both partner logo and title
     * clicks.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = metadataProvider.getMetadata()
        )
    }

    /**
     * Inserted widgets are flattened one by one. The later distinct on label remembers each label
     * for the life of the subscription, so a carousel with the same label inserted again does not
     * refetch until reset() creates a new subscription.
     */
    private fun WidgetRecyclerView.WidgetsInsertedEvent.getInsertedWidgets() = insertedWidgetViewModels

    /**
     * Removes every widget that is not a CarouselViewModel, so insertions that contain no
     * carousels produce no items downstream.
     */
    private fun List<Any>.filterCarouselViewModels(): List<CarouselViewModel> = filterIsInstance<CarouselViewModel>()

    companion object
}
