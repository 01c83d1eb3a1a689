/*
 * Returns one value of a RecentBelreTroBackgroundDrawer through a Kotlin Function0, selected by
 * the stored id. Five ids yield ints that are boxed: top margin, border inset, measured text
 * height, stroke inset and padding. Id 3 returns the typeface, id 6 the stroke paint, and every
 * remaining id the text paint, so callers must cast the result to match the id they used.
 */
package app.recentmatches.values;

import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroBackgroundDrawer;

import kotlin.jvm.functions.Function0;

public final class RecentBelreTroBackgroundDrawerGetter implements Function0<Object> {
    public final int id;
    public final RecentBelreTroBackgroundDrawer drawer;

    public RecentBelreTroBackgroundDrawerGetter(RecentBelreTroBackgroundDrawer recentBelreTroBackgroundDrawer, int id) {
        this.id = id;
        this.drawer = recentBelreTroBackgroundDrawer;
    }

    @Override
    public final Object invoke() {
        // Despite its name, this local holds whichever of the five int measurements the id
        // selected. It is not always the stroke inset.
        int strokeInsetOf;
        int id = this.id;
        RecentBelreTroBackgroundDrawer recentBelreTroBackgroundDrawer = this.drawer;
        // Trace: id 2 calls measureTextHeight and boxes the result below, id 3 returns the
        // typeface at once, and id 7 or -1 falls to the default branch and returns the text paint.
        switch (id) {
            case 0:
                strokeInsetOf = RecentBelreTroBackgroundDrawer.topMarginOf(recentBelreTroBackgroundDrawer);
                break;
            case 1:
                strokeInsetOf = RecentBelreTroBackgroundDrawer.borderInsetOf(recentBelreTroBackgroundDrawer);
                break;
            case 2:
                strokeInsetOf = RecentBelreTroBackgroundDrawer.measureTextHeight(recentBelreTroBackgroundDrawer);
                break;
            case 3:
                return RecentBelreTroBackgroundDrawer.typefaceOf(recentBelreTroBackgroundDrawer);
            case 4:
                strokeInsetOf = RecentBelreTroBackgroundDrawer.strokeInsetOf(recentBelreTroBackgroundDrawer);
                break;
            case 5:
                strokeInsetOf = RecentBelreTroBackgroundDrawer.paddingOf(recentBelreTroBackgroundDrawer);
                break;
            case 6:
                return RecentBelreTroBackgroundDrawer.strokePaintOf(recentBelreTroBackgroundDrawer);
            default:
                return RecentBelreTroBackgroundDrawer.textPaintOf(recentBelreTroBackgroundDrawer);
        }
        // Only ids 0, 1, 2, 4 and 5 reach this line.
        return Integer.valueOf(strokeInsetOf);
    }
}
