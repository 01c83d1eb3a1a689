/*
 * A RecyclerView adapter that shows a fixed mixed list of debug info rows and title rows.
 * getItemViewType uses layout resource IDs as view types, onCreateViewHolder inflates the matching
 * binding for each ID, and onBindViewHolder casts each item to the type its holder expects. The
 * click callback is passed only to info rows.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemDebugRecyclerBinding
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemDebugTitleRecyclerBinding
import ch.valneza.ringieradsdk.external.viewholder.DebugInfoViewHolder
import ch.valneza.ringieradsdk.external.viewholder.DebugTitleViewHolder
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugTitle

class DebugInfoAdapter(
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held here and copied into each info holder when it binds, so a new listener reaches a row
     * only once that row is bound again.
     */
    private var clickListener: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun setClickListener(listener: (() -> Unit)?) {
        this.clickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not GalviLinDebugInfo gets the title layout and is later cast to
        // GalviLinDebugTitle, so items must be one of those two types.
        return when (items[position]) {
            is GalviLinDebugInfo -> {
                R.layout.galvi_lin_sdk_item_debug_recycler
            }

            else -> {
                R.layout.galvi_lin_sdk_item_debug_title_recycler
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DebugInfoViewHolder) {
            holder.bind(items[position] as GalviLinDebugInfo)
            // The listener is set again on every bind, because recycled holders may still hold an
            // earlier listener.
            holder.clickListener = clickListener
        }
        if (holder is DebugTitleViewHolder) {
            holder.bind(items[position] as GalviLinDebugTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.galvi_lin_sdk_item_debug_recycler -> {
                val view = GalviLinSdkItemDebugRecyclerBinding.inflate(inflater, parent, false)
                DebugInfoViewHolder(view)
            }

            R.layout.galvi_lin_sdk_item_debug_title_recycler -> {
                val view = GalviLinSdkItemDebugTitleRecyclerBinding.inflate(inflater, parent, false)
                DebugTitleViewHolder(view)
            }

            else -> {
                // This is reached only for view types that getItemViewType never returns.
                throw IllegalArgumentException("Illegal type: $viewType.")
            }
        }
    }
}
