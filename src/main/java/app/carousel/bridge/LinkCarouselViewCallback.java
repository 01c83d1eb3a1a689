/*
 * Adapts a LinkCarouselView to a Kotlin Function0, and the kind fixed at construction picks which
 * static LinkCarouselView helper each invoke call returns.
 */
package app.carousel.bridge;

public final class LinkCarouselViewCallback
    implements kotlin.jvm.functions.Function0 {
    public final ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView
        view;
    public final int kind;

    public LinkCarouselViewCallback(
        ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView view,
        int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kind 0 yields the layout manager, and every other value, negative ones included, yields
        // the scroll listener.
        switch (kind) {
            case 0:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselView.newLayoutManagerFor(view);
            default:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselView.getScrollListenerFor(view);
        }
    }
}
