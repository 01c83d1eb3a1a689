/*
 * Backs the screen for following topics grouped by competition: it loads the competitors of each
 * competition into a replaying subject and combines that with the search query and the selected
 * competition to build the list items and the competition filter items. UI events are pushed into
 * eventSubject, read back on the computation scheduler, and routed to subjects, navigation,
 * tracking and one-off actions for the view. onViewCreated must be called before anything loads or
 * any event is handled, and it sets things up only once. onCleared disposes the load and the event
 * subscriptions.
 */
package ch.blick.news.topic.ui.add

import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.preference.Preference
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.tracking.TopicAddIconTracker
import ch.blick.news.topic.R
import ch.blick.news.topic.domain.tracking.TopicAddTracker
import ch.blick.news.topic.ui.add.TopicAddFragment.CompetitionFilterItemLayout
import ch.blick.news.topic.ui.add.TopicAddFragment.ItemLayout
import ch.blick.news.topic.ui.add.TopicAddFragment.Title
import ch.blick.news.topic.ui.add.competitionFilter.TopicAddCompetitionFilterEvent
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityEvent
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicCompetition
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities
import ch.blick.news.userData.UserData
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ids.hashCombineId
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Every stream is created lazily, on first access, and then shared. The view reads the loading,
 * error, onboarding, login hint, search-blank, filter and item streams, and gets dialogs and login
 * requests through viewModelActions.
 */
class TopicAddViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val preference: Preference,
    private val skeletonRepository: SkeletonRepository,
    private val topicAddIconTracker: TopicAddIconTracker,
    private val topicAddTracker: TopicAddTracker,
    private val topicEntityViewLayoutProvider: TopicDomain.Provider.TopicEntityViewLayout,
    private val userRepository: UserData.Repository,
) : ViewModel() {

    // **** Observables
    private val competitorsFilterObservable: Observable<List<CompetitionFilterItemLayout>> by lazy {
        // Combines the same subjects that feed itemLayoutsObservable, so the filter items and the
        // list always reflect the same loaded map and selection.
        competitionFilterItemsFor(competitorsByCompetitionSubject, selectedCompetitionIdSubject)
    }

    private val loginHintVisible: Observable<Boolean> by lazy {
        // Emits true while the user is logged out.
        loginHintVisibility(userRepository.observeLoggedIn())
    }

    private val searchQueryBlank: Observable<Boolean> by lazy {
        isSearchQueryBlank(searchQuerySubject)
    }

    private val itemLayoutsObservable: Observable<List<ItemLayout>> by lazy {
        // Emits nothing until competitorsByCompetitionSubject has received its first map, because
        // the other two subjects already hold defaults.
        combineItemLayouts(competitorsByCompetitionSubject, searchQuerySubject, selectedCompetitionIdSubject)
    }

    // **** Actions
    private val viewModelActions: Subject<TopicAddViewModelAction> by lazy {
        // A PublishSubject does not replay, so an action emitted while the view is not subscribed
        // is lost.
        PublishSubject.create()
    }

    // **** Subjects
    private val competitorsByCompetitionSubject:
        Subject<LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>> by lazy {
        // Has no default value, so the streams combined from it stay silent until the first
        // successful loadCompetitors. Entry order in the map sets the order of headers and filter
        // items.
        BehaviorSubject.create()
    }

    /**
     * Holds the UI event subscription and every load. onViewCreated uses its size to tell whether
     * setup already ran.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Every event is delivered on the computation scheduler, so the handlers below run there and
     * not on the caller's thread.
     */
    private val events: Observable<Event> by lazy { eventSubject.observeOn(computationScheduler) }

    private val getCompetitorsByCompetition: TopicDomain.UseCase.GetCompetitorsByCompetition by
        KoinJavaComponent.inject<TopicDomain.UseCase.GetCompetitorsByCompetition>(
            TopicDomain.UseCase.GetCompetitorsByCompetition::class.java,
        )

    private val getTopicWithSubscriptionByEntityId: TopicDomain.UseCase.GetTopicWithSubscriptionByEntityId by
        KoinJavaComponent.inject<TopicDomain.UseCase.GetTopicWithSubscriptionByEntityId>(
            TopicDomain.UseCase.GetTopicWithSubscriptionByEntityId::class.java,
        )

    /**
     * Starts with no error. It is set by a failed load and cleared by the reload click.
     */
    private val isErrorSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val isFollowingOnboardingSubject: Subject<Boolean> by lazy {
        // The initial value is read from preference when the subject is first accessed. After the
        // close click it is false, and shouldShowLoginHint then reads false on later creations as
        // well.
        BehaviorSubject.createDefault(shouldShowLoginHint())
    }
    /**
     * Starts at true, so the view shows loading before loadCompetitors even subscribes.
     */
    private val isLoadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    /**
     * Empty by default, so the list starts in competition mode instead of search mode.
     */
    private val searchQuerySubject: Subject<String> by lazy { BehaviorSubject.createDefault("") }
    private val selectedCompetitionIdSubject: BehaviorSubject<Optional<String>> by lazy {
        // An empty Optional means no competition is selected, which shows every competition with
        // its header.
        BehaviorSubject.createDefault(Optional.empty())
    }

    // **** Others *****
    private val currentMetadata: Metadata?
        get() = metadataProvider.getMetadata()

    /**
     * Returns the id of the selected competition, or null when none is selected. It is not the
     * search text.
     */
    private val currentTopicSearchQuery: String?
        get() = selectedCompetitionIdSubject.value?.value

    /**
     * The ids passed to the competitor load. An absent skeleton gives an empty list instead of
     * null.
     */
    private val topicEntityIds: List<String>
        get() = skeletonRepository.getSkeleton()?.fmtCompetitionEntityIdsSorted ?: emptyList()

    // **** Actions
    private fun navigateToLogin(topicEntityId: String?) {
        // A null topicEntityId means the login was requested from the hint rather than from a
        // topic.
        viewModelActions.onNext(
            TopicAddViewModelAction.GoToLogin(metadataProvider.getMetadata(), topicEntityId),
        )
    }

    internal fun showSettingsDialog(topicEntityId: String) {
        viewModelActions.onNext(TopicAddViewModelAction.ShowSettingsDialog(topicEntityId))
    }

    internal fun showUnfollowDialog(topicEntityId: String) {
        viewModelActions.onNext(TopicAddViewModelAction.ShowUnfollowDialog(topicEntityId))
    }

    // **** Subjects
    private fun showError() {
        isErrorSubject.onNext(true)
    }

    private fun hideError() {
        isErrorSubject.onNext(false)
    }

    private fun showLoading() {
        isLoadingSubject.onNext(true)
    }

    private fun hideLoading() {
        isLoadingSubject.onNext(false)
    }

    private fun hideFollowingOnboarding() {
        isFollowingOnboardingSubject.onNext(false)
    }

    // **** Tracking
    internal fun trackAddIconClick(topicEntityId: String) {
        // Records the click together with the current page metadata, which may be null.
        topicAddIconTracker.trackAddTeam(currentMetadata, topicEntityId)
    }

    private fun trackViewShown() {
        topicAddTracker.trackImpression(currentMetadata)
    }

    // ** Layouts
    @VisibleForTesting
    fun titleFor(competition: TopicCompetition): Title =
        if (competition == TopicCompetition.empty) Title.ResId(R.string.topic_competition_other)
        else Title.Chars(competition.title)

    private fun headerFor(competition: TopicCompetition): ItemLayout.CompetitionHeader =
        ItemLayout.CompetitionHeader(titleFor(competition))

    private fun filterItemFor(
        competition: TopicCompetition,
        isSelected: Boolean,
    ): TopicAddFragment.CompetitionFilterItemLayout =
        TopicAddFragment.CompetitionFilterItemLayout(
            competition.id,
            isSelected,
            titleFor(competition),
        )

    /**
     * The item id combines the topic id with the competition id, so the same topic listed under
     * two competitions gets two separate ids.
     */
    @VisibleForTesting
    fun entityLayoutFor(
        competition: TopicCompetition,
        topicWithSubscriptionAndRelatedEntities: TopicWithSubscriptionAndRelatedEntities,
    ): ItemLayout.Entity = ItemLayout.Entity(
        hashCombineId(topicWithSubscriptionAndRelatedEntities.topic.id, competition.id),
        topicEntityViewLayoutProvider.getLayout(
            false,
            topicWithSubscriptionAndRelatedEntities = topicWithSubscriptionAndRelatedEntities,
        ),
    )

    /**
     * Keeps map order. Example: A with two competitors and B with one gives [header A, e, e,
     * header B, e] when showHeaders is true, and three entities when it is false.
     */
    @VisibleForTesting
    fun itemLayoutsFor(
        competitorsByCompetition: LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>,
        showHeaders: Boolean,
    ): List<ItemLayout> = competitorsByCompetition.flatMap { (competition, competitors) ->
        (if (showHeaders) mutableListOf<ItemLayout>(headerFor(competition)) else mutableListOf<ItemLayout>()).also {
            competitors.forEach { competitor ->
                it += entityLayoutFor(competition, competitor)
            }
        }
    }

    /**
     * Search ignores the competition filter and never adds headers. Matches from all competitions
     * are merged, only the first item per layout id is kept, and the result is ordered by layout
     * id, not by title.
     */
    @VisibleForTesting
    fun itemLayoutsForSearchQuery(
        competitorsByCompetition: LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>,
        searchQuery: String,
    ): List<ItemLayout> = competitorsByCompetition.flatMap { (competition, competitors) ->
        competitors.filterByQuery(searchQuery).map {
            entityLayoutFor(competition, it)
        }
    }.distinctBy {
        it.layout.id
    }.sortedBy { it.layout.id }

    /**
     * Headers appear only when no competition is selected. A selected id that matches no key
     * produces an empty list.
     */
    private fun itemLayoutsForCompetition(
        competitorsByCompetition: LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>,
        selectedCompetitionId: String?,
    ): List<ItemLayout> = itemLayoutsFor(
        competitorsByCompetition.filterByCompetition(selectedCompetitionId).sortedCompetitions(),
        selectedCompetitionId == null,
    )

    // ** Streams
    @VisibleForTesting
    fun competitionFilterItemsFor(
        competitorsByCompetitionObservable:
            Observable<LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>>,
        selectedCompetitionIdObservable: Observable<Optional<String>>,
    ): Observable<List<CompetitionFilterItemLayout>> = Observable.combineLatest(
        competitorsByCompetitionObservable.observeOn(computationScheduler),
        selectedCompetitionIdObservable.observeOn(computationScheduler),
        BiFunction {
                // With an empty Optional the selected id is null, so no item is marked selected.
                competitorsByCompetition:
                    LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>,
                selectedCompetitionIdOptional: Optional<String>,
            ->
            competitorsByCompetition.keys.map { competition ->
                filterItemFor(competition, competition.id == selectedCompetitionIdOptional.value)
            }
        },
    ).distinctUntilChanged()

    // Shows the search results while a query is entered, the (filtered) competitions otherwise
    private fun combineItemLayouts(
        competitorsByCompetitionObservable:
            Observable<LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>>,
        searchQueryObservable: Observable<String>,
        selectedCompetitionIdObservable: Observable<Optional<String>>,
    ): Observable<List<ItemLayout>> = Observable.combineLatest(
        competitorsByCompetitionObservable.observeOn(computationScheduler),
        searchQueryObservable.observeOn(computationScheduler),
        selectedCompetitionIdObservable.observeOn(computationScheduler),
        Function3 {
                competitorsByCompetition:
                    LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>,
                searchQuery: String,
                selectedCompetitionId: Optional<String>,
            ->
            if (searchQuery.isBlank()) {
                // A blank query, including the empty default, falls back to the competition view
                // with the current selection.
                itemLayoutsForCompetition(competitorsByCompetition, selectedCompetitionId.value)
            } else {
                // The query reaches this point already trimmed by the search handler, so " " never
                // gets here as a search.
                itemLayoutsForSearchQuery(competitorsByCompetition, searchQuery)
            }
        },
    )

    /**
     * distinctUntilChanged emits only when the query switches between blank and non-blank, not on
     * every keystroke.
     */
    @VisibleForTesting
    fun isSearchQueryBlank(searchQueryObservable: Observable<String>): Observable<Boolean> =
        searchQueryObservable.observeOn(computationScheduler).map { it.isBlank() }.distinctUntilChanged()

    @VisibleForTesting
    fun loginHintVisibility(isUserLoggedInObservable: Observable<Boolean>): Observable<Boolean> =
        isUserLoggedInObservable.observeOn(computationScheduler).map { isLoggedIn -> !isLoggedIn }
            .distinctUntilChanged()

    // **** Lifecycle
    public override fun onCleared() {
        // Disposes every load and the UI event subscription. After this, the guarded onViewCreated
        // would return early at once, because size counts disposed entries too.
        disposables.dispose()
    }

    fun onUiEvent(uiEvent: UiEvent) {
        // Pushes the event into the shared subject. It is handled only after onViewCreated has
        // subscribed.
        eventSubject.onNext(uiEvent)
    }

    fun onFollowIconClicked(topicEntityId: String?) {
        // A null id is ignored. Otherwise the settings dialog opens without checking login, unlike
        // the FollowIconClick event path.
        if (topicEntityId != null) {
            showSettingsDialog(topicEntityId)
        }
    }

    fun onViewCreated() {
        // A second call, for example after the view is recreated, must not subscribe twice or
        // reload, because that would duplicate every handler.
        if (disposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        subscribeToUiEvents(events.ofType(UiEvent::class.java)).addTo(disposables)

        loadCompetitors()

        // Runs after the subscriptions exist, so navigation it triggers through events is not
        // missed.
        navigationController.performPendingNavigation()
    }

    @VisibleForTesting
    fun subscribeToUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        // The handlers are collected in their own composite, so the caller can dispose them all
        // through the single Disposable it returns.
        val compositeDisposable = CompositeDisposable()

        uiEvents.ofType<TopicAddCompetitionFilterEvent.ItemClicked>()
            .map { it.layout.id }
            .subscribe(
                { competitionId ->
                    if (currentTopicSearchQuery == competitionId) {
                        selectedCompetitionIdSubject.onNext(Optional.empty())
                    } else {
                        selectedCompetitionIdSubject.onNext(competitionId.optionalOf())
                    }
                },
                { Timber.e(it) },
            ).addTo(compositeDisposable)

        // Only the first close click is handled. It stores the flag so that shouldShowLoginHint
        // returns false later, then hides the onboarding.
        uiEvents.ofType(TopicAddUiEvent.FollowingOnboardingCloseClick::class.java)
            .firstElement()
            .doOnSuccess { preference.flagOne = true }
            .subscribe({ hideFollowingOnboarding() }, { Timber.e(it) })
            .addTo(compositeDisposable)

        uiEvents.ofType(TopicAddUiEvent.FollowingOnboardingMoreInfoClick::class.java)
            .subscribe({ addDefaultNavigation("20932493".toLink()) }, { Timber.e(it) })
            .addTo(compositeDisposable)

        uiEvents.ofType(TopicAddUiEvent.LoginHintClicked::class.java)
            .subscribe({ navigateToLogin(null) }, { Timber.e(it) })
            .addTo(compositeDisposable)

        // The error is hidden before the reload starts, and a new failure sets it again.
        uiEvents.ofType(TopicAddUiEvent.ReloadButtonClick::class.java)
            .doOnNext { hideError() }
            .subscribe({ loadCompetitors() }, { Timber.e(it) })
            .addTo(compositeDisposable)

        uiEvents.ofType(TopicAddUiEvent.ToolbarNavigationItemClick::class.java)
            .subscribe({ navigationController.navigateBack() }, { Timber.e(it) })
            .addTo(compositeDisposable)

        // Trimming makes a query of only spaces blank, which keeps the list in competition mode.
        uiEvents.ofType(TopicAddUiEvent.ToolbarSearchQueryChanged::class.java)
            .subscribe({ searchQuerySubject.onNext(it.query.trim()) }, { Timber.e(it) })
            .addTo(compositeDisposable)

        // Both filters read the login state when each click arrives, so exactly one branch handles
        // each click.
        val entityClicks = uiEvents.ofType(TopicEntityEvent.EntityClick::class.java)
        entityClicks.filter { !userRepository.isLoggedIn() }
            .subscribe({ navigateToLogin(it.layout.id) }, { Timber.e(it) })
            .addTo(compositeDisposable)
        entityClicks.filter { userRepository.isLoggedIn() }
            .subscribe({ showSettingsDialog(it.layout.id) }, { Timber.e(it) })
            .addTo(compositeDisposable)

        val followIconClicks = uiEvents.ofType(TopicEntityEvent.FollowIconClick::class.java)
            .map { it.layout.id }
        // Logged-out users are tracked and sent to login with the topic id.
        followIconClicks.filter { !userRepository.isLoggedIn() }
            .doOnNext(::trackAddIconClick)
            .subscribe({ navigateToLogin(it) }, { Timber.e(it) })
            .addTo(compositeDisposable)

        // For logged-in users the topic is looked up first. A failed lookup completes empty, so no
        // dialog opens for that click.
        val topics = followIconClicks.filter { userRepository.isLoggedIn() }
            .flatMapMaybe(::getTopicWithSubscription)
        // A followed topic opens the unfollow dialog, and an unfollowed one is tracked and opens
        // the settings dialog.
        topics.filter { it.hasSubscription() }
            .map { it.topicId }
            .subscribe(::showUnfollowDialog, { Timber.e(it) })
            .addTo(compositeDisposable)
        topics.filter { !it.hasSubscription() }
            .map { it.topicId }
            .doOnNext(::trackAddIconClick)
            .subscribe(::showSettingsDialog, { Timber.e(it) })
            .addTo(compositeDisposable)

        // Both the shown and the started events count as an impression, so a view that receives
        // both is tracked twice.
        Observable.merge(
            uiEvents.ofType(TopicAddUiEvent.ViewShown::class.java),
            uiEvents.ofType(TopicAddUiEvent.ViewStarted::class.java),
        ).subscribe({ trackViewShown() }, { Timber.e(it) })
            .addTo(compositeDisposable)

        return compositeDisposable
    }

    fun viewModelActions(): Observable<TopicAddViewModelAction> = viewModelActions

    fun competitionFilterItems(): Observable<List<CompetitionFilterItemLayout>> =
        competitorsFilterObservable

    /**
     * Exposes the subject itself, so callers can read its current value or push into it directly.
     */
    fun selectedCompetitionObservable(): BehaviorSubject<Optional<String>> = selectedCompetitionIdSubject

    fun itemLayoutsObservable(): Observable<List<ItemLayout>> = itemLayoutsObservable

    fun loginHintObservable(): Observable<Boolean> = loginHintVisible

    fun searchQueryBlankObservable(): Observable<Boolean> = searchQueryBlank

    fun errorObservable(): Observable<Boolean> = isErrorSubject.distinctUntilChanged()

    fun followingOnboardingObservable(): Observable<Boolean> =
        isFollowingOnboardingSubject.distinctUntilChanged()

    fun loadingObservable(): Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    @VisibleForTesting
    fun shouldShowLoginHint(): Boolean = preference.flagOne != true

    @VisibleForTesting
    fun loadCompetitors() {
        getCompetitorsByCompetition.getCompetitorsByCompetitionIds(
            topicEntityIds,
        ).subscribeOn(
            computationScheduler,
        ).doOnSubscribe {
            // Loading turns on as each subscription starts. Every emission or error turns it off
            // again.
            showLoading()
        }.doOnNext {
            hideLoading()
        }.doOnError {
            hideLoading()
            // The error path only updates the flags. The last successful map stays in the subject,
            // so the list keeps its previous content.
            showError()
        }.subscribe(
            {
                competitorsByCompetitionSubject.onNext(it)
            },
            {
                Timber.e(it)
            },
        ).addTo(disposables)
    }

    internal fun getTopicWithSubscription(topicEntityId: String): Maybe<TopicWithSubscription> =
        getTopicWithSubscriptionByEntityId.getTopicWithSubscriptionByEntityId(topicEntityId).toMaybe().onErrorComplete()

    private fun addDefaultNavigation(link: Link) {
        navigationController.goToLink(link = link, metadata = currentMetadata)
    }

    companion object {
        @VisibleForTesting
        fun LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>.filterByCompetition(
            selectedCompetitionId: String?,
        ): LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>> {
            // A null id means no filter, and the same map instance is returned.
            if (selectedCompetitionId == null) {
                return this
            }

            val filteredMap: LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>> =
                linkedMapOf()
            // Copies only matching entries into a new map and keeps their order. Normally this is
            // at most one competition.
            filter { it.key.id == selectedCompetitionId }.forEach { (competition, map) ->
                filteredMap[competition] = map
            }

            return filteredMap
        }

        @VisibleForTesting
        fun List<TopicWithSubscriptionAndRelatedEntities>.filterByQuery(
            query: String,
        ): List<TopicWithSubscriptionAndRelatedEntities> = filter {
            // Case-insensitive substring match on the topic title. For example, "bas" matches
            // "Basel".
            it.topic.title.contains(query, ignoreCase = true)
        }

        @VisibleForTesting
        fun LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>.sortedCompetitions():
            LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>> {
            val sortedMap: LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>> =
                linkedMapOf()
            // Keeps the order of the competitions and sorts only the competitors inside each
            // competition, by title.
            forEach { (competition, map) ->
                sortedMap[competition] = map.sortedBy {
                    it.topic.title
                }
            }
            return sortedMap
        }
    }
}
