/*
 * Exposes one value of a RalraFenPostBackgroundDrawer through a Kotlin Function0, selected by the
 * id given at construction. Three ids yield int measurements, which are boxed. The fallback yields
 * the draw paint object, so the runtime type of the result depends on the id.
 */
package app.ralrafen.values;

import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostBackgroundDrawer;

import kotlin.jvm.functions.Function0;

public final class RalraFenPostBackgroundDrawerGetter implements Function0<Object> {
    public final int id;
    public final RalraFenPostBackgroundDrawer drawer;

    public RalraFenPostBackgroundDrawerGetter(RalraFenPostBackgroundDrawer ralraFenPostBackgroundDrawer, int id) {
        this.id = id;
        this.drawer = ralraFenPostBackgroundDrawer;
    }

    @Override
    public final Object invoke() {
        int radiusDimension;
        int id = this.id;
        RalraFenPostBackgroundDrawer ralraFenPostBackgroundDrawer = this.drawer;
        // Ids 0, 1 and 2 map to outer padding, inner padding and radius dimension. Any other id,
        // such as 3 or -1, returns the draw paint directly and skips the boxing below.
        switch (id) {
            case 0:
                radiusDimension = RalraFenPostBackgroundDrawer.getOuterPadding(ralraFenPostBackgroundDrawer);
                break;
            case 1:
                radiusDimension = RalraFenPostBackgroundDrawer.getInnerPadding(ralraFenPostBackgroundDrawer);
                break;
            case 2:
                radiusDimension = RalraFenPostBackgroundDrawer.getRadiusDimension(ralraFenPostBackgroundDrawer);
                break;
            default:
                return RalraFenPostBackgroundDrawer.getDrawPaint(ralraFenPostBackgroundDrawer);
        }
        // Only ids 0 to 2 get here, because the default branch returns early. The int is boxed
        // because invoke must return an Object.
        return Integer.valueOf(radiusDimension);
    }
}
