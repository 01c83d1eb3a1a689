/*
 * Wraps a TeaserListItemViewModel as a one-argument Kotlin function. The kind fixed at
 * construction decides both the result and the type the argument must have.
 */
package app.teaser.lambdas;

import ch.blick.news.news.blu.controller.teaser.listItem.TeaserListItemController;
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

import kotlin.jvm.functions.Function1;

/** Function adapter that dispatches for a TeaserListItemViewModel by kind. */
public final class TeaserListItemFunction implements Function1 {

    public final TeaserListItemViewModel model;
    public final int kind;

    public TeaserListItemFunction(TeaserListItemViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg) {
        // kind 0 treats arg as a Throwable and passes it to
        // TeaserListItemController.handleLoadError. Any other kind treats arg as a
        // TeaserLabelView.Layout for getLabelVisible. Passing the wrong type for the kind throws
        // ClassCastException, while null passes either cast.
        switch (kind) {
            case 0:
                Throwable error = (Throwable) arg;
                return TeaserListItemController.handleLoadError(model, error);
            default:
                TeaserLabelView.Layout layout = (TeaserLabelView.Layout) arg;
                return TeaserListItemViewModel.getLabelVisible(model, layout);
        }
    }
}
