/*
 * Turns player events into calls on a TeaserToiCommercialViewModel through Kotlin's Function1. The
 * kind fixed at construction selects whether invoke handles a first-frame event or a player error,
 * and the helper's return value becomes the result.
 */
package app.teaser.bridge;

public final class TeaserToiCommercialEventFunction
    implements kotlin.jvm.functions.Function1 {
    public final ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
        .TeaserToiCommercialViewModel model;
    public final int kind;

    public TeaserToiCommercialEventFunction(
        ch.blick.news.widgets.widgets.teaser.toi.commercial.ui.TeaserToiCommercialViewModel
            model,
        int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object arg) {
        // The argument is cast to the event type of the chosen kind, so the other event type
        // throws ClassCastException, and any kind other than 0 is handled as an error.
        switch (kind) {
            case 0:
                return ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.handleFirstFrame(model, (ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerEvent.FirstFrame) arg);
            default:
                return ch.blick.news.widgets.widgets.teaser.toi.commercial.ui
                    .TeaserToiCommercialViewModel.handlePlayerError(model, (ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerEvent.Error) arg);
        }
    }
}
