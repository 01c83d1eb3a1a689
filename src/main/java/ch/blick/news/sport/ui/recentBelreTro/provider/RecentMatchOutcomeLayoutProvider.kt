/*
 * Converts one RecentMatchOutcome into the layout of a single item: the opponent's logo plus a
 * result badge. createLayout calls createImageSource and resolveResult. The badge is one of three
 * fixed background and text pairs, chosen by outcome type: green for a win, red for a loss, yellow
 * for a draw. A new Result is created on every call and no state is kept.
 */
package ch.blick.news.sport.ui.recentBelreTro.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentMatchOutcome
import ch.blick.news.sport.ui.recentBelreTro.RecentMatchOutcomeView

class RecentMatchOutcomeLayoutProvider {

    fun createLayout(recentMatchOutcome: RecentMatchOutcome) = RecentMatchOutcomeView.Layout(
            imageSource = createImageSource(recentMatchOutcome = recentMatchOutcome),
            result = resolveResult(recentMatchOutcome = recentMatchOutcome)
    )

    @VisibleForTesting
    internal fun createImageSource(recentMatchOutcome: RecentMatchOutcome): ImageSource? = recentMatchOutcome
            .opponent
            .imageModel
            ?.toImageSource(ImageRatio.FREE, ImageWidth.LOGO_MEDIUM)

    @VisibleForTesting
    internal fun resolveResult(recentMatchOutcome: RecentMatchOutcome) =
            when (recentMatchOutcome.type) {
                RecentMatchOutcome.Type.WIN -> winResult()
                RecentMatchOutcome.Type.LOSS -> lossResult()
                RecentMatchOutcome.Type.DRAW -> drawResult()
            }

    private fun winResult() = RecentMatchOutcomeView.Layout.Result(
            backgroundResId = R.drawable.background_rounded_active_green,
            textResId = R.string.sportdata_match_result_win
    )

    private fun lossResult() = RecentMatchOutcomeView.Layout.Result(
            backgroundResId = R.drawable.background_rounded_active_red,
            textResId = R.string.sportdata_match_result_loss
    )

    private fun drawResult() = RecentMatchOutcomeView.Layout.Result(
            backgroundResId = R.drawable.background_rounded_active_yellow,
            textResId = R.string.sportdata_match_result_draw
    )

}
