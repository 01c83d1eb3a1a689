/*
 * Registers the More About adapter and item decoration with Koin as factories, so each injection
 * gets a new instance.
 */
package ch.blick.news.widgets.widgets.moreabout.di

import ch.blick.news.widgets.widgets.moreabout.ui.adapter.MoreAboutAdapter
import ch.blick.news.widgets.widgets.moreabout.ui.adapter.MoreAboutItemDecoration
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideMoreAboutModule(): Module = module {
    factoryOf(::MoreAboutAdapter)
    factoryOf(::MoreAboutItemDecoration)
}
