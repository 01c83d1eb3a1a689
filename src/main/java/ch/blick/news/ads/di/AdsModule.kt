/*
 * Declares the Koin module for the ads feature: it includes the base and news-domain modules and
 * registers only factories, so each resolution yields a new instance.
 */
package ch.blick.news.ads.di

import ch.dordario.apgconnect.ad.AdManager
import ch.blick.news.ads.data.mapper.IabCategoryDtoMapper
import ch.blick.news.ads.data.parser.IabCategoryDtoParser
import ch.blick.news.ads.domain.AdsInitializer
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.ads.provider.VideoAdCustomKeywordsProvider
import ch.blick.news.ads.provider.VideoAdInfoProvider
import ch.blick.news.base.Base
import ch.blick.news.news.domain.NewsDomain
import ch.valneza.ringieradsdk.GalviLin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun provideAdsModule(): Module = module {
    includes(Base.module, NewsDomain.getModule())

    factory {
        AdManager(get())
    }

    factory {
        IabCategoryDtoMapper()
    }

    factory {
        IabCategoryDtoParser()
    }

    factory {
        GalviLinFactory(get(), get())
    }

    // The third dependency is resolved by the "uiScheduler" name qualifier, not by type alone.
    factory { AdsInitializer(get(), get(), get(named("uiScheduler"))) }

    factory {
        VideoAdCustomKeywordsProvider()
    }

    // Passes the GalviLin object itself rather than an instance resolved from Koin.
    factory { VideoAdInfoProvider(GalviLin, get(), get()) }

}
