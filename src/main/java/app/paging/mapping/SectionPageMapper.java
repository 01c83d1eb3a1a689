/*
 * Kotlin Function1 that turns a loaded Page into a result for a SectionPagingSource, carrying the
 * page index and source so a three-argument static helper can be called with one argument. Which
 * helper runs is fixed by the constructor used.
 */
package app.paging.mapping;

import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.data.page.SectionPagingSource;

import kotlin.jvm.functions.Function1;

public final class SectionPageMapper implements Function1 {
    public final int kind;
    public final int pageIndex;
    public final SectionPagingSource source;

    /**
     * Index-first argument order yields kind 0 and clearOnFirstPage; the source-first overload
     * below yields kind 1 and toLoadResultOnPage.
     */
    public SectionPageMapper(int i, SectionPagingSource sectionPagingSource) {
        this.kind = 0;
        this.pageIndex = i;
        this.source = sectionPagingSource;
    }

    public SectionPageMapper(SectionPagingSource sectionPagingSource, int i) {
        this.kind = 1;
        this.source = sectionPagingSource;
        this.pageIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SectionPagingSource.clearOnFirstPage(this.pageIndex, this.source, (Page) obj);
            default:
                return SectionPagingSource.toLoadResultOnPage(this.pageIndex, this.source, (Page) obj);
        }
    }
}
