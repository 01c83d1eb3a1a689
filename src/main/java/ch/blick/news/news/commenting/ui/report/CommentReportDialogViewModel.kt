/*
 * Keeps the report text, works out how many characters remain against MAX_CHAR_COUNT, and
 * publishes the counter state. The latest Layout is held in a BehaviorSubject. One-off outcomes go
 * through a PublishSubject, and both are delivered on uiScheduler. setReportMessage refreshes the
 * layout. submit emits either a send action or an empty-message snackbar.
 */
package ch.blick.news.news.commenting.ui.report

import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModel
import ch.blick.news.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CommentReportDialogViewModel(
    private val uiScheduler: Scheduler,
) : ViewModel() {

    private val actionSubject = PublishSubject.create<CommentReportViewModelAction>()
    /**
     * Must stay declared above the init block, which reads it when seeding layoutSubject.
     */
    private var layout: CommentReportDialog.Layout = defaultLayout()
    private val layoutSubject: BehaviorSubject<CommentReportDialog.Layout>

    private var messageText: String

    /**
     * hide() keeps callers from casting back to the subject; each read builds a new chain.
     */
    val actions: Observable<CommentReportViewModelAction>
        get() = actionSubject
            .hide()
            .observeOn(uiScheduler)

    val layouts: Observable<CommentReportDialog.Layout>
        get() = layoutSubject
            .hide()
            .observeOn(uiScheduler)

    init {
        // Seeded so the first subscriber immediately gets a full 750 count.
        layoutSubject = BehaviorSubject.createDefault(layout)
        messageText = ""
    }

    private fun getRemainingChars(): Int {
        // For example, 8 characters give 742; text longer than the limit gives a negative count.
        return MAX_CHAR_COUNT - messageText.length
    }

    private fun defaultLayout(): CommentReportDialog.Layout {
        val charsLeftColorRes = colorForCharsLeft(MAX_CHAR_COUNT)
        return CommentReportDialog.Layout(
            charsLeftCount = MAX_CHAR_COUNT,
            charsLeftTextColorResId = charsLeftColorRes,
        )
    }

    @ColorRes
    private fun colorForCharsLeft(charsLeft: Int): Int {
        // Only exactly zero gets the accent color; every other count, including negative, stays
        // neutral.
        return if (charsLeft == 0) R.color.text_accent else R.color.text_neutral
    }

    private fun updateLayout() {
        val charsLeft = getRemainingChars()
        val charsLeftTextColorRes = colorForCharsLeft(charsLeft)

        val oldLayout = layout
        val newLayout = oldLayout.copy(
            charsLeftCount = charsLeft,
            charsLeftTextColorResId = charsLeftTextColorRes,
        )

        publishLayout(newLayout)
    }

    private fun publishLayout(layout: CommentReportDialog.Layout) {
        // Stored before emitting so the field always equals the last emitted layout.
        this.layout = layout
        layoutSubject.onNext(layout)
    }

    fun submit() {
        // Only the empty string is rejected; whitespace-only text passes.
        if (messageText.isEmpty()) {
            // we don't allow empty messages to be submitted
            actionSubject.onNext(
                ShowSnackbarAction(
                    messageResId = R.string.comment_report_empty_message,
                )
            )
            return
        }

        actionSubject.onNext(SendReportAction(messageText))
    }

    fun reset() {
        // Clears only the text; no new layout is published.
        messageText = ""
    }

    fun setReportMessage(reportMessage: String) {
        messageText = reportMessage
        updateLayout()
    }

    companion object {

        private const val MAX_CHAR_COUNT = 750
    }
}
