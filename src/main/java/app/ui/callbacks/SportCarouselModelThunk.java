/*
 * Defers a lookup on the carousel view model until invoke is called, with selector fixed at
 * construction choosing which of three sources is returned.
 */
package app.ui.callbacks;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselViewModel;

import kotlin.jvm.functions.Function0;

public final class SportCarouselModelThunk implements Function0 {
    public final int selector;
    public final SportMatchCarouselViewModel model;

    public SportCarouselModelThunk(SportMatchCarouselViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        // 0 gives the action-type source, 1 the left-scroll source, and any other value the
        // right-scroll source; model is passed to each helper as is.
        switch (selector) {
            case 0:
                result = SportMatchCarouselViewModel.actionTypeSourceOf(model);
                break;
            case 1:
                result = SportMatchCarouselViewModel.canScrollLeftSourceFor(model);
                break;
            default:
                result = SportMatchCarouselViewModel.canScrollRightSourceFor(model);
                break;
        }
        return result;
    }
}
