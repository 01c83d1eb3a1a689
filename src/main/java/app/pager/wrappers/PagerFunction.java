/*
 * Adapts a Pager into a Kotlin Function1 whose id selects a static Pager callback for a load's
 * subscription, items, result or error, and returns that callback's result.
 */
package app.pager.wrappers;

import ch.blick.news.base.pager.Pager;
import ch.blick.news.base.pager.PagingSource;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class PagerFunction implements Function1 {
    // Selects which Pager callback this instance forwards to.
    public final int id;
    public final Pager target;

    public PagerFunction(Pager pager, int i) {
        this.id = i;
        this.target = pager;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Pager pager = this.target;
        // Ids 0, 2 and the default cast the argument to Disposable, LoadResult and Throwable
        // respectively, while ids 1 and 3 pass it through uncast.
        switch (i) {
            case 0:
                return Pager.onLoadSubscribe(pager, (Disposable) obj);
            case 1:
                return Pager.handleNext(pager, obj);
            case 2:
                return Pager.onLoadResult(pager, (PagingSource.LoadResult) obj);
            case 3:
                return Pager.handleItem(pager, obj);
            default:
                return Pager.onLoadError(pager, (Throwable) obj);
        }
    }
}
