/*
 * Turns commenting UI events into repository calls, tracking calls, view-model updates and
 * navigation actions for one discussion. Events come in on the shared event stream, are narrowed
 * to commenting events and are routed by concrete type in observeEvents. Handlers that need the
 * current item list pair each click with the latest emission of the items stream. Work that the
 * hosting screen must carry out, such as dialogs, snackbars, login and list edits, is pushed into
 * one PublishSubject exposed through getControllerObservable. Most write paths check the
 * authorization state first and the premium subscription gate second. startObservingEvents must be
 * called to wire everything up, and the host must subscribe to the action stream before events
 * fire, because earlier actions are not replayed.
 */
package ch.blick.news.news.blu.controller.commenting

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import ch.blick.news.news.commenting.tracking.CommentingTracker
import ch.blick.news.news.commenting.ui.CommentingEvent
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.CommentingViewModel
import ch.blick.news.news.commenting.ui.answer.AnswerDeleteClickEvent
import ch.blick.news.news.commenting.ui.answer.AnswerReactionClickEvent
import ch.blick.news.news.commenting.ui.answer.AnswerReplyClickEvent
import ch.blick.news.news.commenting.ui.answer.AnswerReportClickEvent
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateCancelClickEvent
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateFaqClickEvent
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateInputTextClickEvent
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewModel
import ch.blick.news.news.commenting.ui.answer.create.SubmitAnswerClickEvent
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersButtonClickedEvent
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel
import ch.blick.news.news.commenting.ui.blocker.ui.SubscriptionBlockerCloseButtonClickEvent
import ch.blick.news.news.commenting.ui.blocker.ui.SubscriptionBlockerLoginButtonClickEvent
import ch.blick.news.news.commenting.ui.comment.CommentDeleteClickEvent
import ch.blick.news.news.commenting.ui.comment.CommentReactionClickEvent
import ch.blick.news.news.commenting.ui.comment.CommentReplyClickEvent
import ch.blick.news.news.commenting.ui.comment.CommentReportClickEvent
import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateCancelClickEvent
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateFaqClickEvent
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateInputTextClickEvent
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel
import ch.blick.news.news.commenting.ui.comment.create.SubmitCommentClickEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isPremium
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.AuthorizationState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.Lazy
import timber.log.Timber

/**
 * Holds no UI of its own and uses each constructor argument directly in the handlers. The
 * discussionTypeId field is the discussion passed to the create, reply and answer-paging requests
 * started here.
 */
class CommentingItemsController(
     commentingItemViewModelsObservable: Observable<List<CommentingItemViewModel>>,
    private val commentingRepository: CommentingRepository,
    private val commentingTracker: CommentingTracker,
    private val configuration: NewsConfiguration,
    private val discussionTypeId: Long,
    private val events: Observable<Event>,
    private val metadata: Metadata,
    private val navigationController: NavigationController,
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository
) {

    /**
     * The latest item list as the view holds it. It is only read through withLatestFrom, so any
     * event that arrives before this stream has emitted once is dropped by those pipelines.
     */
    private val items: Observable<List<CommentingItemViewModel>> = commentingItemViewModelsObservable

    /**
     * Hands the same subject out as a plain Observable, so callers can observe actions but cannot
     * push into them.
     */
    private val controllerObservable: Lazy<Observable<CommentingItemsControllerAction>> = lazy {
        actionsSubject()
    }

    /**
     * A hot subject with no replay: an action emitted while nobody is subscribed is lost, so the
     * host must subscribe before user interaction begins.
     */
    private val actionsSubject by lazy {
        PublishSubject.create<CommentingItemsControllerAction>()
    }

    /**
     * Owns the event subscription built by observeEvents and every in-flight repository request
     * started by the handlers. Its size also acts as the guard against subscribing to events
     * twice.
     */
    private val disposables = CompositeDisposable()

    internal fun getControllerObservable(): Observable<CommentingItemsControllerAction> {
        return controllerObservable.value
    }

    private fun actionsSubject(): Subject<CommentingItemsControllerAction> {
        return actionsSubject
    }

    /**
     * Action helpers like this one only emit into the subject; scrolling, showing dialogs and
     * navigating are left to whoever observes the action stream.
     */
    private fun scrollToSubscriptionBlocker() {
        actionsSubject().onNext(CommentingItemsControllerAction.ScrollToSubscriptionBlocker)
    }

    private fun addAnswerCreateAfterComment(commentId: Long) {
        actionsSubject().onNext(CommentingItemsControllerAction.AddAnswerCreateAfterComment(commentId))
    }

    private fun showAnswerReportDialog(answerId: Long, commentId: Long) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.ShowAnswerReportDialog(
                answerId,
                commentId
            )
        )
    }

    private fun showCommentReportDialog(commentId: Long) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.ShowCommentReportDialog(commentId)
        )
    }

    /**
     * Public entry point. A second call only logs a warning, as long as disposables still holds
     * entries.
     */
    fun startObservingEvents() {
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // First check if it has already active subscriptions
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        // Narrows the shared stream to commenting events. The whole set of per-type subscriptions
        // comes back as one composite, so it takes a single slot in disposables.
        val commentingEvents = events.ofType(CommentingEvent::class.java)
        observeEvents(commentingEvents).addTo(disposables)
    }

    @VisibleForTesting
    fun showSnackbar(@StringRes stringRes: Int) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.ShowSnackbar(stringRes)
        )
    }

    @VisibleForTesting
    fun showCommentDeleteDialog(commentId: Long) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.ShowCommentDeleteDialog(commentId)
        )
    }

    @VisibleForTesting
    fun showAnswerDeleteDialog(answerId: Long, commentId: Long) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.ShowAnswerDeleteDialog(
                answerId,
                commentId
            )
        )
    }

    @VisibleForTesting
    fun addNewAnswers(newAnswers: List<AnswerModel>, commentId: Long) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.AddNewAnswers(newAnswers, commentId)
        )
    }

    @VisibleForTesting
    fun removeAnswerCreate(commentId: Long) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.RemoveAnswerCreate(commentId)
        )
    }

    @VisibleForTesting
    fun goToPreviousScreen(cause: CommentingViewModel.CloseScreenCause?) {
        actionsSubject().onNext(
             CommentingItemsControllerAction.GoToPreviousScreen(cause)
        )
    }

    @VisibleForTesting
    fun goToLogin() {
        actionsSubject().onNext(
             CommentingItemsControllerAction.GoToLogin
        )
    }

    /**
     * Navigates directly through the navigation controller instead of emitting an action, so
     * opening the FAQ link never goes through the action stream.
     */
    @VisibleForTesting
    fun openFaq() {
        val faqLink: Link = configuration.commenting.link
        navigationController.goToLink(link = faqLink, metadata = metadata)
    }

    /**
     * True only when the article metadata marks premium content, the subscription feature is
     * enabled and the user has no active subscription. Callers then scroll to the blocker instead
     * of acting. Example: a premium article with the feature on and no subscription gives true,
     * while an active subscription gives false.
     */
    @VisibleForTesting
    fun isLoggedInAndSubscriptionAvailable(): Boolean {
        return metadata.isPremium() == true &&
                SubscriptionDomainConfiguration.isEnabled &&
                !subscriptionRepository.hasActiveSubscription()
    }

    /**
     * Returns true when the user has to log in with a full name before interacting.
     */
    @VisibleForTesting
    fun canInteract(): Boolean =
        when (userRepository.getAuthorizationState()) {
            // The when is exhaustive over the three states, so adding a state forces a decision
            // here. Only a full-name login lets the handlers go ahead; logged-out and email-only
            // users are both sent to login.
            AuthorizationState.LOGGED_OUT -> true
            AuthorizationState.LOGGED_IN_EMAIL_ONLY -> true
            AuthorizationState.LOGGED_IN_WITH_FULL_NAME -> false
        }

    /**
     * Returns the first inline reply form whose fatherId equals commentId, or null when the list
     * holds none. If there are duplicates, the earlier one in list order wins.
     */
    @VisibleForTesting
    fun findAnswerCreate(commentId: Long, commentingItemViewModels: List<CommentingItemViewModel>): AnswerCreateViewModel? {
        return commentingItemViewModels
            .filterIsInstance<AnswerCreateViewModel>()
            .firstOrNull { it.fatherId == commentId }
    }

    /**
     * Returns true when none of the given items is an answer to the comment with [fatherId].
     */
    @VisibleForTesting
    fun hasNoAnswers(commentingItemViewModels: List<CommentingItemViewModel>, fatherId: Long): Boolean {
        // Only AnswerViewModel items are looked at, and they are compared through getAnswerId. An
        // empty list, or one with no answer items, gives true.
        return commentingItemViewModels
            .filterIsInstance<AnswerViewModel>()
            .none { it.getAnswerId() == fatherId }
    }

    /**
     * Gate for comment reactions. A user who may not interact is routed to login and no request is
     * made; otherwise the reaction is sent with userHasVoted as the target state. There is no
     * subscription gate on this path.
     */
    @VisibleForTesting
    fun setReaction(commentId: Long, userHasVoted: Boolean, reaction: Reaction, commentViewModel: CommentViewModel) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {
                val commentReactionModel = CommentReactionModel( commentId, reaction)
                reactToComment(commentReactionModel, userHasVoted, reaction, commentViewModel)
            }
        }
    }

    @VisibleForTesting
    fun setAnswerReaction(commentId: Long, selected: Boolean, reaction: Reaction, answerViewModel: AnswerViewModel) {
        when (canInteract()) {
            true -> goToLogin()
            false -> reactToAnswer(CommentReactionModel( commentId, reaction), selected, reaction, answerViewModel)
        }
    }

    /**
     * Sends the reaction change and mirrors it into the answer view model only after the
     * repository succeeds, so a failed request leaves the previous selection visible.
     */
    private fun reactToAnswer(
        commentReactionModel: CommentReactionModel,
        isActive: Boolean,
        reaction: Reaction,
        viewModel: AnswerViewModel
    ) {
        commentingRepository.setReaction(commentReactionModel, isActive)
            .doOnSubscribe { viewModel.setReactionAlpha(0.5f, commentReactionModel.reaction) }
            .doFinally { viewModel.setReactionAlpha(1.0f, commentReactionModel.reaction) }
            .doFinally { setCommentCreateReaction(isActive, reaction) }
            .subscribe({
                if (isActive) {
                    viewModel.selectReaction(reaction)
                } else {
                    viewModel.deselectReaction(reaction)
                }
            }, {
                // On failure only a snackbar is shown; the selection in the view model is left
                // untouched.
                showSnackbar(R.string.commenting_reaction_add_error)
            })
            .addTo(disposables)
    }

    /**
     * Same flow as reactToAnswer, applied to a top-level comment view model; only the error
     * snackbar string differs.
     */
    private fun reactToComment(
        commentReactionModel: CommentReactionModel,
        isActive: Boolean,
        reaction: Reaction,
        viewModel: CommentViewModel
    ) {
        commentingRepository.setReaction(commentReactionModel, isActive)
            .doOnSubscribe { viewModel.setReactionAlpha(0.5f, commentReactionModel.reaction) }
            .doFinally { viewModel.setReactionAlpha(1.0f, commentReactionModel.reaction) }
            .doFinally { setCommentCreateReaction(isActive, reaction) }
            .subscribe({
                if (isActive) {
                    viewModel.selectReaction(reaction)
                } else {
                    viewModel.deselectReaction(reaction)
                }
            }, {
                showSnackbar(R.string.commenting_reaction_remove_error)
            })
            .addTo(disposables)
    }

    /**
     * The order of checks matters. The authorization gate comes first, so a logged-out user
     * reading premium content is sent to login rather than to the subscription blocker. The report
     * dialog is requested only when both gates pass.
     */
    @VisibleForTesting
    fun reportComment(commentId: Long, answerId: Long) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {

                when (isLoggedInAndSubscriptionAvailable()) {
                    true -> scrollToSubscriptionBlocker()
                    false -> showAnswerReportDialog(commentId, answerId)
                }
            }
        }
    }

    @VisibleForTesting
    fun reportTopLevelComment(commentId: Long) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {

                when (isLoggedInAndSubscriptionAvailable()) {
                    true -> scrollToSubscriptionBlocker()
                    false -> showCommentReportDialog(commentId)
                }
            }
        }
    }

    /**
     * Called when the inline reply field is tapped. After both gates pass it only marks the form
     * as focused and sends nothing.
     */
    @VisibleForTesting
    fun submitAnswer(answerCreateViewModel: AnswerCreateViewModel) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {

                when (isLoggedInAndSubscriptionAvailable()) {
                    true -> scrollToSubscriptionBlocker()
                    false -> answerCreateViewModel.onFocusChanged(true)
                }
            }
        }
    }

    /**
     * Unlike the reply paths, opening the top-level comment input checks only the authorization
     * gate. The cancel handler in observeEvents reverses the hidden layout with showLayout.
     */
    @VisibleForTesting
    fun openCommentInput(commentCreateViewModel: CommentCreateViewModel) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {
                commentCreateViewModel.hideLayout()
                commentCreateViewModel.requestCommentFocus()
            }
        }
    }

    /**
     * Used for replies to answers. It focuses the existing reply form under fatherId and prefills
     * it with authorName using the reply hint string. If no form is found the click is only
     * logged, whereas replyToComment asks the host to add one.
     */
    @VisibleForTesting
    fun openComments(authorName: String, commentingItemViewModels: List<CommentingItemViewModel>, fatherId: Long) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {

                when (isLoggedInAndSubscriptionAvailable()) {
                    true -> scrollToSubscriptionBlocker()
                    false -> {
                        val answerCreateViewModel = findAnswerCreate(fatherId, commentingItemViewModels)
                        if (answerCreateViewModel != null) {
                            answerCreateViewModel.onFocusChanged(true)
                            answerCreateViewModel.setTextAndCursorToEnd(authorName, R.string.commenting_reply_hint)
                        } else {
                            Timber.e("Could not find answer create with fatherId: $fatherId")
                        }
                    }
                }
            }
        }
    }

    /**
     * For a top-level comment, a missing form is created by the host through an
     * AddAnswerCreateAfterComment action, and an existing form is focused and prefilled. A later
     * click takes the prefill branch once the items stream has emitted the list containing the new
     * form.
     */
    @VisibleForTesting
    fun replyToComment(authorName: String, commentId: Long, commentingItemViewModels: List<CommentingItemViewModel>) {
        when (canInteract()) {
            true -> goToLogin()
            false -> {

                when (isLoggedInAndSubscriptionAvailable()) {
                    true -> scrollToSubscriptionBlocker()
                    false -> {
                        val answerCreateViewModel = findAnswerCreate(commentId, commentingItemViewModels)
                        if (answerCreateViewModel == null) {
                            addAnswerCreateAfterComment(commentId)
                        } else {
                            answerCreateViewModel.onFocusChanged(true)
                            answerCreateViewModel.setTextAndCursorToEnd(authorName, R.string.commenting_reply_hint)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pages answers for one comment, using the view model's index as the last page loaded.
     */
    @VisibleForTesting
    fun loadMoreAnswers(loadMoreAnswersViewModel: LoadMoreAnswersViewModel) {
        val commentId = loadMoreAnswersViewModel.fatherId
        // Example: index 2 requests page 3. The index becomes 3 only in doOnSuccess, so a failed
        // load leaves it at 2 and the next click retries page 3.
        val nextPage = loadMoreAnswersViewModel.index + 1
        commentingRepository.getAnswers(commentId, discussionTypeId, nextPage)
            .doOnSubscribe { loadMoreAnswersViewModel.showLoading() }
            .doFinally { loadMoreAnswersViewModel.hideLoading() }
            .doOnSuccess { loadMoreAnswersViewModel.index = nextPage }
            .subscribe({
                // The fetched answers go to the host as an AddNewAnswers action keyed by the
                // comment id; this controller does not insert them into the list itself.
                addNewAnswers(it, commentId)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Maps the target reaction state to the add or remove tracking event. It runs after every
     * reaction request, not only after successful ones.
     */
    @VisibleForTesting
    fun setCommentCreateReaction(selected: Boolean, reaction: Reaction) {
        when (selected) {
            true -> commentingTracker.trackAddReactionComment(metadata, reaction)
            false -> commentingTracker.trackRemoveReactionComment(metadata, reaction)
        }
    }

    /**
     * Gated on isLoggedIn rather than canInteract, so the full-name check used by the other
     * handlers does not apply here. The add-comment event is tracked before the request starts,
     * whatever its outcome.
     */
    @VisibleForTesting
    fun sendComment(text: String, commentCreateViewModel: CommentCreateViewModel) {
        when (userRepository.isLoggedIn()) {
            false -> goToLogin()
            true -> {
                commentingTracker.trackAddComment(metadata)
                sendCommentRequest(text, commentCreateViewModel, discussionTypeId).addTo(disposables)
            }
        }
    }

    /**
     * Returns the Disposable instead of storing it, so the caller decides who owns it; sendComment
     * adds it to disposables.
     */
    @VisibleForTesting
    fun sendCommentRequest(
        body: String,
        commentCreateViewModel: CommentCreateViewModel,
        discussionTypeId: Long
    ): Disposable {
        // The snackbar side effects sit before subscribe, so on success the success snackbar is
        // emitted before resetInput clears the field. On error the typed text stays in place. The
        // input is disabled while the request is in flight and re-enabled once it ends or is
        // disposed.
        return commentingRepository.createComment(body, discussionTypeId)
            .doOnComplete { showSnackbar(R.string.commenting_comment_send_success) }
            .doOnError { showSnackbar(R.string.commenting_comment_send_error) }
            .doOnSubscribe { commentCreateViewModel.setEnabled(false) }
            .doFinally { commentCreateViewModel.setEnabled(true) }
            .subscribe({
                commentCreateViewModel.resetInput()
            }, {
                Timber.e(it)
            })
    }

    /**
     * answerId is the father comment id and is passed on as fatherId to createReply. As in
     * sendComment, only isLoggedIn is checked before tracking and sending.
     */
    @VisibleForTesting
    fun sendReply(
        answerCreateViewModel: AnswerCreateViewModel,
        text: String,
        answerId: Long,
        isCommentWithAnswers: Boolean
    ) {
        when (userRepository.isLoggedIn()) {
            false -> goToLogin()
            true -> {
                commentingTracker.trackAddCommentAnswer(metadata)
                sendAnswerRequest(answerCreateViewModel, text, discussionTypeId, answerId, isCommentWithAnswers)
                    .addTo(disposables)
            }
        }
    }

    /**
     * Posts a reply under fatherId. The reply form's input is disabled during the request and
     * re-enabled afterwards, and the snackbar is emitted before the subscribe callbacks run.
     */
    @VisibleForTesting
    fun sendAnswerRequest(
        answerCreateViewModel: AnswerCreateViewModel,
        body: String,
        discussionTypeId: Long,
        fatherId: Long,
        isCommentWithAnswers: Boolean
    ): Disposable {
        return commentingRepository.createReply(body, discussionTypeId, fatherId)
            .doOnComplete { showSnackbar(R.string.commenting_answer_send_success) }
            .doOnError { showSnackbar(R.string.commenting_answer_send_error) }
            .doOnSubscribe { answerCreateViewModel.setInputEnabled(false) }
            .doFinally { answerCreateViewModel.setInputEnabled(true) }
            .subscribe({
                // When the comment already has answers, the form stays and is cleared for another
                // reply; when it had none, the host is asked to remove the form. Example: the
                // first reply to a comment without answers arrives with isCommentWithAnswers
                // false, so the form disappears after success.
                if (isCommentWithAnswers) {
                    answerCreateViewModel.clearText()
                    answerCreateViewModel.enableInput()
                } else {
                    removeAnswerCreate(fatherId)
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Subscribes one handler per event type and collects them in a fresh composite, so disposing
     * the returned value stops every handler at once. Each handler logs its errors, and an error
     * ends only that handler's subscription.
     */
    @VisibleForTesting
    fun observeEvents(events: Observable<CommentingEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Cancel on a reply form. If the comment has no answers the form is removed entirely;
        // otherwise it is cleared and stays usable. The decision uses the item list current at
        // click time.
        events.ofType(AnswerCreateCancelClickEvent::class.java)
            .withLatestFrom(
                items,
                BiFunction { answerViewModel: AnswerCreateCancelClickEvent, commentingItemViewModels: List<CommentingItemViewModel> ->
                    Pair(answerViewModel, hasNoAnswers(commentingItemViewModels, answerViewModel.fatherId))
                }
            )
            .subscribe({ (event, noAnswers) ->
                if (noAnswers) {
                    removeAnswerCreate(event.fatherId)
                } else {
                    event.viewModel.clearText()
                    event.viewModel.enableInput()
                }
            }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(AnswerCreateFaqClickEvent::class.java)
            .subscribe({ openFaq() }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(AnswerCreateInputTextClickEvent::class.java)
            .subscribe({ submitAnswer(it.viewModel) }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(AnswerDeleteClickEvent::class.java)
            .subscribe({ showAnswerDeleteDialog(it.commentId, it.fatherId) }, { Timber.e(it) })
            .addTo(disposable)

        // isActive from the event is the requested state. It flows through to select or deselect
        // after the request succeeds.
        events.ofType(AnswerReactionClickEvent::class.java)
            .subscribe({
                setAnswerReaction(it.answerId, it.isActive, it.reaction, it.viewModel)
            }, { Timber.e(it) })
            .addTo(disposable)

        // Reply clicks on an answer need the list to find the reply form, so each click is paired
        // with the latest items.
        events.ofType(AnswerReplyClickEvent::class.java)
            .withLatestFrom(
                items,
                BiFunction { answerViewModel: AnswerReplyClickEvent, commentingItemViewModels: List<CommentingItemViewModel> ->
                    Pair(answerViewModel, commentingItemViewModels)
                }
            )
            .subscribe({ (event, commentingItemViewModels) ->
                openComments(event.authorName, commentingItemViewModels, event.fatherId)
            }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(AnswerReportClickEvent::class.java)
            .subscribe({ reportComment(it.commentId, it.fatherId) }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(CommentDeleteClickEvent::class.java)
            .subscribe({ showCommentDeleteDialog(it.commentId) }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(CommentReactionClickEvent::class.java)
            .subscribe({
                setReaction(it.commentId, it.isActive, it.reaction, it.viewModel)
            }, { Timber.e(it) })
            .addTo(disposable)

        // Comment reply clicks are paired with the latest items, so that replyToComment can tell
        // whether a reply form already exists.
        events.ofType(CommentReplyClickEvent::class.java)
            .withLatestFrom(
                items,
                BiFunction { commentViewModel: CommentReplyClickEvent, commentingItemViewModels: List<CommentingItemViewModel> ->
                    Pair(commentViewModel, commentingItemViewModels)
                }
            )
            .subscribe({ (event, commentingItemViewModels) ->
                replyToComment(event.authorName, event.commentId, commentingItemViewModels)
            }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(CommentReportClickEvent::class.java)
            .subscribe({ reportTopLevelComment(it.commentId) }, { Timber.e(it) })
            .addTo(disposable)

        // Cancel on the top-level input clears the text and restores the layout hidden by
        // openCommentInput. No gate is checked.
        events.ofType(CommentCreateCancelClickEvent::class.java)
            .subscribe({
                val commentCreateViewModel = it.viewModel
                commentCreateViewModel.clearText()
                commentCreateViewModel.showLayout()
            }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(CommentCreateFaqClickEvent::class.java)
            .subscribe({ openFaq() }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(CommentCreateInputTextClickEvent::class.java)
            .subscribe({ openCommentInput(it.viewModel) }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(LoadMoreAnswersButtonClickedEvent::class.java)
            .subscribe({ loadMoreAnswers(it.viewModel) }, { Timber.e(it) })
            .addTo(disposable)

        // The negated hasNoAnswers result is computed from the item list at click time and passed
        // on as isCommentWithAnswers.
        events.ofType(SubmitAnswerClickEvent::class.java)
            .withLatestFrom(
                items,
                BiFunction { answerCreateViewModel: SubmitAnswerClickEvent, commentingItemViewModels: List<CommentingItemViewModel> ->
                    Pair(answerCreateViewModel, !hasNoAnswers(commentingItemViewModels, answerCreateViewModel.fatherId))
                }
            )
            .subscribe({ (event, isCommentWithAnswers) ->
                sendReply(event.viewModel, event.text, event.fatherId, isCommentWithAnswers)
            }, { Timber.e(it) })
            .addTo(disposable)

        // Submitting a top-level comment needs no item list, so it is not combined with items and
        // works even before the list has emitted.
        events.ofType(SubmitCommentClickEvent::class.java)
            .subscribe({ sendComment(it.text, it.viewModel) }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(SubscriptionBlockerLoginButtonClickEvent::class.java)
            .subscribe({ goToLogin() }, { Timber.e(it) })
            .addTo(disposable)

        // Handled without any gate, like the blocker login button above, which emits GoToLogin
        // directly.
        events.ofType(SubscriptionBlockerCloseButtonClickEvent::class.java)
            .subscribe({
                goToPreviousScreen(CommentingViewModel.CloseScreenCause.SUBSCRIPTION_BLOCKER_CLOSE_BUTTON)
            }, { Timber.e(it) })
            .addTo(disposable)

        // Returned without an owner; subscribeToEvents is what adds it to disposables.
        return disposable
    }

    companion object
}
