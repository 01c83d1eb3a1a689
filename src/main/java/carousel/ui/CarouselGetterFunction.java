/*
 * Exposes one of four CarouselView factories as a Kotlin no-argument function. The selector chosen
 * at construction decides which factory invoke calls, and each call returns whatever that factory
 * yields.
 */
package carousel.ui;

import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;

import kotlin.jvm.functions.Function0;

public final class CarouselGetterFunction implements Function0 {
    public final int selector;
    public final CarouselView view;
    public CarouselGetterFunction(CarouselView carouselView, int i) {
        this.selector = i;
        this.view = carouselView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CarouselView.dataObserverFor(this.view);
            case 1:
                return CarouselView.layoutManagerFor(this.view);
            case 2:
                return CarouselView.attachListenerFor(this.view);
            // Any selector other than 0, 1 or 2 yields the scroll listener.
            default:
                return CarouselView.scrollListenerFor(this.view);
        }
    }
}
