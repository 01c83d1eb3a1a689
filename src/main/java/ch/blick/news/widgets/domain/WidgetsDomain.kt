/*
 * Exposes the widgets Koin module, built lazily on first read and reused on every later read.
 */
package ch.blick.news.widgets.domain

import ch.blick.news.widgets.domain.di.widgetsModule
import org.koin.core.module.Module

object WidgetsDomain {

    private val moduleLazy = lazy { createModule() }

    val module: Module get() = moduleLazy.value

    private fun createModule(): Module = widgetsModule()

}
