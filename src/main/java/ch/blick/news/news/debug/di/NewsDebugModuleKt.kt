/*
 * Builds the Koin module that registers four tracking debug view model factories as factory
 * definitions, so each lookup creates a new instance. Two are wired by constructor reference, and
 * two use builders that fetch named schedulers. The JvmName annotation fixes the JVM class name
 * that holds these top-level functions.
 */
@file:JvmName("NewsDebugModuleKt")

package ch.blick.news.news.debug.di

import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewDetailsViewModelFactory
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewEventViewModelFactory
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewListViewModelFactory
import ch.blick.news.news.debug.trackingdebug.domain.factory.TrackingDebugViewModelFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The Koin [Module] for Debug
 * */
fun newsDebugModule() =
    module {
        provideNewsDebugModule(this)
    }

private fun provideNewsDebugModule(module: Module) {
    // factoryOf lets Koin resolve every constructor parameter by type from the graph.
    module.factoryOf(::TrackingDebugViewDetailsViewModelFactory)

    module.factoryOf(::TrackingDebugViewEventViewModelFactory)

    module.factory { params ->
        buildListViewModelFactory(this, params)
    }

    module.factory { params ->
        buildViewModelFactory(this, params)
    }
}

/**
 * Arguments are positional: the computation scheduler comes first, then two dependencies resolved
 * by type, then the UI scheduler. Both qualified names must be defined in the Koin graph, or get
 * throws at lookup.
 */
private fun buildListViewModelFactory(scope: Scope, params: ParametersHolder): TrackingDebugViewListViewModelFactory = TrackingDebugViewListViewModelFactory(
    scope.get(named("computationScheduler")),
    scope.get(),
    scope.get(),
    scope.get(named("uiScheduler")),
)

private fun buildViewModelFactory(scope: Scope, params: ParametersHolder): TrackingDebugViewModelFactory = TrackingDebugViewModelFactory(
    scope.get(named("computationScheduler")),
    scope.get(),
    scope.get(),
    scope.get(named("uiScheduler")),
)
