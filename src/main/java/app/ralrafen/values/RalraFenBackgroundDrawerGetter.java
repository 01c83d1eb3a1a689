/*
 * Wraps a RalraFenBackgroundDrawer as a Kotlin Function0 whose invoke returns one of the drawer's
 * values, chosen by the id set at construction. Int results are boxed to Integer and the paint is
 * returned unboxed, so callers must cast the Object to match the id they used.
 */
package app.ralrafen.values;

import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenBackgroundDrawer;

import kotlin.jvm.functions.Function0;

public final class RalraFenBackgroundDrawerGetter implements Function0<Object> {
    public final int id;
    public final RalraFenBackgroundDrawer drawer;

    public RalraFenBackgroundDrawerGetter(RalraFenBackgroundDrawer ralraFenBackgroundDrawer, int id) {
        this.id = id;
        this.drawer = ralraFenBackgroundDrawer;
    }

    @Override
    public final Object invoke() {
        int radiusDimension;
        int id = this.id;
        RalraFenBackgroundDrawer ralraFenBackgroundDrawer = this.drawer;
        // Id 0 gives the outer padding and id 1 the radius dimension. Every other id gives the
        // draw paint, so id 2 and id 7 both return the paint.
        switch (id) {
            case 0:
                radiusDimension = RalraFenBackgroundDrawer.getOuterPadding(ralraFenBackgroundDrawer);
                break;
            case 1:
                radiusDimension = RalraFenBackgroundDrawer.getRadiusDimension(ralraFenBackgroundDrawer);
                break;
            default:
                return RalraFenBackgroundDrawer.getDrawPaint(ralraFenBackgroundDrawer);
        }
        // This line is reached only for ids 0 and 1. For id 0 the local named radiusDimension
        // holds the outer padding.
        return Integer.valueOf(radiusDimension);
    }
}
