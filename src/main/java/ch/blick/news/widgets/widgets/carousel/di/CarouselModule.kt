/*
 * Defines a Koin module that supplies the carousel's adapter and item decoration, building a fresh
 * instance on each request rather than a shared one.
 */
package ch.blick.news.widgets.widgets.carousel.di

import ch.blick.news.widgets.widgets.carousel.ui.recyclerview.CarouselAdapter
import ch.blick.news.widgets.widgets.carousel.ui.recyclerview.CarouselItemDecoration
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideCarouselModule(): Module = module {
    // factoryOf fills constructor parameters from the container.
    factoryOf(::CarouselAdapter)
    factoryOf(::CarouselItemDecoration)
}
