/*
 * Shows the commenting subscription blocker as a RecyclerView row and turns taps on it into view
 * model events. bind stores the view model and subscribes to login visibility, so the message text
 * hides once the user is logged in. It then wires up the login link and the button. bind,
 * clearDisposables and release share one CompositeDisposable, so a reused holder must be cleared
 * before it is bound again.
 */
package ch.blick.news.news.commenting.ui.blocker.ui

import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.colorSubstring
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setClickableLinks
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.R
import ch.blick.news.news.databinding.CommentingSubscriptionBlockerViewBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class CommentingSubscriptionBlockerView(
    private val binding: CommentingSubscriptionBlockerViewBinding,
) : RecyclerView.ViewHolder(binding.root),
    ReleasableView {
    private lateinit var viewModel: CommentingSubscriptionBlockerViewModel
    /**
     * Holds the subscriptions made by bind. If it is not cleared, each rebind adds one more
     * visibility subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Disposing is final: a CompositeDisposable disposes anything added after this straight away,
     * so the holder cannot usefully be bound again.
     */
    override fun release() = disposables.dispose()

    /**
     * Drops the current subscriptions but keeps the container usable. Call this before binding the
     * holder to another view model.
     */
    fun clearDisposables() = disposables.clear()

    /**
     * The view model must be assigned first, since observeLoginTextVisibility reads it.
     */
    fun bind(viewModel: CommentingSubscriptionBlockerViewModel) {
        this.viewModel = viewModel
        observeLoginTextVisibility()
        bindLoginText()
        bindBackButton()
    }

    private fun bindLoginText() = with(binding) {
        val context = messageText.context
        // Missing strings fall back to empty text instead of null.
        val loginTextValue = context.getStringOrNull(R.string.subscriptionBlockerLoginText).orEmpty()
        val loginHighlightTextValue = context.getStringOrNull(R.string.subscriptionBlockerLoginHighlightText).orEmpty()
        val highlightColor = context.getColorOrDefault(R.color.accent_red)
        // Only the highlighted part of the text is colored and clickable
        val spannableString = SpannableString(loginTextValue).apply {
            colorSubstring(highlightColor, loginHighlightTextValue)
        }
        // Only the highlight substring is passed as a link target, and a tap on it calls
        // handleLoginClick.
        messageText.setClickableLinks(
            spannableString,
            listOf(loginHighlightTextValue),
            ::handleLoginClick
        )
    }

    /**
     * Taps on subscribeButton go to handleCloseClick, so this button emits the close event.
     */
    private fun bindBackButton() = with(binding)                             {
        subscribeButton.setThrottledClickHandler(
            onClickListener = ::handleCloseClick,
        )
    }

    private fun observeLoginTextVisibility() {
        // Errors are only logged. An error ends the stream, and the text keeps the visibility it
        // had last.
        viewModel.observeLoginVisibility()
            .subscribe(::setLoginTextVisibility, Timber::e)
            .addTo(disposables)
    }

    private fun setLoginTextVisibility(isVisible: Boolean) = with(binding) {
        messageText.isVisible = isVisible
    }

    private fun handleCloseClick(view: View) {
        viewModel.emitCloseEvent()
    }

    /**
     * The tapped link text is ignored because the view registers only one link.
     */
    private fun handleLoginClick(text: String) {
        viewModel.emitLoginEvent()
    }
}
