/*
 * Turns the actions emitted by a screen's widget controllers into one stream of screen-level
 * Action values, and sends recommended-widget impressions to the tracker. subscribeToStreams
 * splits the shared controller action stream by controller type. Each slice goes to its own
 * subscribeXxx handler, which maps the concrete controller action to a coordinator Action and
 * pushes it through actionSubject. Impression events are checked against seenWidgetIds so that
 * each offer ID is tracked once per run. All subscriptions are collected in one composite, which
 * start fills before starting the controllers, reset clears and refills, and stop disposes.
 */
package ch.blick.news.news.blu.coordinator

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.news.blu.controller.ad.welcome.DorneVexControllerAction
import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsControllerAction
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentControllerAction
import ch.blick.news.news.blu.controller.formHearken.FormHearkenControllerAction
import ch.blick.news.news.blu.controller.melsaTo.MelsaToControllerAction
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineControllerAction
import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleControllerAction
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerControllerAction
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorControllerAction
import ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter.SportHeimspielLiveCenterControllerAction
import ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin.SportHeimspielSolvoLinControllerAction
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleControllerAction
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchControllerAction
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardControllerAction
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewControllerAction
import ch.blick.news.news.blu.controller.video.player.VideoPlayerControllerAction
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Class that handles widget controller communication in order to exchange information.
 *
 * @property computationScheduler used to perform the actions triggered in a background thread.
 * @property widgetControllers used to take some actions depending on the
 * user interaction.
 */
class WidgetCoordinator(
    private val computationScheduler: Scheduler,
    private val newsTracker: NewsTracker,
    private val widgetControllers: List<WidgetController>,
    private val widgetControllerActions: Observable<WidgetControllerAction>,
    private val widgetControllerEvents: Observable<WidgetControllerEvent>
) {

    /**
     * Holds the active subscriptions to the controller streams.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Keeps the already tracked offer IDs to avoid duplicate impressions.
     */
    private val seenWidgetIds: HashSet<String> = hashSetOf()

    /**
     * Subject for signaling actions.
     */
    private val actionSubject: Subject<Action> by lazy {
        // A PublishSubject replays nothing, so an observer of actions receives only the actions
        // emitted after it subscribed.
        PublishSubject.create()
    }

    /**
     * Observable for [Action]s.
     */
    val actions: Observable<Action> by lazy {
        // Exposes the same subject typed as Observable, so outside code can observe actions but
        // cannot push new ones. Reading it also initializes the lazy actionSubject.
        actionSubject
    }

    /**
     * Because the vararg comes first, every caller must name messageResId and snackbarAction. The
     * spread operator forwards the arguments into ShowMessageAction's own vararg, so a call
     * without format arguments produces an empty formatArgs array.
     */
    private fun showMessage(
        vararg formatArgs: Any,
        @StringRes messageResId: Int,
        snackbarAction: SnackbarAction?
    ) =
        actionSubject
            .onNext(
                ShowMessageAction(
                    formatArgs = *formatArgs,
                    messageResId = messageResId,
                    snackbarAction = snackbarAction
                )
            )

    /**
     * Emits SmoothScrollToTopAction, a different singleton from the ScrollToTopAction emitted by
     * emitScrollToTop, so consumers can tell the two kinds of scroll apart.
     */
    private fun smoothScrollToTop() = actionSubject.onNext(SmoothScrollToTopAction)

    /**
     * millisecondsPerInch is nullable and is forwarded unchanged. The consumer of
     * SmoothScrollToWidgetAction decides what null means.
     */
    @Suppress("SameParameterValue")
    private fun smoothScrollToWidget(
        millisecondsPerInch: Float?,
        widgetId: String
    ) =
        actionSubject
            .onNext(
                SmoothScrollToWidgetAction(
                    millisecondsPerInch = millisecondsPerInch,
                    widgetId = widgetId
                )
            )

    /**
     * The pixel distance, including its sign, is passed through as given. Its only caller in this
     * class is the AI article questions handler.
     */
    internal fun smoothScrollVertically(distancePx: Int) =
        actionSubject.onNext(SmoothScrollVerticallyAction(distancePx))

    /**
     * Opens three independent subscriptions on the same source, one per concrete action subtype
     * selected with ofType, so each action reaches only the handler for its class. Returning one
     * composite lets the caller dispose all three at once.
     */
    @VisibleForTesting
    fun subscribeDorneVexActions(actions: Observable<DorneVexControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        // Like every error handler here, the error is only logged. An Rx onError ends this
        // subscription, so later actions of this subtype are no longer handled, while the sibling
        // subscriptions keep running.
        actions.ofType(DorneVexControllerAction.InsertWelcomeAd::class.java)
            .subscribe(
                { action ->
                    emitInsertWelcomeAd(action = action)
                },
                { error -> Timber.e(error) }
            ).addTo(disposables = disposable)

        actions.ofType(DorneVexControllerAction.ScrollToTop::class.java)
            .subscribe(
                { emitScrollToTop() },
                { error -> Timber.e(error) }
            ).addTo(disposables = disposable)

        // Only the view model is extracted from the controller action before it is re-emitted as
        // ScrollToWidgetAfterWelcomeAdAction.
        actions.ofType(DorneVexControllerAction.ScrollToWidgetAfterWelcomeAd::class.java)
            .map { action -> action.dorneVexViewModel }
            .subscribe(
                { dorneVexViewModel -> emitScrollToWidgetAfterWelcomeAd(dorneVexViewModel = dorneVexViewModel) },
                { error -> Timber.e(error) }
            ).addTo(disposables = disposable)

        return disposable
    }

    /**
     * Handles a single action type, so the subscription itself is returned instead of a composite.
     */
    @VisibleForTesting
    fun subscribeAiArticleQuestionsActions(actions: Observable<AiArticleQuestionsControllerAction>): Disposable =
        actions.ofType(AiArticleQuestionsControllerAction.SmoothScrollVertically::class.java)
            .map { action -> action.distancePx }
            .subscribe(
                { distancePx -> smoothScrollVertically(distancePx = distancePx) },
                { error -> Timber.e(error) }
            )

    /**
     * Forwards login requests and smooth scroll-to-top requests from embedded content.
     */
    @VisibleForTesting
    fun subscribeEmbeddedContentActions(actions: Observable<EmbeddedContentControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        // The WebViewEvent.Login is handed to goToLogin, which splits it into loginCase and source
        // for GoToLoginAction.
        actions.ofType(EmbeddedContentControllerAction.GoToLogin::class.java)
            .map { action -> action.loginEvent }
            .subscribe(
                { event -> goToLogin(loginEvent = event) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        actions.ofType(EmbeddedContentControllerAction.SmoothScrollToTop::class.java)
            .subscribe(
                { smoothScrollToTop() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        return disposable
    }

    /**
     * FormHearken, MelsaTo and PollsRiddle all emit the same GoToLoginFromEmbeddedContentAction. A
     * consumer can tell them apart only by embeddedContentId.
     */
    @VisibleForTesting
    fun subscribeFormHearkenActions(actions: Observable<FormHearkenControllerAction>): Disposable {
        // Only the embeddedContentId is carried forward. The subscription is returned directly
        // because there is one action type.
        return actions.ofType(FormHearkenControllerAction.GoToLoginFromEmbeddedContent::class.java)
            .map { action -> action.embeddedContentId }
            .subscribe(
                { embeddedContentId -> emitGoToLoginFromEmbeddedContent(embeddedContentId = embeddedContentId) },
                { error -> Timber.e(error) }
            )
    }

    /**
     * Has the same shape as the FormHearken handler and emits the same shared action through
     * emitGoToLoginFromEmbeddedContent.
     */
    @VisibleForTesting
    fun subscribeMelsaToActions(actions: Observable<MelsaToControllerAction>): Disposable {
        return actions.ofType(MelsaToControllerAction.GoToLoginFromEmbeddedContent::class.java)
            .map { action -> action.embeddedContentId }
            .subscribe(
                { embeddedContentId -> emitGoToLoginFromEmbeddedContent(embeddedContentId = embeddedContentId) },
                { error -> Timber.e(error) }
            )
    }

    /**
     * Forwards inline login requests together with their template event.
     */
    @VisibleForTesting
    fun subscribePianoInlineActions(actions: Observable<PianoInlineControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        actions.ofType(PianoInlineControllerAction.GoToLoginFromPianoInline::class.java)
            .subscribe({
                // moduleName may be null and is passed on unchanged. The pianoTemplateEvent is
                // required.
                emitGoToLoginFromPianoInline(
                    it.moduleName,
                    it.pianoTemplateEvent
                )
            },
                { error -> Timber.e(error) },
            ).addTo(disposable)

        return disposable
    }

    /**
     * Has the same shape as the FormHearken and MelsaTo handlers, so all three end up in
     * GoToLoginFromEmbeddedContentAction.
     */
    @VisibleForTesting
    fun subscribePollsRiddleActions(actions: Observable<PollsRiddleControllerAction>): Disposable {
        return actions.ofType(PollsRiddleControllerAction.GoToLoginFromEmbeddedContent::class.java)
            .map { action -> action.embeddedContentId }
            .subscribe(
                { embeddedContentId -> emitGoToLoginFromEmbeddedContent(embeddedContentId = embeddedContentId) },
                { error -> Timber.e(error) }
            )
    }

    /**
     * Maps three paywall container actions: a login request carrying paywall details, the abo shop
     * dialog, and a plain message.
     */
    @VisibleForTesting
    fun subscribeFentenoContainerActions(actions: Observable<FentenoContainerControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        // pianoExperienceId is nullable and is forwarded as is, next to the required
        // paywallActionInfo.
        actions.ofType(FentenoContainerControllerAction.GoToLogin::class.java)
            .subscribe(
                { action ->
                    emitGoToLoginFromFenteno(
                        paywallActionInfo = action.paywallActionInfo,
                        pianoExperienceId = action.pianoExperienceId
                    )
                },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        actions.ofType(FentenoContainerControllerAction.ShowAboShopDialog::class.java)
            .subscribe(
                { emitShowAboShopDialog() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        // Passes no format arguments and a null snackbarAction, so the message is shown without
        // formatting and without a snackbar button. Only the resource ID comes from the
        // controller.
        actions.ofType(FentenoContainerControllerAction.ShowMessage::class.java)
            .subscribe(
                { action ->
                    showMessage(
                        messageResId = action.messageResId,
                        snackbarAction = null
                    )
                },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        return disposable
    }

    /**
     * All three competitor actions are keyed by topicEntityId. They map to a login request from
     * FMT, the settings dialog, or the unfollow dialog for that topic.
     */
    @VisibleForTesting
    fun subscribeSportCompetitorActions(actions: Observable<SportCompetitorControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        actions.ofType(SportCompetitorControllerAction.GoToLoginFromFmt::class.java)
            .subscribe(
                { action -> emitGoToLoginFromFmt(topicEntityId = action.topicEntityId) },
                { error -> Timber.e(error) }
            ).addTo(disposables = disposable)

        actions.ofType(SportCompetitorControllerAction.ShowSettingsDialog::class.java)
            .map { action -> action.topicEntityId }
            .subscribe(
                { topicEntityId -> emitShowFmtSettingsDialog(topicEntityId = topicEntityId) },
                { error -> Timber.e(error) }
            ).addTo(disposables = disposable)

        actions.ofType(SportCompetitorControllerAction.ShowUnfollowDialog::class.java)
            .map { action -> action.topicEntityId }
            .subscribe(
                { topicEntityId -> emitShowFmtUnfollowDialog(topicEntityId = topicEntityId) },
                { error -> Timber.e(error) }
            ).addTo(disposables = disposable)

        return disposable
    }

    /**
     * Mirrors the embedded content handler: a login request goes through goToLogin, and a
     * scroll-to-top request becomes SmoothScrollToTopAction.
     */
    @VisibleForTesting
    fun subscribeSportHeimspielLiveCenterActions(actions: Observable<SportHeimspielLiveCenterControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        actions.ofType(SportHeimspielLiveCenterControllerAction.GoToLogin::class.java)
            .map { action -> action.loginEvent }
            .subscribe(
                { event -> goToLogin(loginEvent = event) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        actions.ofType(SportHeimspielLiveCenterControllerAction.SmoothScrollToTop::class.java)
            .subscribe(
                { smoothScrollToTop() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        return disposable
    }

    /**
     * Same two mappings as the live center handler, applied to this controller's own action types.
     */
    @VisibleForTesting
    fun subscribeSportHeimspielSolvoLinActions(actions: Observable<SportHeimspielSolvoLinControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        actions.ofType(SportHeimspielSolvoLinControllerAction.GoToLogin::class.java)
            .map { action -> action.loginEvent }
            .subscribe(
                { event -> goToLogin(loginEvent = event) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        actions.ofType(SportHeimspielSolvoLinControllerAction.SmoothScrollToTop::class.java)
            .subscribe(
                { smoothScrollToTop() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        return disposable
    }

    /**
     * Same two mappings as the live center handler, applied to the schedule controller's action
     * types.
     */
    @VisibleForTesting
    fun subscribeSportHeimspielScheduleActions(actions: Observable<SportHeimspielScheduleControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        actions.ofType(SportHeimspielScheduleControllerAction.GoToLogin::class.java)
            .map { action -> action.loginEvent }
            .subscribe(
                { event -> goToLogin(loginEvent = event) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        actions.ofType(SportHeimspielScheduleControllerAction.SmoothScrollToTop::class.java)
            .subscribe(
                { smoothScrollToTop() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        return disposable
    }

    /**
     * Forwards the target widget ID together with the optional scroll speed to
     * smoothScrollToWidget.
     */
    @VisibleForTesting
    fun subscribeSportScheduledMatchActions(actions: Observable<SportScheduledMatchControllerAction>): Disposable =
        actions.ofType(SportScheduledMatchControllerAction.SmoothScrollToWidget::class.java)
            .subscribe(
                { action ->
                    smoothScrollToWidget(
                        millisecondsPerInch = action.millisecondsPerInch,
                        widgetId = action.widgetId
                    )
                },
                { error -> Timber.e(error) }
            )

    /**
     * action.formatArgs is an array, so it is spread into showMessage's vararg. The snackbarAction
     * from the controller is kept, unlike in the paywall handler.
     */
    @VisibleForTesting
    fun subscribeSportScoreboardActions(actions: Observable<SportScoreboardControllerAction>): Disposable =
        actions.ofType(SportScoreboardControllerAction.ShowMessage::class.java)
            .subscribe(
                { action ->
                    showMessage(
                        formatArgs = *action.formatArgs,
                        messageResId = action.messageResId,
                        snackbarAction = action.snackbarAction
                    )
                },
                { error -> Timber.e(error) }
            )

    /**
     * Emits the singleton onboarding action straight onto the subject, without a helper method.
     */
    @VisibleForTesting
    fun subscribeTopicFmtOverviewActions(actions: Observable<TopicFmtOverviewControllerAction>): Disposable =
        actions.ofType(TopicFmtOverviewControllerAction.ShowOnboarding::class.java)
            .subscribe(
                { actionSubject.onNext(ShowTopicFmtOnboardingAction) },
                { error -> Timber.e(error) }
            )

    /**
     * Maps a screen refresh request and a scroll-to-paywall request to their singleton actions.
     */
    @VisibleForTesting
    fun subscribeVideoPlayerActions(actions: Observable<VideoPlayerControllerAction>): Disposable {
        val disposable = CompositeDisposable()

        actions.ofType(VideoPlayerControllerAction.RefreshScreen::class.java)
            .subscribe(
                { emitRefreshScreen() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        actions.ofType(VideoPlayerControllerAction.ScrollToPaywall::class.java)
            .subscribe(
                { emitScrollToPaywall() },
                { error -> Timber.e(error) }
            )
            .addTo(disposables = disposable)

        return disposable
    }

    /**
     * The lambda parameter disposables shadows the class field, so the subscriptions go into this
     * new composite, not into the field. The caller adds the composite to the field. Each ofType
     * narrows the shared stream to one controller's action hierarchy, and the handler narrows it
     * again to concrete subtypes. Every concrete handler therefore subscribes to the upstream on
     * its own. Actions whose types no handler selects are dropped without notice.
     */
    private fun subscribeWidgetActions(actions: Observable<WidgetControllerAction>): Disposable =
        CompositeDisposable()
            .also { disposables ->
                subscribeDorneVexActions(actions.ofType(DorneVexControllerAction::class.java))
                    .addTo(disposables = disposables)

                // The order of these calls only sets the order of subscription. Each action still
                // reaches just the handler registered for its type.
                subscribeAiArticleQuestionsActions(actions.ofType(AiArticleQuestionsControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeEmbeddedContentActions(actions.ofType(EmbeddedContentControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeFormHearkenActions(actions.ofType(FormHearkenControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeMelsaToActions(actions.ofType(MelsaToControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribePianoInlineActions(actions.ofType(PianoInlineControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribePollsRiddleActions(actions.ofType(PollsRiddleControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeFentenoContainerActions(actions.ofType(FentenoContainerControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeSportCompetitorActions(actions.ofType(SportCompetitorControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeSportHeimspielLiveCenterActions(actions.ofType(SportHeimspielLiveCenterControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeSportHeimspielSolvoLinActions(actions.ofType(SportHeimspielSolvoLinControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeSportHeimspielScheduleActions(actions.ofType(SportHeimspielScheduleControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeSportScheduledMatchActions(actions.ofType(SportScheduledMatchControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeSportScoreboardActions(actions.ofType(SportScoreboardControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeTopicFmtOverviewActions(actions.ofType(TopicFmtOverviewControllerAction::class.java))
                    .addTo(disposables = disposables)

                subscribeVideoPlayerActions(actions.ofType(VideoPlayerControllerAction::class.java))
                    .addTo(disposables = disposables)
            }

    /**
     * Tracks only offer IDs not seen before in this run. Example: [a, b] tracks [a, b] and seen
     * becomes {a, b}. Then [b, c] tracks [c]. Then [a] becomes empty, is filtered out, and nothing
     * is tracked. Duplicates inside one event are not collapsed, so an unseen [c, c] is passed on
     * as is. The list is copied with toMutableList before removeAll, so the event's own list is
     * not changed.
     */
    @VisibleForTesting
    fun subscribeWidgetEvents(events: Observable<WidgetControllerEvent>): Disposable =
        events.ofType(RecommendedWidgetImpressionEvent::class.java)
            // Only offer IDs that were not tracked before are passed on
            .map { event -> event.aureusOfferIds.toMutableList() }
            .map { aureusOfferIds -> aureusOfferIds.apply { removeAll(seenWidgetIds) } }
            .filter { aureusOfferIds -> aureusOfferIds.isNotEmpty() }
            .doOnNext { aureusOfferIds -> seenWidgetIds.addAll(aureusOfferIds) }
            .subscribe(
                { aureusOfferId -> trackAureusOfferIds(aureusOfferId) },
                { error -> Timber.e(error) }
            )

    /**
     * Only stop, reset and this method change the disposables field.
     */
    private fun subscribeToStreams() {
        // A non-empty composite means the streams are already subscribed. Returning here keeps a
        // second start from doubling every handler and every emitted action. reset clears the
        // composite first so this check passes.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // observeOn moves every handler, and with it every actionSubject.onNext, onto the
        // computation scheduler. Observers of actions receive on that scheduler unless they switch
        // threads themselves.
        subscribeWidgetActions(widgetControllerActions.observeOn(computationScheduler))
            .addTo(disposables = disposables)

        // The deduplication chain reads and writes seenWidgetIds on the computation scheduler.
        subscribeWidgetEvents(widgetControllerEvents.observeOn(computationScheduler))
            .addTo(disposables = disposables)
    }

    /**
     * Unpacks the login event so that GoToLoginAction carries only plain strings.
     */
    internal fun goToLogin(loginEvent: WebViewEvent.Login) {
        emitGoToLogin(loginCase = loginEvent.loginCase, source = loginEvent.source)
    }

    /**
     * Used by the embedded content handler and by the three Heimspiel handlers, all through
     * goToLogin.
     */
    private fun emitGoToLogin(loginCase: String, source: String) {
        actionSubject.onNext(
            GoToLoginAction(
                loginCase = loginCase,
                source = source
            )
        )
    }

    /**
     * Shared by the FormHearken, MelsaTo and PollsRiddle handlers. The emitted action does not
     * record which of them triggered it.
     */
    internal fun emitGoToLoginFromEmbeddedContent(embeddedContentId: String) {
        actionSubject.onNext(GoToLoginFromEmbeddedContentAction(embeddedContentId = embeddedContentId))
    }

    /**
     * Called by the sport competitor handler when a login from an FMT widget is requested.
     */
    private fun emitGoToLoginFromFmt(topicEntityId: String) {
        actionSubject.onNext(GoToLoginFromFmtAction(topicEntityId = topicEntityId))
    }

    /**
     * Wraps the nullable module name and the template event unchanged.
     */
    private fun emitGoToLoginFromPianoInline(
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        actionSubject.onNext(
            GoToLoginFromPianoInlineAction(
                moduleName = moduleName,
                pianoTemplateEvent = pianoTemplateEvent
            )
        )
    }

    /**
     * Wraps the paywall details and the optional experience ID unchanged.
     */
    private fun emitGoToLoginFromFenteno(
        paywallActionInfo: PaywallActionInfo,
        pianoExperienceId: String?
    ) {
        actionSubject.onNext(
            GoToLoginFromFentenoAction(
                paywallActionInfo = paywallActionInfo,
                pianoExperienceId = pianoExperienceId
            )
        )
    }

    /**
     * Copies index and welcomeAdParams out of the controller action. The index is not checked
     * here, so the consumer has to handle positions outside the list.
     */
    internal fun emitInsertWelcomeAd(action: DorneVexControllerAction.InsertWelcomeAd) {
        actionSubject.onNext(
            InsertWelcomeAdAction(
                index = action.index,
                welcomeAdParams = action.welcomeAdParams
            )
        )
    }

    /**
     * Emitted for VideoPlayerControllerAction.RefreshScreen.
     */
    private fun emitRefreshScreen() {
        actionSubject.onNext(RefreshScreenAction)
    }

    /**
     * Emitted for VideoPlayerControllerAction.ScrollToPaywall.
     */
    private fun emitScrollToPaywall() {
        actionSubject.onNext(ScrollToPaywallAction)
    }

    /**
     * Emitted only by the DorneVex handler. The other scroll-to-top requests become
     * SmoothScrollToTopAction instead.
     */
    private fun emitScrollToTop() {
        actionSubject.onNext(ScrollToTopAction)
    }

    /**
     * Carries the whole view model, so the consumer can locate the target widget from it.
     */
    internal fun emitScrollToWidgetAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        actionSubject.onNext(
            ScrollToWidgetAfterWelcomeAdAction(
                dorneVexViewModel = dorneVexViewModel
            )
        )
    }

    /**
     * Emitted for FentenoContainerControllerAction.ShowAboShopDialog.
     */
    private fun emitShowAboShopDialog() {
        actionSubject.onNext(ShowAboShopDialog)
    }

    /**
     * Called from the sport competitor handler with the topic whose settings should open.
     */
    internal fun emitShowFmtSettingsDialog(topicEntityId: String) {
        actionSubject.onNext(ShowFmtSettingsDialogAction(topicEntityId = topicEntityId))
    }

    /**
     * Called from the sport competitor handler with the topic to unfollow.
     */
    internal fun emitShowFmtUnfollowDialog(topicEntityId: String) {
        actionSubject.onNext(ShowFmtUnfollowDialogAction(topicEntityId = topicEntityId))
    }

    /**
     * Receives only lists already filtered against seenWidgetIds and never empty.
     */
    internal fun trackAureusOfferIds(aureusOfferIds: List<String>) {
        newsTracker.trackOfferImpressions(aureusOfferIds = aureusOfferIds)
    }

    /**
     * Subscribes to the controller streams before starting the controllers, so actions the
     * controllers emit from then on are already handled.
     */
    fun start() {
        subscribeToStreams()

        widgetControllers.forEach(WidgetController::start)
    }

    /**
     * dispose, unlike clear in reset, leaves the composite permanently disposed. RxJava
     * immediately disposes anything added to it afterwards, so stop ends this coordinator's
     * subscriptions for good.
     */
    fun stop() {
        disposables.dispose()

        // The controllers are stopped after the subscriptions are gone, so any actions they emit
        // while stopping are not forwarded.
        widgetControllers.forEach(WidgetController::stop)

        // Forgets the tracked offer IDs, so their impressions would be counted again in a later
        // run.
        seenWidgetIds.clear()
    }

    /**
     * clear, unlike dispose, keeps the composite reusable. That lets subscribeToStreams refill it
     * right away.
     */
    fun reset() {
        disposables.clear()

        // Clearing before resubscribing means impressions after a reset are tracked afresh, as if
        // on a new screen.
        seenWidgetIds.clear()

        // The new subscriptions exist before the controllers reset, so actions emitted during
        // their reset reach the handlers.
        subscribeToStreams()

        widgetControllers.forEach(WidgetController::reset)
    }

    /**
     * Base interface of all actions.
     */
    sealed interface Action

    /**
     * Action indicating to carry on a login.
     */
    data class GoToLoginAction(val loginCase: String, val source: String) : Action

    /**
     * Action indicating to carry on a login triggered from embedded content.
     */
    data class GoToLoginFromEmbeddedContentAction(val embeddedContentId: String) : Action

    /**
     * Action indicating to carry on a login triggered from an FMT widget.
     */
    data class GoToLoginFromFmtAction(val topicEntityId: String) : Action

    /**
     * Action indicating to carry on a login triggered from a piano inline widget.
     */
    data class GoToLoginFromPianoInlineAction(
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent
    ) : Action

    /**
     * Action indicating to carry on a login triggered from a paywall using Fenteno.
     */
    data class GoToLoginFromFentenoAction(
        val paywallActionInfo: PaywallActionInfo,
        val pianoExperienceId: String?
    ) : Action

    /**
     * Action used to insert the welcome ad at the given index of the widget list.
     */
    data class InsertWelcomeAdAction(
        val index: Int,
        val welcomeAdParams: WelcomeAdParams
    ) : Action

    /**
     * Action indicating the screen should be refreshed.
     */
    object RefreshScreenAction : Action

    /**
     * Action indicating to scroll to the paywall.
     */
    object ScrollToPaywallAction : Action

    /**
     * Action indicating to scroll to the top of the list.
     */
    object ScrollToTopAction : Action

    /**
     * Action indicating to scroll to the position of the first specific widget after the welcome ad.
     */
    data class ScrollToWidgetAfterWelcomeAdAction(
        val dorneVexViewModel: DorneVexViewModel
    ) : Action

    /**
     * Action indicating to show the abo shop dialog.
     */
    data object ShowAboShopDialog : Action

    /**
     * Action indicating to show the settings dialog of the passed topic entity ID.
     */
    data class ShowFmtSettingsDialogAction(val topicEntityId: String) : Action

    /**
     * Action indicating to show an unfollow dialog for the passed topic entity ID.
     */
    data class ShowFmtUnfollowDialogAction(val topicEntityId: String) : Action

    /**
     * Action indicating to show a message.
     */
    class ShowMessageAction(
        vararg val formatArgs: Any,
        @param:StringRes val messageResId: Int,
        val snackbarAction: SnackbarAction?
    ) : Action

    /**
     * Action indicating to show the topic FMT onboarding.
     */
    data object ShowTopicFmtOnboardingAction : Action

    /**
     * Action indicating to perform a smooth scroll to the top of the list.
     */
    object SmoothScrollToTopAction : Action

    /**
     * Action indicating to scroll to the position of the widget
     * with the passed identifier in a smooth manner.
     */
    data class SmoothScrollToWidgetAction(
        val millisecondsPerInch: Float?,
        val widgetId: String
    ) : Action

    /**
     * Action indicating to perform a smooth vertical scroll
     * by the number of pixels given.
     */
    data class SmoothScrollVerticallyAction(val distancePx: Int) : Action
}
