/*
 * Tells ListAdapter's diff which old and new items are the same entry. Because contents always
 * count as unchanged, items that match are never rebound by a list update.
 */
package ch.blick.news.cydevo.ui.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.cydevo.ui.ui.CydeVoItemViewModel
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdViewModel
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndViewModel

class CydeVoDiffUtilCallback : DiffUtil.ItemCallback<CydeVoItemViewModel>() {
    // Contents are always treated as unchanged
    override fun areContentsTheSame(
        oldItem: CydeVoItemViewModel,
        newItem: CydeVoItemViewModel
    ): Boolean {
        // TODO: Can we use more sophisticated solution?
        return true
    }

    /**
     * Bites match on their model's articleId, any two end items match, and ads match on their
     * text. Items of different classes never match. For example, an old bite compared with a new
     * ad returns false, so the diff treats it as a removal plus an insertion.
     */
    override fun areItemsTheSame(
        oldItem: CydeVoItemViewModel,
        newItem: CydeVoItemViewModel
    ): Boolean {
        return if (oldItem is CydeVoBiteViewModel && newItem is CydeVoBiteViewModel) {
            oldItem.model.articleId == newItem.model.articleId
        } else if (oldItem is CydeVoEndViewModel && newItem is CydeVoEndViewModel) {
            true
        } else if (oldItem is CydeVoAdViewModel && newItem is CydeVoAdViewModel) {
            oldItem.text == newItem.text
        } else {
            false
        }
    }
}
