/*
 * Wraps one target and a kind code so that a single class can act as an RxJava Function or
 * Consumer, forwarding each call to a static helper on LinkCarouselViewModel or
 * TeaserToiCommercialViewModel. The kind also decides which type target is cast to, so a target of
 * the wrong type for its kind throws ClassCastException on the first call.
 */
package app.carousel.bridge;

public final class LinkCarouselViewModelAdapter implements
    org.prebid.mobile.rendering.sdk.scripts.DownloadListenerCreator, io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    public final java.lang.Object target;
    public final int kind;

    public LinkCarouselViewModelAdapter(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public java.lang.Object apply(java.lang.Object item) {
        // Kinds 0 and 1 cast target to ActionDispatcher, and any other kind, 3 included, casts it
        // to ViewActionFunction.
        switch (kind) {
            case 0: return ch.blick.news.widgets.widgets.linkCarousel.ui
                .LinkCarouselViewModel.integerFromFunctionLeft((app.ui.callbacks3
                    .ActionDispatcher) target, item);
            case 1: return ch.blick.news.widgets.widgets.linkCarousel.ui
                .LinkCarouselViewModel.tileFromFunction((app.ui.callbacks3
                    .ActionDispatcher) target, item);
            default: return ch.blick.news.widgets.widgets.linkCarousel.ui
                .LinkCarouselViewModel.clickEventFromFunction((app.ui
                    .dispatch.ViewActionFunction) target, item);
        }
    }

    @Override
    public void accept(java.lang.Object item) {
        // Here kind 3 routes the item to the event helper and every other kind to the value
        // helper, and both cast target to TeaserToiCommercialEventFunction.
        switch (kind) {
            case 3: ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                .TeaserToiCommercialViewModel.acceptEventWith((app.teaser
                    .bridge.TeaserToiCommercialEventFunction) target, item);
            break;
            default: ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                .TeaserToiCommercialViewModel.acceptValueWith((app.teaser
                    .bridge.TeaserToiCommercialEventFunction) target, item);
        }
    }
}
