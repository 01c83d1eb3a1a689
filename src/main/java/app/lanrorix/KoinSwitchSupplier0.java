/*
 * Supplies a value with no arguments by calling one of three Koin module helpers, always passing
 * the MetadataProvider given at construction. Selectors 0 and 1 use newsDataModule lambdas, and
 * every other value uses the newsModule one.
 */
package app.lanrorix;

import ch.blick.news.news.data.di.NewsDataModuleLegacyKt;
import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.interfaces.MetadataProvider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public final class KoinSwitchSupplier0 implements Function0 {
    public final int selector;

    public final MetadataProvider provider;

    public KoinSwitchSupplier0(MetadataProvider provider, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 1:
                return NewsDataModuleLegacyKt.newsDataModule$lambda1(provider);
            case 0:
                return NewsDataModuleLegacyKt.newsDataModule$lambda3(provider);
            default:
                return NewsModuleKt.newsModule$lambda0(provider);
        }
    }
}
