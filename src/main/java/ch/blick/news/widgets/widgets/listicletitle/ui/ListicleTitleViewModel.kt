/*
 * Maps a ListicleTitleModel to the view's Layout once, on first read of layout.
 */
package ch.blick.news.widgets.widgets.listicletitle.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.domain.entity.ListicleTitleModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class ListicleTitleViewModel(override val model: ListicleTitleModel) : WidgetViewModel {
    val layout by lazy { toLayout(model) }

    @VisibleForTesting
    fun toLayout(model: ListicleTitleModel) = ListicleTitleView.Layout(
        isNumberVisible = hasTitleNumber(model.titleNumber),
        number = model.titleNumber,
        text = model.titleText
    )

    @VisibleForTesting
    fun hasTitleNumber(titleNumber: String?) = !titleNumber.isNullOrBlank()
}
