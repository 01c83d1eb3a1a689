/*
 * Tells ListAdapter when an item is the same widget and when its content changed.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.widgets.interfaces.WidgetViewModel

@SuppressLint("DiffUtilEquals")
internal class WidgetDiffUtilItemCallback : DiffUtil.ItemCallback<WidgetViewModel>() {

    /**
     * Identity is the label, matching the key of the adapter's view cache.
     */
    override fun areItemsTheSame(oldItem: WidgetViewModel, newItem: WidgetViewModel): Boolean = oldItem.label == newItem.label

    /**
     * Content counts as unchanged when the models compare equal with ==.
     */
    override fun areContentsTheSame(oldItem: WidgetViewModel, newItem: WidgetViewModel): Boolean = oldItem.model == newItem.model
}
