/*
 * Turns a livescore controller and its view model into a one-argument Kotlin function that can act
 * as either the success callback or the failure callback of a soccer event load. The order of the
 * two constructor arguments fixes the role by setting index. Every invoke reads index to pick the
 * handler.
 */
package app.livescore;

import ch.blick.news.news.blu.controller.sport.stadiumInfo.livescore.SportStadiumInfoLivescoreController;
import ch.blick.news.sport.domain.entity.event.SportEventSoccer;
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreViewModel;

import kotlin.jvm.functions.Function1;

public final class StadiumLivescoreFunction implements Function1 {
    public final int index;
    public final SportStadiumInfoLivescoreController controller;
    public final SportStadiumInfoLivescoreViewModel viewModel;

    /**
     * Putting the view model first gives index 0, the success path that expects a
     * SportEventSoccer. Swapping the argument order selects the other constructor, which quietly
     * turns the callback into an error handler.
     */
    public StadiumLivescoreFunction(SportStadiumInfoLivescoreViewModel sportStadiumInfoLivescoreViewModel, SportStadiumInfoLivescoreController sportStadiumInfoLivescoreController) {
        this.index = 0;
        this.viewModel = sportStadiumInfoLivescoreViewModel;
        this.controller = sportStadiumInfoLivescoreController;
    }

    /**
     * Putting the controller first gives index 1, so invoke casts its argument to Throwable.
     */
    public StadiumLivescoreFunction(SportStadiumInfoLivescoreController sportStadiumInfoLivescoreController, SportStadiumInfoLivescoreViewModel sportStadiumInfoLivescoreViewModel) {
        this.index = 1;
        this.controller = sportStadiumInfoLivescoreController;
        this.viewModel = sportStadiumInfoLivescoreViewModel;
    }

    @Override // kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function
    public final Object invoke(Object obj) {
        int i = this.index;
        SportStadiumInfoLivescoreController sportStadiumInfoLivescoreController = this.controller;
        SportStadiumInfoLivescoreViewModel sportStadiumInfoLivescoreViewModel = this.viewModel;
        // The two static handlers take the pair in opposite orders: view model then controller for
        // a loaded event, controller then view model for an error. If the argument is not of the
        // type the branch casts to, a ClassCastException is thrown.
        switch (i) {
            case 0:
                return SportStadiumInfoLivescoreController.handleSoccerLoaded(sportStadiumInfoLivescoreViewModel, sportStadiumInfoLivescoreController, (SportEventSoccer) obj);
            default:
                return SportStadiumInfoLivescoreController.handleLoadError(sportStadiumInfoLivescoreController, sportStadiumInfoLivescoreViewModel, (Throwable) obj);
        }
    }
}
