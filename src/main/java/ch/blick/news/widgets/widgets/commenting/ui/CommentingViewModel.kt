/*
 * Turns comment models into a flat list of view items and publishes it, and forwards clicks on the
 * widget as events. updateComments feeds the pipeline toItems, then withSeparators, then
 * itemsSubject, and observeItems hands that subject to the view. Each click method pushes an event
 * that carries this view model onto the shared widgetEventSubject.
 */
package ch.blick.news.widgets.widgets.commenting.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.provider.CommentingLayoutProvider
import ch.blick.news.widgets.domain.entity.CommentingModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.model.WidgetCommentModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class CommentingViewModel(
    private val commentingLayoutProvider: CommentingLayoutProvider,
    override val model: CommentingModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * No initial value, so a subscriber gets nothing until the first updateComments; after that,
     * each new subscriber at once receives the latest list.
     */
    private val itemsSubject: BehaviorSubject<List<CommentingView.Layout.Item>> by lazy { newBehaviorSubject() }
    /**
     * Separators are built once on first use, and the same instances are reused in every emitted
     * list.
     */
    private val indentedSeparator: CommentingView.Layout.Item.Separator by lazy { createIndentedSeparator() }
    private val plainSeparator: CommentingView.Layout.Item.Separator by lazy { createPlainSeparator() }

    fun onCommentClicked() {
        widgetEventSubject.onNext(CommentingCommentClickEvent(this))
    }

    fun onAnswerClicked() {
        widgetEventSubject.onNext(CommentingAnswerClickEvent(this))
    }

    fun onCtaButtonClicked() {
        widgetEventSubject.onNext(CommentingCtaButtonClickEvent(this))
    }

    fun observeItems(): Observable<List<CommentingView.Layout.Item>> {
        return itemsSubject
    }

    /**
     * Each call replaces the whole list, and an empty input emits an empty list.
     */
    fun updateComments(comments: List<WidgetCommentModel>) {
        itemsSubject.onNext(withSeparators(toItems(comments)))
    }

    /**
     * Keeps each comment directly followed by its answers: comment A with answers a1 and a2, then
     * comment B, gives [A, a1, a2, B].
     */
    private fun toItems(comments: List<WidgetCommentModel>): List<CommentingView.Layout.Item> {
        return comments.flatMap { comment ->
            listOf(toCommentItem(comment)) + comment.answers.map { toAnswerItem(it) }
        }
    }

    @VisibleForTesting
    fun withSeparators(items: List<CommentingView.Layout.Item>): List<CommentingView.Layout.Item> {
        // Adds exactly one separator after every comment or answer, including the last one.
        // Tracing [A, a1, a2, B] gives [A, indented, a1, plain, a2, plain, B, plain]. Separators
        // already in the input are kept without adding another.
        return items.foldIndexed(mutableListOf<CommentingView.Layout.Item>()) { index, acc, item ->
            acc.add(item)
            when (item) {
                is CommentingView.Layout.Item.Answer -> acc.add(plainSeparator)
                is CommentingView.Layout.Item.Comment -> {
                    // getOrNull yields null past the end, so a final comment gets the plain
                    // separator.
                    if (items.getOrNull(index.inc()) is CommentingView.Layout.Item.Answer) {
                        acc.add(indentedSeparator)
                    } else {
                        acc.add(plainSeparator)
                    }
                }
                is CommentingView.Layout.Item.Separator -> {
                    // no-op
                }
            }
            acc
        }
    }

    private fun toAnswerItem(answer: WidgetCommentModel.Answer): CommentingView.Layout.Item.Answer {
        return CommentingView.Layout.Item.Answer(commentingLayoutProvider.createAnswerLayout(answer))
    }

    private fun toCommentItem(comment: WidgetCommentModel): CommentingView.Layout.Item.Comment {
        return CommentingView.Layout.Item.Comment(commentingLayoutProvider.createCommentLayout(comment))
    }

    companion object {

        private fun createIndentedSeparator(): CommentingView.Layout.Item.Separator {
            return buildIndentedSeparator()
        }

        private fun createPlainSeparator(): CommentingView.Layout.Item.Separator {
            return buildPlainSeparator()
        }

        private fun <T> newBehaviorSubject(): BehaviorSubject<T> {
            return BehaviorSubject.create<T>()
        }

        private fun buildPlainSeparator(): CommentingView.Layout.Item.Separator {
            // The plain separator passes null as the first dimension together with the
            // recycler_divider_blick dimension.
            return CommentingView.Layout.Item.Separator(null, R.dimen.recycler_divider_blick)
        }

        private fun buildIndentedSeparator(): CommentingView.Layout.Item.Separator {
            // The indented separator passes card_bigger_padding together with a transparent
            // divider dimension, and is used only between a comment and its first answer.
            return CommentingView.Layout.Item.Separator(R.dimen.card_bigger_padding, R.dimen.recycler_divider_transparent)
        }
    }
}
