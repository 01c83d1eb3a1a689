/*
 * Binds a home paging source and a page index to one of two page-mapping helpers of that source,
 * chosen by a selector fixed at construction, and exposes the result as a Kotlin Function1.
 */
package app.view.callbacks;

import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.home.data.HomePagingSource;

import kotlin.jvm.functions.Function1;

public final class PageMappingFunction implements Function1 {

    public final /* synthetic */ int selector;

    public final /* synthetic */ HomePagingSource source;

    /**
     * Passed unchanged as the second argument to whichever helper runs, so every call on one
     * instance works on the same index.
     */
    public final /* synthetic */ int pageIndex;

    public PageMappingFunction(HomePagingSource homePagingSource, int pageIndex, int selector) {
        this.selector = selector;
        this.source = homePagingSource;
        this.pageIndex = pageIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.selector) {
            case 0:
                return HomePagingSource.currentAndOriginalSource$lambda$1(this.source, this.pageIndex, (Page) input);
            default:
                return HomePagingSource.loadPage$lambda$3(this.source, this.pageIndex,
                        (HomePagingSource.CurrentAndOriginalPage) input);
        }
    }
}
