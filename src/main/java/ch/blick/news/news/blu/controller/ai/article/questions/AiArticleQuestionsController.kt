/*
 * Drives an AI questions widget for the current article. It listens to the shared event stream,
 * loads questions when such a widget is inserted into the recycler view and loads an answer when a
 * question is clicked, writing each result into the widget's view model as a Loading, Questions,
 * Answer or Error state. Carousel article and more-info clicks go to the navigation controller,
 * and article number clicks become scroll actions on the action subject. Every click except
 * article numbers is reported to the tracker, as are sustained attachments. All subscriptions live
 * in one CompositeDisposable managed through start, reset and stop.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.blu.mapper.AiAnswerMapper
import ch.blick.news.news.blu.mapper.AiQuestionMapper
import ch.blick.news.news.data.ai.AiAnswer
import ch.blick.news.news.data.ai.AiQuestion
import ch.blick.news.news.data.ai.dataSource.remote.AiRemoteDataSource
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.tracking.AiArticleQuestionsTracker
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer
import ch.blick.news.widgets.widgets.ai.WidgetAiQuestion
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsEvent
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.Subject
import org.jetbrains.annotations.VisibleForTesting
import androidx.annotation.Dimension
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Controller of the AI article questions widget.
 * Loads the questions and answers of the current article into the widget's view model
 * and handles the events of the widget (navigation, scrolling and tracking).
 */
class AiArticleQuestionsController(
    private val computationScheduler: Scheduler,
    private val configuration: NewsConfiguration,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    /**
     * Koin resolves the mappers, data source and tracker lazily on first access, not at
     * construction.
     */
    private val answerMapper: AiAnswerMapper by inject(AiAnswerMapper::class.java)
    private val questionMapper: AiQuestionMapper by inject(AiQuestionMapper::class.java)
    private val remoteDataSource: AiRemoteDataSource by inject(AiRemoteDataSource::class.java)
    /**
     * Holds the two composites created by subscribeToEvents; its size is what guards against
     * subscribing twice.
     */
    private val disposables = CompositeDisposable()
    private val tracker: AiArticleQuestionsTracker by inject(AiArticleQuestionsTracker::class.java)
    /**
     * Re-read from the provider on every access, so each fetch, navigation and tracking call uses
     * the metadata current at that moment, which may be null.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    /**
     * Article id sent with every fetch; it falls back to an empty string when there is no metadata
     * or no id.
     */
    @get:VisibleForTesting
    val metadataId: String get() = metadata?.id.orEmpty()

    /**
     * Subscribes once; a second start while subscriptions are active only logs a warning.
     */
    override fun start() {
        subscribeToEvents()
    }

    /**
     * Disposing, unlike clearing, is final: a disposed CompositeDisposable disposes anything added
     * later, so start or reset after stop leaves the controller without subscriptions.
     */
    override fun stop() {
        disposables.dispose()
    }

    /**
     * Clearing drops the current subscriptions but keeps the container usable, and it also resets
     * the distinct filters so inserted widgets load their questions again and impressions can be
     * tracked again.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Wires each widget event type to its own chain inside one composite and returns it, so the
     * caller can dispose all of them together.
     */
    @VisibleForTesting
    fun bindEvents(events: Observable<AiArticleQuestionsEvent>): Disposable {
        return CompositeDisposable().apply {
            // The click's distanceToCarousel is passed on unchanged as the offset of a vertical
            // smooth scroll.
            events.ofType<AiArticleQuestionsEvent.ArticleNumberClick>()
                .map { it.distanceToCarousel }
                .subscribe(Consumer(this@AiArticleQuestionsController::smoothScrollVertically), ArticleNumberErrorLogger())
                .addTo(this)
            // Each carousel article click is tracked first and then opens that article's link with
            // the current metadata.
            events.ofType<AiArticleQuestionsEvent.CarouselArticleClick>()
                .doOnNext {
                    trackCarouselArticleClick(it.article)
                }
                .map { it.article.link }
                .subscribe(Consumer(this@AiArticleQuestionsController::goToLink), CarouselErrorLogger())
                .addTo(this)
            // Close is tracked, then the question list already stored in the view model is shown
            // again without a new fetch.
            events.ofType<AiArticleQuestionsEvent.CloseButtonClick>()
                .doOnNext {
                    trackCloseClick()
                }
                .map { it.viewModel }
                .subscribe(Consumer { model ->
                    // Closing an answer brings the widget back to its list of questions
                    val questions = model.questionsList
                    // If no questions were ever stored, the state is left as it is and only a
                    // warning is logged.
                    if (questions != null) {
                        setQuestionsState(model, questions)
                    } else {
                        Timber.w("Unable to set questions state because questions are missing")
                    }
                }, CloseErrorLogger())
                .addTo(this)
            // The more-info link is read from the configuration at click time, both for tracking
            // and for navigation.
            events.ofType<AiArticleQuestionsEvent.MoreInfoClick>()
                .doOnNext { trackMoreInfoClick(it.buttonLabel, configuration.ai.link) }
                .map { configuration.ai.link }
                .subscribe(Consumer(this@AiArticleQuestionsController::goToLink), MoreInfoErrorLogger())
                .addTo(this)
            // flatMapSingle runs answer loads concurrently, so quick clicks on two questions can
            // finish in either order and the later-finishing answer's state is the one that stays.
            // A failed load sets the Error state carrying the question before the error reaches
            // QuestionErrorLogger.
            events.ofType<AiArticleQuestionsEvent.QuestionClick>()
                .doOnNext { trackQuestionClick() }
                .flatMapSingle { loadAnswer(it.question, it.viewModel) }
                .subscribe(Consumer { Timber.d("Answer set to the widget successfully") }, QuestionErrorLogger())
                .addTo(this)
            // flatMapCompletable discards the loaded value; only the state changes made inside
            // loadAnswer or loadQuestions matter here.
            events.ofType<AiArticleQuestionsEvent.RetryButtonClick>()
                .doOnNext { trackRetryClick() }
                .map { it.viewModel }
                .flatMapCompletable { viewModel ->
                    // Retry the answer of the selected question, or the questions if none is selected
                    val question = viewModel.selected
                    if (question != null) {
                        loadAnswer(question, viewModel).ignoreElement()
                    } else {
                        loadQuestions(viewModel).ignoreElement()
                    }
                }
                .subscribe({ Timber.d("State set successfully after retry") }, RetryErrorLogger())
                .addTo(this)
        }
    }

    /**
     * Two chains on recycler view events: one loads questions for newly inserted widgets, the
     * other reports an impression for widgets that stay attached.
     */
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        return CompositeDisposable().apply {
            // One insert event may carry several view models; only this widget's are kept and
            // flattened so each starts its own load. Distinct by label means each label loads once
            // until the subscription is cleared. For example, an insert of two view models that
            // share one label triggers a single fetch, for the first of them.
            events.ofType<WidgetRecyclerView.WidgetsInsertedEvent>()
                .map { it.insertedWidgetViewModels.filterIsInstance<AiArticleQuestionsViewModel>() }
                .flatMapIterable()
                .distinct { it.label }
                .flatMapSingle(this@AiArticleQuestionsController::loadQuestions)
                .subscribe(Consumer { Timber.d("Questions set to the widget successfully") }, SubscribeErrorLogger())
                .addTo(this)
            // Track widgets that stayed attached for at least 400 ms, once per widget
            events.filter(AttachedViewModelFilter::invoke)
                .map(AttachStateCast::invoke)
                .groupBy(AttachedViewModelSelector::invoke)
                .flatMap(DebouncedAttachGroup(400, computationScheduler)::invoke)
                .distinct { it.label }
                .subscribe(Consumer { trackBackClick() }, RecyclerErrorLogger())
                .addTo(this)
        }
    }

    /**
     * Only emits a scroll action for whoever observes the action subject; the controller does not
     * scroll anything itself.
     */
    @VisibleForTesting
    fun smoothScrollVertically(@Dimension offset: Int) {
        widgetControllerActionSubject.onNext(AiArticleQuestionsControllerAction.SmoothScrollVertically(offset))
    }

    /**
     * Side effects run in this order: Loading is set when the Single is subscribed, before the
     * request, then Questions with the mapped list on success, or Error with no question on
     * failure. An empty response still produces a Questions state with an empty list.
     */
    @VisibleForTesting
    fun loadQuestions(viewModel: AiArticleQuestionsViewModel): Single<List<WidgetAiQuestion>> {
        return fetchQuestions()
            .map { questions -> questions.map(questionMapper::mapQuestion) }
            .doOnSubscribe { setLoadingState(viewModel) }
            .doOnSuccess { questions -> setQuestionsState(viewModel, questions) }
            .doOnError { setErrorState(viewModel, null) }
    }

    /**
     * Passes the current metadata along with the link.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    /**
     * Same sequence as loadQuestions, except that on success the answer is stored together with
     * its question, and on failure the Error state keeps the question.
     */
    @VisibleForTesting
    fun loadAnswer(
        question: WidgetAiQuestion,
        viewModel: AiArticleQuestionsViewModel
    ): Single<WidgetAiAnswer> {
        return fetchAnswer(question.id)
            .map(answerMapper::mapAnswer)
            .doOnSubscribe(Consumer { setLoadingState(viewModel) })
            .doOnSuccess(Consumer { answer ->
                setAnswerState(viewModel, answer, question)
            })
            .doOnError(Consumer { setErrorState(viewModel, question) })
    }

    @VisibleForTesting
    fun trackCarouselArticleClick(article: WidgetAiAnswer.Article) {
        tracker.trackArticleClick(article, metadata)
    }

    @VisibleForTesting
    fun trackMoreInfoClick(buttonLabel: String, link: Link) {
        tracker.trackButtonClick(buttonLabel, link, metadata)
    }

    @VisibleForTesting
    fun trackCloseClick() {
        tracker.trackClose(metadata)
    }

    /**
     * Called for sustained attachments from subscribeToRecyclerViewEvents and reports an
     * impression, not a click.
     */
    @VisibleForTesting
    fun trackBackClick() {
        tracker.trackImpression(metadata)
    }

    @VisibleForTesting
    fun trackQuestionClick() {
        tracker.trackQuestion(metadata)
    }

    @VisibleForTesting
    fun trackRetryClick() {
        tracker.trackRetry(metadata)
    }

    /**
     * Both fetches send metadataId, read at call time, and the same fixed type string to the
     * remote data source.
     */
    @VisibleForTesting
    fun fetchAnswer(questionId: String): Single<AiAnswer> {
        return remoteDataSource.fetchAnswer(metadataId, questionId, "articleQuestion")
    }

    @VisibleForTesting
    fun fetchQuestions(): Single<List<AiQuestion>> {
        return remoteDataSource.fetchQuestions(metadataId, "articleQuestion")
    }

    /**
     * The size check turns a repeated start into a no-op; reset empties the container first so the
     * check passes.
     */
    private fun subscribeToEvents() {
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        // Both binders receive the same shared stream filtered by type, and their composites are
        // added here, so one clear or dispose reaches every chain.
        bindEvents(events.ofType<AiArticleQuestionsEvent>())
            .addTo(disposables)
        subscribeToRecyclerViewEvents(events.ofType<RecyclerViewEvent>())
            .addTo(disposables)
    }

    /**
     * The state setters only touch the view model passed in, and each call replaces that model's
     * whole state.
     */
    companion object {

        private fun setLoadingState(model: AiArticleQuestionsViewModel) {
            model.setState(AiArticleQuestionsViewModel.State.Loading)
        }

        private fun setQuestionsState(
            model: AiArticleQuestionsViewModel,
            questions: List<WidgetAiQuestion>
        ) {
            model.setState(AiArticleQuestionsViewModel.State.Questions(questions))
        }

        private fun setAnswerState(
            model: AiArticleQuestionsViewModel,
            answer: WidgetAiAnswer,
            question: WidgetAiQuestion
        ) {
            model.setState(AiArticleQuestionsViewModel.State.Answer(answer = answer, question = question))
        }

        private fun setErrorState(
            model: AiArticleQuestionsViewModel,
            question: WidgetAiQuestion?
        ) {
            model.setState(AiArticleQuestionsViewModel.State.Error(question))
        }
    }

}
