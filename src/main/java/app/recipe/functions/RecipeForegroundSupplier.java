/*
 * Wraps one RecipeForegroundDrawer accessor as a no-argument Function0, chosen by kind: 0 yields
 * the stroke paint, 1 the stroke width, and any other value the fill paint.
 */
package app.recipe.functions;

import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeForegroundDrawer;

import kotlin.jvm.functions.Function0;

public final class RecipeForegroundSupplier implements Function0 {
    public final int kind;
    public final RecipeForegroundDrawer drawer;

    public RecipeForegroundSupplier(RecipeForegroundDrawer recipeForegroundDrawer, int i) {
        this.kind = i;
        this.drawer = recipeForegroundDrawer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        RecipeForegroundDrawer recipeForegroundDrawer = this.drawer;
        // Nothing is cached here, so each invoke reads the drawer again and reflects its state at
        // call time.
        switch (i) {
            case 0:
                return RecipeForegroundDrawer.strokePaintOf(recipeForegroundDrawer);
            case 1:
                return RecipeForegroundDrawer.readStrokeWidth(recipeForegroundDrawer);
            default:
                return RecipeForegroundDrawer.fillPaintOf(recipeForegroundDrawer);
        }
    }
}
