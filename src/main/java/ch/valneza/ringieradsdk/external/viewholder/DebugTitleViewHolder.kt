package ch.valneza.ringieradsdk.external.viewholder

import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemDebugTitleRecyclerBinding
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugTitle

/**
 * Shows only the title of a GalviLinDebugTitle and has no click handling.
 */
class DebugTitleViewHolder(private val binding: GalviLinSdkItemDebugTitleRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(debugTitle: GalviLinDebugTitle) {
        binding.titleView.text = debugTitle.title
    }
}
