/*
 * Reads one value from the stored ImageSingleViewModel each time invoke runs, chosen by kind: 0
 * returns imageLayoutFor, 1 widthOf, and every other value, negatives included, modeSubjectOf.
 * Nothing is cached, so each call reads again.
 */
package app.image.callbacks;

import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleViewModel;

import kotlin.jvm.functions.Function0;

public final class ImageSingleViewModelSupplier implements Function0 {
    public final int kind;

    public final ImageSingleViewModel model;

    public ImageSingleViewModelSupplier(ImageSingleViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ImageSingleViewModel.imageLayoutFor(model);
            case 1:
                return ImageSingleViewModel.widthOf(model);
            default:
                return ImageSingleViewModel.modeSubjectOf(model);
        }
    }
}
