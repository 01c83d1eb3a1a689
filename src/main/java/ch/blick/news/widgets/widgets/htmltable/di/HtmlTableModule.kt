/*
 * Koin module that registers HtmlTableCellLayoutMapper as a factory, so each lookup builds a new
 * instance. The bind makes it resolvable as HtmlCellLayoutMapper.
 */
package ch.blick.news.widgets.widgets.htmltable.di

import ch.blick.news.widgets.widgets.htmltable.interfaces.HtmlCellLayoutMapper
import ch.blick.news.widgets.widgets.htmltable.mapper.HtmlTableCellLayoutMapper

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideHtmlTableModule() = module {
    registerMapper()
}

private fun Module.registerMapper() {
    factoryOf(::HtmlTableCellLayoutMapper) {
        bind<HtmlCellLayoutMapper>()
    }
}
