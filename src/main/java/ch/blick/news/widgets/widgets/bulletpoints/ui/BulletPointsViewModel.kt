/*
 * Maps each raw bullet string through htmlTextFormatter.format into a BulletPointsView.Layout,
 * which is built lazily on the first read of layout and then cached. Every bullet except the last
 * gets the bottom-margin dimension, so there is spacing between items and none after the list.
 */
package ch.blick.news.widgets.widgets.bulletpoints.ui

import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.domain.entity.BulletPointsModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class BulletPointsViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: BulletPointsModel,
) : WidgetViewModel {
    private val lazyLayout = lazy {
        buildLayout()
    }

    val layout: BulletPointsView.Layout get() = lazyLayout.value

    private fun buildLayout() = BulletPointsView.Layout(
        bulletPoints = buildBulletPoints(model),
    )

    @VisibleForTesting
    fun buildBulletPoints(model: BulletPointsModel) = model.bulletPoints.mapIndexed { index, bulletPoint ->
        buildBulletPoint(
            isLast = isLastIndex(index, model.bulletPoints.size),
            text = formatBulletPoint(bulletPoint),
        )
    }

    private fun buildBulletPoint(
        isLast: Boolean,
        text: String,
    ) = BulletPointsView.Layout.BulletPoint(
        marginBottomResId = getMarginBottomResId(isLast),
        text = text,
    )

    @VisibleForTesting
    fun formatBulletPoint(bulletPoint: String) = htmlTextFormatter.format(bulletPoint)

    @VisibleForTesting
    @DimenRes
    fun getMarginBottomResId(isLast: Boolean) = when {
        isLast -> null
        else -> R.dimen.bullet_point_margin_bottom
    }

    @VisibleForTesting
    fun isLastIndex(index: Int, size: Int) = index == size - 1
}
