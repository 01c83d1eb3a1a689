/*
 * Builds a Koin module that registers the image gallery item view factory, item view model factory
 * and adapter, each created anew whenever it is requested.
 */
package ch.blick.news.widgets.widgets.image.gallery.di

import ch.blick.news.widgets.widgets.image.gallery.domain.factory.ImageGalleryItemViewFactory
import ch.blick.news.widgets.widgets.image.gallery.domain.factory.ImageGalleryItemViewModelFactory
import ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview.ImageGalleryAdapter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideImageGalleryModule(): Module =
    module {
        // factoryOf resolves every constructor parameter from Koin, so those dependencies must be
        // registered in a loaded module.
        factoryOf(::ImageGalleryItemViewFactory)
        factoryOf(::ImageGalleryItemViewModelFactory)
        factoryOf(::ImageGalleryAdapter)
    }
