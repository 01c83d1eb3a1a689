/*
 * Supplies one of two paint values from a BravaRelView on demand; the kind fixed at construction
 * decides which static accessor runs each time invoke is called.
 */
package app.bravarel;

import ch.blick.news.blickUiComponents.bravaRelView.BravaRelView;

import kotlin.jvm.functions.Function0;

/** Merged BravaRelView callback; {@code kind} selects the target method. */
public final class BravaRelCallback implements Function0 {
    public final int kind;
    public final BravaRelView view;

    public BravaRelCallback(BravaRelView bravaRelView, int i) {
        this.kind = i;
        this.view = bravaRelView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BravaRelView bravaRelView = this.view;
        // Kind 0 yields paintOf; every other value, negatives included, yields fillPaintOf.
        switch (i) {
            case 0:
                return BravaRelView.paintOf(bravaRelView);
            default:
                return BravaRelView.fillPaintOf(bravaRelView);
        }
    }
}
