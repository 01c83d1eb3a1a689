/*
 * Wraps a TeaserToiViewModel as a Kotlin one-argument function. The index picks which static
 * handler receives the model and the argument, and the argument is cast to the type that handler
 * expects.
 */
package app.delegates;

import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerEvent;

public final class ModelFunction implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel model;

    public ModelFunction(ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        int caseIndex = this.caseIndex;
        ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel model = this.model;
        // If a value has the wrong type for the chosen index, the cast throws ClassCastException
        // before any handler runs.
        switch (caseIndex) {
            case 0: {
                return TeaserToiViewModel.handleError(model, (TeaserToiPlayerEvent.Error) p0);
            }
            case 1: {
                return TeaserToiViewModel.handleFirstFrame(model, (TeaserToiPlayerEvent.FirstFrame) p0);
            }
            case 2: {
                return TeaserToiController.handleLoadError(model, (Throwable) p0);
            }
            case 3: {
                return TeaserToiController.handleSportEvent(model, (SportEvent) p0);
            }
            // Index 4 and any other unlisted index land here, and the argument must be a
            // Throwable.
            default: {
                return TeaserToiController.handleSportError(model, (Throwable) p0);
            }
        }
    }
}
