/*
 * Binds a SearchPagingSource and a page number into a one-argument callback. With serialNumber 0
 * the argument is cast to String for handleText. Any other value casts it to SearchPage for
 * handlePage. Both receive the same source and page.
 */
package app.search;

import ch.blick.news.news.search.data.datasource.remote.SearchPagingSource;
import ch.blick.news.news.search.data.model.SearchPage;

import kotlin.jvm.functions.Function1;

public final class SearchPagingCallback implements Function1 {

    public final int serialNumber;
    public final SearchPagingSource source;
    /**
     * Final, so a callback built for page 3 passes 3 on every call, whatever the argument holds.
     */
    public final int page;

    public SearchPagingCallback(SearchPagingSource source, int page, int serialNumber) {
        this.serialNumber = serialNumber;
        this.source = source;
        this.page = page;
    }

    @Override
    public final Object invoke(Object o) {
        switch (serialNumber) {
            case 0:
                return SearchPagingSource.handleText(source, page, (String) o);
            default:
                return SearchPagingSource.handlePage(source, page, (SearchPage) o);
        }
    }
}
