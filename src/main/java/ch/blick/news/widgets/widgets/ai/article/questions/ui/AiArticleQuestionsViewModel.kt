/*
 * Holds the state of an AI question-and-answer widget in a subject that starts at Loading, and
 * maps each state to a view Layout for whoever observes it. Clicks become AiArticleQuestionsEvent
 * values pushed to the shared widget event subject. Carousel scroll requests go out on a separate
 * action stream. setState keeps the latest question list so that later question clicks can be
 * matched by id. Article clicks and article-number taps only resolve while the current state is
 * Answer.
 */
package ch.blick.news.widgets.widgets.ai.article.questions.ui

import androidx.annotation.Dimension
import androidx.annotation.VisibleForTesting

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView
import ch.blick.news.widgets.blu.provider.ArticleCarouselLayoutProvider
import ch.blick.news.widgets.domain.entity.ai.AiArticleQuestionsModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer
import ch.blick.news.widgets.widgets.ai.WidgetAiQuestion
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView.Layout

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import timber.log.Timber

class AiArticleQuestionsViewModel(
    private val articleCarouselLayoutProvider: ArticleCarouselLayoutProvider,
    override val model: AiArticleQuestionsModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    sealed interface State {
        object Loading : State
        data class Error(val question: WidgetAiQuestion?) : State
        data class Questions(val questions: List<WidgetAiQuestion>) : State
        data class Answer(
            val answer: WidgetAiAnswer,
            val question: WidgetAiQuestion,
        ) : State
    }

    companion object {

        private val loadingState: State = State.Loading

        /**
         * BehaviorSubject replays the latest state to each new layout subscriber, beginning with
         * Loading.
         */
        private fun newStateSubject() = BehaviorSubject.createDefault(loadingState)

        /**
         * PublishSubject sends actions only to subscribers present when each one is emitted;
         * nothing is replayed.
         */
        private fun newActionSubject() = PublishSubject.create<AiArticleQuestionsViewModelAction>()
    }

    /**
     * Both subjects are created on first access, not when the view model is built.
     */
    private val stateSubject = lazy { newStateSubject() }
    private val actionSubject = lazy { newActionSubject() }

    private fun getStateSubject() = stateSubject.value
    private fun getActionSubject() = actionSubject.value

    /**
     * Copied from the last Questions state and kept while the state moves on to Answer or Error.
     */
    private var questions: List<WidgetAiQuestion>? = null
    private var selectedQuestion: WidgetAiQuestion? = null

    val state: State
        get() = getStateSubject().value ?: loadingState

    fun observeLayout(): Observable<Layout> = getStateSubject().map(::mapToLayout)

    fun getActions(): Observable<AiArticleQuestionsViewModelAction> = getActionSubject()

    /**
     * Only a Questions state replaces the list and clears the selection; Answer and Error states
     * leave both as they were.
     */
    fun setState(value: State) {
        if (value is State.Questions) {
            questions = value.questions
            selectedQuestion = null
        }

        // Each emission is mapped again to a Layout through observeLayout.
        getStateSubject().onNext(value)
    }

    fun onRetryButtonClick() {
        widgetEventSubject.onNext(AiArticleQuestionsEvent.RetryButtonClick(this))
    }

    fun onMoreInfoClick(buttonLabel: String) {
        widgetEventSubject.onNext(AiArticleQuestionsEvent.MoreInfoClick(buttonLabel, this))
    }

    fun onCloseButtonClick() {
        widgetEventSubject.onNext(AiArticleQuestionsEvent.CloseButtonClick(this))
    }

    fun onQuestionClick(question: Layout.Questions.Question) {
        // If the question list is null or no id matches, the method returns before assigning, so
        // the earlier selection stays and no event is sent.
        selectedQuestion = questions?.find { it.id == question.id } ?: return
        // The not-null assertion relies on the non-null value assigned on the line above.
        val event = AiArticleQuestionsEvent.QuestionClick(selectedQuestion!!, this)
        widgetEventSubject.onNext(event)
    }

    fun onCarouselArticleClick(layout: ArticleCarouselArticleView.Layout) {
        // Matches by title, so if two articles share a title the first one in the list wins.
        val article = getAnswerArticles()?.firstOrNull { it.title == layout.title }

        if (article == null) {
            Timber.w("Clicked article on carousel not found")
            return
        }

        widgetEventSubject.onNext(AiArticleQuestionsEvent.CarouselArticleClick(article, this))
    }

    fun onArticleNumberClick(articleNumber: String, @Dimension distanceToCarousel: Int) {
        // An unknown number, or any state other than Answer, ends the call silently; otherwise the
        // scroll action is emitted before the event.
        val article = getAnswerArticles()?.firstOrNull { it.number == articleNumber } ?: return
        scrollToArticle(article)
        widgetEventSubject.onNext(AiArticleQuestionsEvent.ArticleNumberClick(article, distanceToCarousel, this))
    }

    fun scrollToArticle(article: WidgetAiAnswer.Article) {
        // Null when the state is not Answer, when the answer has no articles, or when the article
        // is not in the list.
        val position = findArticlePosition(article)
        if (position == null) {
            Timber.w("Article not found in the carousel. article=$article", )
            return
        }
        emitSmoothScroll(position)
    }

    private fun mapToLayout(state: State): Layout = when (state) {
        State.Loading -> Layout.Loading
        is State.Error -> mapError(state)
        is State.Answer -> mapAnswer(state.answer, state.question)
        is State.Questions -> mapQuestions(model, state)
    }

    private fun mapAnswer(answer: WidgetAiAnswer, question: WidgetAiQuestion) =
        Layout.Answer(
            articleCarouselLayout = mapCarouselLayout(answer),
            question = getQuestionText(question),
            sentences = answer.sentences.map(::mapAnswerSentence),
        )

    @VisibleForTesting
    fun mapError(state: State.Error) = Layout.Error(state.question?.text)

    private fun mapQuestions(
        model: AiArticleQuestionsModel,
        state: State.Questions,
    ) = Layout.Questions(
        questions = state.questions.map(::mapQuestion),
        title = model.title,
    )

    @VisibleForTesting
    fun getSentenceText(sentence: WidgetAiAnswer.Sentence): String = sentence.articleNumber

    @VisibleForTesting
    fun getSentenceSource(sentence: WidgetAiAnswer.Sentence): String = sentence.text

    private fun mapAnswerSentence(sentence: WidgetAiAnswer.Sentence) =
        Layout.Answer.Sentence(getSentenceText(sentence), getSentenceSource(sentence))

    @VisibleForTesting
    fun mapCarouselLayout(answer: WidgetAiAnswer): ArticleCarouselView.Layout =
        articleCarouselLayoutProvider.toCarouselLayout(answer.articles)

    @VisibleForTesting
    fun getQuestionId(question: WidgetAiQuestion) = question.id

    @VisibleForTesting
    fun getQuestionText(question: WidgetAiQuestion) = question.text

    @VisibleForTesting
    fun getQuestionDescription(question: WidgetAiQuestion) = question.text

    private fun mapQuestion(question: WidgetAiQuestion) = Layout.Questions.Question(
        id = getQuestionId(question),
        text = getQuestionDescription(question),
    )

    /**
     * Returns null for every state except Answer, and also when that answer has no articles.
     */
    private fun getAnswerArticles(): List<WidgetAiAnswer.Article>? {
        val currentState = state
        return if (currentState is State.Answer) {
            currentState.answer.articles ?: return null
        } else {
            null
        }
    }

    @VisibleForTesting
    fun findArticlePosition(article: WidgetAiAnswer.Article): Int? {
        val articles = getAnswerArticles()
        if (articles == null) {
            return null
        }

        // indexOf uses equals and returns the first match; for articles [A, B, C], B gives 1, and
        // a missing article gives -1, which becomes null.
        val position = articles.indexOf(article)
        if (position == -1) {
            return null
        }
        return position
    }
    @VisibleForTesting
    fun emitSmoothScroll(position: Int) {
        // The position is an index into the current answer's article list.
        getActionSubject().onNext(SmoothScrollArticleCarouselAction(position))
    }

    /**
     * Read-only views of the last question list and the current selection.
     */
    val questionsList: List<WidgetAiQuestion>?
        get() = questions

    val selected: WidgetAiQuestion?
        get() = selectedQuestion
}
