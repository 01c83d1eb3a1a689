/*
 * Exposes seven TeaserStandardVerticalViewModel readers as one Function0. Kinds 0 through 5 each
 * pick a specific static reader, and any other value falls through to fallbackValue. Each invoke
 * calls the reader again on the stored model.
 */
package app.teaser.callbacks2;

import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel;

import kotlin.jvm.functions.Function0;

public final class TeaserVerticalViewModelSupplier implements Function0 {
    public final int kind;

    public final TeaserStandardVerticalViewModel model;

    public TeaserVerticalViewModelSupplier(TeaserStandardVerticalViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 3 and 4 read booleans, which Boolean.valueOf boxes because invoke returns
        // Object. Callers must cast to Boolean for those kinds and to the reader's own type for
        // the rest.
        switch (kind) {
            case 0:
                return Boolean.valueOf(TeaserStandardVerticalViewModel.primaryFlag(model));
            case 1:
                return TeaserStandardVerticalViewModel.primaryValue(model);
            case 2:
                return TeaserStandardVerticalViewModel.secondaryValue(model);
            case 3:
                return Boolean.valueOf(TeaserStandardVerticalViewModel.secondaryFlag(model));
            case 4:
                return Boolean.valueOf(TeaserStandardVerticalViewModel.tertiaryFlag(model));
            case 5:
                return TeaserStandardVerticalViewModel.tertiaryValue(model);
            default:
                return TeaserStandardVerticalViewModel.fallbackValue(model);
        }
    }
}
