/*
 * Adapter holding at most one footer row whose presence and look follow a three-value State.
 * setState compares the old and new visibility, notifies the matching single-item change at
 * position 0, and only then stores the state, since getItemCount and binding read that field.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class WidgetFooterAdapter(
    private val onRetryClickListener: () -> Unit,
) : RecyclerView.Adapter<WidgetFooterViewHolder>() {

    private var state: State = State.NotLoading

    /**
     * Setting the same state again returns early without notifying.
     */
    fun setState(state: State) {
        if (this.state == state) return
        val wasVisible = isFooterVisible(this.state)
        val willBeVisible = isFooterVisible(state)
        when {
            // Loading to NotLoading removes row 0; NotLoading to Error inserts it; Loading to
            // Error only rebinds it.
            wasVisible && !willBeVisible -> notifyItemRemoved(0)
            !wasVisible && willBeVisible -> notifyItemInserted(0)
            wasVisible && willBeVisible -> notifyItemChanged(0)
            // nothing to do here
            else -> Unit
        }
        this.state = state
    }

    override fun getItemCount(): Int = if (isFooterVisible(state)) 1 else 0

    override fun onBindViewHolder(holder: WidgetFooterViewHolder, position: Int) {
        holder.showState(state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetFooterViewHolder =
        WidgetFooterViewHolder.create(
            onRetryClickListener = onRetryClickListener,
            parent = parent,
        )

    /**
     * Only NotLoading hides the footer; the exhaustive when over the sealed interface forces new
     * states to be handled.
     */
    private fun isFooterVisible(state: State): Boolean = when (state) {
        State.NotLoading -> false
        State.Loading,
        State.Error,
        -> true
    }

    sealed interface State {
        object NotLoading : State
        object Loading : State
        object Error : State
    }
}
