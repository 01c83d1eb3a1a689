/*
 * Registers the video carousel's adapter and item decoration with Koin.
 */
package ch.blick.news.widgets.widgets.videocarousel.di

import ch.blick.news.widgets.widgets.videocarousel.ui.reyclerview.VideoCarouselAdapter
import ch.blick.news.widgets.widgets.videocarousel.ui.reyclerview.VideoCarouselItemDecoration
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideVideoCarouselModule(): Module = module {

    // As factories, each injection builds a new instance, with constructor arguments resolved by
    // Koin.
    factoryOf(::VideoCarouselAdapter)

    factoryOf(::VideoCarouselItemDecoration)
}
