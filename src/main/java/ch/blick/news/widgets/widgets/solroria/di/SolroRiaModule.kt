/*
 * Builds a Koin module that registers the solroria bite view model factory and item decoration,
 * each built from a provider resolved from the same graph.
 */
package ch.blick.news.widgets.widgets.solroria.di

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.widgets.solroria.domain.factory.SolroRiaBiteViewModelFactory
import ch.blick.news.widgets.widgets.solroria.ui.recyclerview.SolroRiaItemDecoration
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module to inject dependencies.
 */
fun provideSolroRiaWidgetModule() = module {
    defineSolroRiaWidgets()
}

/**
 * Defines dependencies.
 */
private fun Module.defineSolroRiaWidgets() {
    // Koin factory creates a new instance per request; the provider must be defined in a loaded
    // module, or resolution fails at runtime.
    factory {
        SolroRiaBiteViewModelFactory(get<VideoDurationLabelLayoutProvider>())
    }

    factory {
        SolroRiaItemDecoration(get<ResourcesProvider>())
    }
}
