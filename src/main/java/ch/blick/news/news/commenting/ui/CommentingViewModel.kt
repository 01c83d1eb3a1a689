package ch.blick.news.news.commenting.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.pager.Pager
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController
import ch.blick.news.news.blu.controller.commenting.CommentingItemsControllerAction
import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AnswerCreateModel
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.data.model.CommentingGalviLinModel
import ch.blick.news.news.commenting.data.model.CommentingItemModel
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.commenting.data.model.LoadMoreAnswersModel
import ch.blick.news.news.commenting.domain.usecase.FetchCommentReactionsUseCase
import ch.blick.news.news.commenting.tracking.CommentingTracker
import ch.blick.news.news.commenting.ui.ad.CommentingGalviLinViewModel
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewModel
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerViewModel
import ch.blick.news.news.commenting.ui.blu.factory.AnswerCreateViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.AnswerViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.CommentCreateViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.CommentViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.LoadMoreAnswersViewModelFactory
import ch.blick.news.news.commenting.ui.blu.factory.SubscriptionBlockerViewModelFactory
import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingFooterAdapter
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * The items subject and the event subject are the instances the items controller observes, so
 * the list published here and the events of its items reach the controller.
 */
class CommentingViewModel internal constructor(
    private val answerCreateViewModelFactory: AnswerCreateViewModelFactory,
    private val answerViewModelFactory: AnswerViewModelFactory,
    private val commentViewModelFactory: CommentViewModelFactory,
    private val commentCreateViewModelFactory: CommentCreateViewModelFactory,
    private val itemsSubject: BehaviorSubject<List<CommentingItemViewModel>>,
    private val commentingRepository: CommentingRepository,
    private val itemsController: CommentingItemsController,
    private val commentingTracker: CommentingTracker,
    private val computationScheduler: Scheduler,
    private val mainCommentId: Long,
    private val pagerLoadStateObservablesSubject: Subject<Event>,
    private val useCase: FetchCommentReactionsUseCase,
    private val loadMoreAnswersViewModelFactory: LoadMoreAnswersViewModelFactory,
    private val metadata: Metadata,
    private val navigationController: NavigationController,
    private val pager: Pager<CommentingPage, Int>,
    private val subscriptionBlockerViewModelFactory: SubscriptionBlockerViewModelFactory,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userDataRepository: UserData.Repository,
    private val widgetViewModelFactory: WidgetViewModelFactory,
) : ViewModel() {

    enum class CloseScreenCause {
        SUBSCRIPTION_BLOCKER_CLOSE_BUTTON
    }

    private val actionSubject = PublishSubject.create<CommentingViewModelAction>()
    private val loadingSubject = BehaviorSubject.createDefault(true)
    private val errorSubject = BehaviorSubject.createDefault(false)
    private val reactionsSubject = BehaviorSubject.createDefault<Map<Long, Reaction>>(emptyMap())
    private val disposables = CompositeDisposable()
    private val pageDisposables = CompositeDisposable()

    private var closeScreenCause: CloseScreenCause? = null

    /**
     * One input for a new comment, created on first use and kept for the lifetime of this view
     * model, so typed text survives hiding and showing it.
     */
    @get:JvmName("commentCreateViewModelsDelegate")
    private val commentCreateViewModels: List<CommentCreateViewModel> by lazy {
        listOf(commentCreateViewModelFactory.create(pagerLoadStateObservablesSubject))
    }

    @get:JvmName("subscriptionBlockerViewModelsDelegate")
    private val subscriptionBlockerViewModels: List<CommentingSubscriptionBlockerViewModel> by lazy {
        listOf(subscriptionBlockerViewModelFactory.create(pagerLoadStateObservablesSubject))
    }

    /**
     * A PublishSubject drops actions emitted while nobody is subscribed.
     */
    val actions: Observable<CommentingViewModelAction>
        get() = actionSubject.hide().observeOn(uiScheduler)

    val commentingItemViewModels: Observable<List<CommentingItemViewModel>>
        get() = itemsSubject.hide().observeOn(uiScheduler)

    private val currentItems: List<CommentingItemViewModel>
        get() = itemsSubject.value ?: emptyList()

    fun start() {
        // Running subscriptions mark a started view model, so a recreated view does not load twice.
        if (disposables.size() > 0) {
            return
        }
        val controllerActionHandler = ControllerActionHandlerReference(this)
        itemsController.getControllerObservable()
            .observeOn(uiScheduler)
            .subscribe({ controllerActionHandler(it) }, Timber::e)
            .addTo(disposables)
        itemsController.startObservingEvents()
        subscribeToUiEvents(pagerLoadStateObservablesSubject.ofType(CommentingUiEvent::class.java)).addTo(disposables)
        subscribeToLoadNextPageEvent(pagerLoadStateObservablesSubject.ofType(AttachStateChangedEvent::class.java))
            .addTo(disposables)
        updateSubscriptionBlocker()
        loadFirstPage(forceRefresh = false)
    }

    fun observeLoading(): Observable<Boolean> = loadingSubject.distinctUntilChanged().observeOn(uiScheduler)

    fun observeErrorVisibility(): Observable<Boolean> = errorSubject.distinctUntilChanged().observeOn(uiScheduler)

    /**
     * Empty only once a load has finished without error and without any comment.
     */
    fun observeEmptyState(): Observable<Boolean> =
        Observable.combineLatest(loadingSubject, errorSubject, itemsSubject.startWith(emptyList<CommentingItemViewModel>())) { loading, error, items ->
            !loading && !error && items.none { it is CommentViewModel }
        }
            .distinctUntilChanged()
            .observeOn(uiScheduler)

    fun notifyUiEvent(event: Event) = pagerLoadStateObservablesSubject.onNext(event)

    fun getCommentCreateViewModels(): List<CommentCreateViewModel> = commentCreateViewModels

    fun getSubscriptionBlockerViewModels(): List<CommentingSubscriptionBlockerViewModel> = subscriptionBlockerViewModels

    fun getCloseScreenCause(): CloseScreenCause? = closeScreenCause

    fun goBack() = navigationController.navigateBack()

    fun handleLoginSuccess() {
        // The composer's hint and name follow the new login.
        commentCreateViewModels.forEach { it.resetLayout() }
        updateSubscriptionBlocker()
        loadFirstPage(forceRefresh = true)
    }

    fun onLoginError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Reports the comment (or the answer, when fatherId is set) with the given message.
     */
    fun sendComment(commentId: Long, fatherId: Long?, message: String) {
        commentingRepository.reportComment(commentId, message)
            .observeOn(uiScheduler)
            .subscribe({ Timber.d("Comment $commentId (father $fatherId) reported") }, Timber::e)
            .addTo(disposables)
    }

    fun deleteComment(commentId: Long, fatherId: Long?) {
        commentingRepository.deleteComment(commentId)
            .observeOn(uiScheduler)
            .subscribe({
                // The list is reloaded, since a deleted comment also takes its answers along.
                Timber.d("Comment $commentId (father $fatherId) deleted")
                loadFirstPage(forceRefresh = true)
            }, Timber::e)
            .addTo(disposables)
    }

    internal fun handleControllerAction(action: CommentingItemsControllerAction) {
        when (action) {
            is CommentingItemsControllerAction.ShowSnackbar -> actionSubject.onNext(ShowSnackbarAction(action.stringResId))
            is CommentingItemsControllerAction.GoToPreviousScreen -> {
                closeScreenCause = action.closeScreenCause
                navigationController.navigateBack()
            }
            is CommentingItemsControllerAction.AddNewAnswers -> addNewAnswers(action.answers, action.fatherId)
            is CommentingItemsControllerAction.AddAnswerCreateAfterComment -> addAnswerCreateAfterComment(action.fatherId)
            is CommentingItemsControllerAction.RemoveAnswerCreate -> removeAnswerCreate(action.fatherId)
            is CommentingItemsControllerAction.ShowCommentDeleteDialog ->
                actionSubject.onNext(ShowCommentDeleteDialogAction(action.commentId, null))
            is CommentingItemsControllerAction.ShowAnswerDeleteDialog ->
                actionSubject.onNext(ShowCommentDeleteDialogAction(action.commentId, action.fatherId))
            CommentingItemsControllerAction.ScrollToSubscriptionBlocker -> actionSubject.onNext(ScrollToSubscriptionBlockerAction)
            is CommentingItemsControllerAction.ShowCommentReportDialog ->
                actionSubject.onNext(ShowReportDialogAction(action.commentId, null))
            is CommentingItemsControllerAction.ShowAnswerReportDialog ->
                actionSubject.onNext(ShowReportDialogAction(action.commentId, action.fatherId))
            CommentingItemsControllerAction.GoToLogin -> actionSubject.onNext(LoginAction(mainCommentId, metadata))
        }
    }

    @VisibleForTesting
    fun subscribeToUiEvents(uiEvents: Observable<CommentingUiEvent>): Disposable {
        return uiEvents
            .filter { it === PullToRefreshUiEvent || it === ReloadScreenClickUiEvent }
            .subscribe({ loadFirstPage(forceRefresh = true) }, Timber::e)
    }

    /**
     * Loads the next page once an attached comment is among the last THRESHOLD comments.
     */
    @VisibleForTesting
    fun subscribeToLoadNextPageEvent(attachEvents: Observable<AttachStateChangedEvent<*>>): Disposable {
        val comments = itemsSubject.map { items -> items.filterIsInstance<CommentViewModel>() }
            .filter { HasCommentsPredicate(it) }
        val thresholdCrossedMapper = ThresholdCrossedMapper(THRESHOLD)
        return Observable.combineLatest(
            attachEvents.filter { IsAttachedCommentFilter(it) }.map { AttachedCommentMapper(it) },
            comments
        ) { attachedComment, items -> thresholdCrossedMapper(attachedComment, items) }
            .observeOn(computationScheduler)
            .distinctUntilChanged { previous, current -> ThresholdStateComparator(previous, current) }
            .filter { IsThresholdCrossedSelector(it) }
            .filter { pager.hasNextPage && !pager.isLoading }
            .subscribe({ loadNextPage() }, Timber::e)
    }

    private fun loadFirstPage(forceRefresh: Boolean) {
        pageDisposables.clear()
        errorSubject.onNext(false)
        loadingSubject.onNext(true)
        Single.zip(pager.loadNextPage(forceRefresh), fetchReactions(forceRefresh)) { page, reactions ->
            reactionsSubject.onNext(reactions)
            createItemViewModels(page.commentingItemModels, reactions)
        }
            .observeOn(uiScheduler)
            .doFinally {
                loadingSubject.onNext(false)
                actionSubject.onNext(HideRefreshingAction)
            }
            .subscribe({ items ->
                removeOldAds()
                itemsSubject.onNext(items)
                updateFooter()
            }, { throwable ->
                Timber.e(throwable)
                errorSubject.onNext(true)
            })
            .addTo(pageDisposables)
    }

    private fun loadNextPage() {
        pager.loadAll()
            .map { page -> createItemViewModels(page.commentingItemModels, reactionsSubject.value ?: emptyMap()) }
            .observeOn(uiScheduler)
            .doOnSubscribe { actionSubject.onNext(UpdateCommentingFooterStateAction(CommentingFooterAdapter.State.Loading)) }
            .subscribe({ items ->
                itemsSubject.onNext(currentItems + items)
                updateFooter()
            }, { throwable ->
                Timber.e(throwable)
                actionSubject.onNext(UpdateCommentingFooterStateAction(CommentingFooterAdapter.State.Error))
            })
            .addTo(pageDisposables)
    }

    private fun fetchReactions(forceRefresh: Boolean): Single<Map<Long, Reaction>> =
        useCase.fetchCommentReactions(mainCommentId, forceRefresh)
            .onErrorReturn { throwable ->
                // A logged-out user has no reactions of their own.
                if (throwable !is FetchCommentReactionsUseCase.UserNotLoggedInException) {
                    Timber.e(throwable)
                }
                emptyMap()
            }

    private fun updateFooter() {
        val state = if (pager.hasNextPage) CommentingFooterAdapter.State.Loading else CommentingFooterAdapter.State.NotLoading
        actionSubject.onNext(UpdateCommentingFooterStateAction(state))
    }

    private fun updateSubscriptionBlocker() {
        if (itemsController.isLoggedInAndSubscriptionAvailable()) {
            actionSubject.onNext(ShowSubscriptionBlockerAction)
            actionSubject.onNext(HideCreateCommentAction)
        } else {
            actionSubject.onNext(HideSubscriptionBlockerAction)
            actionSubject.onNext(ShowCreateCommentAction)
        }
    }

    private fun isPostingEnabled(): Boolean = !itemsController.isLoggedInAndSubscriptionAvailable()

    private fun createItemViewModels(
        models: List<CommentingItemModel>,
        reactions: Map<Long, Reaction>,
    ): List<CommentingItemViewModel> {
        val isPostingEnabled = isPostingEnabled()
        return models.map { model ->
            when (model) {
                is CommentModel -> commentViewModelFactory.create(reactions, pagerLoadStateObservablesSubject, isPostingEnabled, model)
                is AnswerModel -> createAnswerViewModel(model, reactions, isPostingEnabled)
                is LoadMoreAnswersModel -> loadMoreAnswersViewModelFactory.create(pagerLoadStateObservablesSubject, model)
                is AnswerCreateModel -> answerCreateViewModelFactory.create(pagerLoadStateObservablesSubject, model.fatherId)
                is CommentingGalviLinModel -> CommentingGalviLinViewModel(
                    widgetViewModelFactory.createViewModel(model.galviLinModel, pagerLoadStateObservablesSubject) as GalviLinViewModel
                )
            }
        }
    }

    private fun createAnswerViewModel(model: AnswerModel, reactions: Map<Long, Reaction>, isPostingEnabled: Boolean) =
        answerViewModelFactory.create(reactions[model.id], pagerLoadStateObservablesSubject, isPostingEnabled, model)

    /**
     * Ads of the previous list are dropped from the recycler view's cache before a reload
     * replaces them.
     */
    private fun removeOldAds() {
        val widgetIds = currentItems.filterIsInstance<CommentingGalviLinViewModel>().map { it.galviLinViewModel.label }
        if (widgetIds.isNotEmpty()) {
            actionSubject.onNext(RemoveAdsFromCommentingRecyclerViewCacheAction(widgetIds))
        }
    }

    private fun addNewAnswers(answers: List<AnswerModel>, fatherId: Long) {
        val isPostingEnabled = isPostingEnabled()
        val reactions = reactionsSubject.value ?: emptyMap()
        val newItems = answers.map { createAnswerViewModel(it, reactions, isPostingEnabled) }
        val items = currentItems.toMutableList()
        // New answers go before the thread's load-more button, else after its last item.
        val loadMoreIndex = items.indexOfFirst { it is LoadMoreAnswersViewModel && it.fatherId == fatherId }
        val index = if (loadMoreIndex >= 0) loadMoreIndex else lastIndexOfThread(items, fatherId) + 1
        items.addAll(index, newItems)
        itemsSubject.onNext(items)
    }

    private fun addAnswerCreateAfterComment(fatherId: Long) {
        val items = currentItems.toMutableList()
        val commentIndex = items.indexOfFirst { it is CommentViewModel && it.getModelId() == fatherId }
        if (commentIndex < 0) {
            return
        }
        items.add(commentIndex + 1, answerCreateViewModelFactory.create(pagerLoadStateObservablesSubject, fatherId))
        itemsSubject.onNext(items)
    }

    private fun removeAnswerCreate(fatherId: Long) {
        itemsSubject.onNext(currentItems.filterNot { it is AnswerCreateViewModel && it.fatherId == fatherId })
    }

    private fun lastIndexOfThread(items: List<CommentingItemViewModel>, fatherId: Long): Int =
        items.indexOfLast { it is CommentViewModel && it.getModelId() == fatherId || threadIdOf(it) == fatherId }

    private fun threadIdOf(item: CommentingItemViewModel): Long? = when (item) {
        is AnswerViewModel -> item.getAnswerId()
        is LoadMoreAnswersViewModel -> item.fatherId
        is AnswerCreateViewModel -> item.fatherId
        else -> null
    }

    override fun onCleared() {
        super.onCleared()
        pageDisposables.dispose()
        disposables.dispose()
    }

    companion object {

        private const val THRESHOLD = 5
    }
}
