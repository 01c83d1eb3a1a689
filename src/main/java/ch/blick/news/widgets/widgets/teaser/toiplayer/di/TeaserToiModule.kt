/*
 * Koin module that builds a new TeaserToiPlayerViewModelFactory on each request, wiring in the
 * scheduler named computationScheduler and a MediaRepository.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.di

import ch.blick.news.widgets.widgets.teaser.toiplayer.domain.TeaserToiPlayerViewModelFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createTeaserToiModule() = module {
    factory {
        TeaserToiPlayerViewModelFactory(
            computationScheduler = get(named("computationScheduler")),
            mediaRepository = get(),
        )
    }
}
