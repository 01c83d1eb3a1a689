/*
 * Produces either the carousel's layout manager or its scroll listener from the bound view only
 * when invoked, with selector choosing which.
 */
package app.ui.callbacks;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

import kotlin.jvm.functions.Function0;

public final class SportCarouselViewThunk implements Function0 {
    public final int selector;
    public final SportMatchCarouselView view;

    public SportCarouselViewThunk(SportMatchCarouselView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        // Only 0 yields the layout manager; every other value yields the scroll listener.
        switch (selector) {
            case 0:
                result = SportMatchCarouselView.createLayoutManagerOf(view);
                break;
            default:
                result = SportMatchCarouselView.scrollListenerOf(view);
                break;
        }
        return result;
    }
}
