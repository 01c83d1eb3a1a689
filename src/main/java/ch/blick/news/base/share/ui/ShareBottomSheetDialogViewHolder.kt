/*
 * Holds one row of the share sheet list, showing an installed app's icon and name taken from a
 * Layout.
 */
package ch.blick.news.base.share.ui

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.databinding.ShareBottomSheetDialogItemBinding

class ShareBottomSheetDialogViewHolder(
    private val binding: ShareBottomSheetDialogItemBinding
) : RecyclerView.ViewHolder(binding.itemLayout) {

    data class Layout(
        val applicationIcon: Drawable,
        val applicationName: String,
        val applicationPackageName: String
    )

    /**
     * Only the icon and label are shown; the package name stays in Layout for callers.
     */
    fun bind(layout: Layout) {
        binding.iconImage.setImageDrawable(layout.applicationIcon)
        binding.labelText.text = layout.applicationName
    }
}
