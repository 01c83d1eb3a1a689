package app.dossier.paging;

import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.dossier.data.DossierPagingSource;

import kotlin.jvm.functions.Function1;

/**
 * Maps a loaded {@link Page} through the {@link DossierPagingSource} handler
 * selected by {@code kind}, passing along {@code index}.
 */
public final class DossierPageMapper implements Function1 {
    public final int kind;

    public final DossierPagingSource source;

    public final int index;

    public DossierPageMapper(DossierPagingSource source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        // index is passed unchanged to whichever handler kind selects.
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 maps the fetched page, and any other value builds the load result. p1 must be a
        // Page or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return DossierPagingSource.mapFetchedPage(source, index, (Page) p1);
            default:
                return DossierPagingSource.mapToLoadResult(source, index, (Page) p1);
        }
    }
}
