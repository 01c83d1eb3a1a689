/*
 * A two-argument Kotlin function over the carousel view model that takes the completely visible
 * item indexes and an Integer, then returns the right-scroll check for selector 0 or the computed
 * action type otherwise.
 */
package app.ui.callbacks;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselViewModel;

import kotlin.jvm.functions.Function2;

public final class VisibleItemsHandler implements Function2 {
    public final int selector;
    public final SportMatchCarouselViewModel model;

    public VisibleItemsHandler(SportMatchCarouselViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Both casts run before the switch whatever the selector, so wrong argument types throw
        // ClassCastException here; a null b still passes its cast.
        final SportMatchCarouselViewModel.CompletelyVisibleItemIndexes indexes = (SportMatchCarouselViewModel.CompletelyVisibleItemIndexes) a;
        final Integer value = (Integer) b;

        Object result = null;
        switch (selector) {
            case 0:
                result = SportMatchCarouselViewModel.canScrollRightFor(model, indexes, value);
                break;
            default:
                result = SportMatchCarouselViewModel.computeActionTypeStatic(model, indexes, value);
                break;
        }
        return result;
    }
}
