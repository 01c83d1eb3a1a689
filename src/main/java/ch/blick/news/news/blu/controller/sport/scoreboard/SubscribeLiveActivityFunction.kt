package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards a scoreboard view model to subscribeLiveActivity; the signature string must keep
 * naming that method with its Unit (V) return.
 */
private class SubscribeLiveActivityFunction(private val sportScoreboardController: SportScoreboardController) :
    FunctionReferenceImpl(
        1,
        sportScoreboardController,
        SportScoreboardController::class.java,
        "subscribeLiveActivity",
        "subscribeLiveActivity(Lch/blick/news/widgets/widgets/sport/scoreboard/ui/SportScoreboardViewModel;)V",
        0
    ), (SportScoreboardViewModel) -> Any? {
    override fun invoke(viewModel: SportScoreboardViewModel) {
        return sportScoreboardController.subscribeLiveActivity(viewModel)
    }

}
