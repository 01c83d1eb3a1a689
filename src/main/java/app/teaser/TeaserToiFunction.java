/*
 * Kotlin one-argument function bound to a TeaserToiController instance that passes each value to
 * one of two controller callbacks.
 */
package app.teaser;

import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards to the TeaserToiController callback selected by type.
public final class TeaserToiFunction implements Function1 {
    public final int type;
    public final TeaserToiController controller;

    public TeaserToiFunction(TeaserToiController teaserToi, int i) {
        this.type = i;
        this.controller = teaserToi;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        TeaserToiController teaserToi = this.controller;
        // Type 0 expects a single TeaserToiModel and calls onTeaserModel. Any other number expects
        // a List for onTeaserModelList, and a wrong argument type throws ClassCastException.
        switch (i) {
            case 0:
                return TeaserToiController.onTeaserModel(teaserToi, (TeaserToiModel) obj);
            default:
                return TeaserToiController.onTeaserModelList(teaserToi, (List) obj);
        }
    }
}
