/*
 * Fills article recommendation blocks in a widget list from one shared recommendations request.
 * Once started, it listens for inserted widgets and keeps the recommendation header view models,
 * one per block type. Each header is mapped through a cached request built from the page
 * metadata's article id. The header then either gets its slice of teasers pushed into the
 * repository through an updater, or is refreshed and removed when the slice is empty or the
 * request fails. start, stop and reset manage the single event subscription held in the
 * disposables.
 */
package ch.blick.news.news.blu.controller.articleRecommendations

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.article.story.domain.provider.RecommendationsUpdaterProvider
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.entity.toTeaserStandardHorizontals
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.domain.entity.RecommendationsBlock.Header
import ch.blick.news.widgets.domain.entity.RecommendationsBlock.Item
import ch.blick.news.widgets.domain.entity.RecommendationsBlock.Type
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

class ArticleRecommendationsController(
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
) : WidgetController {
    /**
     * Its size is the guard against subscribing twice; stop disposes it for good, while reset only
     * clears it so it can take a new subscription.
     */
    private val disposables = CompositeDisposable()

    private val recommendationsUseCase: GetRecommendationsUseCase by inject(
        clazz = GetRecommendationsUseCase::class.java
    )

    /**
     * Read on each access, so the article id is taken when the recommendations request is first
     * subscribed, not when the controller is built.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    /**
     * The updater provider is resolved with this controller's widget view model factory passed as
     * its Koin parameter.
     */
    private val recommendationsUpdaterProvider: RecommendationsUpdaterProvider by
        inject(clazz = RecommendationsUpdaterProvider::class.java, parameters = { parametersOf(widgetViewModelFactory) })

    /**
     * May be null, in which case the remove and update calls below do nothing.
     */
    private val widgetViewModelRepository get() = widgetViewModelRepositoryProvider.getRepository()

    @VisibleForTesting
    fun removeWidgetViewModel(widgetViewModel: WidgetViewModel) {
        widgetViewModel.refresh()
        widgetViewModelRepository?.removeWidgetViewModel(widgetViewModel)
    }

    /**
     * Subscribes only when no subscription is held, so a second start without a reset is logged
     * and ignored.
     */
    private fun subscribeToEvents() {
        if (disposables.size() > 0) {
            Timber.i("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        events.ofType(RecyclerViewEvent::class.java)
            .run { subscribeToRecyclerEvents(this) }
            .addTo(disposables)
    }

    /**
     * Receives each header paired with its teasers, already sliced and tagged with the header's
     * block type.
     */
    private fun applyRecommendations(
        pair: Pair<WidgetViewModel, List<TeaserStandardHorizontalModel>>
    ) {
        val (widgetViewModel, teasers) = pair
        if (teasers.isEmpty()) {
            removeWidgetViewModel(widgetViewModel)
        } else {
            updateRecommendations(widgetViewModel, teasers)
        }
    }

    @VisibleForTesting
    fun updateRecommendations(
        headerViewModel: WidgetViewModel,
        recommendations: List<TeaserStandardHorizontalModel>
    ) {
        val updater = recommendationsUpdaterProvider.createUpdater(eventSubject, headerViewModel, recommendations)
        widgetViewModelRepository?.updateWidgetViewModels(updater)
    }

    /**
     * Only one API call is made for all the recommendation headers: the [Single] of the API call is
     * deferred and cached (by using [Single.cache]), so each subscription reuses the result of the first one.
     *
     * From the [WidgetRecyclerView.WidgetsInsertedEvent]s only the recommendation header view models
     * are kept, one per block type; the recommended teasers of that type are then pushed to the
     * [WidgetViewModelRepository] to be added to this header. A header without teasers, or whose
     * request failed, is removed.
     **/
    @VisibleForTesting
    fun subscribeToRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // defer postpones reading the article id until the first header arrives; cache then shares
        // that one result, or its error, with every later header in this subscription.
        val recommendationsSingleCache = Single.defer { createRecommendationsSingle() }.cache()
        // Example: an insert holding a TOP header and a BOTTOM header yields two pairs; a later
        // insert with another TOP header is dropped, since distinct remembers every block type
        // seen in this subscription.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.widgetViewModels.filterHeaderModels() }.flatMapIterable { it }
            .map { it to it.getBlockType() }.distinct { it.second }
            .flatMapMaybe { mapRecommendationsWithErrorHandling(recommendationsSingleCache, it) }
            .subscribe(::applyRecommendations, Timber::e)
    }

    /**
     * Fails with ArticleIdIsMissingException, without calling the use case, when the id is null or
     * blank.
     */
    private fun createRecommendationsSingle() =
        requireArticleId().flatMap(::fetchRecommendations)

    /**
     * Turns a failed request into removal of that header and an empty Maybe, so one failure does
     * not end the event stream.
     */
    private fun mapRecommendationsWithErrorHandling(
        recommendations: Single<List<TeaserStandardHorizontalModel>>,
        widgetViewModelWithBlockType: Pair<WidgetViewModel, Type>
    ) = widgetViewModelWithBlockType.run {
        // Example: with 10 teasers, TOP gets items 0 to 3 and BOTTOM gets items 4 to 7, each
        // re-tagged with its block type.
        recommendations
            .map { teaserItems -> first to teaserItems.takeBlockItems(second).withBlockType(second) }
            .doOnError { removeWidgetViewModel(first) }
            .toMaybe().onErrorComplete()
    }

    @VisibleForTesting
    fun requireArticleId(): Single<String> {
        return metadata?.id?.takeIf(String::isNotBlank)?.let { Single.just(it) } ?:
            run { Single.error(ArticleIdIsMissingException("Unable to get article recommendations, because articleId is missed")) }
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    /**
     * Clearing disposes the current subscription but keeps the container usable, so the new
     * subscription gets a fresh cached request and a fresh set of seen block types.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    @VisibleForTesting
    fun fetchRecommendations(articleId: String): Single<List<TeaserStandardHorizontalModel>> =
        recommendationsUseCase.getRecommendations(
            setOf(articleId),
            articleId,
            0,
            RecommendationsType.ARTICLE,
            8
        ).map { it.toTeaserStandardHorizontals() ?: emptyList() }

    class ArticleIdIsMissingException(message: String): Exception(message)

    companion object {
        @VisibleForTesting
        fun List<TeaserStandardHorizontalModel>.takeBlockItems(
            blockType: Type
        ) = when (blockType) {
            Type.BOTTOM -> drop(4).take(4)  // max 4 items
            Type.TOP -> take(4)  // max 4 items
        }

        @VisibleForTesting
        fun List<WidgetViewModel>.filterHeaderModels(): List<WidgetViewModel> =
            filter { (it.block is Header) }

        @VisibleForTesting
        fun List<TeaserStandardHorizontalModel>.withBlockType(blockType: Type) = map {
            it.copy(block = Item(blockType))
        }

        /**
         * Throws when the block is not a Header; inside subscribeToRecyclerEvents such a throw
         * ends the subscription, and the error is logged through Timber.e.
         */
        fun WidgetViewModel.getBlockType(): Type =
            (block as? Header)?.type ?:
                throw RuntimeException("HeaderViewModel does not belong to a RecommendationsBlock.Header block")
    }
}
