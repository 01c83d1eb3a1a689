/*
 * Exposes one value of a RalraFenSpacingProvider through a Kotlin Function0, selected by the
 * stored id. Ids 0 to 3 return boxed ints: top spacing, default inset, side margin and bottom
 * spacing. Any other id returns the object built by NewsModuleKt.ralraFenSpacingParams from the
 * same provider, so callers must cast by id.
 */
package app.ralrafen.values;

import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenSpacingProvider;

import kotlin.jvm.functions.Function0;

public final class RalraFenSpacingProviderGetter implements Function0<Object> {
    public final int id;
    public final RalraFenSpacingProvider provider;

    public RalraFenSpacingProviderGetter(RalraFenSpacingProvider ralraFenSpacingProvider, int id) {
        this.id = id;
        this.provider = ralraFenSpacingProvider;
    }

    @Override
    public final Object invoke() {
        int spacing;
        int id = this.id;
        RalraFenSpacingProvider ralraFenSpacingProvider = this.provider;
        // For example, id 4 or -2 skips the int cases and returns the spacing params object
        // straight from the default branch.
        switch (id) {
            case 0:
                spacing = RalraFenSpacingProvider.getTopSpacing(ralraFenSpacingProvider);
                break;
            case 1:
                spacing = RalraFenSpacingProvider.getDefaultInset(ralraFenSpacingProvider);
                break;
            case 2:
                spacing = RalraFenSpacingProvider.getSideMargin(ralraFenSpacingProvider);
                break;
            case 3:
                spacing = RalraFenSpacingProvider.getBottomSpacing(ralraFenSpacingProvider);
                break;
            default:
                return NewsModuleKt.ralraFenSpacingParams(ralraFenSpacingProvider);
        }
        // Only ids 0 to 3 reach this line, and the chosen spacing is boxed to Integer.
        return Integer.valueOf(spacing);
    }
}
