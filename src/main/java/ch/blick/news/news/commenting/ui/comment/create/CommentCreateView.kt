/*
 * Recycler row that hosts the comment composer. It caps input at 750 characters, sends typing,
 * focus and clicks to a CommentCreateViewModel, and renders what that view model emits. bind must
 * run first, because every listener it attaches reads the viewModel it stores. Rendering comes
 * from four Rx streams: actions, characters left, submit enablement and layout. Keyboard and focus
 * commands arrive as actions, and all subscriptions are collected in one CompositeDisposable.
 */
package ch.blick.news.news.commenting.ui.comment.create

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setClickableLinks
import ch.blick.news.base.extensions.setTextChangedListener
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.R
import ch.blick.news.news.databinding.CreateCommentBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class CommentCreateView(
    private val binding: CreateCommentBinding,
) : RecyclerView.ViewHolder(binding.root), ReleasableView {

    /**
     * Assigned in bind before any listener or subscription is attached, so callbacks never see it
     * uninitialized.
     */
    private lateinit var viewModel: CommentCreateViewModel

    /**
     * Holds every subscription made by the observe methods. dispose in release is final, and later
     * additions are disposed at once. clear in clearSubscriptions keeps it reusable.
     */
    private val disposables = CompositeDisposable()

    //region Public API

    fun bind(viewModel: CommentCreateViewModel) {
        this.viewModel = viewModel

        // Maximum comment length
        binding.createCommentText.filters = arrayOf(InputFilter.LengthFilter(750))

        // Applies the current snapshot immediately when one exists, so the row shows state before
        // the layout stream emits. A null result leaves the row waiting for observeLayout.
        viewModel.getCurrentLayout()?.let {
            setLayout(it)
        }

        bindCommentTextChanges()
        setFocusListener()
        setClickListeners()
        observeViewModelActions()
        observeCharsLeft()
        observeEnableLayout()
        observeLayout()
    }

    override fun release() {
        disposables.dispose()
    }
    //endregion

    //region Private API

    //region Handlers

    private fun onCommentTextChanged(text: String) {
        viewModel.onTextChanged(text)
    }

    private fun onFaqLinkClick() {
        viewModel.onFaqClick()
    }

    private fun onTextViewClicked(textView: TextView) {
        viewModel.onViewClicked(textView.id)
    }

    private fun onSubmitClicked() {
        // Reads the text from the field at click time, so text placed there by SetTextAction is
        // submitted as well.
        val commentText = binding.createCommentText.text.toString()
        viewModel.onSubmitClick(commentText)
    }

    private fun notifyFocusChanged(isFocused: Boolean) {
        viewModel.onFocusChanged(isFocused)
    }

    private fun handleViewModelAction(action: CommentCreateViewModelAction) {
        // Covers the four action types, and each one acts only on the comment field.
        when (action) {
            is HideKeyboardAction -> hideSoftInput(binding.createCommentText)
            is ShowKeyboardAction -> showSoftInput(binding.createCommentText)
            is RequestFocusOnCommentAction -> requestCommentFocus()
            is SetTextAction -> setCommentText(action.text)
        }
    }

    private fun bindCommentTextChanges() {
        binding.createCommentText.setTextChangedListener {
            onCommentTextChanged(it)
        }
    }

    private fun setLayout(layout: Layout) {
        // Collapsed hides the expanded area, while bindHeader shows the header only when
        // collapsed. For example, isCollapsed = true gives a visible header and a gone expanded
        // view.
        setExpandedVisible(isVisible = !layout.isCollapsed)
        bindFaq(layout.faq)
        bindHeader(layout)
        setUserName(layout.userFullName)
    }

    //endregion

    //region View

    private fun setFocusListener() {
        binding.createCommentText.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            notifyFocusChanged(isFocused)
        }
    }

    private fun setClickListeners() {
        // Both views share one handler that passes the view's id, which lets the view model tell
        // the header from the action.
        val clickableViews = listOf(binding.createCommentHeaderTitle, binding.createCommentAction)

        clickableViews.forEach { textView ->
            textView.setThrottledClickHandler {
                onTextViewClicked(textView)
            }
        }

        binding.createCommentSubmit.setThrottledClickHandler {
            onSubmitClicked()
        }
    }

    private fun requestCommentFocus() {
        binding.createCommentText.requestFocus()
    }

    private fun bindHeader(layout: Layout) {
        val headerTextView = binding.createCommentHeaderTitle

        val isVisible = layout.isCollapsed
        headerTextView.isVisible = isVisible
        headerTextView.setText(layout.headerTitleStringId)
    }

    private fun setCharsLeftMessageLayout(charsLeftMessageLayout: CharsLeftMessageLayout) {
        val textView = binding.createCommentCharsLeft
        // Formats the count into character_amount_left, so numCharsLeft = 12 fills the placeholder
        // with 12. The color is applied only when it resolves; otherwise the previous color stays.
        textView.text = textView.context.getStringOrNull(R.string.character_amount_left, charsLeftMessageLayout.numCharsLeft)
        textView.context.getColorOrNull(charsLeftMessageLayout.textColorResId)?.let {
            textView.setTextColor(it)
        }
    }

    private fun setExpandedVisible(isVisible: Boolean) {
        binding.createCommentExpandedView.isVisible = isVisible
    }

    private fun setCommentText(text: String) {
        binding.createCommentText.setText(text)
    }

    private fun setUserName(userFullName: String) {
        binding.createCommentUserName.text = userFullName
    }

    private fun bindFaq(faq: Layout.Faq) {
        // Only the underscoredText part of fullText becomes a link, and tapping it goes to
        // onFaqClick.
        binding.createCommentFaq.setClickableLinks(
            faq.fullText,
            listOf(faq.underscoredText),
            { onFaqLinkClick() }
        )
    }

    private fun setEnableLayout(enableLayout: EnableLayout) {
        binding.createCommentSubmit.isEnabled = enableLayout.isSubmitButtonEnabled
    }
    //endregion

    //region Observers

    private fun observeViewModelActions() {
        // An error is logged and ends that stream, and nothing resubscribes until bind runs again.
        viewModel.observeActions().subscribe(
            { handleViewModelAction(it) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun observeCharsLeft() {
        viewModel.observeCharsLeft().subscribe(
            { setCharsLeftMessageLayout(it) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun observeEnableLayout() {
        viewModel.observeEnableLayout().subscribe(
            { setEnableLayout(it) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.observeLayout().subscribe(
            { setLayout(it) },
            { Timber.e(it) }
        ).addTo(disposables)
    }
    //endregion

    fun clearSubscriptions() {
        // Unlike release, clear keeps disposables usable, so a later bind can add fresh
        // subscriptions.
        disposables.clear()
    }

    //endregion

    //region Inner classes

    data class Layout(
        val faq: Faq,

        @StringRes
        val headerTitleStringId: Int,

        val isCollapsed: Boolean,

        val userFullName: String,
    ) {
        /**
         * underscoredText is expected to appear inside fullText, since that is the span bindFaq
         * makes clickable.
         */
        data class Faq(
            val fullText: String,
            val underscoredText: String
        )
    }

    data class EnableLayout(
        val isSubmitButtonEnabled: Boolean
    )

    /**
     * numCharsLeft is shown as given, and textColorResId is a color resource resolved when
     * rendered.
     */
    data class CharsLeftMessageLayout(
        val numCharsLeft: Int,

        @ColorRes
        val textColorResId: Int
    )

    //endregion

    companion object {
        private fun hideSoftInput(view: View) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Needs the view's window token, so it only takes effect while the view is attached to
            // a window. Flags 0 adds no extra conditions to the hide request.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        private fun showSoftInput(view: View) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT marks the request as implicit rather than forced by the user, so the
            // system may decline it.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
