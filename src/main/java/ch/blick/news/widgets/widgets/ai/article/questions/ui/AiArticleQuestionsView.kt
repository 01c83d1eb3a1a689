/*
 * Shows an AI article-questions widget by replacing the single child of a container with whatever
 * Layout state the view model emits: a loading placeholder, a list of question rows, an answer
 * with clickable numbered badges and an article carousel, or an error with a retry button. bind
 * casts the generic view model and subscribes to its layout stream and its action stream on the UI
 * scheduler, keeping both subscriptions in one CompositeDisposable. Clicks go back to the view
 * model, which can reply with an action that scrolls the carousel. onRecycled drops the
 * subscriptions so the view can be bound again, and release ends them for good.
 */
package ch.blick.news.widgets.widgets.ai.article.questions.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView
import ch.blick.news.blickUiComponents.textview.method.CircularBadgeLinkMovementMethod
import ch.blick.news.blickUiComponents.textview.span.CircularBadgeSpan
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.AiArticleQuestionsAnswerBinding
import ch.blick.news.widgets.databinding.AiArticleQuestionsBinding
import ch.blick.news.widgets.databinding.AiArticleQuestionsErrorBinding
import ch.blick.news.widgets.databinding.AiArticleQuestionsQuestionsBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class AiArticleQuestionsView(private val binding: AiArticleQuestionsBinding) : WidgetView(binding.root), ReleasableView {
    override lateinit var viewModel: AiArticleQuestionsViewModel

    /**
     * Shared by both subscriptions; once disposed, any subscription later added to it is disposed
     * at once, so bind after release shows nothing.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier on first subscription.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    private val context: Context
        get() = binding.root.context

    /**
     * Each subtype has its own inflate function in setLayout, whose when is exhaustive, so a new
     * subtype needs a new branch there.
     */
    sealed interface Layout {

        data class Answer(
            val articleCarouselLayout: ArticleCarouselView.Layout,
            val question: String,
            val sentences: List<Sentence>
        ) : Layout {

            /**
             * The badge text is appended after the sentence and becomes a clickable circular
             * badge.
             */
            data class Sentence(val badge: String, val text: String)
        }

        data class Error(val title: String?) : Layout

        object Loading : Layout

        data class Questions(val questions: List<Question>, val title: String) : Layout {

            data class Question(val id: String, val text: String)
        }
    }

    override fun release() {
        disposables.dispose()
    }

    /**
     * Clears without disposing the composite, so a later bind can add new subscriptions.
     */
    override fun onRecycled() {
        disposables.clear()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // A view model of any other type throws ClassCastException here.
        val aiArticleQuestionsViewModel = viewModel as AiArticleQuestionsViewModel
        this.viewModel = aiArticleQuestionsViewModel
        bindViewModel(aiArticleQuestionsViewModel)
    }

    private fun bindViewModel(viewModel: AiArticleQuestionsViewModel) {
        // An error is only logged and ends that stream; nothing resubscribes until the next bind.
        viewModel.observeLayout()
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber.Forest::e)
            .addTo(disposables)
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)
    }

    /**
     * Sentences ("Rain falls.", "1") and ("Sun shines", "2") give "Rain falls 1. Sun shines 2.".
     * After the first append the length is 13, so the badge starts at 13 - (1 + 1) = 11. After the
     * second the length is 27, giving 25. Offsets strictly increase, so keys never collide. No
     * sentences give an empty text with no spans.
     */
    private fun buildAnswerText(answer: Layout.Answer, onArticleNumberClick: (String) -> Unit): Spannable {
        // Start offset of each badge in the text -> badge
        val badgePositions = LinkedHashMap<Int, String>()
        val builder = StringBuilder()
        answer.sentences.forEachIndexed { index, sentence ->
            builder.append((if (index == 0) "" else " ") + sentence.text.removeSuffix(".") + " " + sentence.badge + ".")
            badgePositions[builder.length - (sentence.badge.length + 1)] = sentence.badge
        }
        val spannableString = SpannableString(builder.toString())
        for ((start, badge) in badgePositions) {
            spannableString.setSpan(
                CircularBadgeSpan(badge, context) { onArticleNumberClick(badge) },
                start,
                badge.length + start,
                17
            )
        }
        return spannableString
    }

    /**
     * Inflated without attaching, because setLayout adds the view only after clearing the
     * container.
     */
    private fun inflateAnswer(answer: Layout.Answer, parent: ViewGroup): View =
        AiArticleQuestionsAnswerBinding.inflate(LayoutInflater.from(context), parent, false)
            .apply { bindAnswer(answer) }
            .root

    private fun inflateError(error: Layout.Error, parent: ViewGroup): View =
        AiArticleQuestionsErrorBinding.inflate(LayoutInflater.from(context), parent, false)
            .apply { bindError(error) }
            .root

    private fun inflateLoading(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.ai_article_questions_loading, parent, false) as FrameLayout

    private fun inflateQuestions(questions: Layout.Questions, parent: ViewGroup): View =
        AiArticleQuestionsQuestionsBinding.inflate(LayoutInflater.from(context), parent, false)
            .apply { bindQuestions(questions) }
            .root

    /**
     * Only carousel scrolling is handled; the action comes from a badge click in the answer.
     */
    private fun handleViewModelAction(action: AiArticleQuestionsViewModelAction) {
        when (action) {
            is SmoothScrollArticleCarouselAction -> scrollCarouselTo(action.position)
        }
    }

    private fun AiArticleQuestionsAnswerBinding.bindAnswer(answer: Layout.Answer) {
        aiArticleQuestionsAnswerCloseImage.setThrottledClickHandler { viewModel.onCloseButtonClick() }
        aiArticleQuestionsAnswerQuestion.text = answer.question
        val moreInfoButton = aiArticleQuestionsAnswerMoreInfo
        // Underline the link-like text
        moreInfoButton.paintFlags = moreInfoButton.paintFlags or 8
        moreInfoButton.setThrottledClickHandler { viewModel.onMoreInfoClick(moreInfoButton.text.toString()) }
        val answerTextView = aiArticleQuestionsAnswerText
        answerTextView.text = buildAnswerText(answer) { articleNumber ->
            val offset = aiArticleQuestionsAnswerArticleCarousel.bottom - answerTextView.bottom
            viewModel.onArticleNumberClick(articleNumber, offset)
        }
        // Without this movement method the badge spans in the text would not react to taps.
        answerTextView.movementMethod = CircularBadgeLinkMovementMethod()
        // A transparent highlight stops a tapped badge from being tinted.
        answerTextView.highlightColor = 0
        val articleCarouselView = aiArticleQuestionsAnswerArticleCarousel
        articleCarouselView.setLayout(answer.articleCarouselLayout)
        articleCarouselView.setOnArticleClickListener(viewModel::onCarouselArticleClick)
    }

    private fun AiArticleQuestionsErrorBinding.bindError(error: Layout.Error) {
        aiArticleQuestionsErrorCloseImage.setThrottledClickHandler { viewModel.onCloseButtonClick() }
        aiArticleQuestionsErrorRetryButton.setThrottledClickHandler { viewModel.onRetryButtonClick() }
        val moreInfoButton = aiArticleQuestionsErrorMoreInfo
        // Underline the link-like text
        moreInfoButton.paintFlags = moreInfoButton.paintFlags or 8
        moreInfoButton.setThrottledClickHandler { viewModel.onMoreInfoClick(moreInfoButton.text.toString()) }
        aiArticleQuestionsErrorTitle.text = error.title
    }

    private fun AiArticleQuestionsQuestionsBinding.bindQuestions(questions: Layout.Questions) {
        aiArticleQuestionsQuestionsTitle.text = questions.title
        val linearLayout = aiArticleQuestionsQuestionsContainer
        // Clears any children the container already holds before one row is added per question.
        linearLayout.removeAllViews()
        // A missing dimension falls back to zero, so the rows then have no gap.
        val bottomMargin = linearLayout.context.getDimensionPixelSizeOrNull(R.dimen.margin_small).orZero()
        questions.questions
            .map { question -> createQuestionView(linearLayout.context, question) }
            .forEach { questionView ->
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                layoutParams.setMargins(0, 0, 0, bottomMargin)
                linearLayout.addView(questionView, layoutParams)
            }
    }

    private fun createQuestionView(context: Context, question: Layout.Questions.Question): TextView {
        // The question style is passed as the default style resource, so it sets the row's look
        // without a theme attribute.
        val questionView = TextView(context, null, 0, R.style.AiArticleQuestionView)
        questionView.text = question.text
        questionView.setThrottledClickHandler { viewModel.onQuestionClick(question) }
        return questionView
    }

    private fun setLayout(layout: Layout) {
        val container = binding.aiArticleQuestionsContainer
        // The new child is built before the old one is removed, so an inflation failure leaves the
        // previous state on screen.
        val view = when (layout) {
            is Layout.Answer -> inflateAnswer(layout, container)
            is Layout.Error -> inflateError(layout, container)
            is Layout.Loading -> inflateLoading(container)
            is Layout.Questions -> inflateQuestions(layout, container)
        }
        container.removeAllViews()
        container.addView(view)
    }

    private fun scrollCarouselTo(position: Int) {
        // Looked up by id from the root, so the scroll is skipped when no answer layout with a
        // carousel is showing.
        binding.root.findViewById<ArticleCarouselView>(R.id.article_carousel_view)?.scrollToPosition(position)
    }
}
