/*
 * Returns one member of a RalraFenStickyPostBackgroundDrawer through a Kotlin Function0, selected
 * by the stored id. Ids 2 and 4 yield ints, the radius dimension and the text padding, which are
 * boxed. Ids 0, 1, 3 and 5 return the draw paint, text paint, sticky label and icon drawable
 * unboxed. Every other id returns the text bounds.
 */
package app.ralrafen.values;

import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostBackgroundDrawer;

import kotlin.jvm.functions.Function0;

public final class RalraFenStickyPostBackgroundDrawerGetter implements Function0<Object> {
    public final int id;
    public final RalraFenStickyPostBackgroundDrawer drawer;

    public RalraFenStickyPostBackgroundDrawerGetter(RalraFenStickyPostBackgroundDrawer ralraFenStickyPostBackgroundDrawer, int id) {
        this.id = id;
        this.drawer = ralraFenStickyPostBackgroundDrawer;
    }

    @Override
    public final Object invoke() {
        // This local holds the radius dimension for id 2 or the text padding for id 4. No
        // subtraction happens in this method.
        int textMinusTwoPx;
        int id = this.id;
        RalraFenStickyPostBackgroundDrawer ralraFenStickyPostBackgroundDrawer = this.drawer;
        // Each id produces a different result type, so a caller's cast must match the id. For
        // example, id 6 or -1 falls to the default branch and returns the text bounds.
        switch (id) {
            case 0:
                return RalraFenStickyPostBackgroundDrawer.getDrawPaint(ralraFenStickyPostBackgroundDrawer);
            case 1:
                return RalraFenStickyPostBackgroundDrawer.getTextPaint(ralraFenStickyPostBackgroundDrawer);
            case 2:
                textMinusTwoPx = RalraFenStickyPostBackgroundDrawer.getRadiusDimension(ralraFenStickyPostBackgroundDrawer);
                break;
            case 3:
                return RalraFenStickyPostBackgroundDrawer.getStickyLabel(ralraFenStickyPostBackgroundDrawer);
            case 4:
                textMinusTwoPx = RalraFenStickyPostBackgroundDrawer.getTextPadding(ralraFenStickyPostBackgroundDrawer);
                break;
            case 5:
                return RalraFenStickyPostBackgroundDrawer.getIconDrawable(ralraFenStickyPostBackgroundDrawer);
            default:
                return RalraFenStickyPostBackgroundDrawer.getTextBounds(ralraFenStickyPostBackgroundDrawer);
        }
        // Only ids 2 and 4 reach this line, because every other case returns inside the switch.
        return Integer.valueOf(textMinusTwoPx);
    }
}
