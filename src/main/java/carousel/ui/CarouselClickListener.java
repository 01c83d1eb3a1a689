/*
 * Acts as the click listener for a CarouselView. Each click goes to one of four static handlers,
 * chosen by the selector fixed at construction, and the clicked view is passed along with the
 * carousel.
 */
package carousel.ui;

import android.view.View;

import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;

public final class CarouselClickListener implements View.OnClickListener {
    public final int selector;
    public final CarouselView view;
    public CarouselClickListener(CarouselView carouselView, int i) {
        this.selector = i;
        this.view = carouselView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                CarouselView.handleLogoClick(this.view, view);
                return;
            case 1:
                CarouselView.handleTitleClick(this.view, view);
                return;
            case 2:
                CarouselView.handleArrowLeftClick(this.view, view);
                return;
            // Selector 3, and any other value outside 0 to 2, lands on the right-arrow handler.
            default:
                CarouselView.handleArrowRightClick(this.view, view);
                return;
        }
    }
}
