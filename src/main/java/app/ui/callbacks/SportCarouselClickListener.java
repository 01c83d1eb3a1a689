/*
 * Sends a click on a match-carousel arrow to the view's left or right handler, with the direction
 * fixed by selector at construction.
 */
package app.ui.callbacks;

import android.view.View;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

public final class SportCarouselClickListener implements View.OnClickListener {
    public final int selector;
    public final SportMatchCarouselView view;

    public SportCarouselClickListener(SportMatchCarouselView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 selects the left arrow; any other value, negative ones included, selects the
        // right.
        switch (selector) {
            case 0:
                SportMatchCarouselView.dispatchArrowLeftClick(view, v);
                break;
            default:
                SportMatchCarouselView.dispatchArrowRightClick(view, v);
                break;
        }
    }
}
