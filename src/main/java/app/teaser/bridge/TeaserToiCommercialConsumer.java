/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each emitted item is passed
 * together with handler to a static helper on TeaserToiCommercialView or
 * TeaserToiCommercialViewModel, chosen by the kind given at construction.
 */
package app.teaser.bridge;

public final class TeaserToiCommercialConsumer
    implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 handler;
    public final int kind;

    public TeaserToiCommercialConsumer(
        kotlin.jvm.functions.Function1 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(java.lang.Object item) {
        // Kinds 0 and 1 go to the view helpers, 2 goes to the view model's item helper and any
        // other value goes to its player-item helper, and each break keeps a case from falling
        // into the next.
        switch (kind) {
            case 0:
                ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialView.dispatchToFunction(handler, item);
                break;
            case 1:
                ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialView.dispatchToConsumer(handler, item);
                break;
            case 2:
                ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.acceptItemWith(handler, item);
                break;
            default:
                ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.acceptPlayerItemWith(handler,
                        item);
        }
    }
}
