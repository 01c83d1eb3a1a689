package ch.blick.news.widgets.widgets.elrevan.ui.recyclerview

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * Items are the same widget when their labels match; contents compare the models.
 */
@SuppressLint("DiffUtilEquals")
internal class ElreVanDiffUtilCallback : DiffUtil.ItemCallback<WidgetViewModel>() {

    override fun areItemsTheSame(oldItem: WidgetViewModel, newItem: WidgetViewModel): Boolean = oldItem.label == newItem.label

    override fun areContentsTheSame(oldItem: WidgetViewModel, newItem: WidgetViewModel): Boolean = oldItem.model == newItem.model
}
