/*
 * Registers Koin factories so that every injection builds a new ElreVanAdapter and
 * ElreVanItemDecoration, each taking one dependency that Koin resolves with get().
 */
package ch.blick.news.widgets.widgets.elrevan.di

import ch.blick.news.widgets.widgets.elrevan.ui.recyclerview.ElreVanAdapter
import ch.blick.news.widgets.widgets.elrevan.ui.recyclerview.ElreVanItemDecoration

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the featured videos widget.
 */
fun provideElreVanModule(): Module = module {
    factory {
        ElreVanAdapter(
            get())
    }
    factory {
        ElreVanItemDecoration(
            get())
    }
}
