/*
 * Wraps a TeaserToiViewModel as a Kotlin no-argument function. The index picks which static
 * accessor on TeaserToiViewModel is read, so one class can supply several different values derived
 * from the same model.
 */
package app.delegates;

import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;

public final class ModelSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel model;

    public ModelSupplier(ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel model = this.model;
        // Only the two boolean accessors store into this; every other case returns directly from
        // its own branch.
        boolean result;
        switch (caseIndex) {
            case 0: {
                result = TeaserToiViewModel.hasVideoOf(model);
                break;
            }
            case 1: {
                result = TeaserToiViewModel.hasSportOf(model);
                break;
            }
            case 2: {
                return TeaserToiViewModel.sportViewModelOf(model);
            }
            case 3: {
                return TeaserToiViewModel.createLayoutOf(model);
            }
            case 4: {
                return TeaserToiViewModel.createPlayerOf(model);
            }
            case 5: {
                return TeaserToiViewModel.resolveTypeOf(model);
            }
            case 6: {
                return TeaserToiViewModel.colorOf(model);
            }
            case 7: {
                return TeaserToiViewModel.labelSubjectOf(model);
            }
            // Index 8, and any index outside 0 to 7, returns the footer subject.
            default: {
                return TeaserToiViewModel.footerSubjectOf(model);
            }
        }
        // Reached only from cases 0 and 1; the boolean is boxed to fit the Object return type.
        return result;
    }
}
