/*
 * Maps a TitleModel's type to a string resource and exposes it as a TitleView.Layout, built on the
 * first read of layout and then cached for later binds.
 */
package ch.blick.news.widgets.widgets.title.ui

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.TitleModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TitleViewModel(
    override val model: TitleModel,
) : WidgetViewModel {

    private val layoutLazy = lazy { createLayout() }

    val layout: TitleView.Layout
        get() = layoutLazy.value

    @StringRes
    private fun resolveTitleResId(): Int {
        // The when is used as an expression, so it must cover every type, and a new type will not
        // compile until it is mapped here.
        return when (model.type) {
            TitleModel.Type.NEWEST -> R.string.title_newest
            TitleModel.Type.HIGHLIGHTS -> R.string.title_highlights
            TitleModel.Type.TEAM -> R.string.title_team
        }
    }

    @VisibleForTesting
    fun createLayout(): TitleView.Layout {
        return TitleView.Layout(
            titleResId = resolveTitleResId(),
        )
    }
}
