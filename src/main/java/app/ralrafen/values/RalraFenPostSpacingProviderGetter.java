/*
 * Reads one int from a RalraFenPostSpacingProvider through a Kotlin Function0, choosing top
 * spacing, default inset, side margin or bottom spacing by the stored id. Every branch assigns an
 * int, so invoke returns an Integer for any id.
 */
package app.ralrafen.values;

import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostSpacingProvider;

import kotlin.jvm.functions.Function0;

public final class RalraFenPostSpacingProviderGetter implements Function0<Object> {
    public final int id;
    public final RalraFenPostSpacingProvider provider;

    public RalraFenPostSpacingProviderGetter(RalraFenPostSpacingProvider ralraFenPostSpacingProvider, int id) {
        this.id = id;
        this.provider = ralraFenPostSpacingProvider;
    }

    @Override
    public final Object invoke() {
        int bottomSpacing;
        int id = this.id;
        RalraFenPostSpacingProvider ralraFenPostSpacingProvider = this.provider;
        // The default branch takes every id that is not 0, 1 or 2, negatives included, so id 3 and
        // id 9 both return the bottom spacing. Despite its name, the local holds whichever value
        // was chosen.
        switch (id) {
            case 0:
                bottomSpacing = RalraFenPostSpacingProvider.getTopSpacing(ralraFenPostSpacingProvider);
                break;
            case 1:
                bottomSpacing = RalraFenPostSpacingProvider.getDefaultInset(ralraFenPostSpacingProvider);
                break;
            case 2:
                bottomSpacing = RalraFenPostSpacingProvider.getSideMargin(ralraFenPostSpacingProvider);
                break;
            default:
                bottomSpacing = RalraFenPostSpacingProvider.getBottomSpacing(ralraFenPostSpacingProvider);
                break;
        }
        // Boxing is needed because invoke returns Object.
        return Integer.valueOf(bottomSpacing);
    }
}
