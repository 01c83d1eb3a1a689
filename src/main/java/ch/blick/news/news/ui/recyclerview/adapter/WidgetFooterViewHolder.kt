/*
 * Holds the footer row: a loading indicator and a retry button whose visibility follows the
 * adapter's State. The click handler is attached once at construction, and create inflates the
 * binding without attaching it to the parent, as RecyclerView requires.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.databinding.WidgetFooterViewItemBinding

class WidgetFooterViewHolder(
    private val binding: WidgetFooterViewItemBinding,
    onRetryClickListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            // The throttled handler limits how often rapid taps can trigger a retry.
            loadMoreButton.setThrottledClickHandler { onRetryClickListener() }
        }
    }

    /**
     * Loading shows only the indicator, Error only the retry button, and NotLoading hides both.
     */
    fun showState(state: WidgetFooterAdapter.State) {
        val loadingIndicatorVisible = state is WidgetFooterAdapter.State.Loading
        val retryButtonVisible = state is WidgetFooterAdapter.State.Error
        binding.loadingIndicator.visibility = if (loadingIndicatorVisible) View.VISIBLE else View.GONE
        binding.loadMoreButton.visibility = if (retryButtonVisible) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Inflates with attachToRoot false, so RecyclerView adds the view itself.
         */
        fun create(
            onRetryClickListener: () -> Unit,
            parent: ViewGroup,
        ): WidgetFooterViewHolder =
            WidgetFooterViewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).let { binding ->
                WidgetFooterViewHolder(
                    binding = binding,
                    onRetryClickListener = onRetryClickListener,
                )
            }
    }
}
