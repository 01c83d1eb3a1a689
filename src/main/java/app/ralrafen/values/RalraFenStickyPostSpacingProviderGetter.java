/*
 * Reads one int from a RalraFenStickyPostSpacingProvider through a Kotlin Function0, choosing by
 * the stored id between top spacing, default inset and bottom spacing. All three branches produce
 * an int, so the result is an Integer for every id.
 */
package app.ralrafen.values;

import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostSpacingProvider;

import kotlin.jvm.functions.Function0;

public final class RalraFenStickyPostSpacingProviderGetter implements Function0<Object> {
    public final int id;
    public final RalraFenStickyPostSpacingProvider provider;

    public RalraFenStickyPostSpacingProviderGetter(RalraFenStickyPostSpacingProvider ralraFenStickyPostSpacingProvider, int id) {
        this.id = id;
        this.provider = ralraFenStickyPostSpacingProvider;
    }

    @Override
    public final Object invoke() {
        int spacing;
        int id = this.id;
        RalraFenStickyPostSpacingProvider ralraFenStickyPostSpacingProvider = this.provider;
        // Id 0 gives the top spacing and id 1 the default inset. Id 2 and any other value,
        // including negatives, give the bottom spacing. Unlike the post spacing getter, there is
        // no side margin case here.
        switch (id) {
            case 0:
                spacing = RalraFenStickyPostSpacingProvider.getTopSpacing(ralraFenStickyPostSpacingProvider);
                break;
            case 1:
                spacing = RalraFenStickyPostSpacingProvider.getDefaultInset(ralraFenStickyPostSpacingProvider);
                break;
            default:
                spacing = RalraFenStickyPostSpacingProvider.getBottomSpacing(ralraFenStickyPostSpacingProvider);
                break;
        }
        // Boxing to Integer meets the Object return type of Function0.invoke.
        return Integer.valueOf(spacing);
    }
}
