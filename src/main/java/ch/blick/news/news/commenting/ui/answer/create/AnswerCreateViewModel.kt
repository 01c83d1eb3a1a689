/*
 * Backs one reply-composer row in the commenting list. User input arrives through onViewClicked,
 * onFaqClick, submitAnswer, onTextChanged and onFocusChanged. Each input either goes out as an
 * AnswerCreateEvent on the shared eventSubject or updates internal subjects. The bound view
 * observes four streams (one-shot actions, chars-left messages, enable states and layout), all
 * delivered on uiScheduler. Layout, enable and chars-left state are BehaviorSubjects seeded at
 * construction, so a view that subscribes late still gets the current value. Actions use a
 * PublishSubject and reach only subscribers that are present when an action is emitted.
 */
package ch.blick.news.news.commenting.ui.answer.create

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting

import ch.blick.news.R
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.answer.create.blu.AnswerCreateLayoutProvider

import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.UUID

class AnswerCreateViewModel(
    private val answerCreateLayoutProvider: AnswerCreateLayoutProvider,
    private val eventSubject: Subject<in AnswerCreateEvent>,
    val fatherId: Long,
    private val uiScheduler: Scheduler,
) : CommentingItemViewModel {

    /**
     * Random per instance, so isSameItem matches only this very object, even against another model
     * with the same fatherId.
     */
    private val key = UUID.randomUUID().toString()
    private val actions = PublishSubject.create<AnswerCreateViewModelAction>()
    private val charsLeftSubject: Subject<AnswerCreateViewHolder.CharsLeftMessageLayout> =
        BehaviorSubject.createDefault(createDefaultCharsLeftLayout())
    private val enableSubject = BehaviorSubject.createDefault(createDefaultEnableLayout())
    private val layoutSubject = BehaviorSubject.createDefault(answerCreateLayoutProvider.createLayout())

    private fun createCharsLeftMessageLayout(numCharsLeft: Int) =
        AnswerCreateViewHolder.CharsLeftMessageLayout(numCharsLeft, getCharsLeftColor(numCharsLeft))

    /**
     * Red only when exactly zero characters remain: 750 typed characters give 0 and red, while 740
     * give 10 and labelColor.
     */
    @ColorRes
    private fun getCharsLeftColor(numCharsLeft: Int) = when (numCharsLeft) {
        0 -> R.color.red
        else -> R.color.labelColor
    }

    private fun createDefaultCharsLeftLayout() = createCharsLeftMessageLayout(MAX_CHARS)
    private fun createDefaultEnableLayout() = AnswerCreateViewHolder.EnableLayout(true)

    private fun onCancelClick() = eventSubject.onNext(
        AnswerCreateCancelClickEvent(
            fatherId = fatherId,
            viewModel = this
        )
    )

    private fun onInputTextClick() = eventSubject.onNext(
        AnswerCreateInputTextClickEvent(
            viewModel = this
        )
    )

    override fun isSameItem(another: CommentingItemViewModel) = another.let {
        it is AnswerCreateViewModel && key == it.key
    }

    override fun hasSameContent(another: CommentingItemViewModel): Boolean =
        layout == (another as AnswerCreateViewModel).layout

    fun clearText() = actions.onNext(ClearTextAction)
    fun enableInput() {
        layout?.let { setLayout(it.copy(isCollapsed = true)) }
    }
    fun disableInput() {
        layout?.let { setLayout(it.copy(isCollapsed = false)) }
    }
    /**
     * hide() stops callers from casting back to a Subject and pushing values, and observeOn moves
     * delivery onto uiScheduler.
     */
    fun getActions() = actions.hide().observeOn(uiScheduler)
    fun getCharsLeftMessages() = charsLeftSubject.hide().observeOn(uiScheduler)
    fun getEnableStates() = enableSubject.hide().observeOn(uiScheduler)
    /**
     * JvmName gives this method its own JVM name, because the val fatherId already generates a
     * getFatherId getter.
     */
    @JvmName("fatherIdValue")
    fun getFatherId() = fatherId
    val layout: AnswerCreateViewHolder.Layout?
        get() = layoutSubject.value
    fun getLayoutUpdates() = layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Emitted as a one-shot action, so it is lost if no view is subscribed at that moment.
     */
    fun setTextAndCursorToEnd(formatArgs: String, textResId: Int) = actions
        .onNext(SetTextAndTextCursorPositionToTheEndAction(formatArgs, textResId))

    fun resetLayout() = setLayout(answerCreateLayoutProvider.createLayout())

    fun onViewClicked(id: Int) = when (id) {
        R.id.answerInput -> onInputTextClick()
        R.id.cancel -> onCancelClick()
        else -> Unit
    }

    fun onFaqClick() = eventSubject.onNext(AnswerCreateFaqClickEvent)
    fun submitAnswer(text: String) = eventSubject.onNext(SubmitAnswerClickEvent(fatherId, text, this))

    /**
     * Remaining count is MAX_CHARS minus the text length, so 30 typed characters give 720 left.
     */
    fun onTextChanged(text: String) = createCharsLeftMessageLayout(MAX_CHARS - text.length)
        .let(charsLeftSubject::onNext)

    fun onFocusChanged(hasFocus: Boolean) {
        when {
            hasFocus -> ShowKeyboardAction
            else -> HideKeyboardAction
        }.let(actions::onNext)
    }

    /**
     * Copies the current enable layout and changes only the submit flag; nothing is emitted if the
     * subject holds no value.
     */
    fun setInputEnabled(isEnabled: Boolean) {
        enableSubject.value
            ?.copy(isSubmitButtonEnabled = isEnabled)
            ?.let(enableSubject::onNext)
    }

    @VisibleForTesting
    fun setLayout(newLayout: AnswerCreateViewHolder.Layout) = layoutSubject.onNext(newLayout)

    companion object {
        private const val MAX_CHARS = 750
    }
}
