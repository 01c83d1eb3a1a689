/*
 * Kotlin one-argument function that runs one page-loading step on a bound PageRemoteDataSource and
 * passes the stored flag along unchanged.
 */
package app.page;

import ch.blick.news.news.data.page.remote.PageRemoteDataSource;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;

// Binds a PageRemoteDataSource and a flag to one of its page loading steps.
public final class PageSourceFunction implements Function1 {
    public final int type;
    public final boolean flag;
    public final PageRemoteDataSource source;

    public PageSourceFunction(PageRemoteDataSource pageRemoteDataSource, boolean z, int i) {
        this.type = i;
        this.source = pageRemoteDataSource;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        PageRemoteDataSource pageRemoteDataSource = this.source;
        boolean z = this.flag;
        // Type 0 treats the argument as a String and calls fetchPageSingle. Any other type treats
        // it as a JsonObject for resolveRedirectJson, so a mismatched argument throws
        // ClassCastException.
        switch (i) {
            case 0:
                return PageRemoteDataSource.fetchPageSingle(pageRemoteDataSource, z, (String) obj);
            default:
                return PageRemoteDataSource.resolveRedirectJson(pageRemoteDataSource, z, (JsonObject) obj);
        }
    }
}
