/*
 * Turns a HeadLineModel into the HeadLineView layout. The catchword and title are copied from the
 * model, and each is marked visible only when it is neither null nor blank. The layout is built on
 * first access and cached afterwards.
 */
package ch.blick.news.widgets.widgets.headline.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.domain.entity.HeadLineModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class HeadLineViewModel(
    override val model: HeadLineModel
) : WidgetViewModel {

    /**
     * Kotlin's default lazy mode is synchronized, so buildLayout runs at most once even when
     * several threads read this at the same time.
     */
    val layout: HeadLineView.Layout by lazy(::buildLayout)

    private fun buildLayout(): HeadLineView.Layout {
        return HeadLineView.Layout(
            catchword = buildCatchword(model),
            title = buildTitle(model),
        )
    }

    private fun buildCatchword(model: HeadLineModel): HeadLineView.Layout.Catchword {
        val text = getCatchword(model)

        return HeadLineView.Layout.Catchword(
            isVisible = isCatchwordVisible(text),
            text = text
        )
    }

    private fun buildTitle(model: HeadLineModel): HeadLineView.Layout.Title {
        val text = getTitleText(model)

        return HeadLineView.Layout.Title(
            isVisible = isTitleVisible(text),
            text = text,
        )
    }

    @VisibleForTesting
    fun getCatchword(model: HeadLineModel) = model.catchword

    @VisibleForTesting
    fun isCatchwordVisible(catchword: String?) = catchword.isNullOrBlank()
        .not()

    @VisibleForTesting
    fun getTitleText(model: HeadLineModel) = model.title

    @VisibleForTesting
    fun isTitleVisible(title: String?) = title.isNullOrBlank()
        .not()
}
