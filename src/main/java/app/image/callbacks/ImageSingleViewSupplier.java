/*
 * Each invoke asks ImageSingleView for a value from the stored view: kind 0 yields
 * fullscreenBindingOf and any other kind getInfoViewsOf. The lookup happens at call time, not at
 * construction.
 */
package app.image.callbacks;

import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView;

import kotlin.jvm.functions.Function0;

public final class ImageSingleViewSupplier implements Function0 {
    public final int kind;

    public final ImageSingleView view;

    public ImageSingleViewSupplier(ImageSingleView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ImageSingleView.fullscreenBindingOf(view);
            default:
                return ImageSingleView.getInfoViewsOf(view);
        }
    }
}
