/*
 * Renders the footer row of a comment list: a loading indicator while more comments load and a
 * retry button after a load error. The companion factory inflates the layout and passes the retry
 * callback in, which is wired once at construction, so bind only toggles visibility for each new
 * state.
 */
package ch.blick.news.news.commenting.ui.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.CommentingFooterViewItemBinding

class CommentingFooterViewHolder(
    private val binding: CommentingFooterViewItemBinding,
    onRetryClickListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The callback is attached once in init, so rebinding this holder to new states never
        // stacks extra listeners.
        binding.loadMoreButton.setThrottledClickHandler {
            onRetryClickListener()
        }
    }

    fun bind(state: CommentingFooterAdapter.State) {
        // Any state other than Loading or Error hides both the indicator and the button.
        binding.loadingIndicator.isVisible = state is CommentingFooterAdapter.State.Loading
        binding.loadMoreButton.isVisible = state is CommentingFooterAdapter.State.Error
    }

    companion object {
        fun create(
            onRetryClickListener: () -> Unit,
            parent: ViewGroup,
        ): CommentingFooterViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.commenting_footer_view_item, parent, false)
            val binding = CommentingFooterViewItemBinding.bind(view)
            return CommentingFooterViewHolder(binding, onRetryClickListener)
        }
    }
}
