/*
 * Builds the news domain Koin module. It includes Base.module, registers the configuration object
 * as a singleton, and creates a new UrlProvider for each request.
 */
package ch.blick.news.news.domain.di

import ch.blick.news.base.Base
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.news.domain.provider.UrlProvider
import org.koin.core.module.Module
import org.koin.dsl.module

fun provideNewsDomainModule(): Module = module {

    includes(Base.module)

    single { NewsDomainConfiguration }

    factory<UrlProvider> {
        // Koin resolves pathNormalizer from the graph when a UrlProvider is requested, and
        // resolution fails if no matching definition is registered.
        UrlProvider(
            pathNormalizer = get()
        )
    }

}
