/*
 * Binds an AnswerCreateViewModel to the answer-composer row. User input flows to the view model:
 * text edits, focus changes, clicks on cancel, header and submit. Four view-model streams flow
 * back to the views: one-shot actions, the characters-left hint, the submit-enabled state and
 * layout updates. bind must run before any listener fires, because each listener reads the
 * lateinit viewModel. All subscriptions share one CompositeDisposable: onReset clears it so the
 * holder can be bound again, and release disposes it for good.
 */
package ch.blick.news.news.commenting.ui.answer.create

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setClickableLinks
import ch.blick.news.base.extensions.setTextChangedListener
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.R
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingViewHolder
import ch.blick.news.news.databinding.CreateAnswerViewHolderBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class AnswerCreateViewHolder(private val binding: CreateAnswerViewHolderBinding) :
        CommentingViewHolder(binding.root),
        ReleasableView {

    /**
     * Set first in bind, before any listener or subscription that reads it is registered.
     */
    private lateinit var viewModel: AnswerCreateViewModel

    private val disposables = CompositeDisposable()

    fun bind(viewModel: AnswerCreateViewModel) {
        this.viewModel = viewModel
        // The filter also applies to text set in code, so prefilled text is cut at 750 characters
        // as well.
        binding.createAnswerText.filters = arrayOf(InputFilter.LengthFilter(ANSWER_MAX_LENGTH))
        // Renders the current layout at once when one exists, so the row is not blank until
        // getLayoutUpdates emits.
        viewModel.layout?.let(::setLayout)

        // Each bind adds fresh subscriptions to disposables, and onReset clearing them is what
        // stops subscriptions from an earlier bind from piling up.
        setUpTextWatcher()
        setFocusListener()
        setClickListeners()
        subscribeToViewModelActions()
        subscribeToCharsLeft()
        subscribeToEnable()
        subscribeToLayout()
    }

    override fun onReset() {
        // clear disposes the current subscriptions but leaves the container usable for the next
        // bind.
        disposables.clear()
    }

    override fun release() {
        // After dispose, the container disposes anything added to it at once, so a later bind
        // would receive no updates.
        disposables.dispose()
    }

    private fun setUpTextWatcher() {
        binding.createAnswerText.setTextChangedListener { viewModel.onTextChanged(it) }
    }

    private fun setFocusListener() {
        binding.createAnswerText.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onFocusChanged(hasFocus)
        }
    }

    /**
     * Errors are only logged, and an error ends the stream, so no further actions reach this
     * holder until the next bind.
     */
    private fun subscribeToViewModelActions() {
        viewModel
            .getActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: AnswerCreateViewModelAction) {
        when (action) {
            ClearTextAction -> binding.createAnswerText.setText(null)
            HideKeyboardAction -> binding.createAnswerText.hideSoftInput()
            RequestFocusOnTextAction -> requestTextFocus()
            is SetTextAndTextCursorPositionToTheEndAction -> setTextWithCursorAtEnd(action.formatArgs, action.textResId)
            ShowKeyboardAction -> binding.createAnswerText.showSoftInput()
        }
    }

    /**
     * Formats the resource with formatArgs and moves the cursor to the end, so typing continues
     * after the inserted text; the length filter keeps the text, and therefore the selection
     * index, at 750 or less.
     */
    private fun setTextWithCursorAtEnd(formatArgs: String, textResId: Int) {
        with(binding.createAnswerText) {
            this.setText(context.getStringOrNull(textResId, formatArgs))
            this.setSelection(text.length)
        }
    }

    companion object {
        private const val ANSWER_MAX_LENGTH = 750

        /**
         * SHOW_IMPLICIT requests the keyboard without forcing it; hiding goes through the view's
         * window token with no flags.
         */
        private fun View.showSoftInput() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }

        private fun View.hideSoftInput() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun requestTextFocus() {
        binding.createAnswerText.requestFocus()
    }

    private fun setClickListeners() {
        // Cancel and header share one handler, and the view model tells them apart by view id.
        listOf(
                binding.createAnswerCancel,
                binding.createAnswerHeader).forEach { view ->
            view.setThrottledClickHandler {
                viewModel.onViewClicked(view.id)
            }
        }

        binding.createAnswerSubmit.setThrottledClickHandler {
            // Submits a snapshot of the field's text at click time.
            viewModel.submitAnswer(binding.createAnswerText.text.toString())
        }
    }

    private fun subscribeToCharsLeft() {
        viewModel
            .getCharsLeftMessages()
            .subscribe(::setCharsLeftMessageLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToEnable() {
        viewModel
            .getEnableStates()
            .subscribe(::setEnableLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel
            .getLayoutUpdates()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        // The expanded view and the header (see showHeader) use the opposite visibility for the
        // same isCollapsed flag, so exactly one of them is shown.
        setExpandedViewVisible(!layout.isCollapsed)
        setFaqText(layout.faq)
        showHeader(layout)
        setUserName(layout.userFullName)
    }

    private fun setUserName(userFullName: String) {
        binding.createAnswerUserName.text = userFullName
    }

    /**
     * Only underscoredText inside fullText becomes a clickable link, which calls onFaqClick.
     */
    private fun setFaqText(faq: Layout.Faq) {
        binding.createAnswerFaq.setClickableLinks(
            fullText = faq.fullText,
            links = listOf(faq.underscoredText),
            clickListener = { viewModel.onFaqClick() }
        )
    }

    private fun showHeader(layout: Layout) {
        with(binding.createAnswerHeader) {
            visibility = if (layout.isCollapsed) View.VISIBLE else View.GONE
            setText(layout.headerTitleStringId)
        }
    }

    private fun setEnableLayout(enableLayout: EnableLayout) {
        binding.createAnswerSubmit.isEnabled = enableLayout.isSubmitButtonEnabled
    }

    private fun setExpandedViewVisible(isVisible: Boolean) {
        binding.createAnswerExpandedView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setCharsLeftMessageLayout(layout: CharsLeftMessageLayout) {
        with(binding.createAnswerCharsLeft) {
            // For example, numCharsLeft = 12 is formatted into the hint string, and the colour is
            // set only when its resource resolves.
            text = context.getStringOrNull(R.string.comment_field_character_hint, layout.numCharsLeft)
            context.getColorOrNull(layout.textColorResId)?.let(this::setTextColor)
        }
    }

    /**
     * Snapshot of the row's static content, applied as a whole by setLayout.
     */
    data class Layout(
            val faq: Faq,
            @StringRes val headerTitleStringId: Int,
            val isCollapsed: Boolean,
            val userFullName: String
    ) {

        data class Faq(val fullText: String, val underscoredText: String)
    }

    data class CharsLeftMessageLayout(
            val numCharsLeft: Int,
            @ColorRes val textColorResId: Int
    )

    data class VisibilityLayout(
            val isVisible: Boolean
    )

    data class EnableLayout(
            val isSubmitButtonEnabled: Boolean
    )
}
