/*
 * Adds a footer of zero or one row that reflects paging state. The row exists only while the state
 * is Loading or Error. setState compares the old and new states to send one insert, remove or
 * change for position 0.
 */
package ch.blick.news.news.commenting.ui.recyclerview.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CommentingFooterAdapter(
    private val onRetryClickListener: () -> Unit
) : RecyclerView.Adapter<CommentingFooterViewHolder>() {

    /**
     * Starts at NotLoading, so the footer begins with no row.
     */
    private var state: State = State.NotLoading

    override fun onBindViewHolder(holder: CommentingFooterViewHolder, position: Int) {
        holder.bind(state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentingFooterViewHolder =
        CommentingFooterViewHolder.create(onRetryClickListener, parent)

    /**
     * Returns early when the state is unchanged, so no notification goes out. For example, Loading
     * to Error sends notifyItemChanged(0), NotLoading to Loading sends notifyItemInserted(0), and
     * Error to NotLoading sends notifyItemRemoved(0). The field is updated after the notification
     * is chosen, because the choice needs the old state.
     */
    fun setState(value: State) {
        if (state == value) return

        val wasRowAdded = isLoadingOrError(state)
        val isRowAdded = isLoadingOrError(value)

        when {
            wasRowAdded && !isRowAdded -> notifyItemRemoved(0)
            !wasRowAdded && isRowAdded -> notifyItemInserted(0)
            wasRowAdded && isRowAdded -> notifyItemChanged(0)
        }

        state = value
    }

    /**
     * Must agree with setState's row logic, so both derive the count from isLoadingOrError.
     */
    override fun getItemCount(): Int {
        return if (isLoadingOrError(state)) 1 else 0
    }

    private fun isLoadingOrError(state: State): Boolean {
        return state is State.Loading || state is State.Error
    }

    sealed interface State {

        object NotLoading : State

        object Loading : State

        object Error : State
    }

}
