/*
 * Binds a debug entry's name to the subtitle and its value to the title. Clickable entries get an
 * underlined value and a handler that recolors the title before calling clickListener. Other
 * entries undo that state, which a recycled holder may still carry.
 */
package ch.valneza.ringieradsdk.external.viewholder

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.databinding.GalviLinSdkItemDebugRecyclerBinding
import ch.valneza.ringieradsdk.internal.ui.models.GalviLinDebugInfo

class DebugInfoViewHolder(private val binding: GalviLinSdkItemDebugRecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var clickListener: (() -> Unit)? = null
    /**
     * Captured at construction, before any click recolors the title, so that non-clickable binds
     * can restore it.
     */
    private val defaultTitleColors = binding.titleView.textColors
    fun bind(debugInfo: GalviLinDebugInfo) {
        binding.subtitleView.text = debugInfo.name

        if (debugInfo.isClickable) {
            val contentValueUl = SpannableString(debugInfo.value)
            contentValueUl.setSpan(UnderlineSpan(), 0, contentValueUl.length, 0)

            binding.titleView.text = contentValueUl
            binding.titleView.setOnClickListener { handleClick() }
        } else {
            binding.titleView.text = debugInfo.value
            binding.titleView.setOnClickListener(null)
            // Clearing the listener does not clear the clickability that an earlier
            // setOnClickListener turned on.
            binding.titleView.isClickable = false
            binding.titleView.setTextColor(defaultTitleColors)
        }
    }

    private fun handleClick() {
        binding.titleView.setTextColor(
            itemView.context.getColor(R.color.ringier_ad_sdk_debug_title_clicked_color)
        )
        clickListener?.invoke()
    }
}
