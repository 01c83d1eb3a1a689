package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards each scoreboard view model to bindScoreboard; the name and signature string must keep
 * matching that method.
 */
private class FetchSportEventFunction(private val sportScoreboardController: SportScoreboardController) :
    FunctionReferenceImpl(
        1,
        sportScoreboardController,
        SportScoreboardController::class.java,
        "bindScoreboard",
        "bindScoreboard(Lch/blick/news/widgets/widgets/sport/scoreboard/ui/SportScoreboardViewModel;)V",
        0
    ), (SportScoreboardViewModel) -> Any? {
    override fun invoke(viewModel: SportScoreboardViewModel) {
        sportScoreboardController.bindScoreboard(viewModel)
    }
}
