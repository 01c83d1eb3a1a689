/*
 * Wraps a FentenoHeaderModel as a widget view model. It builds the header Layout once, on first
 * access, copying the bullet points and putting the model's title in Layout.subtitle and its
 * subtitle in Layout.title.
 */
package ch.blick.news.widgets.widgets.paywall.header.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.domain.entity.FentenoHeaderModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class FentenoHeaderViewModel(
    override val model: FentenoHeaderModel,
) : WidgetViewModel {

    val layout: FentenoHeaderView.Layout by lazy { createLayout() }

    @VisibleForTesting
    fun createLayout() = FentenoHeaderView.Layout(
        bulletPoints = model.bulletPoints,
        subtitle = model.title,
        title = model.subtitle,
    )
}
