/*
 * Lets a LinkCarouselViewModel supply values lazily through a Kotlin Function0. Each invoke
 * forwards to one static LinkCarouselViewModel helper chosen by the kind fixed at construction, so
 * several instances over the same model can stand for its action-type stream, its two
 * scroll-ability streams, its layout and its tile list.
 */
package app.carousel.bridge;

public final class LinkCarouselViewModelCallback
    implements kotlin.jvm.functions.Function0 {
    public final ch.blick.news.widgets.widgets.linkCarousel.ui
        .LinkCarouselViewModel model;
    public final int kind;

    public LinkCarouselViewModelCallback(
        ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel
            model,
        int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kinds 0 to 3 each pick one helper, and any kind outside that range, negative ones
        // included, builds the tile view-model list.
        switch (kind) {
            case 0:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselViewModel.actionTypeStreamOf(model);
            case 1:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselViewModel.createCanScrollLeftStreamPublic(
                        model);
            case 2:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselViewModel.canScrollRightStreamPublic(model);
            case 3:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselViewModel.buildLayout(model);
            default:
                return ch.blick.news.widgets.widgets.linkCarousel.ui
                    .LinkCarouselViewModel.createTileViewModelList(model);
        }
    }
}
