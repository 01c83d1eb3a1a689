/*
 * Exposes parts of a TeaserToiCommercialViewModel as no-argument Kotlin functions: whether it has
 * video, its layout, a player view model and its accent colour. Each invoke calls the static
 * helper picked by the kind again, and this class stores no result.
 */
package app.teaser.bridge;

public final class TeaserToiCommercialViewModelCallback
    implements kotlin.jvm.functions.Function0 {
    public final ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
        .TeaserToiCommercialViewModel model;
    public final int kind;

    public TeaserToiCommercialViewModelCallback(
        ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
            .TeaserToiCommercialViewModel
            model,
        int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kinds 0 to 2 are explicit, and every other kind, negative ones included, returns the
        // accent colour.
        switch (kind) {
            case 0:
                return ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.hasVideo(model);
            case 1:
                return ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.createLayout(model);
            case 2:
                return ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.createPlayerViewModel(model);
            default:
                return ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.accentColorOf(model);
        }
    }
}
