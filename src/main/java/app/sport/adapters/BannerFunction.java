/*
 * Adapts three static SportBannerController handlers to a Kotlin one-argument function: kind,
 * fixed at construction, picks the handler, which receives the stored controller and the argument
 * cast to that handler's event type.
 */
package app.sport.adapters;

import ch.blick.news.news.blu.controller.sport.banner.SportBannerController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardControllerEvent;
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerClickEvent;
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerViewModel;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class BannerFunction implements Function1 {

    public final SportBannerController controller;
    public final int kind;

    public BannerFunction(final SportBannerController reference, final int constant) {
        super();

        kind = constant;
        controller = reference;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Kind 0 handles a loaded sport event, 1 a view-model change, and any other value, such as
        // 2 or -1, a banner click; an argument of the wrong type throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0: return SportBannerController.onSportEventLoaded(controller, (SportScoreboardControllerEvent.SportEventLoaded)obj);
            case 1: return SportBannerController.onViewModelChanged(controller, (SportBannerViewModel)obj);
            default: return SportBannerController.onBannerClicked(controller, (SportBannerClickEvent)obj);
        }
    }
}
