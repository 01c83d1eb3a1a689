/*
 * Exposes five CarouselViewModel factories as a Kotlin no-argument function, picked by the integer
 * fixed at construction. Nothing is cached here, so every invoke call runs the chosen factory
 * again.
 */
package carousel.ui;

import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel;

import kotlin.jvm.functions.Function0;

public final class CarouselModelGetterFunction implements Function0 {
    public final int selector;
    public final CarouselViewModel model;
    public CarouselModelGetterFunction(CarouselViewModel carouselViewModel, int i) {
        this.selector = i;
        this.model = carouselViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CarouselViewModel.wrapLeftStream(this.model);
            case 1:
                return CarouselViewModel.wrapRightStream(this.model);
            case 2:
                return CarouselViewModel.createHeaderLayout(this.model);
            case 3:
                return CarouselViewModel.createEventSubjectOf(this.model);
            // Selector 4, and every value not matched above, produces the widgets subject.
            default:
                return CarouselViewModel.createWidgetsSubjectOf(this.model);
        }
    }
}
