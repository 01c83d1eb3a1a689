/*
 * Replaces teasers in personalized chunks with recommended content and reports clicks on such
 * teasers as deboosts. A shared event stream is split by type into three subscriptions held in one
 * CompositeDisposable. When the recycler view reports inserted widgets, teaser view models whose
 * ChunkBlock has a non-blank personalization query are swapped, one per label, for recommended
 * teasers from a single fetch. Clicks on teasers in those chunks are passed to the deboost use
 * case. start subscribes once, reset clears and resubscribes, and stop disposes the container.
 */
package ch.blick.news.news.blu.controller.chunk

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.entity.toChunkItems
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ChunkBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalClickEvent
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalEvent
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiClickEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ChunkController(
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
) : WidgetController {

    /**
     * Holds the three event subscriptions; its size is what subscribeToEvents checks to refuse
     * subscribing twice.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin, so the lookup happens on first use, not at construction.
     */
    private val deboostUseCase: DeboostRecommendedContentUseCase by
        KoinJavaComponent.inject(DeboostRecommendedContentUseCase::class.java)
    private val recommendationsUseCase: GetRecommendationsUseCase by
        KoinJavaComponent.inject(GetRecommendationsUseCase::class.java)

    override fun start() {
        subscribeToEvents()
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so subscriptions made
     * after stop are cancelled at once.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * clear, unlike dispose, keeps the container usable and drops its size to zero, which the
     * guard in subscribeToEvents needs in order to subscribe again.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Prevents a second set of subscriptions, which would handle every event twice.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeToRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
        subscribeHorizontalClicks(events.ofType(TeaserStandardHorizontalEvent::class.java))
            .addTo(disposables)
        subscribeToiClicks(events.ofType(TeaserToiEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Each call builds its own cached Single, so every reset leads to a fresh recommendation fetch
     * on the first qualifying insert.
     */
    @VisibleForTesting
    fun subscribeToRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // recommendations are loaded once and shared by all inserted widgets
        val recommendations: Single<List<Recommendations.Chunks.Item>> =
            Single.defer { loadChunkItems() }
                .cache()

        // distinct by label means each teaser label is replaced at most once for the life of this
        // subscription, even if it is inserted again.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { event: WidgetRecyclerView.WidgetsInsertedEvent -> event.insertedWidgetViewModels }
            .map { widgetViewModels -> widgetViewModels.filter { isTeaserViewModel(it) } }
            .map { widgetViewModels -> widgetViewModels.filter { isWithinPersonalizedChunk(it) } }
            .flatMapIterable()
            .distinct { widgetViewModel: WidgetViewModel -> widgetViewModel.label }
            .flatMapSingle { widgetViewModel: WidgetViewModel ->
                recommendations
                    .map { items: List<Recommendations.Chunks.Item> -> widgetViewModel to items }
            }
            .filter(::isOriginalChunkItem)
            // index counts the replaced chunk items and selects the next recommendation
            .scan(0) { index: Int, (first, second) ->
                replaceRecommendedItem(
                    index = index,
                    current = first,
                    recommendedItems = second,
                )
                // The counter advances even when no replacement was found, so a missing or
                // unusable recommendation still uses up its slot. With teasers A, B and C, where B
                // already shows the article of item 0, B is filtered out, A gets item 0 and C gets
                // item 1.
                index + 1
            }
            .subscribe(
                { },
                { Timber.e(it) },
            )
    }

    @VisibleForTesting
    fun subscribeToiClicks(events: Observable<TeaserToiEvent>): Disposable {
        // this::deboost resolves to the TeaserToiViewModel overload by the stream's element type.
        return events.ofType(TeaserToiClickEvent::class.java)
            .map(TeaserToiClickEvent::viewModel)
            .filter(this::isWithinPersonalizedChunk)
            .subscribe(
                this::deboost,
                { Timber.e(it) },
            )
    }

    @VisibleForTesting
    fun subscribeHorizontalClicks(events: Observable<TeaserStandardHorizontalEvent>): Disposable {
        // Same flow as the TOI clicks, using the horizontal teaser overload of deboost.
        return events.ofType(TeaserStandardHorizontalClickEvent::class.java)
            .map(TeaserStandardHorizontalClickEvent::viewModel)
            .filter(this::isWithinPersonalizedChunk)
            .subscribe(
                this::deboost,
                { Timber.e(it) },
            )
    }

    /**
     * A null result from toChunkItems becomes an empty list, so every later getOrNull lookup
     * returns null and nothing is replaced.
     */
    @VisibleForTesting
    fun loadChunkItems(): Single<List<Recommendations.Chunks.Item>> {
        return fetchRecommendations()
            .map { it.toChunkItems() ?: emptyList() }
    }

    /**
     * Metadata is read when the Single is subscribed, and its content blacklist is sent as
     * excluded ids, with at most 20 chunk results.
     */
    @VisibleForTesting
    fun fetchRecommendations(): Single<Recommendations> =
        recommendationsUseCase.getRecommendations(
            blackListedIds = getPersonalizationSet(getMetadata()),
            recommendationsType = RecommendationsType.CHUNKS,
            resultsLimit = 20,
        )

    /**
     * Takes the item at index, picks the model of the same kind as the current view model and
     * copies it with the current block so it stays in the same chunk. A null at any step logs and
     * leaves the teaser unchanged.
     */
    @VisibleForTesting
    fun replaceRecommendedItem(
        current: WidgetViewModel,
        index: Int,
        recommendedItems: List<Recommendations.Chunks.Item>,
    ) {
        val replaceModel = recommendedItems.getOrNull(index)
            ?.selectItemWidget(current)
            ?.replaceBlock(current.block)
            ?.let { createWidgetViewModel(it) }

        if (replaceModel == null) {
            Timber.v("Unable to find replacement for recommended chunk item [$index]")
            return
        }
        replaceViewModel(current, replaceModel)
        Timber.v("Replaced[$index] recommended chunk item")
    }

    /**
     * Missing metadata or personalization yields an empty set, so nothing is excluded.
     */
    @VisibleForTesting
    fun getPersonalizationSet(metadata: Metadata?): Set<String> =
        metadata?.personalization?.contentBlackList ?: emptySet()

    @VisibleForTesting
    fun createWidgetViewModel(widgetModel: WidgetModel): WidgetViewModel {
        return widgetViewModelFactory.createViewModel(widgetModel, eventSubject)
    }

    @VisibleForTesting
    fun replaceViewModel(current: WidgetViewModel, new: WidgetViewModel) {
        // When the provider has no repository, the replacement is silently skipped.
        val repository = getRepository()
        repository?.replaceWidgetViewModel(current, new)
    }

    /**
     * Drops a teaser whose article equals the first recommended item's article. With an empty list
     * the comparison is against null, so a teaser with any article id passes.
     */
    @VisibleForTesting
    fun isOriginalChunkItem(
        pair: Pair<WidgetViewModel, List<Recommendations.Chunks.Item>>,
    ): Boolean {
        val mayOriginalChunkItemArticleId = pair.second.getOrNull(0)?.let { resolveArticleId(it) }
        val teaserModel = pair.first.model as? TeaserModel
        return teaserModel?.articleId != mayOriginalChunkItemArticleId
    }

    @VisibleForTesting
    fun resolveArticleId(item: Recommendations.Chunks.Item): String? {
        return item.teaserToiModel.articleId
            ?: item.teaserStandardHorizontalModel.articleId
    }

    /**
     * False for a block that is not a ChunkBlock, a null personalization, or a null or blank
     * query.
     */
    @VisibleForTesting
    fun isWithinPersonalizedChunk(viewModel: WidgetViewModel): Boolean {
        val block = viewModel.block as? ChunkBlock
        val query = block?.personalization?.query
        return !query.isNullOrBlank()
    }

    @VisibleForTesting
    fun deboost(
        teaserStandardHorizontalViewModel: TeaserStandardHorizontalViewModel,
    ) {
        deboostRecommended(
            articleId = teaserStandardHorizontalViewModel.headline,
            aureusOfferId = teaserStandardHorizontalViewModel.leadText,
        )
    }

    @VisibleForTesting
    fun deboost(teaserToiViewModel: TeaserToiViewModel) {
        deboostRecommended(
            articleId = teaserToiViewModel.model.articleId,
            aureusOfferId = teaserToiViewModel.description,
        )
    }

    /**
     * Both ids must be non-blank, otherwise the click is only logged. The use case takes the offer
     * id before the article id.
     */
    @VisibleForTesting
    fun deboostRecommended(articleId: String?, aureusOfferId: String?) {
        if (articleId.isNullOrBlank() || aureusOfferId.isNullOrBlank()) {
            Timber.v("Unable to deboost a teaserToiViewModel because articleId or aureusOfferId are missing")
            return
        }
        deboostUseCase.deboostContent(aureusOfferId, articleId, RecommendationsType.CHUNKS)
        Timber.v("deboost chunk item articleId:$articleId, aureusOfferId:$aureusOfferId")
    }

    /**
     * Limited to the two kinds that selectItemWidget and replaceBlock can handle. Any other kind
     * would find no replacement.
     */
    @VisibleForTesting
    fun isTeaserViewModel(widgetViewModel: WidgetViewModel): Boolean =
        widgetViewModel is TeaserToiViewModel || widgetViewModel is TeaserStandardHorizontalViewModel

    private fun getMetadata() =
        metadataProvider.getMetadata()

    private fun getRepository() =
        widgetViewModelRepositoryProvider.getRepository()

    companion object {
        // Only the two teaser model types can be copied with a new block. Any other type returns
        // null, which cancels the replacement.
        private fun WidgetModel.replaceBlock(block: Block?): WidgetModel? {
            return when (this) {
                is TeaserToiModel -> copy(
                    block = block,
                )

                is TeaserStandardHorizontalModel -> copy(
                    block = block,
                )

                else -> null
            }
        }

        // Matches the recommended model to the current view model's kind, so a TOI teaser is only
        // replaced by a TOI model.
        private fun Recommendations.Chunks.Item.selectItemWidget(current: WidgetViewModel): WidgetModel? {
            return when (current) {
                is TeaserToiViewModel -> teaserToiModel
                is TeaserStandardHorizontalViewModel -> teaserStandardHorizontalModel
                else -> null
            }
        }
    }
}
